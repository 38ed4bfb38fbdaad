/** Stand-in for the IM SDK's V2TIMTopicOperationResult: the result of an operation on one topic. */
package com.tencent.imsdk.v2;

public class V2TIMTopicOperationResult {

    int errorCode;

    String errorMessage;

    String topicID;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getTopicID() {
        return topicID;
    }
}
