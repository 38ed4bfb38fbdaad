/** Stand-in for the IM SDK's V2TIMFriendSearchParam: what a friend search looks for. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendSearchParam {

    List<String> keywordList;

    boolean isSearchUserID;

    boolean isSearchNickName;

    boolean isSearchRemark;

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public boolean isSearchUserID() {
        return isSearchUserID;
    }

    public boolean isSearchNickName() {
        return isSearchNickName;
    }

    public boolean isSearchRemark() {
        return isSearchRemark;
    }

    public void setSearchUserID(boolean value) {
        this.isSearchUserID = value;
    }

    public void setSearchNickName(boolean value) {
        this.isSearchNickName = value;
    }

    public void setSearchRemark(boolean value) {
        this.isSearchRemark = value;
    }
}
