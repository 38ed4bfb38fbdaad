/**
 * Stand-in for the IM service behind the SDK, which can't be reached here. Every user's state
 * lives in this process, shared by all managers, for as long as the process runs: profiles, the
 * login, messages, conversations and groups. Each call is checked and answered from that state;
 * events go to the listeners when they concern the user who is logged in; some that concern a
 * user who is logged out are kept for its next login. Calls answer on the calling thread.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

final class IMServer {

    static final int ERR_FILE_NOT_FOUND = 6004;
    static final int ERR_IO = 6005;
    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USER_SIG_INVALID = 6206;
    static final int ERR_NO_SUCH_USER = 7001;
    static final int ERR_NO_SUCH_MESSAGE = 7002;
    static final int ERR_NO_SUCH_GROUP = 7003;
    static final int ERR_NOT_GROUP_MEMBER = 7004;
    static final int ERR_NO_PERMISSION = 7005;
    static final int ERR_IN_BLACKLIST = 7006;
    static final int ERR_ALREADY_EXISTS = 7007;

    private IMServer() {
    }

    /** A call that can't be done: answered through the callback's onError. */
    static final class Failure extends RuntimeException {

        final int code;

        Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Op<T> {
        T run();
    }

    /** A group: its profile, members, the members' receive options and its message sequence. */
    static final class Group {

        final V2TIMGroupInfo info;

        final Map<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();

        final Map<String, Integer> recvOpts = new HashMap<>();

        final List<V2TIMGroupApplication> applications = new ArrayList<>();

        final Map<String, String> attributes = new LinkedHashMap<>();

        /** Community topics by id, and each member's draft in each topic. */
        final Map<String, V2TIMTopicInfo> topics = new LinkedHashMap<>();

        final Map<String, Map<String, String>> topicDrafts = new HashMap<>();

        /** The mark types set on each member. */
        final Map<String, Set<Integer>> marks = new HashMap<>();

        long nextSeq = 1;

        Group(V2TIMGroupInfo info) {
            this.info = info;
        }

        /** The group's profile as viewer sees it: with the member count and viewer's role, option and join time. */
        V2TIMGroupInfo view(String viewer) {
            V2TIMGroupInfo view = info.copy();
            V2TIMGroupMemberFullInfo member = members.get(viewer);
            view.memberCount = members.size();
            // This is at most 1, because only the logged-in user counts as online. The service
            // instead counts every member who is online.
            view.onlineCount = members.containsKey(loginUser) ? 1 : 0;
            view.role = member == null ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_UNDEFINED : member.role;
            view.joinTime = member == null ? 0 : member.joinTime;
            view.recvOpt = recvOpt(viewer, V2TIMConversation.V2TIM_GROUP, info.groupID);
            return view;
        }

        /**
         * A member as the logged-in user sees it: names and avatar read from the profiles now. A
         * user outside the group has only those.
         */
        V2TIMGroupMemberFullInfo member(String userID) {
            V2TIMGroupMemberFullInfo stored = members.getOrDefault(userID, new V2TIMGroupMemberFullInfo());
            V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
            V2TIMUserFullInfo profile = users.get(userID);
            member.userID = userID;
            member.nickName = profile == null ? null : profile.nickName;
            member.faceUrl = profile == null ? null : profile.faceUrl;
            member.friendRemark = friendRemark(loginUser, userID);
            member.nameCard = stored.nameCard;
            member.role = stored.role;
            member.muteUntil = stored.muteUntil;
            member.customInfo = stored.customInfo;
            member.joinTime = stored.joinTime;
            return member;
        }
    }

    static boolean initialized;

    static V2TIMSDKConfig config;

    static String loginUser;

    static int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;

    static final Map<String, V2TIMUserFullInfo> users = new LinkedHashMap<>();

    static final Map<String, V2TIMMessage> messages = new LinkedHashMap<>();

    /** Each user's conversations by conversation id. */
    static final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();

    static final Map<String, Group> groups = new LinkedHashMap<>();

    /** Each user's friends by user id. */
    static final Map<String, Map<String, V2TIMFriendInfo>> friends = new HashMap<>();

    /** Each user's receive option for C2C messages from other users. */
    static final Map<String, Map<String, Integer>> c2cRecvOpts = new HashMap<>();

    /** Each user's custom status, the users whose status each user follows, and whether the app is in the background. */
    static final Map<String, String> customStatus = new HashMap<>();

    static final Map<String, Set<String>> subscriptions = new HashMap<>();

    static boolean background;

    /** Each user's blacklist. */
    static final Map<String, Set<String>> blacklists = new HashMap<>();

    /** Gives message ids, C2C sequences and conversation order keys. */
    private static long counter;

    /** What each user would have been told while logged out: handed to its listeners at its next login. */
    static final Map<String, List<Runnable>> pending = new HashMap<>();

    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMSignalingListener> signalingListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMFriendshipListener> friendshipListeners = new CopyOnWriteArrayList<>();

    static long next() {
        return ++counter;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Failure fail(int code, String desc) {
        return new Failure(code, desc);
    }

    static void log(int level, String text) {
        V2TIMSDKConfig current = config;
        if (current != null && current.logListener != null && current.logLevel != V2TIMSDKConfig.V2TIM_LOG_NONE
                && level >= current.logLevel) {
            current.logListener.onLog(level, text);
        }
    }

    /** Runs op under the service's lock and answers cb with its value or its failure. */
    static <T> void answer(V2TIMValueCallback<T> cb, Op<T> op) {
        // Both callbacks run here, on the calling thread and under the lock. The SDK instead
        // delivers its callbacks on the main thread.
        synchronized (IMServer.class) {
            T value;
            try {
                value = op.run();
            } catch (Failure failure) {
                log(V2TIMSDKConfig.V2TIM_LOG_ERROR, "failed: " + failure.code + " " + failure.getMessage());
                if (cb != null) {
                    cb.onError(failure.code, failure.getMessage());
                }
                return;
            }
            if (cb != null) {
                cb.onSuccess(value);
            }
        }
    }

    static void answer(final V2TIMCallback cb, final Runnable op) {
        answer(cb == null ? null : new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object value) {
                cb.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }
        }, () -> {
            op.run();
            return null;
        });
    }

    /** The SDK must be initialized and a user logged in. */
    static String self() {
        if (!initialized) {
            throw fail(ERR_NOT_INITIALIZED, "the SDK is not initialized");
        }
        if (loginUser == null) {
            throw fail(ERR_NOT_LOGGED_IN, "no user is logged in");
        }
        return loginUser;
    }

    /** userID's status: online, or offline while the app is in the background, for the user logged in; not logged in for the others. */
    static V2TIMUserStatus status(String userID) {
        V2TIMUserStatus status = new V2TIMUserStatus();
        status.userID = userID;
        // Every user other than the one logged in always reads as not logged in here. The service
        // reports each user's own state.
        status.statusType = !userID.equals(loginUser) ? V2TIMUserStatus.V2TIM_USER_STATUS_UNLOGINED
                : background ? V2TIMUserStatus.V2TIM_USER_STATUS_OFFLINE : V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE;
        status.customStatus = customStatus.get(userID);
        return status;
    }

    static V2TIMUserFullInfo user(String userID) {
        V2TIMUserFullInfo profile = userID == null ? null : users.get(userID);
        if (profile == null) {
            throw fail(ERR_NO_SUCH_USER, "unknown user " + userID);
        }
        return profile;
    }

    static Group group(String groupID) {
        Group group = groupID == null ? null : groups.get(groupID);
        if (group == null) {
            throw fail(ERR_NO_SUCH_GROUP, "unknown group " + groupID);
        }
        return group;
    }

    /** The group, which the logged-in user must be a member of. */
    static Group joinedGroup(String groupID) {
        Group group = group(groupID);
        if (!group.members.containsKey(self())) {
            throw fail(ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
        }
        return group;
    }

    /** Keeps an event for user, who is logged out, until its next login. */
    static void later(String user, Runnable event) {
        pending.computeIfAbsent(user, k -> new ArrayList<>()).add(event);
    }

    /** The group that group messages with this id go to: the group itself, or the community that has the topic. */
    static Group chat(String groupID) {
        return groups.containsKey(groupID) ? groups.get(groupID) : V2TIMGroupManager.topicID(groupID);
    }

    /** chat(groupID), which the logged-in user must be a member of. */
    static Group joinedChat(String groupID) {
        Group group = chat(groupID);
        return joinedGroup(group == null ? groupID : group.info.groupID);
    }

    static <L> void fire(List<L> listeners, Consumer<L> event) {
        for (L listener : listeners) {
            event.accept(listener);
        }
    }

    static String friendRemark(String owner, String userID) {
        Map<String, V2TIMFriendInfo> list = owner == null ? null : friends.get(owner);
        V2TIMFriendInfo friend = list == null ? null : list.get(userID);
        return friend == null ? null : friend.friendRemark;
    }

    static String nameCard(String groupID, String userID) {
        Group group = groupID == null ? null : groups.get(groupID);
        V2TIMGroupMemberFullInfo member = group == null ? null : group.members.get(userID);
        return member == null ? null : member.nameCard;
    }

    static int recvOpt(String owner, int type, String peer) {
        if (type == V2TIMConversation.V2TIM_GROUP) {
            Group group = groups.get(peer);
            Integer opt = group == null ? null : group.recvOpts.get(owner);
            return opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
        }
        Integer opt = c2cRecvOpts.getOrDefault(owner, new HashMap<>()).get(peer);
        return opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
    }

    static String conversationID(int type, String peer) {
        return (type == V2TIMConversation.V2TIM_C2C ? "c2c_" : "group_") + peer;
    }

    static Map<String, V2TIMConversation> conversationsOf(String owner) {
        return conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    /** The owner's conversation with peer, made when create is true and it is missing. */
    static V2TIMConversation conversation(String owner, int type, String peer, boolean create) {
        String id = conversationID(type, peer);
        V2TIMConversation conversation = conversationsOf(owner).get(id);
        if (conversation == null && create) {
            conversation = new V2TIMConversation();
            conversation.owner = owner;
            conversation.conversationID = id;
            conversation.type = type;
            conversation.peer = peer;
            conversation.orderKey = next();
            conversationsOf(owner).put(id, conversation);
        }
        return conversation;
    }

    /** Whether owner sees message m in its conversations, on this device. */
    static boolean visible(String owner, V2TIMMessage m) {
        return visible(owner, m, false);
    }

    /** Whether owner sees message m on this device, or in the cloud, which keeps what was deleted locally. */
    static boolean visible(String owner, V2TIMMessage m, boolean cloud) {
        if (m.deletedFor.contains(owner) || m.status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING
                || (cloud ? m.localOwner != null : m.localDeletedFor.contains(owner))) {
            return false;
        }
        if (m.localOwner != null && !m.localOwner.equals(owner)) {
            return false;
        }
        if (m.receiver != null) {
            return owner.equals(m.sender) || owner.equals(m.receiver);
        }
        Group group = chat(m.groupID);
        return group != null && (m.targetMembers.isEmpty() || m.targetMembers.contains(owner) || owner.equals(m.sender));
    }

    /** The messages of owner's conversation with peer, oldest first. */
    static List<V2TIMMessage> history(String owner, int type, String peer) {
        return history(owner, type, peer, false);
    }

    static List<V2TIMMessage> history(String owner, int type, String peer, boolean cloud) {
        List<V2TIMMessage> list = new ArrayList<>();
        for (V2TIMMessage m : messages.values()) {
            boolean inConversation = type == V2TIMConversation.V2TIM_GROUP ? peer.equals(m.groupID)
                    : m.receiver != null && (owner.equals(m.sender) ? peer.equals(m.receiver) : peer.equals(m.sender) && owner.equals(m.receiver));
            if (inConversation && visible(owner, m, cloud)) {
                list.add(m);
            }
        }
        return list;
    }

    static V2TIMMessage lastMessage(V2TIMConversation conversation) {
        List<V2TIMMessage> list = history(conversation.owner, conversation.type, conversation.peer);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).excludedFromLastMessage) {
                return list.get(i);
            }
        }
        return null;
    }

    static long totalUnread(String owner) {
        long total = 0;
        for (V2TIMConversation conversation : conversationsOf(owner).values()) {
            total += conversation.unreadCount;
        }
        return total;
    }

    /** Tells the logged-in user's listeners that its conversations changed. */
    static void conversationsChanged(String owner, List<V2TIMConversation> created, List<V2TIMConversation> changed, long unreadBefore) {
        if (!owner.equals(loginUser)) {
            return;
        }
        if (!created.isEmpty()) {
            fire(conversationListeners, l -> l.onNewConversation(created));
        }
        if (!changed.isEmpty()) {
            fire(conversationListeners, l -> l.onConversationChanged(changed));
        }
        long unread = totalUnread(owner);
        if (unread != unreadBefore) {
            fire(conversationListeners, l -> l.onTotalUnreadMessageCountChanged(unread));
        }
    }

    /** Tells owner's listeners that one of its conversations changed. */
    static void changed(String owner, V2TIMConversation conversation, long unreadBefore) {
        List<V2TIMConversation> one = new ArrayList<>();
        if (conversation != null) {
            one.add(conversation);
        }
        conversationsChanged(owner, new ArrayList<>(), one, unreadBefore);
    }

    /** The users whose conversations hold m: C2C sender and receiver, or the group's members. */
    static List<String> owners(V2TIMMessage m) {
        List<String> owners = new ArrayList<>();
        if (m.receiver != null) {
            owners.add(m.sender);
            if (!m.receiver.equals(m.sender)) {
                owners.add(m.receiver);
            }
        } else {
            Group group = chat(m.groupID);
            if (group != null) {
                owners.addAll(group.members.keySet());
            }
        }
        return owners;
    }

    /** Whether owner is one whom m was sent to. */
    static boolean receives(String owner, V2TIMMessage m) {
        return m.receiver != null ? owner.equals(m.receiver) : !owner.equals(m.sender) && visible(owner, m);
    }

    /** owner's conversation that holds m, if it has one. */
    static V2TIMConversation conversationOf(String owner, V2TIMMessage m) {
        if (m.receiver == null) {
            return conversation(owner, V2TIMConversation.V2TIM_GROUP, m.groupID, false);
        }
        return conversation(owner, V2TIMConversation.V2TIM_C2C, owner.equals(m.sender) ? m.receiver : m.sender, false);
    }

    /** A new message from the logged-in user, not yet sent. */
    static V2TIMMessage newMessage(V2TIMElem elem) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = "msg-" + next();
        m.elem = elem;
        m.sender = loginUser;
        m.random = (long) (Math.random() * Integer.MAX_VALUE);
        return m;
    }

    /**
     * Sends m from the logged-in user to receiver or into the group: stores it, brings the
     * conversations up to date, and hands the events to the listeners. A message for online users
     * only is handed to the logged-in user if it is for them, and not kept. A C2C message for a
     * user who is logged out is handed to it at its next login. A topic's messages go to its
     * community's members and make no conversations.
     */
    static V2TIMMessage send(V2TIMMessage m, String receiver, String groupID, int priority, boolean onlineOnly) {
        String sender = self();
        boolean toGroup = groupID != null && !groupID.isEmpty();
        if (!toGroup && (receiver == null || receiver.isEmpty())) {
            throw fail(ERR_INVALID_PARAMETERS, "a receiver or a group is needed");
        }
        if (m.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC && messages.containsKey(m.msgID)) {
            throw fail(ERR_INVALID_PARAMETERS, "message " + m.msgID + " was sent already");
        }
        Group group = null;
        if (toGroup) {
            group = joinedChat(groupID);
        } else {
            user(receiver);
            if (blacklists.getOrDefault(receiver, new HashSet<>()).contains(sender)) {
                throw fail(ERR_IN_BLACKLIST, receiver + " has blocked " + sender);
            }
        }
        m.sender = sender;
        m.receiver = toGroup ? null : receiver;
        m.groupID = toGroup ? groupID : null;
        m.priority = priority;
        m.timestamp = now();
        m.seq = toGroup ? group.nextSeq++ : next();
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        m.readBy.add(sender);
        if (!onlineOnly) {
            messages.put(m.msgID, m);
        }
        boolean topic = toGroup && !groupID.equals(group.info.groupID);
        if (toGroup && !topic) {
            group.info.lastMessageTime = m.timestamp;
        }
        for (String owner : owners(m)) {
            boolean receives = !owner.equals(sender) || receiver != null && receiver.equals(sender);
            int type = toGroup ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
            String peer = toGroup ? groupID : owner.equals(sender) ? receiver : sender;
            if (!owner.equals(sender) && recvOpt(owner, type, peer) == V2TIMMessage.V2TIM_NOT_RECEIVE_MESSAGE) {
                m.deletedFor.add(owner);
                continue;
            }
            if (!visible(owner, m) || onlineOnly || topic) {
                if ((onlineOnly || topic) && receives && owner.equals(loginUser) && visible(owner, m)) {
                    received(m, group);
                }
                continue;
            }
            long unreadBefore = totalUnread(owner);
            V2TIMConversation conversation = conversation(owner, type, peer, false);
            boolean created = conversation == null;
            conversation = conversation(owner, type, peer, true);
            conversation.orderKey = next();
            if (receives && !owner.equals(sender) && !m.excludedFromUnreadCount) {
                conversation.unreadCount++;
            }
            if (toGroup && !owner.equals(sender)) {
                mention(conversation, m, owner);
            }
            List<V2TIMConversation> one = new ArrayList<>();
            one.add(conversation);
            conversationsChanged(owner, created ? one : new ArrayList<>(), created ? new ArrayList<>() : one, unreadBefore);
            if (receives && owner.equals(loginUser)) {
                received(m, group);
            } else if (receives && !toGroup && V2TIMSignalingManager.INSTANCE.getSignalingInfo(m) == null) {
                later(owner, () -> received(m, null));
            }
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "sent " + m.msgID + (toGroup ? " to group " + groupID : " to " + receiver));
        return m;
    }

    private static void mention(V2TIMConversation conversation, V2TIMMessage m, String owner) {
        boolean all = m.groupAtUserList.contains(V2TIMGroupAtInfo.AT_ALL_TAG);
        boolean me = m.groupAtUserList.contains(owner);
        if (all || me) {
            V2TIMGroupAtInfo at = new V2TIMGroupAtInfo();
            at.seq = m.seq;
            at.atType = all && me ? V2TIMGroupAtInfo.TIM_AT_ALL_AT_ME : all ? V2TIMGroupAtInfo.TIM_AT_ALL : V2TIMGroupAtInfo.TIM_AT_ME;
            conversation.groupAtInfoList.add(at);
        }
    }

    /** The logged-in user receives m: the simple and the advanced message listeners hear of it. */
    private static void received(V2TIMMessage m, Group group) {
        V2TIMElem elem = m.elem;
        if (group == null) {
            V2TIMUserFullInfo from = users.get(m.sender);
            if (elem instanceof V2TIMTextElem) {
                fire(simpleMsgListeners, l -> l.onRecvC2CTextMessage(m.msgID, from, ((V2TIMTextElem) elem).text));
            } else if (elem instanceof V2TIMCustomElem) {
                fire(simpleMsgListeners, l -> l.onRecvC2CCustomMessage(m.msgID, from, ((V2TIMCustomElem) elem).data));
            }
        } else {
            V2TIMGroupMemberInfo from = group.member(m.sender);
            if (elem instanceof V2TIMTextElem) {
                fire(simpleMsgListeners, l -> l.onRecvGroupTextMessage(m.msgID, m.groupID, from, ((V2TIMTextElem) elem).text));
            } else if (elem instanceof V2TIMCustomElem) {
                fire(simpleMsgListeners, l -> l.onRecvGroupCustomMessage(m.msgID, m.groupID, from, ((V2TIMCustomElem) elem).data));
            }
        }
        fire(advancedMsgListeners, l -> l.onRecvNewMessage(m));
    }
}
