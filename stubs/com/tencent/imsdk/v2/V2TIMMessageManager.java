/**
 * Stand-in for the IM SDK's V2TIMMessageManager: making, sending and finding messages. Media
 * messages keep the file they were made from; its copies are what downloads give.
 */
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Runs the message API against the in-process IMServer rather than the Tencent Cloud IM service.
 * The create calls build a message through IMServer.newMessage. The other calls pass their work as
 * a lambda, with the callback, to IMServer.answer, and most of them first check the logged-in user
 * with IMServer.self. Sending, history, read marks, deletion and search all read and change
 * IMServer's shared message and conversation state. Listeners added here hear revokes,
 * modifications and read receipts.
 */
public class V2TIMMessageManager {

    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMServer.advancedMsgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMServer.advancedMsgListeners.remove(listener);
    }

    private static V2TIMMessage create(V2TIMElem elem) {
        synchronized (IMServer.class) {
            return IMServer.newMessage(elem);
        }
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.text = text;
        return create(elem);
    }

    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage message = createTextMessage(text);
        message.groupAtUserList.addAll(atUserList);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.data = data;
        return create(elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = createCustomMessage(data);
        message.getCustomElem().description = description;
        message.getCustomElem().extension = extension;
        return message;
    }

    private static File existing(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() ? file : null;
    }

    private static String uuid() {
        return UUID.randomUUID().toString();
    }

    /** An image message in three forms, origin, thumbnail and large, all of the given file. */
    public V2TIMMessage createImageMessage(String imagePath) {
        File file = existing(imagePath);
        if (file == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        V2TIMImageElem elem = new V2TIMImageElem();
        elem.path = imagePath;
        // In the SDK, the thumbnail and large entries are scaled-down images that the service
        // makes after upload. Here all three entries name the origin file, with its full size and
        // bounds.
        for (int type = V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE; type++) {
            V2TIMImageElem.V2TIMImage image = new V2TIMImageElem.V2TIMImage();
            image.uuid = uuid();
            image.type = type;
            image.size = (int) file.length();
            image.width = Math.max(bounds.outWidth, 0);
            image.height = Math.max(bounds.outHeight, 0);
            image.file = imagePath;
            elem.imageList.add(image);
        }
        return create(elem);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        File file = existing(soundPath);
        if (file == null) {
            return null;
        }
        V2TIMSoundElem elem = new V2TIMSoundElem();
        elem.uuid = uuid();
        elem.path = soundPath;
        elem.dataSize = (int) file.length();
        elem.duration = duration;
        return create(elem);
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        File video = existing(videoFilePath);
        File snapshot = existing(snapshotPath);
        if (video == null || snapshot == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(snapshotPath, bounds);
        V2TIMVideoElem elem = new V2TIMVideoElem();
        elem.videoUUID = uuid();
        elem.videoPath = videoFilePath;
        elem.videoSize = (int) video.length();
        elem.duration = duration;
        elem.snapshotUUID = uuid();
        elem.snapshotPath = snapshotPath;
        elem.snapshotSize = (int) snapshot.length();
        elem.snapshotWidth = Math.max(bounds.outWidth, 0);
        elem.snapshotHeight = Math.max(bounds.outHeight, 0);
        return create(elem);
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        File file = existing(filePath);
        if (file == null) {
            return null;
        }
        V2TIMFileElem elem = new V2TIMFileElem();
        elem.uuid = uuid();
        elem.path = filePath;
        elem.fileName = fileName;
        elem.fileSize = (int) file.length();
        return create(elem);
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        V2TIMLocationElem elem = new V2TIMLocationElem();
        elem.desc = desc;
        elem.longitude = longitude;
        elem.latitude = latitude;
        return create(elem);
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMFaceElem elem = new V2TIMFaceElem();
        elem.index = index;
        elem.data = data;
        return create(elem);
    }

    /** One message holding the given ones, in the order given; none may be unsent. */
    public V2TIMMessage createMergerMessage(List<V2TIMMessage> messageList, String title, List<String> abstractList, String compatibleText) {
        if (messageList == null || messageList.isEmpty()) {
            return null;
        }
        for (V2TIMMessage message : messageList) {
            if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                return null;
            }
        }
        V2TIMMergerElem elem = new V2TIMMergerElem();
        elem.title = title;
        elem.abstractList = new ArrayList<>(abstractList);
        elem.messageList = new ArrayList<>(messageList);
        elem.compatibleText = compatibleText;
        return create(elem);
    }

    /** A new message with a copy of the elements of a sent one. */
    public V2TIMMessage createForwardMessage(V2TIMMessage message) {
        if (message == null || message.status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING || message.elem == null) {
            return null;
        }
        return create(message.elem.copyChain());
    }

    /** A copy of a group message that only the given members receive. */
    public V2TIMMessage createTargetedGroupMessage(V2TIMMessage message, List<String> receiverList) {
        if (message == null || message.elem == null || receiverList == null || receiverList.isEmpty()) {
            return null;
        }
        V2TIMMessage targeted = create(message.elem.copyChain());
        targeted.targetMembers.addAll(receiverList);
        targeted.groupAtUserList.addAll(message.groupAtUserList);
        return targeted;
    }

    /**
     * Sends a message made by a create call, reporting its upload before the answer. With
     * onlineUserOnly it is handed only to a receiver who is logged in, and kept nowhere.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
            V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        IMServer.answer(callback, () -> {
            IMServer.self();
            if (message == null) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "no message to send");
            }
            boolean toGroup = groupID != null && !groupID.isEmpty();
            if (!message.targetMembers.isEmpty()) {
                if (!toGroup) {
                    throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "a targeted message goes to a group");
                }
                for (String member : message.targetMembers) {
                    if (!IMServer.joinedGroup(groupID).members.containsKey(member)) {
                        throw IMServer.fail(IMServer.ERR_NOT_GROUP_MEMBER, member + " is not in group " + groupID);
                    }
                }
            }
            message.offlinePushInfo = offlinePushInfo;
            List<String> files = new ArrayList<>();
            for (V2TIMElem elem = message.elem; elem != null; elem = elem.nextElem) {
                elem.files(files);
            }
            long total = 0;
            for (String file : files) {
                total += new File(file).length();
            }
            long done = 0;
            // Progress here moves in steps of one whole file, by size, and no data is moved. The
            // SDK reports progress while the upload runs. With files of 300 and 100 bytes this
            // loop reports 75, then 100.
            for (String file : files) {
                done += new File(file).length();
                callback.onProgress((int) (total == 0 ? 100 : done * 100 / total));
            }
            if (files.isEmpty()) {
                callback.onProgress(100);
            }
            return IMServer.send(message, toGroup ? null : receiver, toGroup ? groupID : null, priority, onlineUserOnly);
        });
        return message == null ? null : message.msgID;
    }

    /** The stored messages with these ids that the logged-in user can see, in the order asked. */
    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            List<V2TIMMessage> found = new ArrayList<>();
            for (String id : messageIDList) {
                V2TIMMessage message = id == null ? null : IMServer.messages.get(id);
                if (message != null && IMServer.visible(self, message)) {
                    found.add(message);
                }
            }
            return found;
        });
    }

    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            checkOpt(opt);
            for (String userID : userIDList) {
                IMServer.user(userID);
            }
            for (String userID : userIDList) {
                IMServer.c2cRecvOpts.computeIfAbsent(self, k -> new HashMap<>()).put(userID, opt);
            }
        });
    }

    private static void checkOpt(int opt) {
        if (opt < V2TIMMessage.V2TIM_RECEIVE_MESSAGE || opt > V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE) {
            throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "unknown receive option " + opt);
        }
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList, V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            List<V2TIMReceiveMessageOptInfo> infos = new ArrayList<>();
            for (String userID : userIDList) {
                IMServer.user(userID);
                V2TIMReceiveMessageOptInfo info = new V2TIMReceiveMessageOptInfo();
                info.userID = userID;
                info.c2CReceiveMessageOpt = IMServer.recvOpt(self, V2TIMConversation.V2TIM_C2C, userID);
                infos.add(info);
            }
            return infos;
        });
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            checkOpt(opt);
            IMServer.joinedGroup(groupID).recvOpts.put(IMServer.self(), opt);
        });
    }

    /** Up to count messages before lastMsg (or the newest ones), newest first. */
    private static List<V2TIMMessage> older(List<V2TIMMessage> history, int count, V2TIMMessage lastMsg) {
        int end = history.size();
        if (lastMsg != null) {
            end = history.indexOf(lastMsg);
            if (end < 0) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "message " + lastMsg.msgID + " is not in this conversation");
            }
        }
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(history.get(i));
        }
        return page;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.user(userID);
            return older(IMServer.history(self, V2TIMConversation.V2TIM_C2C, userID), count, lastMsg);
        });
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.joinedChat(groupID);
            return older(IMServer.history(self, V2TIMConversation.V2TIM_GROUP, groupID), count, lastMsg);
        });
    }

    /**
     * History by the option: older or newer than lastMsg (or, in a group, than lastMsgSeq),
     * within the time window from getTimeBegin, from this device or from the cloud, which still
     * has what was deleted on this device.
     */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            int getType = option.getType;
            if (getType < V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG || getType > V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG
                    || (option.userID == null) == (option.groupID == null)) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "a get type and one of userID and groupID are needed");
            }
            boolean group = option.groupID != null;
            if (group) {
                IMServer.joinedChat(option.groupID);
            } else {
                IMServer.user(option.userID);
            }
            boolean cloud = getType <= V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG;
            boolean newer = getType == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG
                    || getType == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG;
            List<V2TIMMessage> history = IMServer.history(self, group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                    group ? option.groupID : option.userID, cloud);
            List<V2TIMMessage> page = new ArrayList<>();
            for (int i = 0; i < history.size(); i++) {
                V2TIMMessage m = history.get(newer ? i : history.size() - 1 - i);
                V2TIMMessage last = option.lastMsg;
                boolean after = last != null ? (newer ? m.seq > last.seq : m.seq < last.seq)
                        : !group || option.lastMsgSeq <= 0 || (newer ? m.seq >= option.lastMsgSeq : m.seq <= option.lastMsgSeq);
                long begin = option.getTimeBegin;
                boolean inTime = begin <= 0 || (newer ? m.timestamp >= begin && (option.getTimePeriod <= 0 || m.timestamp <= begin + option.getTimePeriod)
                        : m.timestamp <= begin && (option.getTimePeriod <= 0 || m.timestamp >= begin - option.getTimePeriod));
                if (after && inTime && page.size() < option.count) {
                    page.add(m);
                }
            }
            return page;
        });
    }

    /** The sender, or a group's owner or admin, revokes a sent message for everyone. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            V2TIMMessage m = sent(msg);
            // Here a sent message can be revoked at any time. The service by default refuses a
            // revoke once a set time has passed since sending.
            if (!self.equals(m.sender) && (m.groupID == null || !V2TIMGroupManager.manages(IMServer.group(m.groupID), self))) {
                throw IMServer.fail(IMServer.ERR_NO_PERMISSION, "only the sender revokes message " + m.msgID);
            }
            m.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            for (String owner : IMServer.owners(m)) {
                IMServer.changed(owner, IMServer.conversationOf(owner, m), IMServer.totalUnread(owner));
            }
            if (IMServer.receives(self, m)) {
                IMServer.fire(IMServer.advancedMsgListeners, l -> l.onRecvMessageRevoked(m.msgID));
            }
        });
    }

    private static V2TIMMessage sent(V2TIMMessage msg) {
        String self = IMServer.self();
        V2TIMMessage m = msg == null ? null : IMServer.messages.get(msg.msgID);
        if (m == null || !IMServer.visible(self, m)) {
            throw IMServer.fail(IMServer.ERR_NO_SUCH_MESSAGE, "unknown message");
        }
        if (m.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "message " + m.msgID + " is not a sent message");
        }
        return m;
    }

    /** Keeps the changes made to a sent message and tells those who received it. */
    public void modifyMessage(V2TIMMessage msg, V2TIMCompleteCallback<V2TIMMessage> callback) {
        IMServer.answer(new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage m) {
                callback.onComplete(0, "", m);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onComplete(code, desc, msg);
            }
        }, () -> {
            // This stub never reports a modification conflict, while the SDK fails the change when
            // the message was modified elsewhere first.
            V2TIMMessage m = sent(msg);
            if (IMServer.receives(IMServer.self(), m)) {
                IMServer.fire(IMServer.advancedMsgListeners, l -> l.onRecvMessageModified(m));
            }
            return m;
        });
    }

    /** The senders of C2C messages that reader has just read get read receipts, if logged in. */
    private static void receipts(List<V2TIMMessage> read, String reader) {
        List<V2TIMMessageReceipt> receipts = new ArrayList<>();
        for (V2TIMMessage m : read) {
            if (m.receiver != null && m.receiver.equals(reader) && m.sender.equals(IMServer.loginUser)) {
                V2TIMMessageReceipt receipt = new V2TIMMessageReceipt();
                receipt.msgID = m.msgID;
                receipt.userID = reader;
                receipt.isPeerRead = true;
                receipt.timestamp = IMServer.now();
                receipts.add(receipt);
            }
        }
        if (!receipts.isEmpty()) {
            IMServer.fire(IMServer.advancedMsgListeners, l -> l.onRecvC2CReadReceipt(receipts));
        }
    }

    /** Marks owner's conversation read: its messages read by owner, its unread count and mentions cleared. */
    private static void markRead(String owner, V2TIMConversation conversation) {
        if (conversation == null) {
            return;
        }
        long unreadBefore = IMServer.totalUnread(owner);
        List<V2TIMMessage> read = new ArrayList<>();
        for (V2TIMMessage m : IMServer.history(owner, conversation.type, conversation.peer)) {
            if (m.readBy.add(owner)) {
                read.add(m);
            }
        }
        conversation.unreadCount = 0;
        conversation.groupAtInfoList.clear();
        IMServer.changed(owner, conversation, unreadBefore);
        receipts(read, owner);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.user(userID);
            markRead(self, IMServer.conversation(self, V2TIMConversation.V2TIM_C2C, userID, false));
        });
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            IMServer.joinedGroup(groupID);
            markRead(self, IMServer.conversation(self, V2TIMConversation.V2TIM_GROUP, groupID, false));
        });
    }

    public void markAllMessageAsRead(V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            for (V2TIMConversation conversation : new ArrayList<>(IMServer.conversationsOf(self).values())) {
                markRead(self, conversation);
            }
        });
    }

    /** Deletes the logged-in user's copies of messages: on this device only, or in the cloud too. */
    private static void delete(List<V2TIMMessage> list, boolean cloud) {
        String self = IMServer.self();
        List<V2TIMMessage> found = new ArrayList<>();
        for (V2TIMMessage msg : list) {
            V2TIMMessage m = msg == null ? null : IMServer.messages.get(msg.msgID);
            if (m == null || !IMServer.visible(self, m, false)) {
                throw IMServer.fail(IMServer.ERR_NO_SUCH_MESSAGE, "unknown message");
            }
            found.add(m);
        }
        for (V2TIMMessage m : found) {
            (cloud ? m.deletedFor : m.localDeletedFor).add(self);
            IMServer.changed(self, IMServer.conversationOf(self, m), IMServer.totalUnread(self));
        }
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        list.add(msg);
        IMServer.answer(callback, () -> delete(list, false));
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        IMServer.answer(callback, () -> delete(messages, true));
    }

    private static void clear(int type, String peer) {
        String self = IMServer.self();
        V2TIMConversation conversation = IMServer.conversation(self, type, peer, false);
        long unreadBefore = IMServer.totalUnread(self);
        for (V2TIMMessage m : IMServer.history(self, type, peer, true)) {
            m.deletedFor.add(self);
        }
        for (V2TIMMessage m : IMServer.history(self, type, peer)) {
            m.deletedFor.add(self);
        }
        if (conversation != null) {
            conversation.unreadCount = 0;
            conversation.groupAtInfoList.clear();
            IMServer.changed(self, conversation, unreadBefore);
        }
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.user(userID);
            clear(V2TIMConversation.V2TIM_C2C, userID);
        });
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.joinedGroup(groupID);
            clear(V2TIMConversation.V2TIM_GROUP, groupID);
        });
    }

    /** Puts a made message into the logged-in user's local storage only, as sent by sender. */
    private static String insert(V2TIMMessage msg, String userID, String groupID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            if (msg == null || msg.status != V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "only a message not yet sent is inserted");
            }
            if (groupID != null) {
                IMServer.Group group = IMServer.joinedGroup(groupID);
                if (!group.members.containsKey(sender)) {
                    throw IMServer.fail(IMServer.ERR_NOT_GROUP_MEMBER, sender + " is not in group " + groupID);
                }
                msg.groupID = groupID;
                msg.seq = group.nextSeq++;
            } else {
                IMServer.user(userID);
                if (!sender.equals(self) && !sender.equals(userID)) {
                    throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "the sender is one of the two users");
                }
                msg.receiver = sender.equals(self) ? userID : self;
                msg.seq = IMServer.next();
            }
            msg.sender = sender;
            msg.localOwner = self;
            msg.timestamp = IMServer.now();
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
            msg.readBy.add(self);
            IMServer.messages.put(msg.msgID, msg);
            long unreadBefore = IMServer.totalUnread(self);
            V2TIMConversation conversation = IMServer.conversation(self, groupID != null ? V2TIMConversation.V2TIM_GROUP
                    : V2TIMConversation.V2TIM_C2C, groupID != null ? groupID : userID, true);
            conversation.orderKey = IMServer.next();
            IMServer.changed(self, conversation, unreadBefore);
            return msg;
        });
        return msg == null ? null : msg.msgID;
    }

    public String insertGroupMessageToLocalStorage(V2TIMMessage msg, String groupID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        return insert(msg, null, groupID, sender, callback);
    }

    public String insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        return insert(msg, userID, null, sender, callback);
    }

    /** Searches the text of the logged-in user's messages, page by page, grouped by conversation. */
    public void searchLocalMessages(V2TIMMessageSearchParam param, V2TIMValueCallback<V2TIMMessageSearchResult> callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            Map<String, V2TIMMessageSearchResultItem> items = new LinkedHashMap<>();
            List<V2TIMMessage> matches = new ArrayList<>();
            for (V2TIMMessage m : IMServer.messages.values()) {
                V2TIMConversation conversation = IMServer.visible(self, m) ? IMServer.conversationOf(self, m) : null;
                if (conversation == null || param.conversationID != null && !param.conversationID.equals(conversation.conversationID)
                        || param.messageTypeList != null && !param.messageTypeList.isEmpty() && !param.messageTypeList.contains(m.getElemType())
                        || param.searchTimePosition > 0 && (m.timestamp > param.searchTimePosition
                        || param.searchTimePeriod > 0 && m.timestamp < param.searchTimePosition - param.searchTimePeriod)) {
                    continue;
                }
                String text = m.getTextElem() != null ? m.getTextElem().text : "";
                boolean all = param.keywordListMatchType == 1;
                boolean any = false;
                boolean every = true;
                // With an empty keyword list and any-match, nothing matches here. The SDK instead
                // searches by messageTypeList alone when no keywords are given.
                for (String keyword : param.keywordList) {
                    boolean found = text.contains(keyword);
                    any |= found;
                    every &= found;
                }
                if (all ? every : any) {
                    matches.add(m);
                }
            }
            V2TIMMessageSearchResult result = new V2TIMMessageSearchResult();
            result.totalCount = matches.size();
            int from = Math.max(param.pageIndex, 0) * Math.max(param.pageSize, 0);
            for (int i = from; i < matches.size() && i < from + param.pageSize; i++) {
                V2TIMMessage m = matches.get(i);
                String id = IMServer.conversationOf(self, m).conversationID;
                V2TIMMessageSearchResultItem item = items.get(id);
                if (item == null) {
                    item = new V2TIMMessageSearchResultItem();
                    item.conversationID = id;
                    item.messageList = new ArrayList<>();
                    items.put(id, item);
                }
                item.messageList.add(m);
                item.messageCount = item.messageList.size();
            }
            result.messageSearchResultItems = new ArrayList<>(items.values());
            return result;
        });
    }

    /** The logged-in user has read these messages; C2C senders get a read receipt. */
    public void sendMessageReadReceipts(List<V2TIMMessage> messageList, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            List<V2TIMMessage> read = new ArrayList<>();
            for (V2TIMMessage msg : messageList) {
                V2TIMMessage m = sent(msg);
                if (!IMServer.receives(self, m)) {
                    throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "message " + m.msgID + " was not sent to " + self);
                }
                if (m.readBy.add(self)) {
                    read.add(m);
                }
            }
            receipts(read, self);
        });
    }

    public void getMessageReadReceipts(List<V2TIMMessage> messageList, V2TIMValueCallback<List<V2TIMMessageReceipt>> callback) {
        IMServer.answer(callback, () -> {
            List<V2TIMMessageReceipt> receipts = new ArrayList<>();
            for (V2TIMMessage msg : messageList) {
                V2TIMMessage m = sent(msg);
                V2TIMMessageReceipt receipt = new V2TIMMessageReceipt();
                receipt.msgID = m.msgID;
                receipt.timestamp = m.timestamp;
                if (m.receiver != null) {
                    receipt.userID = m.getUserID();
                    receipt.isPeerRead = m.isPeerRead();
                } else {
                    receipt.groupID = m.groupID;
                    List<String> read = readers(m, true);
                    receipt.readCount = read.size();
                    receipt.unreadCount = readers(m, false).size();
                }
                receipts.add(receipt);
            }
            return receipts;
        });
    }

    /** The group members, other than the sender, who have (or have not) read m. */
    private static List<String> readers(V2TIMMessage m, boolean read) {
        List<String> list = new ArrayList<>();
        for (String member : IMServer.group(m.groupID).members.keySet()) {
            if (!member.equals(m.sender) && IMServer.visible(member, m, true) && m.readBy.contains(member) == read) {
                list.add(member);
            }
        }
        return list;
    }

    /** One page of the members who have (filter 0) or have not (filter 1) read a group message. */
    public void getGroupMessageReadMemberList(V2TIMMessage message, int filter, long nextSeq, int count,
            V2TIMValueCallback<V2TIMGroupMessageReadMemberList> callback) {
        IMServer.answer(callback, () -> {
            V2TIMMessage m = sent(message);
            if (m.groupID == null || filter < 0 || filter > 1) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "a group message and filter 0 or 1 are needed");
            }
            List<String> members = readers(m, filter == 0);
            V2TIMGroupMessageReadMemberList page = new V2TIMGroupMessageReadMemberList();
            page.memberInfoList = new ArrayList<>();
            int from = (int) Math.max(nextSeq, 0);
            int to = Math.min(members.size(), from + Math.max(count, 0));
            for (int i = from; i < to; i++) {
                page.memberInfoList.add(IMServer.group(m.groupID).member(members.get(i)));
            }
            page.isFinished = to >= members.size();
            page.nextSeq = page.isFinished ? 0 : to;
            return page;
        });
    }
}
