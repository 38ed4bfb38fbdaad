/**
 * Stand-in for the IM SDK's V2TIMGroupManager: groups, their members, roles, attributes,
 * applications and community topics, kept by the in-process service (IMServer). The owner and
 * admins manage a group.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMGroupManager {

    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_NAME = 1;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION = 2;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION = 3;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL = 4;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER = 5;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_CUSTOM = 6;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL = 8;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_ADD_OPT = 11;

    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 1;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 2;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 4;

    public static final int OPERATION_RESULT_FAIL = 0;
    public static final int OPERATION_RESULT_SUCC = 1;
    public static final int OPERATION_RESULT_INVALID = 2;

    static final int ERR_NO_SUCH_TOPIC = 7201;

    /** Members in one page of getGroupMemberList. */
    static final int MEMBER_PAGE = 5;

    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    /** The group applications each user has read. */
    private static final Map<String, Set<V2TIMGroupApplication>> readApplications = new HashMap<>();

    private static final List<String> GROUP_TYPES = Arrays.asList(V2TIMManager.GROUP_TYPE_WORK, V2TIMManager.GROUP_TYPE_PUBLIC,
            V2TIMManager.GROUP_TYPE_MEETING, V2TIMManager.GROUP_TYPE_AVCHATROOM, V2TIMManager.GROUP_TYPE_COMMUNITY);

    V2TIMGroupManager() {
    }

    /** Whether userID is the group's owner or one of its admins. */
    static boolean manages(IMServer.Group group, String userID) {
        V2TIMGroupMemberFullInfo member = group.members.get(userID);
        return member != null && member.role >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }

    /** The group, which the logged-in user must manage. */
    static IMServer.Group managed(String groupID) {
        IMServer.Group group = IMServer.joinedGroup(groupID);
        if (!manages(group, IMServer.self())) {
            throw IMServer.fail(IMServer.ERR_NO_PERMISSION, "only the owner and admins manage group " + groupID);
        }
        return group;
    }

    /**
     * Makes a group from info, owned by the logged-in user, with the given members. Work groups
     * take only invited members, Public groups approve who asks, the others take anyone.
     */
    static String create(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList) {
        String self = IMServer.self();
        if (!GROUP_TYPES.contains(info.groupType) || info.groupName == null || info.groupName.isEmpty()) {
            throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "a known group type and a name are needed");
        }
        if (info.supportTopic && !V2TIMManager.GROUP_TYPE_COMMUNITY.equals(info.groupType)) {
            throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "only a community has topics");
        }
        String groupID = info.groupID == null || info.groupID.isEmpty() ? "group-" + IMServer.next() : info.groupID;
        if (IMServer.groups.containsKey(groupID)) {
            throw IMServer.fail(IMServer.ERR_ALREADY_EXISTS, "group " + groupID + " exists");
        }
        List<V2TIMCreateGroupMemberInfo> members = memberList == null ? new ArrayList<>() : memberList;
        for (V2TIMCreateGroupMemberInfo member : members) {
            IMServer.user(member.userID);
            if (member.role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER
                    && member.role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "a new member is a member or an admin");
            }
        }
        IMServer.Group group = new IMServer.Group(info.copy());
        group.info.groupID = groupID;
        group.info.owner = self;
        group.info.createTime = IMServer.now();
        group.info.lastInfoTime = group.info.createTime;
        if (!info.modified.contains("groupAddOpt")) {
            group.info.groupAddOpt = V2TIMManager.GROUP_TYPE_WORK.equals(info.groupType) ? V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID
                    : V2TIMManager.GROUP_TYPE_PUBLIC.equals(info.groupType) ? V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH : V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY;
        }
        IMServer.groups.put(groupID, group);
        add(group, self, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER);
        for (V2TIMCreateGroupMemberInfo member : members) {
            add(group, member.userID, member.role);
        }
        IMServer.fire(IMServer.groupListeners, l -> l.onGroupCreated(groupID));
        IMServer.log(V2TIMSDKConfig.V2TIM_LOG_INFO, "created group " + groupID);
        return groupID;
    }

    private static void add(IMServer.Group group, String userID, int role) {
        V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
        member.userID = userID;
        member.role = role;
        member.joinTime = IMServer.now();
        group.members.put(userID, member);
    }

    /** userID enters the group; its members who are logged in hear of it. */
    static void enter(IMServer.Group group, String userID, int role) {
        add(group, userID, role);
        List<V2TIMGroupMemberInfo> entered = new ArrayList<>();
        entered.add(group.member(userID));
        if (group.members.containsKey(IMServer.loginUser)) {
            IMServer.fire(IMServer.groupListeners, l -> l.onMemberEnter(group.info.groupID, entered));
        }
    }

    /** An application to join the group; its owner and admins, if logged in, hear of it. */
    static void apply(IMServer.Group group, String userID, String message) {
        V2TIMGroupApplication application = new V2TIMGroupApplication();
        V2TIMUserFullInfo profile = IMServer.users.get(userID);
        application.groupID = group.info.groupID;
        application.fromUser = userID;
        application.fromUserNickName = profile.nickName;
        application.fromUserFaceUrl = profile.faceUrl;
        application.toUser = group.info.owner;
        application.addTime = IMServer.now();
        application.requestMsg = message;
        application.type = V2TIMGroupApplication.V2TIM_GROUP_JOIN_APPLICATION_NEED_APPROVED_BY_ADMIN;
        application.handleStatus = V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED;
        group.applications.add(application);
        if (manages(group, IMServer.loginUser)) {
            IMServer.fire(IMServer.groupListeners, l -> l.onReceiveJoinApplication(group.info.groupID, group.member(userID), message));
        }
    }

    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        IMServer.answer(callback, () -> create(info, memberList));
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        // This lists joined groups of every type, live (AVChatRoom) groups included. The real SDK
        // leaves live groups out of its joined group list.
        IMServer.answer(callback, () -> joined(false));
    }

    private static List<V2TIMGroupInfo> joined(boolean communitiesOnly) {
        String self = IMServer.self();
        List<V2TIMGroupInfo> list = new ArrayList<>();
        for (IMServer.Group group : IMServer.groups.values()) {
            if (group.members.containsKey(self) && (!communitiesOnly || group.info.supportTopic)) {
                list.add(group.view(self));
            }
        }
        return list;
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            List<V2TIMGroupInfoResult> results = new ArrayList<>();
            for (String groupID : groupIDList) {
                V2TIMGroupInfoResult result = new V2TIMGroupInfoResult();
                IMServer.Group group = IMServer.groups.get(groupID);
                result.resultCode = group == null ? IMServer.ERR_NO_SUCH_GROUP : 0;
                result.resultMessage = group == null ? "unknown group " + groupID : "";
                result.groupInfo = group == null ? null : group.view(self);
                results.add(result);
            }
            return results;
        });
    }

    private static boolean matches(List<String> keywords, String... values) {
        for (String keyword : keywords) {
            for (String value : values) {
                if (value != null && keyword != null && !keyword.isEmpty() && value.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The joined groups whose id or name holds a keyword, as the param asks. */
    public void searchGroups(V2TIMGroupSearchParam searchParam, V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        IMServer.answer(callback, () -> {
            List<V2TIMGroupInfo> found = new ArrayList<>();
            for (V2TIMGroupInfo info : joined(false)) {
                if (matches(searchParam.keywordList, searchParam.isSearchGroupID ? info.groupID : null,
                        searchParam.isSearchGroupName ? info.groupName : null)) {
                    found.add(info);
                }
            }
            return found;
        });
    }

    private static V2TIMGroupChangeInfo change(int type, String value) {
        V2TIMGroupChangeInfo change = new V2TIMGroupChangeInfo();
        change.type = type;
        change.value = value;
        return change;
    }

    /** Tells the logged-in user, if a member, that the group's profile changed. */
    private static void infoChanged(IMServer.Group group, List<V2TIMGroupChangeInfo> changes) {
        group.info.lastInfoTime = IMServer.now();
        if (!changes.isEmpty() && group.members.containsKey(IMServer.loginUser)) {
            IMServer.fire(IMServer.groupListeners, l -> l.onGroupInfoChanged(group.info.groupID, changes));
        }
    }

    /** The owner or an admin changes the fields of the group's profile that info sets. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = managed(info.groupID);
            V2TIMGroupInfo target = group.info;
            if (info.modified.contains("groupType") && !info.groupType.equals(target.groupType)
                    || info.modified.contains("supportTopic") && info.supportTopic != target.supportTopic) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "a group's type and topics stay as they were made");
            }
            List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
            if (info.modified.contains("groupName")) {
                target.groupName = info.groupName;
                changes.add(change(V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, info.groupName));
            }
            if (info.modified.contains("introduction")) {
                target.introduction = info.introduction;
                changes.add(change(V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION, info.introduction));
            }
            if (info.modified.contains("notification")) {
                target.notification = info.notification;
                changes.add(change(V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, info.notification));
            }
            if (info.modified.contains("faceUrl")) {
                target.faceUrl = info.faceUrl;
                changes.add(change(V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL, info.faceUrl));
            }
            if (info.modified.contains("allMuted")) {
                target.allMuted = info.allMuted;
                V2TIMGroupChangeInfo change = change(V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL, null);
                change.boolValue = info.allMuted;
                changes.add(change);
            }
            if (info.modified.contains("groupAddOpt")) {
                target.groupAddOpt = info.groupAddOpt;
                V2TIMGroupChangeInfo change = change(V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_ADD_OPT, null);
                change.intValue = info.groupAddOpt;
                changes.add(change);
            }
            if (info.modified.contains("customInfo")) {
                for (Map.Entry<String, byte[]> entry : info.customInfo.entrySet()) {
                    // Any custom key is taken here. The real SDK accepts only custom group keys
                    // that were set up for the app beforehand.
                    target.customInfo.put(entry.getKey(), entry.getValue());
                    V2TIMGroupChangeInfo change = change(V2TIM_GROUP_INFO_CHANGE_TYPE_CUSTOM, new String(entry.getValue(),
                            java.nio.charset.StandardCharsets.UTF_8));
                    change.key = entry.getKey();
                    changes.add(change);
                }
            }
            infoChanged(group, changes);
        });
    }

    private static void attributesChanged(IMServer.Group group) {
        Map<String, String> attributes = new LinkedHashMap<>(group.attributes);
        IMServer.fire(IMServer.groupListeners, l -> l.onGroupAttributeChanged(group.info.groupID, attributes));
    }

    public void initGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = IMServer.joinedGroup(groupID);
            group.attributes.clear();
            group.attributes.putAll(attributes);
            attributesChanged(group);
        });
    }

    public void setGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = IMServer.joinedGroup(groupID);
            group.attributes.putAll(attributes);
            attributesChanged(group);
        });
    }

    /** Deletes the given keys; no keys deletes them all. */
    public void deleteGroupAttributes(String groupID, List<String> keys, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = IMServer.joinedGroup(groupID);
            if (keys == null || keys.isEmpty()) {
                group.attributes.clear();
            } else {
                group.attributes.keySet().removeAll(keys);
            }
            attributesChanged(group);
        });
    }

    /** The given keys' attributes; no keys gives them all. */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = IMServer.joinedGroup(groupID);
            Map<String, String> found = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : group.attributes.entrySet()) {
                if (keys == null || keys.isEmpty() || keys.contains(entry.getKey())) {
                    found.put(entry.getKey(), entry.getValue());
                }
            }
            return found;
        });
    }

    /** The members who are online: of all users, only the one logged in here is. */
    public void getGroupOnlineMemberCount(String groupID, V2TIMValueCallback<Integer> callback) {
        IMServer.answer(callback, () -> IMServer.joinedGroup(groupID).view(IMServer.self()).onlineCount);
    }

    /** One page of the members the filter takes, from the offset nextSeq; nextSeq 0 follows the last page. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = IMServer.joinedGroup(groupID);
            if (filter != V2TIM_GROUP_MEMBER_FILTER_ALL && filter != V2TIM_GROUP_MEMBER_FILTER_OWNER
                    && filter != V2TIM_GROUP_MEMBER_FILTER_ADMIN && filter != V2TIM_GROUP_MEMBER_FILTER_COMMON) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "unknown member filter " + filter);
            }
            List<String> taken = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo member : group.members.values()) {
                int role = member.role;
                if (filter == V2TIM_GROUP_MEMBER_FILTER_ALL
                        || filter == V2TIM_GROUP_MEMBER_FILTER_OWNER && role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER
                        || filter == V2TIM_GROUP_MEMBER_FILTER_ADMIN && role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                        || filter == V2TIM_GROUP_MEMBER_FILTER_COMMON && role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
                    taken.add(member.userID);
                }
            }
            V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
            result.memberInfoList = new ArrayList<>();
            int from = (int) Math.max(nextSeq, 0);
            // A page here always holds at most five members. With seven members, nextSeq 0 gives
            // members 0 to 4 and nextSeq 5; nextSeq 5 gives members 5 and 6 and nextSeq 0. The
            // real SDK does not use a fixed page of five.
            int to = Math.min(taken.size(), from + MEMBER_PAGE);
            for (int i = from; i < to; i++) {
                result.memberInfoList.add(group.member(taken.get(i)));
            }
            result.nextSeq = to < taken.size() ? to : 0;
            return result;
        });
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = IMServer.joinedGroup(groupID);
            List<V2TIMGroupMemberFullInfo> found = new ArrayList<>();
            for (String userID : memberList) {
                if (group.members.containsKey(userID)) {
                    found.add(group.member(userID));
                }
            }
            return found;
        });
    }

    /** Members of the joined groups (or of the given ones) whose id or names hold a keyword. */
    public void searchGroupMembers(V2TIMGroupMemberSearchParam param, V2TIMValueCallback<HashMap<String, List<V2TIMGroupMemberFullInfo>>> callback) {
        IMServer.answer(callback, () -> {
            HashMap<String, List<V2TIMGroupMemberFullInfo>> found = new HashMap<>();
            for (V2TIMGroupInfo info : joined(false)) {
                if (param.groupIDList != null && !param.groupIDList.contains(info.groupID)) {
                    continue;
                }
                IMServer.Group group = IMServer.groups.get(info.groupID);
                for (String userID : group.members.keySet()) {
                    V2TIMGroupMemberFullInfo member = group.member(userID);
                    if (matches(param.keywordList, param.isSearchMemberUserID ? userID : null,
                            param.isSearchMemberNickName ? member.nickName : null, param.isSearchMemberRemark ? member.friendRemark : null,
                            param.isSearchMemberNameCard ? member.nameCard : null)) {
                        found.computeIfAbsent(info.groupID, k -> new ArrayList<>()).add(member);
                    }
                }
            }
            return found;
        });
    }

    /** A member sets its own name card and custom info; the owner and admins set anyone's. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.Group group = IMServer.joinedGroup(groupID);
            V2TIMGroupMemberFullInfo member = group.members.get(info.userID);
            if (member == null) {
                throw IMServer.fail(IMServer.ERR_NOT_GROUP_MEMBER, info.userID + " is not in group " + groupID);
            }
            if (!self.equals(info.userID) && !manages(group, self)) {
                throw IMServer.fail(IMServer.ERR_NO_PERMISSION, "only the owner and admins change another member");
            }
            if (info.nameCard != null) {
                member.nameCard = info.nameCard;
            }
            if (info.customInfo != null) {
                member.customInfo = new HashMap<>(info.customInfo);
            }
        });
    }

    /** The member whom the logged-in user, who manages the group, may act on: one of lower rank. */
    private static V2TIMGroupMemberFullInfo lower(IMServer.Group group, String userID) {
        V2TIMGroupMemberFullInfo member = group.members.get(userID);
        if (member == null) {
            throw IMServer.fail(IMServer.ERR_NOT_GROUP_MEMBER, userID + " is not in group " + group.info.groupID);
        }
        if (member.role >= group.members.get(IMServer.self()).role) {
            throw IMServer.fail(IMServer.ERR_NO_PERMISSION, "only a member of lower rank is acted on");
        }
        return member;
    }

    /** Mutes a member for seconds from now; 0 lifts the mute. */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = managed(groupID);
            V2TIMGroupMemberFullInfo member = lower(group, userID);
            member.muteUntil = seconds <= 0 ? 0 : IMServer.now() + seconds;
            V2TIMGroupMemberChangeInfo change = new V2TIMGroupMemberChangeInfo();
            change.userID = userID;
            change.muteTime = Math.max(seconds, 0);
            List<V2TIMGroupMemberChangeInfo> changes = new ArrayList<>();
            changes.add(change);
            IMServer.fire(IMServer.groupListeners, l -> l.onMemberInfoChanged(groupID, changes));
        });
    }

    /** Adds users: any member may in a Work group, only the owner and admins in the others. */
    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            // In this stub the owner and admins of Public, Meeting and AVChatRoom groups may
            // invite. In the real SDK, Public and Meeting groups take invitations only through the
            // server REST API, and AVChatRoom groups do not support them.
            IMServer.Group group = V2TIMManager.GROUP_TYPE_WORK.equals(IMServer.joinedGroup(groupID).info.groupType)
                    ? IMServer.joinedGroup(groupID) : managed(groupID);
            List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
            List<V2TIMGroupMemberInfo> invited = new ArrayList<>();
            for (String userID : userList) {
                V2TIMGroupMemberOperationResult result = new V2TIMGroupMemberOperationResult();
                result.memberID = userID;
                result.result = !IMServer.users.containsKey(userID) ? OPERATION_RESULT_INVALID
                        : group.members.containsKey(userID) ? OPERATION_RESULT_FAIL : OPERATION_RESULT_SUCC;
                if (result.result == OPERATION_RESULT_SUCC) {
                    add(group, userID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                    invited.add(group.member(userID));
                }
                results.add(result);
            }
            if (!invited.isEmpty()) {
                V2TIMGroupMemberInfo opUser = group.member(self);
                IMServer.fire(IMServer.groupListeners, l -> l.onMemberInvited(groupID, opUser, invited));
            }
            return results;
        });
    }

    public void kickGroupMember(String groupID, List<String> memberList, String reason,
            V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.Group group = managed(groupID);
            List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
            List<V2TIMGroupMemberInfo> kicked = new ArrayList<>();
            for (String userID : memberList) {
                V2TIMGroupMemberOperationResult result = new V2TIMGroupMemberOperationResult();
                result.memberID = userID;
                V2TIMGroupMemberFullInfo member = group.members.get(userID);
                result.result = member == null ? OPERATION_RESULT_INVALID
                        : member.role >= group.members.get(self).role ? OPERATION_RESULT_FAIL : OPERATION_RESULT_SUCC;
                if (result.result == OPERATION_RESULT_SUCC) {
                    kicked.add(group.member(userID));
                    group.members.remove(userID);
                }
                results.add(result);
            }
            if (!kicked.isEmpty()) {
                V2TIMGroupMemberInfo opUser = group.member(self);
                IMServer.fire(IMServer.groupListeners, l -> l.onMemberKicked(groupID, opUser, kicked));
            }
            return results;
        });
    }

    /** The owner makes a member an admin, or an admin a member again. */
    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.Group group = managed(groupID);
            if (!self.equals(group.info.owner)) {
                throw IMServer.fail(IMServer.ERR_NO_PERMISSION, "only the owner sets roles");
            }
            if (role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN && role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "a member becomes an admin or a member");
            }
            V2TIMGroupMemberFullInfo member = lower(group, userID);
            if (member.role == role) {
                return;
            }
            member.role = role;
            List<V2TIMGroupMemberInfo> changed = new ArrayList<>();
            changed.add(group.member(userID));
            V2TIMGroupMemberInfo opUser = group.member(self);
            IMServer.fire(IMServer.groupListeners, l -> {
                if (role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                    l.onGrantAdministrator(groupID, opUser, changed);
                } else {
                    l.onRevokeAdministrator(groupID, opUser, changed);
                }
            });
        });
    }

    /** The owner or an admin sets or clears a mark type on members. */
    public void markGroupMemberList(String groupID, List<String> memberIDList, int markType, boolean enableMark, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = managed(groupID);
            for (String userID : memberIDList) {
                if (!group.members.containsKey(userID)) {
                    throw IMServer.fail(IMServer.ERR_NOT_GROUP_MEMBER, userID + " is not in group " + groupID);
                }
            }
            for (String userID : memberIDList) {
                // The mark type is stored as given, with no range check. The real SDK requires a
                // mark type of at least 1000.
                Set<Integer> marks = group.marks.computeIfAbsent(userID, k -> new HashSet<>());
                if (enableMark) {
                    marks.add(markType);
                } else {
                    marks.remove(markType);
                }
            }
        });
    }

    /** The owner hands the group to a member and becomes a plain member. */
    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.Group group = IMServer.joinedGroup(groupID);
            if (!self.equals(group.info.owner)) {
                throw IMServer.fail(IMServer.ERR_NO_PERMISSION, "only the owner hands the group on");
            }
            V2TIMGroupMemberFullInfo member = lower(group, userID);
            member.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER;
            group.members.get(self).role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
            group.info.owner = userID;
            List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
            changes.add(change(V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER, userID));
            infoChanged(group, changes);
        });
    }

    /** The applications to the groups the logged-in user manages, and those it made. */
    public void getGroupApplicationList(V2TIMValueCallback<V2TIMGroupApplicationResult> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            V2TIMGroupApplicationResult result = new V2TIMGroupApplicationResult();
            result.groupApplicationList = new ArrayList<>();
            Set<V2TIMGroupApplication> read = readApplications.getOrDefault(self, new HashSet<>());
            for (IMServer.Group group : IMServer.groups.values()) {
                for (V2TIMGroupApplication application : group.applications) {
                    if (manages(group, self) || self.equals(application.fromUser)) {
                        result.groupApplicationList.add(application);
                        if (!read.contains(application) && application.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                            result.unreadCount++;
                        }
                    }
                }
            }
            return result;
        });
    }

    private static void handle(V2TIMGroupApplication application, String reason, boolean agree) {
        String self = IMServer.self();
        IMServer.Group group = application == null ? null : IMServer.groups.get(application.groupID);
        if (group == null || !group.applications.contains(application)) {
            throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "unknown application");
        }
        if (!manages(group, self)) {
            throw IMServer.fail(IMServer.ERR_NO_PERMISSION, "only the owner and admins handle applications");
        }
        if (application.handleStatus != V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
            throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "the application was handled already");
        }
        application.handleStatus = V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF;
        application.handler = self;
        application.handledMsg = reason;
        application.handleResult = agree ? V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE
                : V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE;
        if (agree && !group.members.containsKey(application.fromUser)) {
            enter(group, application.fromUser, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
        }
    }

    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        IMServer.answer(callback, () -> handle(application, reason, true));
    }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        IMServer.answer(callback, () -> handle(application, reason, false));
    }

    public void setGroupApplicationRead(V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            for (IMServer.Group group : IMServer.groups.values()) {
                readApplications.computeIfAbsent(self, k -> new HashSet<>()).addAll(group.applications);
            }
        });
    }

    public void getJoinedCommunityList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        IMServer.answer(callback, () -> joined(true));
    }

    /** A managed community with topics. */
    private static IMServer.Group community(String groupID) {
        IMServer.Group group = managed(groupID);
        if (!group.info.supportTopic) {
            throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "group " + groupID + " has no topics");
        }
        return group;
    }

    /** A topic as the logged-in user sees it, with its draft, last message and the count of its messages unread. */
    private static V2TIMTopicInfo topicView(IMServer.Group group, V2TIMTopicInfo topic) {
        V2TIMTopicInfo view = new V2TIMTopicInfo();
        view.topicID = topic.topicID;
        view.topicName = topic.topicName;
        view.topicFaceUrl = topic.topicFaceUrl;
        view.introduction = topic.introduction;
        view.notification = topic.notification;
        view.allMute = topic.allMute;
        view.customString = topic.customString;
        view.recvOpt = IMServer.recvOpt(IMServer.loginUser, V2TIMConversation.V2TIM_GROUP, group.info.groupID);
        view.draftText = group.topicDrafts.getOrDefault(IMServer.loginUser, new HashMap<>()).get(topic.topicID);
        for (V2TIMMessage m : IMServer.history(IMServer.loginUser, V2TIMConversation.V2TIM_GROUP, topic.topicID)) {
            view.lastMessage = m.excludedFromLastMessage ? view.lastMessage : m;
            view.unreadCount += m.readBy.contains(IMServer.loginUser) || m.excludedFromUnreadCount ? 0 : 1;
        }
        return view;
    }

    /** Copies the fields info sets onto topic, the draft as the logged-in user's own. */
    private static void setTopicFields(IMServer.Group group, V2TIMTopicInfo topic, V2TIMTopicInfo info) {
        if (info.modified.contains("topicName")) {
            topic.topicName = info.topicName;
        }
        if (info.modified.contains("topicFaceUrl")) {
            topic.topicFaceUrl = info.topicFaceUrl;
        }
        if (info.modified.contains("introduction")) {
            topic.introduction = info.introduction;
        }
        if (info.modified.contains("notification")) {
            topic.notification = info.notification;
        }
        if (info.modified.contains("allMute")) {
            topic.allMute = info.allMute;
        }
        if (info.modified.contains("customString")) {
            topic.customString = info.customString;
        }
        if (info.modified.contains("draftText")) {
            group.topicDrafts.computeIfAbsent(IMServer.loginUser, k -> new HashMap<>()).put(topic.topicID, info.draftText);
        }
    }

    /** Makes a topic; without an id it gets one made from the community's. */
    public void createTopicInCommunity(String groupID, V2TIMTopicInfo topicInfo, V2TIMValueCallback<String> callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = community(groupID);
            String topicID = topicInfo.topicID == null || topicInfo.topicID.isEmpty() ? groupID + "@TOPIC#" + IMServer.next() : topicInfo.topicID;
            if (topicID(topicID) != null) {
                throw IMServer.fail(IMServer.ERR_ALREADY_EXISTS, "topic " + topicID + " exists");
            }
            V2TIMTopicInfo topic = new V2TIMTopicInfo();
            topic.topicID = topicID;
            setTopicFields(group, topic, topicInfo);
            group.topics.put(topicID, topic);
            IMServer.fire(IMServer.groupListeners, l -> l.onTopicCreated(groupID, topicID));
            return topicID;
        });
    }

    /** The community that has the topic, or null. */
    static IMServer.Group topicID(String topicID) {
        for (IMServer.Group group : IMServer.groups.values()) {
            if (group.topics.containsKey(topicID)) {
                return group;
            }
        }
        return null;
    }

    public void deleteTopicFromCommunity(String groupID, List<String> topicIDList, V2TIMValueCallback<List<V2TIMTopicOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = community(groupID);
            List<V2TIMTopicOperationResult> results = new ArrayList<>();
            List<String> deleted = new ArrayList<>();
            for (String topicID : topicIDList) {
                V2TIMTopicOperationResult result = new V2TIMTopicOperationResult();
                result.topicID = topicID;
                boolean found = group.topics.remove(topicID) != null;
                result.errorCode = found ? 0 : ERR_NO_SUCH_TOPIC;
                result.errorMessage = found ? "" : "unknown topic " + topicID;
                if (found) {
                    deleted.add(topicID);
                }
                results.add(result);
            }
            if (!deleted.isEmpty()) {
                IMServer.fire(IMServer.groupListeners, l -> l.onTopicDeleted(groupID, deleted));
            }
            return results;
        });
    }

    public void setTopicInfo(V2TIMTopicInfo topicInfo, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = topicID(topicInfo.topicID);
            if (group == null) {
                throw IMServer.fail(ERR_NO_SUCH_TOPIC, "unknown topic " + topicInfo.topicID);
            }
            community(group.info.groupID);
            V2TIMTopicInfo topic = group.topics.get(topicInfo.topicID);
            setTopicFields(group, topic, topicInfo);
            V2TIMTopicInfo view = topicView(group, topic);
            IMServer.fire(IMServer.groupListeners, l -> l.onTopicInfoChanged(group.info.groupID, view));
        });
    }

    /** The given topics of a joined community; no ids gives them all. */
    public void getTopicInfoList(String groupID, List<String> topicIDList, V2TIMValueCallback<List<V2TIMTopicInfoResult>> callback) {
        IMServer.answer(callback, () -> {
            IMServer.Group group = IMServer.joinedGroup(groupID);
            List<String> ids = topicIDList == null || topicIDList.isEmpty() ? new ArrayList<>(group.topics.keySet()) : topicIDList;
            List<V2TIMTopicInfoResult> results = new ArrayList<>();
            for (String topicID : ids) {
                V2TIMTopicInfoResult result = new V2TIMTopicInfoResult();
                V2TIMTopicInfo topic = group.topics.get(topicID);
                result.errorCode = topic == null ? ERR_NO_SUCH_TOPIC : 0;
                result.errorMessage = topic == null ? "unknown topic " + topicID : "";
                result.topicInfo = topic == null ? null : topicView(group, topic);
                results.add(result);
            }
            return results;
        });
    }
}
