package com.garviren.tencentim;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMOfflinePushManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the JS side of an APICloud module to the IM SDK managers. Every jsmethod_ answers
 * through its UZModuleContext. Download progress goes to a separate listener context registered by
 * the set...Listener methods.
 */
public class RYIM extends UZModule {

    // 是否已开通授权
    private static Boolean isAuth;

    // 好友管理实例
    private V2TIMFriendshipManager mTIMFriendshipManager;
    // 消息管理实例
    private V2TIMMessageManager mTIMMessageManager;
    // 离线推送实例
    private V2TIMOfflinePushManager mTIMOfflinePushManager;

    // 数据层
    private RYIMDataModel dataModel;

    // 图片下载监听回调
    private UZModuleContext mDownloadImageListenCallback;
    // 视频封面下载监听回调
    private UZModuleContext mDownloadSnapshotListenCallback;
    // 视频下载监听回调
    private UZModuleContext mDownloadVideoListenCallback;

    // 好友管理 --------------- start -------------------

    public void jsmethod_getFriendGroupList(final UZModuleContext moduleContext) {
        // An absent groupNameList leaves this list empty, and the empty list is still passed to
        // getFriendGroups.
        List<String> groupNames = new ArrayList<>();
        if (!moduleContext.isNull("groupNameList")) {
            JSONArray jGroupNameList = moduleContext.optJSONArray("groupNameList");
            for (int i = 0; i < jGroupNameList.length(); i ++) {
                String item = null;
                try {
                    item = jGroupNameList.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If getString fails, item stays null and a null entry is still added. The list
                // length always equals the JSON array length.
                groupNames.add(item);
            }
        }
        mTIMFriendshipManager.getFriendGroups(groupNames, new V2TIMValueCallback<List<V2TIMFriendGroup>>() {
            @Override
            public void onSuccess(List<V2TIMFriendGroup> v2TIMFriendGroups) {
                // dataModel turns the SDK groups into the JSON array returned as groupList.
                JSONArray jGroupList = dataModel.jsFriendGroupList(v2TIMFriendGroups);
                JSONObject moduleData = new JSONObject();
                try {
                    moduleData.put("status", true);
                    moduleData.put("groupList", jGroupList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(moduleData);
            }

            @Override
            public void onError(int i, String s) {
                // SDK error codes and descriptions are forwarded as they are through callbackFail.
                callbackFail(moduleContext, i, s);
            }
        });
    }

    public void jsmethod_deleteFriendGroup(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("groupNameList")) {
            callbackParam(moduleContext, "groupNameList参数为必填");
            return;
        }
        JSONArray jGroupNameList = moduleContext.optJSONArray("groupNameList");
        List<String> groupNameList = new ArrayList<>();
        for (int i = 0; i < jGroupNameList.length(); i ++) {
            try {
                // A failed getString leaves that entry out, so the list may be shorter than the
                // input array.
                groupNameList.add(jGroupNameList.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTIMFriendshipManager.deleteFriendGroup(groupNameList, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });
    }

    public void jsmethod_renameFriendGroup(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("oldName") || moduleContext.isNull("newName")) {
            callbackParam(moduleContext, "oldName和newName参数为必填");
            return;
        }
        String oldName = moduleContext.optString("oldName");
        String newName = moduleContext.optString("newName");
        // Both names are required. They are passed as they are to the SDK.
        mTIMFriendshipManager.renameFriendGroup(oldName, newName, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });
    }

    public void jsmethod_addFriendsToFriendGroup(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("groupName") || moduleContext.isNull("userIdList")) {
            callbackParam(moduleContext, "groupName和userIdList参数为必填项");
            return;
        }

        // groupName and userIdList are both required, and userIdList is converted to a List of
        // strings.
        String groupName = moduleContext.optString("groupName");
        JSONArray jUserIdList = moduleContext.optJSONArray("userIdList");
        List<String> userIdList = new ArrayList<>();
        for (int i = 0; i < jUserIdList.length(); i ++) {
            try {
                // Entries that fail getString are skipped rather than stopping the call.
                userIdList.add(jUserIdList.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mTIMFriendshipManager.addFriendsToFriendGroup(groupName, userIdList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                // Per-user results are returned as resultList, so partial failures reach JS inside
                // a successful call.
                JSONArray resultList = dataModel.jsFriendOperationResultList(v2TIMFriendOperationResults);
                JSONObject moduleData = new JSONObject();
                try {
                    moduleData.put("status", true);
                    moduleData.put("resultList", resultList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(moduleData);
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });

    }

    public void jsmethod_deleteFriendsFromFriendGroup(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("groupName") || moduleContext.isNull("userIdList")) {
            callbackParam(moduleContext, "groupName和userIdList参数为必填项");
            return;
        }

        String groupName = moduleContext.optString("groupName");
        JSONArray jUserIdList = moduleContext.optJSONArray("userIdList");
        List<String> userIdList = new ArrayList<>();
        for (int i = 0; i < jUserIdList.length(); i ++) {
            try {
                // Entries that fail getString are left out, and the rest are still sent.
                userIdList.add(jUserIdList.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mTIMFriendshipManager.deleteFriendsFromFriendGroup(groupName, userIdList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                // Per-user results are reported even when the overall call succeeds.
                JSONArray resultList = dataModel.jsFriendOperationResultList(v2TIMFriendOperationResults);
                JSONObject moduleData = new JSONObject();
                try {
                    moduleData.put("status", true);
                    moduleData.put("resultList", resultList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(moduleData);
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });

    }

    // 好友管理 --------------- end -------------------

    // 离线推送管理 ------------ start ---------------
    public void jsmethod_setOfflinePushConfig(final UZModuleContext moduleContext) {
        // isAuth is a static Boolean shared by every module instance. It gates the push and
        // download methods.
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // The config stays null unless both businessId and deviceToken are given. null is then
        // passed to setOfflinePushConfig as it stands.
        V2TIMOfflinePushConfig config = null;
        if (!moduleContext.isNull("businessId") && !moduleContext.isNull("deviceToken")) {
            // optLong reads businessId as a long. A JSON number such as 12345 becomes 12345L.
            long businessID = moduleContext.optLong("businessId");
            String deviceToken = moduleContext.optString("deviceToken");
            // isTPNSToken defaults to true when the caller leaves it out.
            Boolean isTPNSToken = true;
            if (!moduleContext.isNull("isTPNSToken")) isTPNSToken = moduleContext.optBoolean("isTPNSToken");
            config = new V2TIMOfflinePushConfig(businessID, deviceToken, isTPNSToken);
        }
        mTIMOfflinePushManager.setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });
    }

    public void jsmethod_doBackground(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("unreadCount")) {
            callbackParam(moduleContext, "unreadCount参数为必填");
            return;
        }
        // unreadCount is required, and optInt gives the value passed to doBackground.
        int unreadCount = moduleContext.optInt("unreadCount");
        mTIMOfflinePushManager.doBackground(unreadCount, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });
    }

    /**
     * No parameters are read. The call goes straight to the push manager.
     */
    public void jsmethod_doForeground(final UZModuleContext moduleContext) {
        mTIMOfflinePushManager.doForeground(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });
    }

    // 离线推送管理 ------------ end -----------------

    // -------------------------------------------
    // 图片消息管理 --------------- start -----------
    // -------------------------------------------
    public void jsmethod_setDownloadImageListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // Only one image listener is held. Setting a new one replaces the old one, and the old one
        // stops getting events.
        mDownloadImageListenCallback = moduleContext;
        JSONObject moduleData = new JSONObject();
        try {
            moduleData.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The false argument keeps this context alive, so the same JS callback can receive every
        // later download event.
        mDownloadImageListenCallback.success(moduleData, false);
    }

    public void jsmethod_removeDownloadImageListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (mDownloadImageListenCallback != null) {
            // After this, any download still running sends no more image events.
            mDownloadImageListenCallback = null;
        }
        callbackSucc(moduleContext);
    }

    public void jsmethod_downloadImage(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (moduleContext.isNull("msgId") && moduleContext.isNull("type")) {
            callbackParam(moduleContext, "msgId和type参数为必填");
            return;
        }
        String msgId = moduleContext.optString("msgId");
        // optInt gives 0 when type cannot be read as a number, which selects the type-0 image.
        int jType = moduleContext.optInt("type");
        List<String> msgIDs = new ArrayList<>();
        msgIDs.add(msgId);
        mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // findMessages can succeed with no match. This reports that through moduleContext,
                // which has already been answered by callbackSucc.
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                JSONObject jMessage;
                V2TIMMessage message = v2TIMMessages.get(0);
                // The message is converted once and then shared by every event sent for this
                // download.
                jMessage = dataModel.jsMessage(message, false);

                List<V2TIMImageElem.V2TIMImage> imageList = message.getImageElem().getImageList();
                for (V2TIMImageElem.V2TIMImage image: imageList) {
                    String uuid = image.getUUID();
                    int jsImageType = dataModel.jsImageType(image.getType());
                    // Only the image whose mapped type equals the requested type is handled. Every
                    // other entry in the list is skipped.
                    if (jType != jsImageType) continue;
                    String path = "";
                    // The local path depends on the type: 0 uses hyDownloadPath, 1
                    // hyLargeImagePath, 2 hyOriginImagePath. Any other type keeps the empty path.
                    if (jsImageType == 0) path = dataModel.hyDownloadPath(uuid);
                    else if (jsImageType == 1) path = dataModel.hyLargeImagePath(uuid);
                    else if (jsImageType == 2) path = dataModel.hyOriginImagePath(uuid);
                    // A file already at the path is reported as onSuccess without downloading
                    // again.
                    if (new File(path).exists()) {
                        // With no listener this returns from the whole callback, so the remaining
                        // images are not looked at.
                        if (mDownloadImageListenCallback == null) return;
                        JSONObject moduleData = new JSONObject();
                        try {
                            moduleData.put("eventType", "onSuccess");
                            moduleData.put("msgId", msgId);
                            moduleData.put("message", jMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mDownloadImageListenCallback.success(moduleData, false);
                        // Stops after the first matching image already on disk, so at most one
                        // cached hit is reported.
                        break;
                    }
                    // Each event reads the listener field when it fires. Removing the listener
                    // during a download silences the later events, and replacing it sends them to
                    // the new context.
                    image.downloadImage(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                            // The listener can be removed while a download is running, so it is
                            // checked on every event.
                            if (mDownloadImageListenCallback == null) return;
                            JSONObject moduleData = new JSONObject();
                            try {
                                moduleData.put("eventType", "onProgress");
                                moduleData.put("msgId", msgId);
                                moduleData.put("message", jMessage);
                                moduleData.put("currentSize", v2ProgressInfo.getCurrentSize());
                                moduleData.put("totalSize", v2ProgressInfo.getTotalSize());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadImageListenCallback.success(moduleData, false);
                        }

                        @Override
                        public void onError(int i, String s) {
                            if (mDownloadImageListenCallback == null) return;
                            JSONObject moduleData = new JSONObject();
                            try {
                                moduleData.put("eventType", "onFailure");
                                moduleData.put("msgId", msgId);
                                moduleData.put("message", jMessage);
                                moduleData.put("code", i);
                                moduleData.put("desc", s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadImageListenCallback.success(moduleData, false);
                        }

                        @Override
                        public void onSuccess() {
                            if (mDownloadImageListenCallback == null) return;
                            JSONObject moduleData = new JSONObject();
                            try {
                                moduleData.put("eventType", "onSuccess");
                                moduleData.put("msgId", msgId);
                                moduleData.put("message", jMessage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadImageListenCallback.success(moduleData, false);
                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });
        // This answers the call at once, before findMessages returns. The lookup failure, progress
        // and result of the download reach JS only through mDownloadImageListenCallback. If no
        // listener is registered, those events are dropped.
        callbackSucc(moduleContext);
    }

    public void jsmethod_setDownloadSnapshotListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // Only one snapshot listener is held, and a new registration replaces the previous one.
        mDownloadSnapshotListenCallback = moduleContext;
        JSONObject moduleData = new JSONObject();
        try {
            moduleData.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mDownloadSnapshotListenCallback.success(moduleData, false);
    }

    public void jsmethod_removeDownloadSnapshotListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (mDownloadSnapshotListenCallback != null) {
            // Any snapshot download still running stops reporting once this is cleared.
            mDownloadSnapshotListenCallback = null;
        }
        callbackSucc(moduleContext);
    }

    public void jsmethod_downloadSnapshot(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (moduleContext.isNull("msgId")) {
            callbackParam(moduleContext, "msgId参数为必填");
            return;
        }
        String msgId = moduleContext.optString("msgId");
        List<String> msgIDs = new ArrayList<>();
        msgIDs.add(msgId);
        mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                JSONObject jMessage;
                V2TIMMessage message = v2TIMMessages.get(0);
                jMessage = dataModel.jsMessage(message, false);

                V2TIMVideoElem videoElem = message.getVideoElem();
                // The snapshot path is keyed by the snapshot UUID, so each video's cover is cached
                // under its own file.
                String snapshotUUID = videoElem.getSnapshotUUID();
                String path = dataModel.hySnapshotPath(snapshotUUID);
                // An existing snapshot file is reported as onSuccess and not downloaded again.
                if (new File(path).exists()) {
                    if (mDownloadSnapshotListenCallback == null) return;
                    JSONObject moduleData = new JSONObject();
                    try {
                        moduleData.put("eventType", "onSuccess");
                        moduleData.put("msgId", msgId);
                        moduleData.put("message", jMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mDownloadSnapshotListenCallback.success(moduleData, false);
                }
                else {
                    // Each event reads mDownloadSnapshotListenCallback when it fires, so a
                    // listener set or removed mid-download takes effect right away.
                    videoElem.downloadSnapshot(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                            if (mDownloadSnapshotListenCallback == null) return;
                            JSONObject moduleData = new JSONObject();
                            try {
                                moduleData.put("eventType", "onProgress");
                                moduleData.put("msgId", msgId);
                                moduleData.put("message", jMessage);
                                moduleData.put("currentSize", v2ProgressInfo.getCurrentSize());
                                moduleData.put("totalSize", v2ProgressInfo.getTotalSize());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadSnapshotListenCallback.success(moduleData, false);
                        }

                        @Override
                        public void onError(int i, String s) {
                            if (mDownloadSnapshotListenCallback == null) return;
                            JSONObject moduleData = new JSONObject();
                            try {
                                moduleData.put("eventType", "onFailure");
                                moduleData.put("msgId", msgId);
                                moduleData.put("message", jMessage);
                                moduleData.put("code", i);
                                moduleData.put("desc", s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadSnapshotListenCallback.success(moduleData, false);
                        }

                        @Override
                        public void onSuccess() {
                            if (mDownloadSnapshotListenCallback == null) return;
                            JSONObject moduleData = new JSONObject();
                            try {
                                moduleData.put("eventType", "onSuccess");
                                moduleData.put("msgId", msgId);
                                moduleData.put("message", jMessage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadSnapshotListenCallback.success(moduleData, false);
                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext, i, s);
            }
        });
        // This answers the call before the lookup finishes. The outcome of the snapshot download
        // goes only to mDownloadSnapshotListenCallback.
        callbackSucc(moduleContext);
    }

    public void jsmethod_setDownloadVideoListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // Only one video listener is held. Setting it again replaces the earlier context.
        mDownloadVideoListenCallback = moduleContext;
        JSONObject moduleData = new JSONObject();
        try {
            moduleData.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The false argument keeps the callback registered for repeated events.
        mDownloadVideoListenCallback.success(moduleData, false);
    }

    public void jsmethod_removeDownloadVideoListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (mDownloadVideoListenCallback != null) {
            // Clearing the field is enough to stop video events, because each event reads it.
            mDownloadVideoListenCallback = null;
        }
        callbackSucc(moduleContext);
    }
}
