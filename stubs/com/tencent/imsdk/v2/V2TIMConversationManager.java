/**
 * Stand-in for the IM SDK's V2TIMConversationManager: the logged-in user's conversations, kept by
 * the in-process service (IMServer). A conversation id is "c2c_" and a user id, or "group_" and a
 * group id.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {

    static final int ERR_NO_SUCH_CONVERSATION = 7301;

    static final int ERR_NO_SUCH_CONVERSATION_GROUP = 7302;

    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    /** Each user's conversation group names, in the order made. */
    private static final Map<String, List<String>> conversationGroups = new HashMap<>();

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
        return ordered(0, 0, null);
    }

    /**
     * The conversations of a type (0 for all) that carry every bit of markType and are in the
     * conversation group named (none for all); hidden ones only when markType asks for them.
     */
    static List<V2TIMConversation> ordered(int type, long markType, String groupName) {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversation conversation : IMServer.conversationsOf(IMServer.self()).values()) {
            long marks = 0;
            for (long mark : conversation.markList) {
                marks |= mark;
            }
            boolean hidden = (marks & V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_HIDE) != 0;
            if ((type <= 0 || conversation.type == type) && (markType <= 0 ? !hidden : (marks & markType) == markType)
                    && (groupName == null || groupName.isEmpty() || conversation.conversationGroupList.contains(groupName))) {
                list.add(conversation);
            }
        }
        list.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
        return list;
    }

    static V2TIMConversationResult page(List<V2TIMConversation> list, long nextSeq, int count) {
        V2TIMConversationResult result = new V2TIMConversationResult();
        // Here nextSeq is a plain index into the sorted list. The SDK documents it only as a
        // cursor, starting at 0 and taken from the previous result.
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

    public void getConversationListByFilter(V2TIMConversationListFilter filter, V2TIMValueCallback<V2TIMConversationResult> callback) {
        IMServer.answer(callback, () -> page(ordered(filter.conversationType, filter.markType, filter.groupName), filter.nextSeq, filter.count));
    }

    /** Deletes the conversation and its messages for the logged-in user. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            V2TIMConversation conversation = IMServer.conversationsOf(self).get(conversationID);
            if (conversation == null) {
                throw IMServer.fail(ERR_NO_SUCH_CONVERSATION, "unknown conversation " + conversationID);
            }
            long unreadBefore = IMServer.totalUnread(self);
            for (V2TIMMessage m : IMServer.history(self, conversation.type, conversation.peer)) {
                m.localDeletedFor.add(self);
            }
            IMServer.conversationsOf(self).remove(conversationID);
            IMServer.changed(self, null, unreadBefore);
        });
    }

    /** Sets the draft and its time; a null draft clears both. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            V2TIMConversation conversation = byID(conversationID);
            conversation.draftText = draftText;
            conversation.draftTimestamp = draftText == null ? 0 : IMServer.now();
            IMServer.changed(conversation.owner, conversation, IMServer.totalUnread(conversation.owner));
        });
    }

    interface Change {
        void apply(V2TIMConversation conversation);
    }

    /** Applies change to each conversation, one result each; unknown ids get an error result. */
    private static List<V2TIMConversationOperationResult> each(List<String> conversationIDList, Change change) {
        String self = IMServer.self();
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        List<V2TIMConversation> changed = new ArrayList<>();
        for (String conversationID : conversationIDList) {
            V2TIMConversationOperationResult result = new V2TIMConversationOperationResult();
            result.conversationID = conversationID;
            try {
                V2TIMConversation conversation = byID(conversationID);
                change.apply(conversation);
                changed.add(conversation);
                result.resultInfo = "";
            } catch (IMServer.Failure failure) {
                result.resultCode = failure.code;
                result.resultInfo = failure.getMessage();
            }
            results.add(result);
        }
        IMServer.conversationsChanged(self, new ArrayList<>(), changed, IMServer.totalUnread(self));
        return results;
    }

    public void setConversationCustomData(List<String> conversationIDList, String customData,
            V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        IMServer.answer(callback, () -> each(conversationIDList, conversation -> conversation.customData = customData));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            V2TIMConversation conversation = byID(conversationID);
            conversation.pinned = isPinned;
            IMServer.changed(conversation.owner, conversation, IMServer.totalUnread(conversation.owner));
        });
    }

    /** Sets or clears one mark type (star, unread, fold or hide) on conversations. */
    public void markConversation(List<String> conversationIDList, long markType, boolean enableMark,
            V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            // This stub accepts only the four built-in mark types and fails on anything else. The
            // SDK also lets an app define its own mark types as higher bits.
            if (markType != V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_STAR && markType != V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD
                    && markType != V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_FOLD && markType != V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_HIDE) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "unknown mark type " + markType);
            }
            return each(conversationIDList, conversation -> {
                conversation.markList.remove(markType);
                if (enableMark) {
                    conversation.markList.add(markType);
                }
            });
        });
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        IMServer.answer(callback, () -> IMServer.totalUnread(IMServer.self()));
    }

    private static List<String> groupNames() {
        return conversationGroups.computeIfAbsent(IMServer.self(), k -> new ArrayList<>());
    }

    private static void knownGroup(String groupName) {
        if (!groupNames().contains(groupName)) {
            throw IMServer.fail(ERR_NO_SUCH_CONVERSATION_GROUP, "unknown conversation group " + groupName);
        }
    }

    /** The conversations in the group named, as they are now. */
    private static List<V2TIMConversation> inGroup(List<V2TIMConversationOperationResult> results) {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversationOperationResult result : results) {
            if (result.resultCode == 0) {
                list.add(byID(result.conversationID));
            }
        }
        return list;
    }

    public void createConversationGroup(String groupName, List<String> conversationIDList,
            V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            if (groupName == null || groupName.isEmpty() || groupNames().contains(groupName)) {
                throw IMServer.fail(IMServer.ERR_ALREADY_EXISTS, "conversation group " + groupName + " exists or has no name");
            }
            groupNames().add(groupName);
            List<V2TIMConversationOperationResult> results = each(conversationIDList, c -> c.conversationGroupList.add(groupName));
            List<V2TIMConversation> members = inGroup(results);
            IMServer.fire(IMServer.conversationListeners, l -> l.onConversationGroupCreated(groupName, members));
            return results;
        });
    }

    public void getConversationGroupList(V2TIMValueCallback<List<String>> callback) {
        IMServer.answer(callback, () -> new ArrayList<>(groupNames()));
    }

    public void deleteConversationGroup(String groupName, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            knownGroup(groupName);
            groupNames().remove(groupName);
            for (V2TIMConversation conversation : IMServer.conversationsOf(IMServer.self()).values()) {
                conversation.conversationGroupList.remove(groupName);
            }
            IMServer.fire(IMServer.conversationListeners, l -> l.onConversationGroupDeleted(groupName));
        });
    }

    public void renameConversationGroup(String oldName, String newName, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            knownGroup(oldName);
            if (newName == null || newName.isEmpty() || groupNames().contains(newName)) {
                throw IMServer.fail(IMServer.ERR_ALREADY_EXISTS, "conversation group " + newName + " exists or has no name");
            }
            groupNames().set(groupNames().indexOf(oldName), newName);
            for (V2TIMConversation conversation : IMServer.conversationsOf(IMServer.self()).values()) {
                conversation.conversationGroupList.replaceAll(name -> name.equals(oldName) ? newName : name);
            }
            IMServer.fire(IMServer.conversationListeners, l -> l.onConversationGroupNameChanged(oldName, newName));
        });
    }

    public void addConversationsToGroup(String groupName, List<String> conversationIDList,
            V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            knownGroup(groupName);
            List<V2TIMConversationOperationResult> results = each(conversationIDList, c -> {
                if (!c.conversationGroupList.contains(groupName)) {
                    c.conversationGroupList.add(groupName);
                }
            });
            List<V2TIMConversation> added = inGroup(results);
            IMServer.fire(IMServer.conversationListeners, l -> l.onConversationsAddedToGroup(groupName, added));
            return results;
        });
    }

    public void deleteConversationsFromGroup(String groupName, List<String> conversationIDList,
            V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        IMServer.answer(callback, () -> {
            knownGroup(groupName);
            List<V2TIMConversationOperationResult> results = each(conversationIDList, c -> c.conversationGroupList.remove(groupName));
            List<V2TIMConversation> removed = inGroup(results);
            IMServer.fire(IMServer.conversationListeners, l -> l.onConversationsDeletedFromGroup(groupName, removed));
            return results;
        });
    }
}
