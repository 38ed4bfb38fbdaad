/** Stand-in for the IM SDK's V2TIMGroupAtInfo: an @ mention of the user in a group conversation. */
package com.tencent.imsdk.v2;

public class V2TIMGroupAtInfo {

    /** The user id that mentions everyone in the group. */
    public static final String AT_ALL_TAG = "__kImSDK_MesssageAtALL__";

    public static final int TIM_AT_UNKNOWN = 0;

    public static final int TIM_AT_ME = 1;

    public static final int TIM_AT_ALL = 2;

    public static final int TIM_AT_ALL_AT_ME = 3;

    long seq;

    int atType;

    public long getSeq() {
        return seq;
    }

    public int getAtType() {
        return atType;
    }
}
