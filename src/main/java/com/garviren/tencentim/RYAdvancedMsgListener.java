/*
 * Relays IM SDK (com.tencent.imsdk.v2) message events to a script-side module context as JSON
 * objects, each tagged with an "eventType" key. getListener builds one V2TIMAdvancedMsgListener on
 * first call. Each of its four handlers reads the context stored by setCallback at event time, and
 * drops the event if none is set. New messages are converted through RYIMDataModel. For image,
 * sound, video and file messages, the media is downloaded to a local path derived from its UUID
 * unless that file already exists. Every download progress, error or success re-sends the same
 * message object with an updated "download" entry. Read receipts, revokes and edits are each
 * forwarded as one event.
 */
package com.garviren.tencentim;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高级消息监听
 */
public class RYAdvancedMsgListener {

    /**
     * Target of every event sent by the listener. The handlers and download callbacks read this
     * field each time they fire, not when they are created, so they report to whichever context it
     * holds at that moment.
     */
    private UZModuleContext mAdvancedMsgListenCallback;
    /**
     * Built lazily by getListener and then reused, so repeated calls hand out one listener object.
     */
    private V2TIMAdvancedMsgListener mListener = null;
    /**
     * Converter and path helper used by every handler, obtained once from
     * RYIMDataModel.getInstance() when this object is built.
     */
    private RYIMDataModel dataModel = RYIMDataModel.getInstance();

    /**
     * Can be called before or after getListener, because the handlers look up the field on each
     * event rather than capturing its value.
     */
    public void setCallback(UZModuleContext moduleContext) {
        this.mAdvancedMsgListenCallback = moduleContext;
    }

