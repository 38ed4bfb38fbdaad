/**
 * Stand-in for the IM SDK's V2TIMMessageManager: making, sending and finding messages. Media
 * messages keep the file they were made from; its copies are what downloads give.
 */
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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
}
