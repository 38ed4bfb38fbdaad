/**
 * Stand-in for the IM SDK's V2TIMMessage. One object stands for a message wherever it is seen;
 * what depends on the viewer (isSelf, isRead, the C2C peer, names) is worked out for the user who
 * is logged in.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class V2TIMMessage {

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_ELEM_TYPE_MERGER = 10;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    String msgID;

    long timestamp;

    String sender;

    /** The C2C receiver, null for a group message. */
    String receiver;

    String groupID;

    long seq;

    long random;

    int status = V2TIM_MSG_STATUS_SENDING;

    int priority;

    boolean needReadReceipt;

    List<String> groupAtUserList = new ArrayList<>();

    /** Group members the message is only for; empty for everyone. */
    List<String> targetMembers = new ArrayList<>();

    V2TIMElem elem;

    V2TIMOfflinePushInfo offlinePushInfo;

    String localCustomData;

    int localCustomInt;

    String cloudCustomData;

    boolean excludedFromUnreadCount;

    boolean excludedFromLastMessage;

    /** Users who have read it; users who deleted it; users who deleted only their local copy. */
    final Set<String> readBy = new HashSet<>();

    final Set<String> deletedFor = new HashSet<>();

    final Set<String> localDeletedFor = new HashSet<>();

    /** The one user whose local storage a message was inserted into; null for a sent message. */
    String localOwner;

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        V2TIMUserFullInfo profile = IMServer.users.get(sender);
        return profile == null ? null : profile.getNickName();
    }

    public String getFaceUrl() {
        V2TIMUserFullInfo profile = IMServer.users.get(sender);
        return profile == null ? null : profile.getFaceUrl();
    }

    public String getFriendRemark() {
        return IMServer.friendRemark(IMServer.loginUser, sender);
    }

    public String getNameCard() {
        return IMServer.nameCard(groupID, sender);
    }

    public String getGroupID() {
        return groupID;
    }

    /** The other side of a C2C conversation, seen from the logged-in user. */
    public String getUserID() {
        if (receiver == null) {
            return null;
        }
        return sender.equals(IMServer.loginUser) ? receiver : sender;
    }

    public long getSeq() {
        return seq;
    }

    public long getRandom() {
        return random;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(IMServer.loginUser);
    }

    public boolean isRead() {
        return isSelf() || readBy.contains(IMServer.loginUser);
    }

    public boolean isPeerRead() {
        return receiver != null && readBy.contains(sender.equals(IMServer.loginUser) ? receiver : sender);
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }

    public int getPriority() {
        return priority;
    }

    public List<String> getGroupAtUserList() {
        return groupAtUserList;
    }

    public int getElemType() {
        return elem == null ? V2TIM_ELEM_TYPE_NONE : elem.elemType();
    }

    private <T extends V2TIMElem> T first(Class<T> type) {
        return type.isInstance(elem) ? type.cast(elem) : null;
    }

    public V2TIMTextElem getTextElem() {
        return first(V2TIMTextElem.class);
    }

    public V2TIMCustomElem getCustomElem() {
        return first(V2TIMCustomElem.class);
    }

    public V2TIMImageElem getImageElem() {
        return first(V2TIMImageElem.class);
    }

    public V2TIMSoundElem getSoundElem() {
        return first(V2TIMSoundElem.class);
    }

    public V2TIMVideoElem getVideoElem() {
        return first(V2TIMVideoElem.class);
    }

    public V2TIMFileElem getFileElem() {
        return first(V2TIMFileElem.class);
    }

    public V2TIMLocationElem getLocationElem() {
        return first(V2TIMLocationElem.class);
    }

    public V2TIMFaceElem getFaceElem() {
        return first(V2TIMFaceElem.class);
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return first(V2TIMGroupTipsElem.class);
    }

    public V2TIMMergerElem getMergerElem() {
        return first(V2TIMMergerElem.class);
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public boolean isExcludedFromUnreadCount() {
        return excludedFromUnreadCount;
    }

    public void setExcludedFromUnreadCount(boolean excluded) {
        this.excludedFromUnreadCount = excluded;
    }

    public boolean isExcludedFromLastMessage() {
        return excludedFromLastMessage;
    }

    public void setExcludedFromLastMessage(boolean excluded) {
        this.excludedFromLastMessage = excluded;
    }
}
