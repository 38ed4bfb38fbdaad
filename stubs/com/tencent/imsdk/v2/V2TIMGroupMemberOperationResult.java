/** Stand-in for the IM SDK's V2TIMGroupMemberOperationResult: the result of an operation on one member. */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberOperationResult {

    int result;

    String memberID;

    public int getResult() {
        return result;
    }

    public String getMemberID() {
        return memberID;
    }
}
