package com.garviren.tencentim;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMMergerElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RYIM extends UZModule {
    /**
     * These values are static, so every module instance shares one authorization state and one
     * signature, both set by UtilHandler.
     */
    private static Boolean isAuth;
    public static Boolean isCheckAuth;
    public static Boolean isGetUserSig;
    private RYIMDataModel dataModel;
    private static String userSig;
    private V2TIMMessageManager mTIMMessageManager;

    //设置下载视频的监听
    private UZModuleContext mDownloadVideoListenCallback;

    //设置下载语音的监听
    private UZModuleContext mDownloadSoundListenCallback;

    //设置下载文件的监听
    private UZModuleContext mDownloadFileListenCallback;


    /**
     * This starts a video download for a stored message. msgId must be given, and progress and
     * results go to mDownloadVideoListenCallback, not to this context.
     */
    public void jsmethod_downloadVideo(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        if (moduleContext.isNull("msgId")) {
            callbackParam(moduleContext, "msgId参数为必填");
            return;
        }

        final String msgId = moduleContext.optString("msgId");
        List<String> list = new ArrayList<String>();
        list.add(msgId);

        mTIMMessageManager.findMessages(list, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // An empty result means no stored message has this msgId. This is reported with
                // code 911.
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                // Only one id was requested, so only the first match is used.
                V2TIMMessage v2TIMMessage = v2TIMMessages.get(0);
                // The message is converted to JSON once here and reused in every event of this
                // download.
                final JSONObject jMessage = dataModel.jsMessage(v2TIMMessage, false);
                V2TIMVideoElem v2TIMVideoElem = v2TIMMessage.getVideoElem();
                String UUID = v2TIMVideoElem.getVideoUUID();
                // The local path comes only from the video UUID. Two messages with the same UUID
                // therefore share one file, and the existence check below reuses it.
                String path = dataModel.hyDownloadPath(UUID);
                File file = new File(path);
                if (file.exists()) {
                    // Without a registered listener the result is dropped silently, because the
                    // caller's context has already received its success.
                    if (mDownloadVideoListenCallback == null) {
                        return;
                    }

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onSuccess");
                        ret.put("msgId", msgId);
                        ret.put("message", jMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The file is already on disk at the path derived from the UUID, so no
                    // download runs. The listener gets a single onSuccess with no onProgress
                    // events before it.
                    mDownloadVideoListenCallback.success(ret, false);
                } else {
                    v2TIMVideoElem.downloadVideo(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                            if (mDownloadVideoListenCallback == null) {
                                return;
                            }
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("eventType", "onProgress");
                                ret.put("msgId", msgId);
                                ret.put("message", jMessage);
                                ret.put("currentSize", v2ProgressInfo.getCurrentSize());
                                ret.put("totalSize", v2ProgressInfo.getTotalSize());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The false flag keeps the listener context open, so the same listener
                            // can receive many progress events and the final result.
                            mDownloadVideoListenCallback.success(ret, false);
                        }

                        @Override
                        public void onSuccess() {
                            if (mDownloadVideoListenCallback == null) {
                                return;
                            }
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("eventType", "onSuccess");
                                ret.put("msgId", msgId);
                                ret.put("message", jMessage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadVideoListenCallback.success(ret, false);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (mDownloadVideoListenCallback == null) {
                                return;
                            }

                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("eventType", "onFailure");
                                ret.put("msgId", msgId);
                                ret.put("message", jMessage);
                                ret.put("code", code);
                                ret.put("desc", desc);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Failures are delivered through success with eventType onFailure, not
                            // through error. Error would end the listener context, and it must
                            // stay open for later downloads.
                            mDownloadVideoListenCallback.success(ret, false);
                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });
        // This success only means the lookup was started, because findMessages answers
        // asynchronously. Lookup errors still reach this same context later through error, while
        // download progress and results go only to the download video listener.
        callbackSucc(moduleContext);
    }


    /**
     * This registers the single context that receives downloadSound events.
     */
    public void jsmethod_setDownloadSoundListener(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        this.mDownloadSoundListenCallback = moduleContext;

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The false flag keeps this context open so it can keep receiving events from later
        // downloadSound calls. Calling this again replaces the earlier listener.
        mDownloadSoundListenCallback.success(ret, false);
    }

    /**
     * This drops the sound listener. Events from downloads already running are then discarded, and
     * the call succeeds even when no listener was set.
     */
    public void jsmethod_removeDownloadSoundListener(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (mDownloadSoundListenCallback != null) {
            mDownloadSoundListenCallback = null;
        }
        callbackSucc(moduleContext);
    }

    /**
     * This starts a sound download for a stored message. msgId must be given, and progress and
     * results go to mDownloadSoundListenCallback.
     */
    public void jsmethod_downloadSound(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        if (moduleContext.isNull("msgId")) {
            callbackParam(moduleContext, "msgId参数为必填");
            return;
        }

        final String msgId = moduleContext.optString("msgId");
        List<String> list = new ArrayList<String>();
        list.add(msgId);

        mTIMMessageManager.findMessages(list, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                V2TIMMessage v2TIMMessage = v2TIMMessages.get(0);
                final JSONObject jMessage = dataModel.jsMessage(v2TIMMessage, false);
                V2TIMSoundElem v2TIMSoundElem = v2TIMMessage.getSoundElem();
                String UUID = v2TIMSoundElem.getUUID();
                // The local path comes only from the sound UUID, so an earlier download of the
                // same UUID is reused.
                String path = dataModel.hyDownloadPath(UUID);
                File file = new File(path);
                if (file.exists()) {
                    // Without a sound listener the result is dropped silently. The caller has
                    // already been answered with success.
                    if (mDownloadSoundListenCallback == null) {
                        return;
                    }

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onSuccess");
                        ret.put("msgId", msgId);
                        ret.put("message", jMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The file is already at its UUID path, so no download runs. The sound
                    // listener gets one onSuccess and never any onProgress.
                    mDownloadSoundListenCallback.success(ret, false);
                } else {
                    v2TIMSoundElem.downloadSound(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                            if (mDownloadSoundListenCallback == null) {
                                return;
                            }
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("eventType", "onProgress");
                                ret.put("msgId", msgId);
                                ret.put("message", jMessage);
                                ret.put("currentSize", v2ProgressInfo.getCurrentSize());
                                ret.put("totalSize", v2ProgressInfo.getTotalSize());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadSoundListenCallback.success(ret, false);
                        }

                        @Override
                        public void onSuccess() {
                            if (mDownloadSoundListenCallback == null) {
                                return;
                            }
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("eventType", "onSuccess");
                                ret.put("msgId", msgId);
                                ret.put("message", jMessage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadSoundListenCallback.success(ret, false);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (mDownloadSoundListenCallback == null) {
                                return;
                            }
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("eventType", "onFailure");
                                ret.put("msgId", msgId);
                                ret.put("message", jMessage);
                                ret.put("code", code);
                                ret.put("desc", desc);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Failures go through success with eventType onFailure, so the
                            // listener context stays open.
                            mDownloadSoundListenCallback.success(ret, false);

                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });
        // This success is sent before findMessages answers, so it only confirms the request was
        // accepted. Lookup errors arrive later on this context, and download events go to the
        // sound listener.
        callbackSucc(moduleContext);
    }

    /**
     * This registers the single context that receives downloadFile events.
     */
    public void jsmethod_setDownloadFileListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        this.mDownloadFileListenCallback = moduleContext;

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The false flag keeps this context open for later downloadFile events. Calling this again
        // replaces the earlier listener.
        mDownloadFileListenCallback.success(ret, false);
    }

    /**
     * This drops the file listener. Events from downloads already running are then discarded, and
     * the call succeeds even when no listener was set.
     */
    public void jsmethod_removeDownloadFileListener(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (mDownloadFileListenCallback != null) {
            mDownloadFileListenCallback = null;
        }
        callbackSucc(moduleContext);
    }

    /**
     * This starts a file download for a stored message. msgId must be given, and progress and
     * results go to mDownloadFileListenCallback.
     */
    public void jsmethod_downloadFile(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        if (moduleContext.isNull("msgId")) {
            callbackParam(moduleContext, "msgId参数为必填");
            return;
        }

        final String msgId = moduleContext.optString("msgId");
        List<String> list = new ArrayList<String>();
        list.add(msgId);

        mTIMMessageManager.findMessages(list, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                V2TIMMessage v2TIMMessage = v2TIMMessages.get(0);
                final JSONObject jMessage = dataModel.jsMessage(v2TIMMessage, false);
                V2TIMFileElem v2TIMFileElem = v2TIMMessage.getFileElem();
                String UUID = v2TIMFileElem.getUUID();
                // The local path comes only from the file UUID, so an earlier download of the same
                // UUID is reused.
                String path = dataModel.hyDownloadPath(UUID);
                File file = new File(path);
                if (file.exists()) {
                    // Without a file listener the result is dropped silently. The caller has
                    // already been answered with success.
                    if (mDownloadFileListenCallback == null) {
                        return;
                    }

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onSuccess");
                        ret.put("msgId", msgId);
                        ret.put("message", jMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The file is already at its UUID path, so no download runs. The file listener
                    // gets one onSuccess and never any onProgress.
                    mDownloadFileListenCallback.success(ret, false);
                } else {
                    v2TIMFileElem.downloadFile(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                            if (mDownloadFileListenCallback == null) {
                                return;
                            }
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("eventType", "onProgress");
                                ret.put("msgId", msgId);
                                ret.put("message", jMessage);
                                ret.put("currentSize", v2ProgressInfo.getCurrentSize());
                                ret.put("totalSize", v2ProgressInfo.getTotalSize());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadFileListenCallback.success(ret, false);
                        }

                        @Override
                        public void onSuccess() {
                            if (mDownloadFileListenCallback == null) {
                                return;
                            }
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("eventType", "onSuccess");
                                ret.put("msgId", msgId);
                                ret.put("message", jMessage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadFileListenCallback.success(ret, false);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (mDownloadFileListenCallback == null) {
                                return;
                            }
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("eventType", "onFailure");
                                ret.put("msgId", msgId);
                                ret.put("message", jMessage);
                                ret.put("code", code);
                                ret.put("desc", desc);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Failures go through success with eventType onFailure, so the
                            // listener context stays open.
                            mDownloadFileListenCallback.success(ret, false);
                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });
        // This success is sent before findMessages answers, so it only confirms the request was
        // accepted. Lookup errors arrive later on this context, and download events go to the file
        // listener.
        callbackSucc(moduleContext);
    }

    /**
     * The msgId must be given. The result carries the outer message and the list of messages it
     * bundles.
     */
    public void jsmethod_downloadMergeMessage(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("msgId")) {
            callbackParam(moduleContext, "msgId参数为必填");
            return;
        }
        final String msgId = moduleContext.optString("msgId");
        List<String> list = new ArrayList<String>();
        list.add(msgId);

        mTIMMessageManager.findMessages(list, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                V2TIMMessage v2TIMMessage = v2TIMMessages.get(0);
                final JSONObject jMessage = dataModel.jsMessage(v2TIMMessage, false);
                V2TIMMergerElem v2TIMMergerElem = v2TIMMessage.getMergerElem();
                // Unlike the media downloads, this method answers only once on moduleContext,
                // after the nested messages have been fetched. No listener is involved.
                v2TIMMergerElem.downloadMergerMessage(new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        // The nested list is converted with the same flag as the outer message.
                        JSONArray jMessageList = dataModel.jsMessageList(v2TIMMessages, false);
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status", true);
                            ret.put("msgId", msgId);
                            ret.put("message", jMessage);
                            ret.put("messageList", jMessageList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret);
                    }

                    @Override
                    public void onError(int i, String s) {
                        callbackFail(moduleContext, i, s);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });
    }

    // Receives the authorization result (what == 1) and the user signature (what == 2)
    static class UtilHandler extends Handler {
        WeakReference weakReference;

        public UtilHandler(Activity activity) {
            // The activity is held weakly so that this handler does not keep it alive.
            this.weakReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A message with what 1 carries the authorization result. isCheckAuth records
                    // that the check has finished, whatever its outcome.
                    isAuth = (Boolean) msg.obj;
                    isCheckAuth = true;
                    break;
                case 2:
                    // A message with what 2 carries the user signature. isGetUserSig marks that it
                    // has arrived.
                    userSig = (String) msg.obj;
                    isGetUserSig = true;
                    break;
            }
        }
    }
}
