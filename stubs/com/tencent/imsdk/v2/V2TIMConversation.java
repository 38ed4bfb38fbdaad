/**
 * Stand-in for the IM SDK's V2TIMConversation: one user's C2C or group conversation, with its
 * unread count, draft, pin, marks, custom data and conversation groups. Names, receive option and
 * the last message are read from the service's state when asked for.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {

    public static final int V2TIM_C2C = 1;

    public static final int V2TIM_GROUP = 2;

    public static final long V2TIM_CONVERSATION_MARK_TYPE_STAR = 1;

    public static final long V2TIM_CONVERSATION_MARK_TYPE_UNREAD = 1 << 1;

    public static final long V2TIM_CONVERSATION_MARK_TYPE_FOLD = 1 << 2;

    public static final long V2TIM_CONVERSATION_MARK_TYPE_HIDE = 1 << 3;

    String owner;

    String conversationID;

    int type;

    /** The peer of a C2C conversation, or the group of a group conversation. */
    String peer;

    int unreadCount;

    String draftText;

    long draftTimestamp;

    boolean pinned;

    long orderKey;

    final List<Long> markList = new ArrayList<>();

    final List<String> conversationGroupList = new ArrayList<>();

    String customData;

    final List<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>();

    public int getType() {
        return type;
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? peer : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? peer : null;
    }

    public String getGroupType() {
        IMServer.Group group = type == V2TIM_GROUP ? IMServer.groups.get(peer) : null;
        return group == null ? null : group.info.groupType;
    }

    /** A C2C conversation shows the friend remark, else the nickname, else the id. */
    public String getShowName() {
        if (type == V2TIM_GROUP) {
            IMServer.Group group = IMServer.groups.get(peer);
            return group == null || group.info.groupName == null ? peer : group.info.groupName;
        }
        String remark = IMServer.friendRemark(owner, peer);
        V2TIMUserFullInfo profile = IMServer.users.get(peer);
        if (remark != null && !remark.isEmpty()) {
            return remark;
        }
        return profile != null && profile.nickName != null && !profile.nickName.isEmpty() ? profile.nickName : peer;
    }

    public String getFaceUrl() {
        if (type == V2TIM_GROUP) {
            IMServer.Group group = IMServer.groups.get(peer);
            return group == null ? null : group.info.faceUrl;
        }
        V2TIMUserFullInfo profile = IMServer.users.get(peer);
        return profile == null ? null : profile.faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getRecvOpt() {
        return IMServer.recvOpt(owner, type, peer);
    }

    public long getOrderKey() {
        return orderKey;
    }

    public V2TIMMessage getLastMessage() {
        return IMServer.lastMessage(this);
    }

    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return groupAtInfoList;
    }

    public String getDraftText() {
        return draftText;
    }

    public long getDraftTimestamp() {
        return draftTimestamp;
    }

    public boolean isPinned() {
        return pinned;
    }
}
