/**
 * Stand-in for the IM SDK's V2TIMGroupInfo: a group's profile, with the viewer's role, receive
 * option and join time. It remembers which fields were set, so that setGroupInfo changes only
 * those.
 */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class V2TIMGroupInfo {

    public static final int V2TIM_GROUP_ADD_FORBID = 0;

    public static final int V2TIM_GROUP_ADD_AUTH = 1;

    public static final int V2TIM_GROUP_ADD_ANY = 2;

    String groupID;

    String groupType;

    boolean supportTopic;

    String groupName;

    String notification;

    String introduction;

    String faceUrl;

    boolean allMuted;

    String owner;

    long createTime;

    int groupAddOpt = V2TIM_GROUP_ADD_ANY;

    long lastInfoTime;

    long lastMessageTime;

    int memberCount;

    int onlineCount;

    int memberMaxCount = 2000;

    int role;

    int recvOpt;

    long joinTime;

    Map<String, byte[]> customInfo = new HashMap<>();

    /** The names of the fields a caller set. */
    final Set<String> modified = new LinkedHashSet<>();

    V2TIMGroupInfo copy() {
        V2TIMGroupInfo copy = new V2TIMGroupInfo();
        copy.groupID = groupID;
        copy.groupType = groupType;
        copy.supportTopic = supportTopic;
        copy.groupName = groupName;
        copy.notification = notification;
        copy.introduction = introduction;
        copy.faceUrl = faceUrl;
        copy.allMuted = allMuted;
        copy.owner = owner;
        copy.createTime = createTime;
        copy.groupAddOpt = groupAddOpt;
        copy.lastInfoTime = lastInfoTime;
        copy.lastMessageTime = lastMessageTime;
        copy.memberMaxCount = memberMaxCount;
        copy.customInfo = new HashMap<>(customInfo);
        return copy;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
        modified.add("groupType");
    }

    public boolean isSupportTopic() {
        return supportTopic;
    }

    public void setSupportTopic(boolean supportTopic) {
        this.supportTopic = supportTopic;
        modified.add("supportTopic");
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        modified.add("groupName");
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
        modified.add("notification");
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        modified.add("introduction");
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        modified.add("faceUrl");
    }

    public boolean isAllMuted() {
        return allMuted;
    }

    public void setAllMuted(boolean allMuted) {
        this.allMuted = allMuted;
        modified.add("allMuted");
    }

    public String getOwner() {
        return owner;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGroupAddOpt() {
        return groupAddOpt;
    }

    public void setGroupAddOpt(int groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
        modified.add("groupAddOpt");
    }

    public long getLastInfoTime() {
        return lastInfoTime;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getMemberMaxCount() {
        return memberMaxCount;
    }

    public int getRole() {
        return role;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
        modified.add("customInfo");
    }
}
