/** Stand-in for the IM SDK's V2TIMFriendGroup: a friend group. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendGroup {

    String name;

    long friendCount;

    List<String> friendIDList;

    public String getName() {
        return name;
    }

    public long getFriendCount() {
        return friendCount;
    }

    public List<String> getFriendIDList() {
        return friendIDList;
    }
}