    /**
     * Creates the listener only when mListener is still null; later calls return that same
     * instance.
     */
    public V2TIMAdvancedMsgListener getListener() {
        if (mListener == null) {
            // Anonymous subclass that overrides the four receive callbacks. Each one converts its
            // SDK data to JSON and sends it through success(result, false).
            mListener = new V2TIMAdvancedMsgListener() {
                @Override
                public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                    super.onRecvNewMessage(v2TIMMessage);
                    // With no context set the message is ignored entirely, including any media
                    // download it would otherwise start.
                    if (null == mAdvancedMsgListenCallback) return;

                    int elemType = v2TIMMessage.getElemType();
                    // Maps the SDK element type to the numbering the switch below uses. This
                    // converted value, not the raw SDK type, is what goes out under "elemType".
                    int jsElemType = dataModel.jsElemType(elemType);
                    // The message is converted once. The same JSONObject is embedded in every
                    // event sent for this message, including later download updates.
                    JSONObject message = dataModel.jsMessage(v2TIMMessage, false);
                    // The download callbacks below capture result and keep changing it. Every
                    // event for one message sends this one object, so a later event still carries
                    // the keys that earlier ones put.
                    JSONObject result = new JSONObject();
                    // If a put throws, the stack trace is printed and the code carries on, so the
                    // event may go out with only the keys set before the failure.
                    try {
                        result.put("eventType", "onRecvNewMessage");
                        result.put("elemType", jsElemType);
                        result.put("message", message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Holds per-part download states for image and video messages: images under
                    // their converted image type, video under "snapshot" and "video". Sound and
                    // file messages do not use it and set "download" to a single state object
                    // instead.
                    JSONObject download = new JSONObject();
                    // Converted types with no case here produce no event at all for the message.
                    switch (jsElemType) {
                        // These types have nothing to fetch, so they are sent once, right away,
                        // with no "download" key.
                        case 1:
                        case 2:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            mAdvancedMsgListenCallback.success(result, false);
                            break;
                        // Nothing is sent before a download state exists, so the first event for
                        // an image message already includes "download".
                        case 3: {   //图片
                            V2TIMImageElem img = v2TIMMessage.getImageElem();
                            List<V2TIMImageElem.V2TIMImage> imageList = img.getImageList();

                            // Walks every entry of the image list and looks at each one's type.
                            for (V2TIMImageElem.V2TIMImage image : imageList) {
                                // Only entries whose converted type is 0 are fetched; every other
                                // value falls to default and is skipped. If no entry maps to 0, no
                                // event is sent for the message.
                                int jType = dataModel.jsImageType(image.getType());
                                switch (jType) {
                                    case 0:
                                        String imgUuid = image.getUUID();
                                        // The local path is derived from the image UUID. Whether a
                                        // file already exists at that path is the only cache test,
                                        // whatever the file's size or content.
                                        String path = dataModel.hyDownloadPath(imgUuid);
                                        if (!new File(path).exists()) {
                                            // Built only when the file is missing. Each of its
                                            // three methods records one state under the image key
                                            // and re-sends the shared result.
                                            V2TIMDownloadCallback callback = new V2TIMDownloadCallback() {
                                                @Override
                                                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                                                    // The SDK progress info is converted by
                                                    // jsProgressInfo and nested under "progressInfo".
                                                    JSONObject progressInfo = dataModel.jsProgressInfo(v2ProgressInfo);
                                                    JSONObject downProgress = new JSONObject();
                                                    try {
                                                        downProgress.put("eventType", "onProgress");
                                                        downProgress.put("progressInfo", progressInfo);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    try {
                                                        // Only case 0 reaches here, so the key is "0", for
                                                        // example download =
                                                        // {"0":{"eventType":"onProgress","progressInfo":{...}}}.
                                                        // Each put replaces the earlier state, so only the
                                                        // latest one is kept.
                                                        download.put(String.valueOf(jType), downProgress);
                                                        // result holds the same download object every time;
                                                        // this put just makes sure the key is present from
                                                        // the first callback on.
                                                        result.put("download", download);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    //下载进度
                                                    mAdvancedMsgListenCallback.success(result, false);
                                                }

                                                @Override
                                                public void onError(int code, String msg) {
                                                    // A failed download is still delivered through
                                                    // success. The receiver has to tell it apart by
                                                    // eventType "onError" inside the download entry.
                                                    JSONObject err = new JSONObject();
                                                    try {
                                                        err.put("eventType", "onError");
                                                        err.put("code", code);
                                                        err.put("msg", msg);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    try {
                                                        // The error state replaces any progress state stored
                                                        // under the same key.
                                                        download.put(String.valueOf(jType), err);
                                                        result.put("download", download);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    //下载失败
                                                    mAdvancedMsgListenCallback.success(result, false);
                                                }

                                                // Success carries only its eventType, with no path.
                                                // The receiver can recompute the location only if it
                                                // knows the same UUID-to-path rule.
                                                @Override
                                                public void onSuccess() {
                                                    JSONObject success = new JSONObject();
                                                    try {
                                                        success.put("eventType", "onSuccess");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    try {
                                                        // A final "onSuccess" under "0" overwrites the last
                                                        // progress entry.
                                                        download.put(String.valueOf(jType), success);
                                                        result.put("download", download);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    //下载成功
                                                    mAdvancedMsgListenCallback.success(result, false);
                                                }
                                            };
                                            // Starts the SDK image download to path. Results reach
                                            // the receiver only through the callback above.
                                            image.downloadImage(path, callback);
                                        } else {
                                            // File already on disk: one "onSuccess" event is sent
                                            // straight away, with no progress events.
                                            JSONObject success = new JSONObject();
                                            try {
                                                success.put("eventType", "onSuccess");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                // Same key and shape as the success callback, so the
                                                // receiver cannot tell a cached image from a freshly
                                                // downloaded one.
                                                download.put(String.valueOf(jType), success);
                                                result.put("download", download);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            //本地磁盘已有文件
                                            mAdvancedMsgListenCallback.success(result, false);
                                            return;
                                        }
                                        break;
                                    // Image types other than 0 are neither downloaded nor
                                    // reported.
                                    default:
                                        break;
                                }
                            }
                            break;
                        }
                        // A sound message has one file. Its state is written directly as result's
                        // "download" value, not keyed inside download.
                        case 4: {   //语音
                            V2TIMSoundElem sound = v2TIMMessage.getSoundElem();
                            String uuid = sound.getUUID();
                            // The cache check works as for images: a file at the UUID-derived path
                            // counts as already downloaded.
                            String path = dataModel.hyDownloadPath(uuid);
                            if (!new File(path).exists()) {
                                // Each callback method replaces result's "download" with a fresh
                                // state object and re-sends the message.
                                V2TIMDownloadCallback callback = new V2TIMDownloadCallback() {
                                    @Override
                                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                                        JSONObject progressInfo = dataModel.jsProgressInfo(v2ProgressInfo);
                                        JSONObject downProgress = new JSONObject();
                                        try {
                                            downProgress.put("eventType", "onProgress");
                                            downProgress.put("progressInfo", progressInfo);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // The whole "download" value is replaced, for example
                                            // {"eventType":"onProgress","progressInfo":{...}}, so
                                            // only the latest progress step is visible.
                                            result.put("download", downProgress);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        //下载进度
                                        mAdvancedMsgListenCallback.success(result, false);
                                    }

                                    // Reports the SDK error code and text, sent through success
                                    // like the other states.
                                    @Override
                                    public void onError(int code, String msg) {
                                        JSONObject err = new JSONObject();
                                        try {
                                            // Sound and file downloads report failure as
                                            // "onFailure", whereas image and video use "onError".
                                            // A receiver handling all media types must check both
                                            // values.
                                            err.put("eventType", "onFailure");
                                            err.put("code", code);
                                            err.put("msg", msg);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // The error object replaces whatever progress state
                                            // was there before.
                                            result.put("download", err);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        //下载失败
                                        mAdvancedMsgListenCallback.success(result, false);
                                    }

                                    // Completion replaces the last progress state with a bare
                                    // "onSuccess".
                                    @Override
                                    public void onSuccess() {
                                        JSONObject success = new JSONObject();
                                        try {
                                            success.put("eventType", "onSuccess");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            result.put("download", success);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        //下载成功
                                        mAdvancedMsgListenCallback.success(result, false);
                                    }
                                };
                                // Starts the SDK sound download; its states arrive through the
                                // callback above.
                                sound.downloadSound(path, callback);

                            } else {
                                // Cached sound file: one "onSuccess" event is sent right away.
                                JSONObject success = new JSONObject();
                                try {
                                    success.put("eventType", "onSuccess");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    result.put("download", success);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //本地磁盘已有文件
                                mAdvancedMsgListenCallback.success(result, false);
                            }
                            break;
                        }
                        // Video has two parts: the snapshot at the hySnapshotPath location and the
                        // video at the hyDownloadPath location. Each is tracked under its own key
                        // in the shared download object.
                        case 5: {   //视频
                            V2TIMVideoElem video = v2TIMMessage.getVideoElem();
                            String videoSnapshotUuid = video.getSnapshotUUID();
                            // The snapshot path comes from a different helper than the video path,
                            // so the two files are cached independently even when they are fetched
                            // for one message.
                            String videoSnapshotPath = dataModel.hySnapshotPath(videoSnapshotUuid);
                            if (!new File(videoSnapshotPath).exists()) {
                                // Writes snapshot states under "snapshot". Because download is
                                // shared, its events also carry the latest "video" state if the
                                // video part has reported.
                                V2TIMDownloadCallback callback = new V2TIMDownloadCallback() {
                                    @Override
                                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                                        JSONObject progressInfo = dataModel.jsProgressInfo(v2ProgressInfo);
                                        JSONObject downProgress = new JSONObject();
                                        try {
                                            downProgress.put("eventType", "onProgress");
                                            downProgress.put("progressInfo", progressInfo);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // Example after both parts report: download =
                                            // {"snapshot":{"eventType":"onSuccess"},"video":{"eventType":"onProgress","progressInfo":{...}}}.
                                            download.put("snapshot", downProgress);
                                            result.put("download", download);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        //下载进度
                                        mAdvancedMsgListenCallback.success(result, false);
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        JSONObject err = new JSONObject();
                                        try {
                                            // A snapshot error is shown as "onError" with "code"
                                            // and "msg" under the "snapshot" key, as for the video.
                                            err.put("eventType", "onError");
                                            err.put("code", code);
                                            err.put("msg", msg);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // Replaces the snapshot's earlier progress state; any
                                            // "video" entry is left as it is.
                                            download.put("snapshot", err);
                                            result.put("download", download);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        //下载失败
                                        mAdvancedMsgListenCallback.success(result, false);
                                    }

                                    // Marks the snapshot done; the video part can still be in
                                    // flight and keep sending events.
                                    @Override
                                    public void onSuccess() {
                                        JSONObject success = new JSONObject();
                                        try {
                                            success.put("eventType", "onSuccess");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            download.put("snapshot", success);
                                            result.put("download", download);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        //下载成功
                                        mAdvancedMsgListenCallback.success(result, false);
                                    }
                                };
                                // The snapshot download is started before the video path is even
                                // checked, so both downloads can run at once and their events can
                                // interleave.
                                video.downloadSnapshot(videoSnapshotPath, callback);

                                String videoUuid = video.getVideoUUID();
                                // The video file is looked up at its own UUID-derived path;
                                // finding it there means that part is treated as complete.
                                String videoPath = dataModel.hyDownloadPath(videoUuid);
                                if (!new File(videoPath).exists()) {
                                    // Mirrors the snapshot callback, but under the "video" key, so
                                    // the two parts never overwrite each other.
                                    V2TIMDownloadCallback videoCallback = new V2TIMDownloadCallback() {
                                        @Override
                                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                                            JSONObject progressInfo = dataModel.jsProgressInfo(v2ProgressInfo);
                                            JSONObject downProgress = new JSONObject();
                                            try {
                                                downProgress.put("eventType", "onProgress");
                                                downProgress.put("progressInfo", progressInfo);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                // Each progress step replaces the previous "video"
                                                // state and re-sends result, along with whatever
                                                // "snapshot" state is stored.
                                                download.put("video", downProgress);
                                                result.put("download", download);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            //下载进度
                                            mAdvancedMsgListenCallback.success(result, false);
                                        }

                                        // Records the SDK's code and text under "video" and sends
                                        // them through success, as for every other state.
                                        @Override
                                        public void onError(int code, String msg) {
                                            JSONObject err = new JSONObject();
                                            try {
                                                err.put("eventType", "onError");
                                                err.put("code", code);
                                                err.put("msg", msg);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                // Only the "video" key is replaced, so the
                                                // snapshot's last state stays visible next to the
                                                // error.
                                                download.put("video", err);
                                                result.put("download", download);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            //下载失败
                                            mAdvancedMsgListenCallback.success(result, false);
                                        }

                                        // Sends "onSuccess" for the video part; the snapshot's own
                                        // state stays under its key.
                                        @Override
                                        public void onSuccess() {
                                            JSONObject success = new JSONObject();
                                            try {
                                                success.put("eventType", "onSuccess");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                // After both parts succeed, later events would show
                                                // {"snapshot":{"eventType":"onSuccess"},"video":{"eventType":"onSuccess"}}.
                                                download.put("video", success);
                                                result.put("download", download);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            //下载成功
                                            mAdvancedMsgListenCallback.success(result, false);
                                        }
                                    };
                                    // Starts the SDK video download to videoPath; its states
                                    // arrive through videoCallback.
                                    video.downloadVideo(videoPath, videoCallback);
                                } else {
                                    // Video already on disk: "video" is set to "onSuccess" and
                                    // sent once, while the snapshot download may still be
                                    // reporting.
                                    JSONObject success = new JSONObject();
                                    try {
                                        success.put("eventType", "onSuccess");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        download.put("video", success);
                                        result.put("download", download);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    //本地磁盘已有文件
                                    mAdvancedMsgListenCallback.success(result, false);
                                }
                            } else {
                                // Snapshot already on disk: "snapshot" is reported as "onSuccess"
                                // in one event.
                                JSONObject success = new JSONObject();
                                try {
                                    success.put("eventType", "onSuccess");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    download.put("snapshot", success);
                                    result.put("download", download);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //本地磁盘已有文件
                                mAdvancedMsgListenCallback.success(result, false);
                            }
                            break;
                        }
                        // A file message follows the sound pattern: one path, "download" set
                        // directly, and "onFailure" for errors.
                        case 6: {   //文件
                            V2TIMFileElem file = v2TIMMessage.getFileElem();
                            String fileUuid = file.getUUID();
                            // The cache check uses the file UUID's download path, as for sound.
                            String filePath = dataModel.hyDownloadPath(fileUuid);
                            if (!new File(filePath).exists()) {
                                // Each callback method rewrites result's "download" with its state
                                // and re-sends the message.
                                V2TIMDownloadCallback callback = new V2TIMDownloadCallback() {
                                    @Override
                                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                                        JSONObject progressInfo = dataModel.jsProgressInfo(v2ProgressInfo);
                                        JSONObject downProgress = new JSONObject();
                                        try {
                                            downProgress.put("eventType", "onProgress");
                                            downProgress.put("progressInfo", progressInfo);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // The last progress step replaces the previous one, as
                                            // in the sound case.
                                            result.put("download", downProgress);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        //下载进度
                                        mAdvancedMsgListenCallback.success(result, false);
                                    }

                                    // Reports the SDK failure code and text as a download state.
                                    @Override
                                    public void onError(int code, String msg) {
                                        JSONObject err = new JSONObject();
                                        try {
                                            // Uses "onFailure", matching sound rather than image
                                            // and video.
                                            err.put("eventType", "onFailure");
                                            err.put("code", code);
                                            err.put("msg", msg);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // Replaces the progress state with the error object.
                                            result.put("download", err);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        //下载失败
                                        mAdvancedMsgListenCallback.success(result, false);
                                    }

                                    // Completion replaces the last progress state with a bare
                                    // "onSuccess".
                                    @Override
                                    public void onSuccess() {
                                        JSONObject success = new JSONObject();
                                        try {
                                            success.put("eventType", "onSuccess");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // Sets the completed state; no path or size is added.
                                            result.put("download", success);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        //下载成功
                                        mAdvancedMsgListenCallback.success(result, false);
                                    }
                                };
                                // Starts the SDK file download to filePath.
                                file.downloadFile(filePath, callback);

                            } else {
                                // Cached file: one "onSuccess" event is sent right away.
                                JSONObject success = new JSONObject();
                                try {
                                    success.put("eventType", "onSuccess");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    result.put("download", success);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //本地磁盘已有文件
                                mAdvancedMsgListenCallback.success(result, false);
                            }
                            break;
                        }


                    }
                }

                // Sends one event per SDK call, however many receipts the list holds. The list is
                // converted as a whole by jsMessageReceiptList.
                @Override
                public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> list) {
                    super.onRecvC2CReadReceipt(list);
                    // Receipts that arrive while no context is set are dropped, not queued.
                    if (null == mAdvancedMsgListenCallback) return;

                    // The converted JSONArray goes out as-is under "receiptList".
                    JSONArray receiptList = dataModel.jsMessageReceiptList(list);
                    JSONObject result = new JSONObject();
                    try {
                        result.put("eventType", "onRecvC2CReadReceipt");
                        result.put("receiptList", receiptList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //收到消息已读回执
                    mAdvancedMsgListenCallback.success(result, false);
                }

                // Forwards only the revoked message's ID, with no message body.
                @Override
                public void onRecvMessageRevoked(String msgID) {
                    super.onRecvMessageRevoked(msgID);
                    // Revokes that arrive while no context is set are dropped.
                    if (null == mAdvancedMsgListenCallback) return;

                    JSONObject result = new JSONObject();
                    try {
                        result.put("eventType", "onRecvMessageRevoked");
                        // The key is "msgId", spelled differently from the parameter name msgID.
                        result.put("msgId", msgID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //收到消息撤回
                    mAdvancedMsgListenCallback.success(result, false);
                }

                // Forwards the edited message with no "elemType" and without starting any media
                // download.
                @Override
                public void onRecvMessageModified(V2TIMMessage v2TIMMessage) {
                    super.onRecvMessageModified(v2TIMMessage);
                    if (null == mAdvancedMsgListenCallback) return;

                    // Converted with the same call and flag as in onRecvNewMessage, so the message
                    // has the same shape.
                    JSONObject message = dataModel.jsMessage(v2TIMMessage, false);

                    JSONObject result = new JSONObject();
                    try {
                        result.put("eventType", "onRecvMessageModified");
                        // The message goes under "msg" here, whereas onRecvNewMessage uses
                        // "message".
                        result.put("msg", message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //收到消息修改
                    mAdvancedMsgListenCallback.success(result, false);
                }
            };
        }
        // Returns the cached listener, built on the first call and returned on every later one.
        return mListener;
    }
}
