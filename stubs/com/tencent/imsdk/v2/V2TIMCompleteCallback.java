/** Stand-in for the IM SDK's V2TIMCompleteCallback: one answer with a code and a value. */
package com.tencent.imsdk.v2;

public interface V2TIMCompleteCallback<T> {

    void onComplete(int code, String desc, T t);
}
