/**
 * Stand-in for the IM SDK's V2TIMFriendshipManager: each user's friends with their remarks and
 * groups, friend applications, and the blacklist, kept by the in-process service (IMServer). A
 * friend may be one way (in one user's list) or both ways. The other user's allow type decides
 * whether an add makes a friend at once, an application, or nothing.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMFriendshipManager {

    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    public static final int V2TIM_FRIEND_ALLOW_ANY = 0;
    public static final int V2TIM_FRIEND_NEED_CONFIRM = 1;
    public static final int V2TIM_FRIEND_DENY_ANY = 2;

    public static final int V2TIM_FRIEND_ACCEPT_AGREE = 0;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD = 1;

    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1;
    public static final int V2TIM_FRIEND_APPLICATION_SEND_OUT = 2;

    public static final int V2TIM_FRIEND_RELATION_TYPE_NONE = 0;
    public static final int V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST = 1;
    public static final int V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST = 2;
    public static final int V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY = 3;

    static final int ERR_ALREADY_FRIEND = 7401;
    static final int ERR_NOT_FRIEND = 7402;
    static final int ERR_PENDING = 7403;
    static final int ERR_REFUSED = 7404;
    static final int ERR_NO_SUCH_APPLICATION = 7405;
    static final int ERR_NO_SUCH_FRIEND_GROUP = 7406;

    /**
     * All friend data sits in static maps of this process, for every user, where the SDK keeps it
     * on the server; it lasts only as long as the process, and one process can act as several
     * users in turn.
     */
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    /** Each user's friend applications, received and sent, and the received ones it has read. */
    private static final Map<String, List<V2TIMFriendApplication>> applications = new HashMap<>();

    private static final Map<String, Set<V2TIMFriendApplication>> readApplications = new HashMap<>();

    /** Each user's friend groups: names and members, in order. */
    static final Map<String, Map<String, Set<String>>> friendGroups = new HashMap<>();

    V2TIMFriendshipManager() {
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        IMServer.friendshipListeners.add(listener);
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        IMServer.friendshipListeners.remove(listener);
    }

    static Map<String, V2TIMFriendInfo> friendsOf(String owner) {
        return IMServer.friends.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    static Map<String, Set<String>> groupsOf(String owner) {
        return friendGroups.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private static List<V2TIMFriendApplication> applicationsOf(String owner) {
        return applications.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    /** owner's friend userID, or a bare info for one who is not a friend, with its groups. */
    static V2TIMFriendInfo view(String owner, String userID) {
        V2TIMFriendInfo stored = friendsOf(owner).get(userID);
        V2TIMFriendInfo view = new V2TIMFriendInfo();
        view.userID = userID;
        if (stored != null) {
            view.friendRemark = stored.friendRemark;
            view.friendAddTime = stored.friendAddTime;
            view.friendCustomInfo = stored.friendCustomInfo;
            for (Map.Entry<String, Set<String>> group : groupsOf(owner).entrySet()) {
                if (group.getValue().contains(userID)) {
                    view.friendGroups.add(group.getKey());
                }
            }
        }
        return view;
    }

    private static int relation(String self, String userID) {
        boolean mine = friendsOf(self).containsKey(userID);
        boolean theirs = friendsOf(userID).containsKey(self);
        return mine && theirs ? V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY : mine ? V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST
                : theirs ? V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST : V2TIM_FRIEND_RELATION_TYPE_NONE;
    }

    private static V2TIMFriendOperationResult result(String userID, int code, String info) {
        V2TIMFriendOperationResult result = new V2TIMFriendOperationResult();
        result.userID = userID;
        result.resultCode = code;
        result.resultInfo = info;
        return result;
    }

    /** owner adds userID to its list; owner's listeners hear of it if owner is logged in. */
    private static void befriend(String owner, String userID, String remark, String group) {
        if (friendsOf(owner).containsKey(userID)) {
            return;
        }
        V2TIMFriendInfo friend = new V2TIMFriendInfo();
        friend.userID = userID;
        friend.friendRemark = remark;
        friend.friendAddTime = IMServer.now();
        friendsOf(owner).put(userID, friend);
        if (group != null && !group.isEmpty()) {
            groupsOf(owner).computeIfAbsent(group, k -> new LinkedHashSet<>()).add(userID);
        }
        if (owner.equals(IMServer.loginUser)) {
            List<V2TIMFriendInfo> added = new ArrayList<>();
            added.add(view(owner, userID));
            IMServer.fire(IMServer.friendshipListeners, l -> l.onFriendListAdded(added));
        }
    }

    private static boolean unfriend(String owner, String userID) {
        if (friendsOf(owner).remove(userID) == null) {
            return false;
        }
        for (Set<String> group : groupsOf(owner).values()) {
            group.remove(userID);
        }
        if (owner.equals(IMServer.loginUser)) {
            List<String> deleted = new ArrayList<>();
            deleted.add(userID);
            IMServer.fire(IMServer.friendshipListeners, l -> l.onFriendListDeleted(deleted));
        }
        return true;
    }

    private static V2TIMFriendApplication application(String owner, String userID, int type, V2TIMFriendAddApplication request) {
        V2TIMUserFullInfo profile = IMServer.users.get(userID);
        V2TIMFriendApplication application = new V2TIMFriendApplication();
        application.userID = userID;
        application.nickname = profile.nickName;
        application.faceUrl = profile.faceUrl;
        application.addTime = IMServer.now();
        application.addSource = request.addSource;
        application.addWording = request.addWording;
        application.type = type;
        applicationsOf(owner).removeIf(a -> a.userID.equals(userID));
        applicationsOf(owner).add(application);
        if (owner.equals(IMServer.loginUser)) {
            List<V2TIMFriendApplication> added = new ArrayList<>();
            added.add(application);
            IMServer.fire(IMServer.friendshipListeners, l -> l.onFriendApplicationListAdded(added));
        }
        return application;
    }

    private static void dropApplication(String owner, String userID) {
        if (applicationsOf(owner).removeIf(a -> a.userID.equals(userID)) && owner.equals(IMServer.loginUser)) {
            List<String> deleted = new ArrayList<>();
            deleted.add(userID);
            IMServer.fire(IMServer.friendshipListeners, l -> l.onFriendApplicationListDeleted(deleted));
        }
    }

    /**
     * Adds a friend as the other user's allow type lets: at once, as an application it must
     * accept, or not at all. A both-ways add puts each in the other's list.
     */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            String userID = application.userID;
            V2TIMUserFullInfo profile = IMServer.user(userID);
            boolean both = application.addType == V2TIM_FRIEND_TYPE_BOTH;
            if (userID.equals(self) || !both && application.addType != V2TIM_FRIEND_TYPE_SINGLE) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "a friend is another user, added one way or both ways");
            }
            if (IMServer.blacklists.getOrDefault(userID, new HashSet<>()).contains(self)) {
                return result(userID, IMServer.ERR_IN_BLACKLIST, userID + " has blocked " + self);
            }
            if (friendsOf(self).containsKey(userID) && (!both || friendsOf(userID).containsKey(self))) {
                return result(userID, ERR_ALREADY_FRIEND, userID + " is a friend already");
            }
            if (profile.allowType == V2TIM_FRIEND_DENY_ANY) {
                return result(userID, ERR_REFUSED, userID + " takes no friend requests");
            }
            if (profile.allowType == V2TIM_FRIEND_NEED_CONFIRM) {
                V2TIMFriendApplication sent = application(self, userID, V2TIM_FRIEND_APPLICATION_SEND_OUT, application);
                sent.friendRemark = application.friendRemark;
                sent.friendGroup = application.friendGroup;
                application(userID, self, V2TIM_FRIEND_APPLICATION_COME_IN, application);
                return result(userID, ERR_PENDING, "waiting for " + userID + " to accept");
            }
            befriend(self, userID, application.friendRemark, application.friendGroup);
            if (both) {
                befriend(userID, self, null, null);
            }
            return result(userID, 0, "");
        });
    }

    /** A received application in the logged-in user's list. */
    private static V2TIMFriendApplication received(V2TIMFriendApplication application) {
        if (application == null || !applicationsOf(IMServer.self()).contains(application)) {
            throw IMServer.fail(ERR_NO_SUCH_APPLICATION, "unknown friend application");
        }
        if (application.type != V2TIM_FRIEND_APPLICATION_COME_IN) {
            throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "only a received application is answered");
        }
        return application;
    }

    /** Accepts: the applicant gets the logged-in user as a friend; AGREE_AND_ADD makes it both ways. */
    public void acceptFriendApplication(V2TIMFriendApplication application, int acceptType, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            String applicant = received(application).userID;
            V2TIMFriendApplication sent = null;
            for (V2TIMFriendApplication a : applicationsOf(applicant)) {
                sent = a.userID.equals(self) ? a : sent;
            }
            dropApplication(self, applicant);
            dropApplication(applicant, self);
            befriend(applicant, self, sent == null ? null : sent.friendRemark, sent == null ? null : sent.friendGroup);
            if (acceptType == V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD) {
                befriend(self, applicant, null, null);
            }
            return result(applicant, 0, "");
        });
    }

    public void refuseFriendApplication(V2TIMFriendApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            String applicant = received(application).userID;
            dropApplication(self, applicant);
            dropApplication(applicant, self);
            return result(applicant, 0, "");
        });
    }

    public void deleteFriendApplication(V2TIMFriendApplication application, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            if (application == null || !applicationsOf(self).contains(application)) {
                throw IMServer.fail(ERR_NO_SUCH_APPLICATION, "unknown friend application");
            }
            dropApplication(self, application.userID);
        });
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            V2TIMFriendApplicationResult result = new V2TIMFriendApplicationResult();
            result.friendApplicationList = new ArrayList<>(applicationsOf(self));
            for (V2TIMFriendApplication application : applicationsOf(self)) {
                if (application.type == V2TIM_FRIEND_APPLICATION_COME_IN
                        && !readApplications.getOrDefault(self, new HashSet<>()).contains(application)) {
                    result.unreadCount++;
                }
            }
            return result;
        });
    }

    public void setFriendApplicationRead(V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            readApplications.computeIfAbsent(self, k -> new HashSet<>()).addAll(applicationsOf(self));
            IMServer.fire(IMServer.friendshipListeners, V2TIMFriendshipListener::onFriendApplicationListRead);
        });
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            List<V2TIMFriendInfo> list = new ArrayList<>();
            for (String userID : friendsOf(self).keySet()) {
                list.add(view(self, userID));
            }
            return list;
        });
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            List<V2TIMFriendInfoResult> results = new ArrayList<>();
            for (String userID : userIDList) {
                V2TIMFriendInfoResult result = new V2TIMFriendInfoResult();
                boolean known = IMServer.users.containsKey(userID);
                result.resultCode = known ? 0 : IMServer.ERR_NO_SUCH_USER;
                result.resultInfo = known ? "" : "unknown user " + userID;
                result.relation = known ? relation(self, userID) : V2TIM_FRIEND_RELATION_TYPE_NONE;
                result.friendInfo = view(self, userID);
                results.add(result);
            }
            return results;
        });
    }

    /** Sets the remark and custom info of a friend, where given. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            V2TIMFriendInfo friend = friendsOf(self).get(info.userID);
            if (friend == null) {
                throw IMServer.fail(ERR_NOT_FRIEND, info.userID + " is not a friend");
            }
            if (info.friendRemark != null) {
                friend.friendRemark = info.friendRemark;
            }
            if (info.friendCustomInfo != null) {
                friend.friendCustomInfo = new HashMap<>(info.friendCustomInfo);
            }
            List<V2TIMFriendInfo> changed = new ArrayList<>();
            changed.add(view(self, info.userID));
            IMServer.fire(IMServer.friendshipListeners, l -> l.onFriendInfoChanged(changed));
        });
    }

    /** The friends whose id, nickname or remark holds a keyword, as the param asks. */
    public void searchFriends(V2TIMFriendSearchParam searchParam, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            List<V2TIMFriendInfoResult> results = new ArrayList<>();
            for (String userID : friendsOf(self).keySet()) {
                V2TIMFriendInfo friend = view(self, userID);
                V2TIMUserFullInfo profile = IMServer.users.get(userID);
                for (String keyword : searchParam.keywordList) {
                    if (searchParam.isSearchUserID && userID.contains(keyword)
                            || searchParam.isSearchNickName && profile.nickName != null && profile.nickName.contains(keyword)
                            || searchParam.isSearchRemark && friend.friendRemark != null && friend.friendRemark.contains(keyword)) {
                        V2TIMFriendInfoResult result = new V2TIMFriendInfoResult();
                        result.relation = relation(self, userID);
                        result.friendInfo = friend;
                        result.resultInfo = "";
                        results.add(result);
                        break;
                    }
                }
            }
            return results;
        });
    }

    /** Removes friends from the logged-in user's list, and with BOTH the user from theirs. */
    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            if (deleteType != V2TIM_FRIEND_TYPE_SINGLE && deleteType != V2TIM_FRIEND_TYPE_BOTH) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "a friend is deleted one way or both ways");
            }
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            for (String userID : userIDList) {
                boolean removed = unfriend(self, userID);
                if (deleteType == V2TIM_FRIEND_TYPE_BOTH) {
                    removed |= unfriend(userID, self);
                }
                results.add(removed ? result(userID, 0, "") : result(userID, ERR_NOT_FRIEND, userID + " is not a friend"));
            }
            return results;
        });
    }

    /** The relation with each user; CHECK SINGLE looks only at the logged-in user's own list. */
    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            if (checkType != V2TIM_FRIEND_TYPE_SINGLE && checkType != V2TIM_FRIEND_TYPE_BOTH) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "a check is one way or both ways");
            }
            List<V2TIMFriendCheckResult> results = new ArrayList<>();
            for (String userID : userIDList) {
                V2TIMFriendCheckResult result = new V2TIMFriendCheckResult();
                boolean known = IMServer.users.containsKey(userID);
                result.userID = userID;
                result.resultCode = known ? 0 : IMServer.ERR_NO_SUCH_USER;
                result.resultInfo = known ? "" : "unknown user " + userID;
                int relation = known ? relation(self, userID) : V2TIM_FRIEND_RELATION_TYPE_NONE;
                result.resultType = checkType == V2TIM_FRIEND_TYPE_SINGLE ? relation & V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST : relation;
                results.add(result);
            }
            return results;
        });
    }

    /** Blocks users: they are no friends either way and can't send to the logged-in user. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            List<V2TIMFriendInfo> added = new ArrayList<>();
            for (String userID : userIDList) {
                if (!IMServer.users.containsKey(userID)) {
                    results.add(result(userID, IMServer.ERR_NO_SUCH_USER, "unknown user " + userID));
                    continue;
                }
                unfriend(self, userID);
                unfriend(userID, self);
                if (IMServer.blacklists.computeIfAbsent(self, k -> new LinkedHashSet<>()).add(userID)) {
                    added.add(view(self, userID));
                }
                results.add(result(userID, 0, ""));
            }
            if (!added.isEmpty()) {
                IMServer.fire(IMServer.friendshipListeners, l -> l.onBlackListAdd(added));
            }
            return results;
        });
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            List<String> deleted = new ArrayList<>();
            for (String userID : userIDList) {
                boolean removed = IMServer.blacklists.getOrDefault(self, new HashSet<>()).remove(userID);
                results.add(removed ? result(userID, 0, "") : result(userID, ERR_NOT_FRIEND, userID + " is not blocked"));
                if (removed) {
                    deleted.add(userID);
                }
            }
            if (!deleted.isEmpty()) {
                IMServer.fire(IMServer.friendshipListeners, l -> l.onBlackListDeleted(deleted));
            }
            return results;
        });
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            List<V2TIMFriendInfo> list = new ArrayList<>();
            for (String userID : IMServer.blacklists.getOrDefault(self, new HashSet<>())) {
                list.add(view(self, userID));
            }
            return list;
        });
    }

    /** Makes a friend group holding those of the users who are friends. */
    public void createFriendGroup(String groupName, List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            if (groupName == null || groupName.isEmpty() || groupsOf(self).containsKey(groupName)) {
                throw IMServer.fail(IMServer.ERR_ALREADY_EXISTS, "friend group " + groupName + " exists or has no name");
            }
            groupsOf(self).put(groupName, new LinkedHashSet<>());
            return addToGroup(self, groupName, userIDList);
        });
    }

    static List<V2TIMFriendOperationResult> addToGroup(String self, String groupName, List<String> userIDList) {
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        for (String userID : userIDList) {
            boolean friend = friendsOf(self).containsKey(userID);
            if (friend) {
                groupsOf(self).get(groupName).add(userID);
            }
            results.add(friend ? result(userID, 0, "") : result(userID, ERR_NOT_FRIEND, userID + " is not a friend"));
        }
        return results;
    }

    private static Set<String> friendGroup(String self, String groupName) {
        Set<String> group = groupsOf(self).get(groupName);
        if (group == null) {
            throw IMServer.fail(ERR_NO_SUCH_FRIEND_GROUP, "unknown friend group " + groupName);
        }
        return group;
    }

    /** The named friend groups; no names gives them all. */
    public void getFriendGroups(List<String> groupNameList, V2TIMValueCallback<List<V2TIMFriendGroup>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            List<String> names = groupNameList == null || groupNameList.isEmpty() ? new ArrayList<>(groupsOf(self).keySet()) : groupNameList;
            List<V2TIMFriendGroup> groups = new ArrayList<>();
            for (String name : names) {
                V2TIMFriendGroup group = new V2TIMFriendGroup();
                group.name = name;
                group.friendIDList = new ArrayList<>(friendGroup(self, name));
                group.friendCount = group.friendIDList.size();
                groups.add(group);
            }
            return groups;
        });
    }

    public void deleteFriendGroup(List<String> groupNameList, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            for (String name : groupNameList) {
                friendGroup(self, name);
            }
            groupsOf(self).keySet().removeAll(groupNameList);
        });
    }

    public void renameFriendGroup(String oldName, String newName, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            Set<String> members = friendGroup(self, oldName);
            if (newName == null || newName.isEmpty() || groupsOf(self).containsKey(newName)) {
                throw IMServer.fail(IMServer.ERR_ALREADY_EXISTS, "friend group " + newName + " exists or has no name");
            }
            Map<String, Set<String>> renamed = new LinkedHashMap<>();
            for (Map.Entry<String, Set<String>> group : groupsOf(self).entrySet()) {
                renamed.put(group.getKey().equals(oldName) ? newName : group.getKey(), group.getValue());
            }
            friendGroups.put(self, renamed);
        });
    }

    public void addFriendsToFriendGroup(String groupName, List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            friendGroup(self, groupName);
            return addToGroup(self, groupName, userIDList);
        });
    }

    public void deleteFriendsFromFriendGroup(String groupName, List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            Set<String> group = friendGroup(IMServer.self(), groupName);
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            for (String userID : userIDList) {
                results.add(group.remove(userID) ? result(userID, 0, "") : result(userID, ERR_NOT_FRIEND, userID + " is not in " + groupName));
            }
            return results;
        });
    }
}
