/** Stand-in for the IM SDK's V2TIMGroupSearchParam: what a group search looks for. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupSearchParam {

    List<String> keywordList;

    boolean isSearchGroupID;

    boolean isSearchGroupName;

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public boolean isSearchGroupID() {
        return isSearchGroupID;
    }

    public boolean isSearchGroupName() {
        return isSearchGroupName;
    }

    public void setSearchGroupID(boolean value) {
        this.isSearchGroupID = value;
    }

    public void setSearchGroupName(boolean value) {
        this.isSearchGroupName = value;
    }
}
