/** Stand-in for the IM SDK's V2TIMGroupMessageReadMemberList: one page of the members who have or have not read a group message. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupMessageReadMemberList {

    List<V2TIMGroupMemberInfo> memberInfoList;

    long nextSeq;

    boolean isFinished;

    public List<V2TIMGroupMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public boolean isFinished() {
        return isFinished;
    }
}
