/** Stand-in for the IM SDK's V2TIMConversationOperationResult: the result of an operation on one conversation. */
package com.tencent.imsdk.v2;

public class V2TIMConversationOperationResult {

    String conversationID;

    int resultCode;

    String resultInfo;

    public String getConversationID() {
        return conversationID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
