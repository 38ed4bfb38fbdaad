/** Stand-in for the IM SDK's V2TIMConversationResult: one page of conversations. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {

    long nextSeq;

    boolean isFinished;

    List<V2TIMConversation> conversationList;

    public long getNextSeq() {
        return nextSeq;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
