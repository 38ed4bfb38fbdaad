/** Stand-in for the IM SDK's V2TIMMessageReceipt: a message's read receipt. */
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {

    String msgID;

    String userID;

    boolean isPeerRead;

    long timestamp;

    String groupID;

    long readCount;

    long unreadCount;

    public String getMsgID() {
        return msgID;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isPeerRead() {
        return isPeerRead;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getGroupID() {
        return groupID;
    }

    public long getReadCount() {
        return readCount;
    }

    public long getUnreadCount() {
        return unreadCount;
    }
}
