/** Stand-in for the IM SDK's V2TIMGroupApplication: an application to join a group, or an invitation. */
package com.tencent.imsdk.v2;

public class V2TIMGroupApplication {

    public static final int V2TIM_GROUP_JOIN_APPLICATION_NEED_APPROVED_BY_ADMIN = 0;

    public static final int V2TIM_GROUP_INVITE_APPLICATION_NEED_APPROVED_BY_INVITEE = 1;

    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED = 0;

    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_OTHER = 1;

    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF = 2;

    public static final int V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE = 0;

    public static final int V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE = 1;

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

    /** The user who handled it. */
    String handler;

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

    /** Unhandled, or handled by the logged-in user or by another. */
    public int getHandleStatus() {
        if (handleStatus == V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
            return handleStatus;
        }
        // This stub computes the handled status on each call from who handled the application and
        // who is logged in. The same application therefore reads as handled by self to its handler
        // and as handled by other to anyone else. The real SDK returns the status it was given.
        return handler.equals(IMServer.loginUser) ? V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF
                : V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_OTHER;
    }

    public int getHandleResult() {
        return handleResult;
    }
}
