/**
 * Stand-in for the IM SDK's V2TIMManager: the SDK's start and end, the login, listeners, simple
 * messages and the other managers. Its work is done by the in-process service (IMServer).
 */
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;

    public static final int V2TIM_STATUS_LOGINING = 2;

    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final String GROUP_TYPE_WORK = "Work";

    public static final String GROUP_TYPE_PUBLIC = "Public";

    public static final String GROUP_TYPE_MEETING = "Meeting";

    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    public static final String GROUP_TYPE_COMMUNITY = "Community";

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return V2TIMSignalingManager.INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return V2TIMOfflinePushManager.INSTANCE;
    }

    /** Starts the SDK for an app id above 0. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        synchronized (IMServer.class) {
            if (context == null || sdkAppID <= 0) {
                return false;
            }
            IMServer.config = config;
            IMServer.initialized = true;
            IMServer.log(V2TIMSDKConfig.V2TIM_LOG_INFO, "initSDK sdkAppID=" + sdkAppID);
            return true;
        }
    }

    /** Ends the SDK: the user is logged out and the listeners are dropped. */
    public void unInitSDK() {
        synchronized (IMServer.class) {
            IMServer.log(V2TIMSDKConfig.V2TIM_LOG_INFO, "unInitSDK");
            IMServer.loginUser = null;
            IMServer.loginStatus = V2TIM_STATUS_LOGOUT;
            IMServer.initialized = false;
            IMServer.config = null;
            IMServer.sdkListeners.clear();
            IMServer.simpleMsgListeners.clear();
            IMServer.advancedMsgListeners.clear();
            IMServer.signalingListeners.clear();
            IMServer.groupListeners.clear();
            IMServer.conversationListeners.clear();
            IMServer.friendshipListeners.clear();
        }
    }

    public String getVersion() {
        // This is a fixed string, unlike the IM SDK, whose getVersion reports the version of the
        // library that is actually loaded.
        return "7.0.0-standin";
    }

    /** The service's time in seconds; 0 before initSDK. */
    public long getServerTime() {
        return IMServer.initialized ? IMServer.now() : 0;
    }

    /**
     * Logs userID in with any non-empty userSig, logging the current user out first. A user the
     * service has not seen gets a profile. What came for the user while it was logged out is
     * handed to the listeners, in order and once.
     */
    public void login(final String userID, final String userSig, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            if (!IMServer.initialized) {
                throw IMServer.fail(IMServer.ERR_NOT_INITIALIZED, "the SDK is not initialized");
            }
            if (userID == null || userID.isEmpty()) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "userID is empty");
            }
            // Only an empty userSig is refused here; the IM SDK instead has its server verify the
            // signature and fails the login when it does not match the userID and app.
            if (userSig == null || userSig.isEmpty()) {
                throw IMServer.fail(IMServer.ERR_USER_SIG_INVALID, "userSig is empty");
            }
            if (!IMServer.users.containsKey(userID)) {
                V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
                profile.userID = userID;
                IMServer.users.put(userID, profile);
            }
            String previous = IMServer.loginUser;
            IMServer.loginUser = userID;
            IMServer.loginStatus = V2TIM_STATUS_LOGINED;
            IMServer.log(V2TIMSDKConfig.V2TIM_LOG_INFO, "login " + userID);
            List<Runnable> missed = IMServer.pending.remove(userID);
            if (missed != null) {
                missed.forEach(Runnable::run);
            }
            if (previous != null && !previous.equals(userID)
                    && IMServer.subscriptions.getOrDefault(userID, new HashSet<>()).contains(previous)) {
                List<V2TIMUserStatus> changed = new ArrayList<>();
                changed.add(IMServer.status(previous));
                IMServer.fire(IMServer.sdkListeners, l -> l.onUserStatusChanged(changed));
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String userID = IMServer.self();
            IMServer.loginUser = null;
            IMServer.loginStatus = V2TIM_STATUS_LOGOUT;
            IMServer.log(V2TIMSDKConfig.V2TIM_LOG_INFO, "logout " + userID);
        });
    }

    public String getLoginUser() {
        return IMServer.loginUser;
    }

    public int getLoginStatus() {
        return IMServer.loginStatus;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        IMServer.sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        IMServer.sdkListeners.remove(listener);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        IMServer.simpleMsgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        IMServer.simpleMsgListeners.remove(listener);
    }

    private static String send(V2TIMElem elem, String userID, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        final String[] msgID = new String[1];
        IMServer.answer(callback, () -> {
            IMServer.self();
            V2TIMMessage message = IMServer.newMessage(elem);
            msgID[0] = message.msgID;
            return IMServer.send(message, userID, groupID, priority, false);
        });
        return msgID[0];
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.text = text;
        return send(elem, userID, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.data = customData;
        return send(elem, userID, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.text = text;
        return send(elem, null, groupID == null ? "" : groupID, priority, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.data = customData;
        return send(elem, null, groupID == null ? "" : groupID, priority, callback);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        IMServer.groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        IMServer.groupListeners.remove(listener);
    }

    /** Creates a group with the logged-in user as its owner; a null groupID gets one made. */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType(groupType);
        info.setGroupID(groupID);
        info.setGroupName(groupName);
        IMServer.answer(callback, () -> V2TIMGroupManager.create(info, null));
    }

    /**
     * Joins a group: at once where anyone may join, as an application where the group approves
     * its members, not at all where members are only invited.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.Group group = IMServer.group(groupID);
            if (group.members.containsKey(self)) {
                throw IMServer.fail(IMServer.ERR_ALREADY_EXISTS, self + " is already in group " + groupID);
            }
            if (group.info.groupAddOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID) {
                throw IMServer.fail(IMServer.ERR_NO_PERMISSION, "group " + groupID + " takes no one who asks to join");
            }
            if (group.info.groupAddOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH) {
                V2TIMGroupManager.apply(group, self, message);
                return;
            }
            V2TIMGroupManager.enter(group, self, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
        });
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.Group group = IMServer.joinedGroup(groupID);
            if (self.equals(group.info.owner)) {
                throw IMServer.fail(IMServer.ERR_NO_PERMISSION, "the owner dismisses group " + groupID + " or hands it on");
            }
            group.members.remove(self);
            IMServer.fire(IMServer.groupListeners, l -> l.onQuitFromGroup(groupID));
        });
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.Group group = IMServer.joinedGroup(groupID);
            if (!self.equals(group.info.owner)) {
                throw IMServer.fail(IMServer.ERR_NO_PERMISSION, "only the owner dismisses group " + groupID);
            }
            V2TIMGroupMemberInfo owner = group.member(self);
            IMServer.groups.remove(groupID);
            IMServer.fire(IMServer.groupListeners, l -> l.onGroupDismissed(groupID, owner));
        });
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        IMServer.answer(callback, () -> {
            IMServer.self();
            List<V2TIMUserFullInfo> profiles = new ArrayList<>();
            for (String userID : userIDList) {
                profiles.add(IMServer.user(userID));
            }
            return profiles;
        });
    }

    /** Changes the fields of the logged-in user's profile that info sets. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            V2TIMUserFullInfo profile = IMServer.user(IMServer.self());
            if (info.modified.contains("allowType") && (info.allowType < V2TIMFriendshipManager.V2TIM_FRIEND_ALLOW_ANY
                    || info.allowType > V2TIMFriendshipManager.V2TIM_FRIEND_DENY_ANY)
                    || info.modified.contains("gender") && (info.gender < V2TIMUserFullInfo.V2TIM_GENDER_UNKNOWN
                    || info.gender > V2TIMUserFullInfo.V2TIM_GENDER_FEMALE)) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "unknown gender or allow type");
            }
            for (String field : info.modified) {
                switch (field) {
                    case "nickName": profile.nickName = info.nickName; break;
                    case "faceUrl": profile.faceUrl = info.faceUrl; break;
                    case "selfSignature": profile.selfSignature = info.selfSignature; break;
                    case "gender": profile.gender = info.gender; break;
                    case "role": profile.role = info.role; break;
                    case "level": profile.level = info.level; break;
                    case "birthday": profile.birthday = info.birthday; break;
                    case "allowType": profile.allowType = info.allowType; break;
                    default: profile.customInfo = info.customInfo;
                }
            }
            IMServer.fire(IMServer.sdkListeners, l -> l.onSelfInfoUpdated(profile));
        });
    }

    public void getUserStatus(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserStatus>> callback) {
        IMServer.answer(callback, () -> {
            IMServer.self();
            List<V2TIMUserStatus> list = new ArrayList<>();
            for (String userID : userIDList) {
                IMServer.user(userID);
                list.add(IMServer.status(userID));
            }
            return list;
        });
    }

    /** Sets the logged-in user's custom status; its listeners hear of its new status. */
    public void setSelfStatus(V2TIMUserStatus status, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.customStatus.put(self, status.customStatus);
            List<V2TIMUserStatus> changed = new ArrayList<>();
            changed.add(IMServer.status(self));
            IMServer.fire(IMServer.sdkListeners, l -> l.onUserStatusChanged(changed));
        });
    }

    public void subscribeUserStatus(List<String> userIDList, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            for (String userID : userIDList) {
                IMServer.user(userID);
            }
            IMServer.subscriptions.computeIfAbsent(self, k -> new LinkedHashSet<>()).addAll(userIDList);
        });
    }

    /** Stops following these users' status; null stops following anyone's. */
    public void unsubscribeUserStatus(List<String> userIDList, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            if (userIDList == null) {
                IMServer.subscriptions.remove(self);
            } else {
                IMServer.subscriptions.getOrDefault(self, new HashSet<>()).removeAll(userIDList);
            }
        });
    }
}
