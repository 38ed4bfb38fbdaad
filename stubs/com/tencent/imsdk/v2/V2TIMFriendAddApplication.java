/** Stand-in for the IM SDK's V2TIMFriendAddApplication: a request to add a user as a friend. */
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {

    final String userID;

    String friendRemark;

    String addWording;

    String addSource;

    int addType = V2TIMFriendshipManager.V2TIM_FRIEND_TYPE_BOTH;

    String friendGroup;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setFriendGroup(String friendGroup) {
        this.friendGroup = friendGroup;
    }
}
