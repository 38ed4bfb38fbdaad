/** Stand-in for the IM SDK's V2TIMDownloadCallback: a file download's progress and end. */
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {

    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
