/** Stand-in for the IM SDK's V2TIMGroupMemberSearchParam: what a group member search looks for. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupMemberSearchParam {

    List<String> groupIDList;

    List<String> keywordList;

    boolean isSearchMemberUserID;

    boolean isSearchMemberNickName;

    boolean isSearchMemberRemark;

    boolean isSearchMemberNameCard;

    public List<String> getGroupIDList() {
        return groupIDList;
    }

    public void setGroupIDList(List<String> groupIDList) {
        this.groupIDList = groupIDList;
    }

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public boolean isSearchMemberUserID() {
        return isSearchMemberUserID;
    }

    public boolean isSearchMemberNickName() {
        return isSearchMemberNickName;
    }

    public boolean isSearchMemberRemark() {
        return isSearchMemberRemark;
    }

    public boolean isSearchMemberNameCard() {
        return isSearchMemberNameCard;
    }

    public void setSearchMemberUserID(boolean value) {
        this.isSearchMemberUserID = value;
    }

    public void setSearchMemberNickName(boolean value) {
        this.isSearchMemberNickName = value;
    }

    public void setSearchMemberRemark(boolean value) {
        this.isSearchMemberRemark = value;
    }

    public void setSearchMemberNameCard(boolean value) {
        this.isSearchMemberNameCard = value;
    }
}
