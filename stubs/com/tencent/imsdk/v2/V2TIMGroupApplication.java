/** Stand-in for the IM SDK's V2TIMGroupApplication: an application to join a group, or an invitation. */
package com.tencent.imsdk.v2;

public class V2TIMGroupApplication {

    String groupID;

    String fromUser;

    String fromUserNickName;

    String fromUserFaceUrl;

    String toUser;

    long addTime;

    String requestMsg;

    String handledMsg;

    int type;

    int handleStatus;

    int handleResult;

    public String getGroupID() {
        return groupID;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserFaceUrl() {
        return fromUserFaceUrl;
    }

    public String getToUser() {
        return toUser;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public String getHandledMsg() {
        return handledMsg;
    }

    public int getType() {
        return type;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public int getHandleResult() {
        return handleResult;
    }
}
