/** Stand-in for the IM SDK's V2TIMFileElem: a file and its name. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFileElem extends V2TIMElem {

    String uuid;

    String path;

    String fileName;

    int fileSize;

    public String getUUID() {
        return uuid;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    /**
     * This copies the local file the element was made from, where the SDK fetches it from the
     * server, so it fails once that file is gone.
     */
    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        download(this.path, path, callback);
    }

    @Override
    int elemType() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_FILE;
    }

    @Override
    void files(List<String> files) {
        files.add(path);
    }
}
