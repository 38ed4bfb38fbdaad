/** Stand-in for the IM SDK's V2TIMGroupMemberInfo: a group member's names and avatar. */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {

    String userID;

    String nickName;

    String nameCard;

    String friendRemark;

    String faceUrl;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
