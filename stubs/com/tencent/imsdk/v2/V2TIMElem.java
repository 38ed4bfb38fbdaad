/**
 * Stand-in for the IM SDK's V2TIMElem: one element of a message, chained to the next. Media
 * elements keep the file they were made from; a download copies it to the path asked for.
 */
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class V2TIMElem implements Cloneable {

    V2TIMElem nextElem;

    public V2TIMElem getNextElem() {
        return nextElem;
    }

    public void appendElem(V2TIMElem elem) {
        V2TIMElem last = this;
        while (last.nextElem != null) {
            last = last.nextElem;
        }
        last.nextElem = elem;
    }

    /** A copy of this element and the ones chained after it. */
    V2TIMElem copyChain() {
        try {
            V2TIMElem copy = (V2TIMElem) clone();
            copy.nextElem = nextElem == null ? null : nextElem.copyChain();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the files this element carries. */
    void files(List<String> files) {
    }

    /** This element's type, one of V2TIMMessage.V2TIM_ELEM_TYPE_*. */
    int elemType() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_NONE;
    }

    public static class V2ProgressInfo {

        private final long currentSize;

        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /** Copies the stored file at from to path in steps, reporting each, then success. */
    static void download(String from, String path, V2TIMDownloadCallback callback) {
        File source = from == null ? null : new File(from);
        if (source == null || !source.isFile()) {
            callback.onError(IMServer.ERR_FILE_NOT_FOUND, "the file of this element is gone");
            return;
        }
        long total = source.length();
        long done = 0;
        File target = new File(path);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[(int) Math.max(1, Math.min(64 * 1024, (total + 3) / 4))];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
                done += read;
                callback.onProgress(new V2ProgressInfo(done, total));
            }
        } catch (IOException e) {
            callback.onError(IMServer.ERR_IO, e.getMessage());
            return;
        }
        callback.onSuccess();
    }
}
