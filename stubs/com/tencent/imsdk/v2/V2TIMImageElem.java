/** Stand-in for the IM SDK's V2TIMImageElem: an image in its origin, thumbnail and large forms. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {

    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;

    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;

    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    String path;

    final List<V2TIMImage> imageList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    @Override
    int elemType() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
    }

    public static class V2TIMImage {

        String uuid;

        int type;

        int size;

        int width;

        int height;

        String file;

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            download(file, path, callback);
        }
    }

    @Override
    void files(List<String> files) {
        files.add(path);
    }
}
