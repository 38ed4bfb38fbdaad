/** Stand-in for the IM SDK's V2TIMGroupChangeInfo: one changed field of a group's info. */
package com.tencent.imsdk.v2;

public class V2TIMGroupChangeInfo {

    int type;

    String value;

    String key;

    boolean boolValue;

    int intValue;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public boolean getBoolValue() {
        return boolValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
