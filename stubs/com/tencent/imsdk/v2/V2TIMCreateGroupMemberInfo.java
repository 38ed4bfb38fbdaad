/** Stand-in for the IM SDK's V2TIMCreateGroupMemberInfo: a member to put in a group as it is created. */
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {

    String userID;

    int role;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
