/** Stand-in for the IM SDK's V2TIMFriendInfo: a friend's remark, groups and profile. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMFriendInfo {

    String userID;

    String friendRemark;

    final List<String> friendGroups = new ArrayList<>();

    long friendAddTime;

    Map<String, byte[]> friendCustomInfo;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public List<String> getFriendGroups() {
        return friendGroups;
    }

    public long getFriendAddTime() {
        return friendAddTime;
    }

    /**
     * This looks the profile up in IMServer.users at each call, where the SDK returns one that
     * came with the info, and gives null for an unknown user.
     */
    public V2TIMUserFullInfo getUserProfile() {
        return IMServer.users.get(userID);
    }

    public Map<String, byte[]> getFriendCustomInfo() {
        return friendCustomInfo;
    }

    public void setFriendCustomInfo(Map<String, byte[]> friendCustomInfo) {
        this.friendCustomInfo = friendCustomInfo;
    }
}
