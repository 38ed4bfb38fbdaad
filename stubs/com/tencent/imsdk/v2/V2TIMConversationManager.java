/** Stand-in for the IM SDK's V2TIMConversationManager; its work is done by the in-process service (IMServer). */
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {

    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    V2TIMConversationManager() {
    }
}
