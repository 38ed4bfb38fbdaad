/** Stand-in for the IM SDK's V2TIMGroupMemberChangeInfo: a member's changed mute time. */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberChangeInfo {

    String userID;

    long muteTime;

    public String getUserID() {
        return userID;
    }

    public long getMuteTime() {
        return muteTime;
    }
}
