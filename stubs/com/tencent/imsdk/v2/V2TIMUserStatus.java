/** Stand-in for the IM SDK's V2TIMUserStatus: a user's online status and custom status. */
package com.tencent.imsdk.v2;

public class V2TIMUserStatus {

    String userID;

    int statusType;

    String customStatus;

    public String getUserID() {
        return userID;
    }

    public int getStatusType() {
        return statusType;
    }

    public String getCustomStatus() {
        return customStatus;
    }

    public void setCustomStatus(String customStatus) {
        this.customStatus = customStatus;
    }
}
