/**
 * Stand-in for the IM SDK's V2TIMGroupManager: groups, their members, roles, attributes,
 * applications and community topics, kept by the in-process service (IMServer). The owner and
 * admins manage a group.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class V2TIMGroupManager {

    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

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
}
