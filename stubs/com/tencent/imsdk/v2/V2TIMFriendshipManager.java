/** Stand-in for the IM SDK's V2TIMFriendshipManager; its work is done by the in-process service (IMServer). */
package com.tencent.imsdk.v2;

public class V2TIMFriendshipManager {

    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    V2TIMFriendshipManager() {
    }
}
