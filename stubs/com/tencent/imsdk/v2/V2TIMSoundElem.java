/** Stand-in for the IM SDK's V2TIMSoundElem: a sound file and its duration. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMSoundElem extends V2TIMElem {

    String uuid;

    String path;

    int dataSize;

    int duration;

    public String getUUID() {
        return uuid;
    }

    public String getPath() {
        return path;
    }

    public int getDataSize() {
        return dataSize;
    }

    public int getDuration() {
        return duration;
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        download(this.path, path, callback);
    }

    @Override
    int elemType() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
    }

    @Override
    void files(List<String> files) {
        files.add(path);
    }
}
