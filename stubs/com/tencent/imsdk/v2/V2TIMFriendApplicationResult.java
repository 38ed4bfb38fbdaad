/** Stand-in for the IM SDK's V2TIMFriendApplicationResult: the friend applications and how many are unread. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendApplicationResult {

    int unreadCount;

    List<V2TIMFriendApplication> friendApplicationList;

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<V2TIMFriendApplication> getFriendApplicationList() {
        return friendApplicationList;
    }
}
