/** Stand-in for the IM SDK's V2TIMGroupApplicationResult: the group applications and how many are unread. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupApplicationResult {

    int unreadCount;

    List<V2TIMGroupApplication> groupApplicationList;

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<V2TIMGroupApplication> getGroupApplicationList() {
        return groupApplicationList;
    }
}
