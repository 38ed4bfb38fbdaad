/** Stand-in for the IM SDK's V2TIMVideoElem: a video file and its snapshot image. */
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Holds ids, paths and sizes for a video and its snapshot; both download methods pass the stored
 * local path to the base class download, and files adds both paths.
 */
public class V2TIMVideoElem extends V2TIMElem {

    String videoUUID;

    String videoPath;

    int videoSize;

    int duration;

    String snapshotUUID;

    String snapshotPath;

    int snapshotSize;

    int snapshotWidth;

    int snapshotHeight;

    public String getVideoUUID() {
        return videoUUID;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public int getDuration() {
        return duration;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public int getSnapshotSize() {
        return snapshotSize;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        download(videoPath, path, callback);
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        download(snapshotPath, path, callback);
    }

    @Override
    int elemType() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO;
    }

    @Override
    void files(List<String> files) {
        files.add(videoPath);
        files.add(snapshotPath);
    }
}
