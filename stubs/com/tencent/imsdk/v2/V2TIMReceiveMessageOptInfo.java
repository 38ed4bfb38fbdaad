/** Stand-in for the IM SDK's V2TIMReceiveMessageOptInfo: a user's receive option for C2C messages. */
package com.tencent.imsdk.v2;

public class V2TIMReceiveMessageOptInfo {

    String userID;

    int c2CReceiveMessageOpt;

    public String getUserID() {
        return userID;
    }

    public int getC2CReceiveMessageOpt() {
        return c2CReceiveMessageOpt;
    }
}
