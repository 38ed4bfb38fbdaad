/** Stand-in for the IM SDK's V2TIMUserStatus: a user's online status and custom status. */
package com.tencent.imsdk.v2;

/**
 * Holds a user's id, status type and custom status; only the custom status has a setter here.
 */
public class V2TIMUserStatus {

    public static final int V2TIM_USER_STATUS_UNKNOWN = 0;

    public static final int V2TIM_USER_STATUS_ONLINE = 1;

    public static final int V2TIM_USER_STATUS_OFFLINE = 2;

    public static final int V2TIM_USER_STATUS_UNLOGINED = 3;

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
