/**
 * Stand-in for the IM SDK's V2TIMTopicInfo: a community topic, with the viewer's unread count,
 * draft and last message. It remembers which fields were set, so that setTopicInfo changes only
 * those.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class V2TIMTopicInfo {

    String topicID;

    String topicName;

    String topicFaceUrl;

    String introduction;

    String notification;

    boolean allMute;

    long selfMuteTime;

    String customString;

    int recvOpt;

    String draftText;

    long unreadCount;

    V2TIMMessage lastMessage;

    List<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>();

    final Set<String> modified = new LinkedHashSet<>();

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
        modified.add("topicName");
    }

    public String getTopicFaceUrl() {
        return topicFaceUrl;
    }

    public void setTopicFaceUrl(String topicFaceUrl) {
        this.topicFaceUrl = topicFaceUrl;
        modified.add("topicFaceUrl");
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        modified.add("introduction");
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
        modified.add("notification");
    }

    public boolean isAllMute() {
        return allMute;
    }

    public void setAllMute(boolean allMute) {
        this.allMute = allMute;
        modified.add("allMute");
    }

    public long getSelfMuteTime() {
        return selfMuteTime;
    }

    public String getCustomString() {
        return customString;
    }

    public void setCustomString(String customString) {
        this.customString = customString;
        modified.add("customString");
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraft(String draftText) {
        this.draftText = draftText;
        modified.add("draftText");
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return groupAtInfoList;
    }
}
