/**
 * Stand-in for the IM SDK's V2TIMConversationManager: the logged-in user's conversations, kept by
 * the in-process service (IMServer). A conversation id is "c2c_" and a user id, or "group_" and a
 * group id.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {

    static final int ERR_NO_SUCH_CONVERSATION = 7301;

    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        IMServer.conversationListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        IMServer.conversationListeners.remove(listener);
    }

    /** The logged-in user's conversation with this id; one with a known user or group is made if missing. */
    static V2TIMConversation byID(String conversationID) {
        String self = IMServer.self();
        V2TIMConversation conversation = conversationID == null ? null : IMServer.conversationsOf(self).get(conversationID);
        if (conversation != null) {
            return conversation;
        }
        if (conversationID != null && conversationID.startsWith("c2c_") && IMServer.users.containsKey(conversationID.substring(4))) {
            return IMServer.conversation(self, V2TIMConversation.V2TIM_C2C, conversationID.substring(4), true);
        }
        if (conversationID != null && conversationID.startsWith("group_") && IMServer.groups.containsKey(conversationID.substring(6))) {
            return IMServer.conversation(self, V2TIMConversation.V2TIM_GROUP, conversationID.substring(6), true);
        }
        throw IMServer.fail(ERR_NO_SUCH_CONVERSATION, "unknown conversation " + conversationID);
    }

    /** The logged-in user's conversations, pinned ones first, then the latest first; hidden ones left out. */
    static List<V2TIMConversation> ordered() {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversation conversation : IMServer.conversationsOf(IMServer.self()).values()) {
            if (!conversation.markList.contains(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_HIDE)) {
                list.add(conversation);
            }
        }
        list.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
        return list;
    }

    static V2TIMConversationResult page(List<V2TIMConversation> list, long nextSeq, int count) {
        V2TIMConversationResult result = new V2TIMConversationResult();
        int from = (int) Math.min(Math.max(nextSeq, 0), list.size());
        int to = Math.min(list.size(), from + Math.max(count, 0));
        result.conversationList = new ArrayList<>(list.subList(from, to));
        result.isFinished = to >= list.size();
        result.nextSeq = result.isFinished ? 0 : to;
        return result;
    }

    /** One page of count conversations from the offset nextSeq. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        IMServer.answer(callback, () -> page(ordered(), nextSeq, count));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        IMServer.answer(callback, () -> byID(conversationID));
    }

    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        IMServer.answer(callback, () -> {
            List<V2TIMConversation> list = new ArrayList<>();
            for (String conversationID : conversationIDList) {
                list.add(byID(conversationID));
            }
            return list;
        });
    }
}
