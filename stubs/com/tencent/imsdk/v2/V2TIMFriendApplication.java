/** Stand-in for the IM SDK's V2TIMFriendApplication: a friend application, received or sent. */
package com.tencent.imsdk.v2;

public class V2TIMFriendApplication {

    String userID;

    String nickname;

    String faceUrl;

    long addTime;

    String addSource;

    String addWording;

    int type;

    /** For a sent application: the remark and the friend group the applicant gives the friend it asks for. */
    String friendRemark;

    String friendGroup;

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getAddSource() {
        return addSource;
    }

    public String getAddWording() {
        return addWording;
    }

    public int getType() {
        return type;
    }
}
