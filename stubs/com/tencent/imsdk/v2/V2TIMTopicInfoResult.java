/** Stand-in for the IM SDK's V2TIMTopicInfoResult: a topic's info or why it can't be had. */
package com.tencent.imsdk.v2;

public class V2TIMTopicInfoResult {

    int errorCode;

    String errorMessage;

    V2TIMTopicInfo topicInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public V2TIMTopicInfo getTopicInfo() {
        return topicInfo;
    }
}
