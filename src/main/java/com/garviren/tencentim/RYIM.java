/*
 * Bridges JavaScript calls to the V2TIM instant-messaging SDK. Each public jsmethod_ method reads
 * its parameters from a UZModuleContext, calls one SDK manager, and answers through that same
 * context. A success carries a status object; an error is built by callbackParam (code 110, mostly
 * for missing parameters) or callbackFail (code 911 or the SDK's own code). jsmethod_init must
 * succeed first: it creates the listener maps and caches, initialises the SDK and fetches the
 * managers the other methods use, and jsmethod_destroy sets them back to null. Messages and
 * elements built by the create methods are cached under random UUID keys, so appendElem,
 * setMessage, sendMessage and the local-insert methods can find them later. Listeners come as add*
 * (any number, each under a returned listenerId) or set* (one per kind, held in a field), and many
 * features are gated on the static isAuth flag that init sets from an optional server check.
 */
package com.garviren.tencentim;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCompleteCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMFriendSearchParam;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberSearchParam;
import com.tencent.imsdk.v2.V2TIMGroupMessageReadMemberList;
import com.tencent.imsdk.v2.V2TIMGroupSearchParam;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMLogListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMergerElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMOfflinePushManager;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.imsdk.v2.V2TIMSignalingManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMTopicInfo;
import com.tencent.imsdk.v2.V2TIMTopicInfoResult;
import com.tencent.imsdk.v2.V2TIMTopicOperationResult;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one web view. The SDK managers, caches and listener slots below are instance
 * fields. The auth flags and userSig are static, so every instance in the process shares them.
 */
public class RYIM extends UZModule {

    /**
     * Set by init from V2TIMManager.getInstance() and set back to null by destroy. Almost every
     * method dereferences it or a manager fetched through it, so init has to run and succeed
     * before anything else is called.
     */
    private V2TIMManager mTIMManager;

    /**
     * Fetched only when initSDK reports success. The signaling listener, invite, cancel, accept,
     * reject and addInvitedSignaling methods use it.
     */
    private V2TIMSignalingManager mSignalingManager;

    /**
     * Message manager from init. It serves the create methods, sendMessage, history, search,
     * receipts and every lookup that turns a msgId into a message through findMessages.
     */
    private V2TIMMessageManager mTIMMessageManager;

    /**
     * Group manager from init, used for group info, attributes, members, applications and
     * community topics. createGroup (the simple form), joinGroup, quitGroup and dismissGroup go
     * through mTIMManager instead.
     */
    private V2TIMGroupManager mTIMGroupManager;

    /**
     * Conversation manager from init, used for the conversation listeners, lists, drafts, pins,
     * marks and conversation groups.
     */
    private V2TIMConversationManager mTIMConversationManager;

    /**
     * Friendship manager from init, covering friends, the blacklist, friend applications, friend
     * groups and friend listeners.
     */
    private V2TIMFriendshipManager mTIMFriendshipManager;

    /**
     * Offline push manager from init, used only by setOfflinePushConfig, doBackground and
     * doForeground.
     */
    private V2TIMOfflinePushManager mTIMOfflinePushManager;

    /**
     * A new config object is built on every init. Only its log level and log listener are ever
     * set, and only when init receives a config object.
     */
    private V2TIMSDKConfig mTIMSDKConfig;

    private String downloadDir;

    /**
     * Context from setSDKListener. The slot wrapper reports SDK events through it, and
     * removeSDKListener clears it.
     */
    private UZModuleContext mSdkListenCallback;

    /**
     * Context from setSimpleMsgListener. The slot wrapper reports incoming simple messages through
     * it until removeSimpleMsgListener clears it.
     */
    private UZModuleContext mSimpleMsgListenCallback;

    /**
     * Context from setSignalingListener. removeSignalingListener clears it on every call, whatever
     * listenerId is passed.
     */
    private UZModuleContext mSignalingListenCallback;

    /**
     * Context from setGroupListener. removeGroupListener without a listenerId clears it.
     */
    private UZModuleContext mGroupListenCallback;

    /**
     * Context from setAdvancedMsgListener. removeAdvancedMsgListener clears it unless the call
     * removed a known keyed listener instead.
     */
    private UZModuleContext mAdvancedMsgListenCallback;

    /**
     * Context from setConversationListener. It is cleared by removeConversationListener when no
     * known listenerId is given.
     */
    private UZModuleContext mConversationListenCallback;

    /**
     * Context from setFriendListener. It is cleared by removeFriendListener when no known
     * listenerId is given.
     */
    private UZModuleContext mFriendListenCallback;

    /**
     * Context from setSendMessageListener. The progress, error and success events of every
     * sendMessage go only here and are dropped while it is null.
     */
    private UZModuleContext mSendMessageListenCallback;

    /**
     * Receives the progress and result events of downloadFile. Each downloadFile call is itself
     * answered at once, before the download finishes.
     */
    private UZModuleContext mDownloadFileListenCallback;

    /**
     * Receives the progress and result events of downloadImage, which answers its own call as soon
     * as the image message is found.
     */
    private UZModuleContext mDownloadImageListenCallback;

    /**
     * Receives the events of downloadSnapshot for video thumbnails.
     */
    private UZModuleContext mDownloadSnapshotListenCallback;

    /**
     * Receives the events of downloadSound.
     */
    private UZModuleContext mDownloadSoundListenCallback;

    /**
     * Receives the events of downloadVideo.
     */
    private UZModuleContext mDownloadVideoListenCallback;

    /**
     * The single wrapper registered by setSDKListener. It is kept so removal can hand its
     * getListener() result back to the SDK.
     */
    private RYSDKListener mSDKListener;

    /**
     * Slot wrapper of setSimpleMsgListener, kept for removal in the same way.
     */
    private RYSimpleMsgListener mSimpleMsgListener;

    /**
     * Slot wrapper of setSignalingListener, registered with mSignalingManager rather than
     * mTIMManager.
     */
    private RYSignalingListener mSignalingListener;

    /**
     * Slot wrapper of setGroupListener, registered with mTIMManager.addGroupListener.
     */
    private RYGroupListener mGroupListener;

    /**
     * Slot wrapper of setAdvancedMsgListener, registered with mTIMMessageManager.
     */
    private RYAdvancedMsgListener mAdvancedMsgListener;

    /**
     * Slot wrapper of setConversationListener, registered with mTIMConversationManager.
     */
    private RYConversationListener mConversationListener;

    /**
     * Slot wrapper of setFriendListener, registered with mTIMFriendshipManager.
     */
    private RYFriendListener mFriendListener;

    /**
     * Wrappers from addSDKListener keyed by the UUID listenerId returned to JS. Created empty by
     * init, nulled by destroy.
     */
    private HashMap<String, RYSDKListener> mSDKListenerList;

    /**
     * Keyed wrappers from addSimpleMsgListener; removeSimpleMsgListener looks them up by
     * listenerId.
     */
    private HashMap<String, RYSimpleMsgListener> mSimpleMsgListenerList;

    /**
     * Keyed wrappers from addSignalingListener.
     */
    private HashMap<String, RYSignalingListener> mSignalingListenerList;

    /**
     * Keyed wrappers from addGroupListener.
     */
    private HashMap<String, RYGroupListener> mGroupListenerList;

    /**
     * Keyed wrappers from addAdvancedMsgListener.
     */
    private HashMap<String, RYAdvancedMsgListener> mAdvancedMsgListenerList;

    /**
     * Keyed wrappers from addConversationListener.
     */
    private HashMap<String, RYConversationListener> mConversationListenerList;

    /**
     * Keyed wrappers from addFriendListener.
     */
    private HashMap<String, RYFriendListener> mFriendListenerList;

    /**
     * Snapshot from the last successful getGroupApplicationList. acceptGroupApplication and
     * refuseGroupApplication address entries by index into it, so a JS index means a position in
     * that last response.
     */
    private List<V2TIMGroupApplication> mGroupApplicationList;

    /**
     * Snapshot from the last successful getFriendApplicationList. The accept, refuse and delete
     * friend-application methods index into it and fail while it is null or empty.
     */
    private List<V2TIMFriendApplication> mTimFriendApplicationList;

    /**
     * Shared helper from RYIMDataModel.getInstance(). Values from JS pass through its hy* methods
     * before reaching the SDK, and SDK objects pass through its js* methods before going back to
     * JS.
     */
    private RYIMDataModel dataModel;

    /**
     * Messages built by the create methods and not yet sent, keyed by a random UUID messageKey. An
     * entry leaves only when sendMessage succeeds for it, or all at once when destroy or a new
     * init drops the map.
     */
    private HashMap<String, V2TIMMessage> messageList;

    /**
     * Elements from the create*Elem methods keyed by elemKey. appendElem reads them, and nothing
     * removes them before destroy or the next init.
     */
    private HashMap<String, V2TIMElem> elemList;

    /**
     * Reset to false by init and set to true by the handler once the auth result is stored; init
     * polls it while waiting.
     */
    public static Boolean isCheckAuth = false;

    /**
     * Reset to false by login before a signature fetch and set to true by the handler once userSig
     * holds the result.
     */
    public static Boolean isGetUserSig = false;

    /**
     * Result of the server check in init, and false whenever isServerAuth was not true. Many
     * methods, such as the add*Listener, create*Elem, appendElem, setMessage, search and download
     * methods, refuse to run while it is false.
     */
    private static Boolean isAuth = false;

    /**
     * Static, so it outlives a single login. login overwrites it with the passed userSig or with
     * the fetched one right before calling the SDK.
     */
    private static String userSig = "";

    /**
     * Built during construction. A Handler created without a Looper argument binds to the
     * constructing thread's Looper, so handleMessage runs there and not on the worker threads
     * started by init and login.
     */
    private UtilHandler handler = new UtilHandler((Activity) context());

    //用户信息认证
    public static final int updateCheckAuth = 1;
    /**
     * Message code for a fetched signature; handleMessage stores msg.obj as a String into userSig.
     */
    public static final int updateGetUserSig = 2;
    /**
     * Receives results posted by the worker threads in init and login and writes them into the
     * static fields that those methods poll.
     */
    static class UtilHandler extends Handler {
        WeakReference weakReference;
        public UtilHandler(Activity activity) {
            // Holds the activity weakly, so this reference alone does not keep the activity from
            // being collected.
            weakReference = new WeakReference(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case updateCheckAuth:
                    // isAuth is written before isCheckAuth is raised. init leaves its wait loop as
                    // soon as it sees isCheckAuth true, and by then the result must already be
                    // stored.
                    isAuth = (Boolean) msg.obj;
                    isCheckAuth = true;
                    break;
                case updateGetUserSig:
                    // The signature is stored before isGetUserSig is raised, because login calls
                    // the SDK with userSig as soon as its loop sees the flag.
                    userSig = (String) msg.obj;
                    isGetUserSig = true;
                    break;
            }
        }
    }
    //用户信息认证

    public RYIM(UZWebView webView) {
        // Only passes the web view up; SDK setup waits for jsmethod_init, and the handler field is
        // initialised right after this super call.
        super(webView);
    }

    /**
     *
     * 设置Log回调
     */
    private UZModuleContext mLogListenCallback;
    /**
     * Stores the context that the SDK log listener, installed by init, forwards each log line to.
     * The listener reads this field on every line, so the call works before or after init. Lines
     * only arrive if init was given a config object, since that is the only case where the log
     * listener is installed.
     */
    public void jsmethod_setLogListener (final UZModuleContext moduleContext) {
        this.mLogListenCallback = moduleContext;
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        // Answered with success(ret, false). That is the form used here for every context that is
        // called again later, in this case once per log event.
        this.mLogListenCallback.success(ret, false);
    }

    /**
     *
     * 移除Log回调
     */
    public void jsmethod_removeLogListener (final UZModuleContext moduleContext) {
        // Clearing the field is enough. The log listener installed in init stays on the config and
        // returns early while this is null.
        if (mLogListenCallback != null) {
            mLogListenCallback = null;
        }
        callbackSucc(moduleContext);
    }

    /**
     *
     * api说明: 初始化
     * js 参数params
     * @ sdkAppId
     * @ config
     */

    public void jsmethod_init (final UZModuleContext moduleContext) {

        // sdkAppId is the only required parameter. Without it nothing below runs, so the auth
        // flags and caches keep their previous values.
        if (moduleContext.isNull("sdkAppId")) {
            callbackParam(moduleContext, "sdkAppId为必填参数");
            return;
        }
        // Read with optInt, so a value that is not a number reads as 0 rather than failing here.
        final int sdkAppId = moduleContext.optInt("sdkAppId");

        //用户信息认证
        isCheckAuth = false;
        // isServerAuth defaults to false. Only an explicit true starts the server check; in every
        // other case isAuth is set to false, which disables the isAuth-gated methods for this
        // init.
        boolean isServerAuth = !moduleContext.isNull("isServerAuth") ? moduleContext.optBoolean("isServerAuth") : false;
        if (isServerAuth && !moduleContext.isNull("sdkAppId")) {
            // The check sends the app ID, this app's package name and the fixed module name im.
            String packageName = moduleContext.getContext().getPackageName();
            final JSONObject param = new JSONObject();
            try {
                param.put("sdkAppId", sdkAppId);
                param.put("packageName", packageName);
                param.put("module", "im");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // checkAuth runs on a worker thread, and its Boolean is posted to the handler. The
            // handler stores it in isAuth and then raises isCheckAuth.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Boolean result = RYIMUtils.getInstance().checkAuth("/app/im/auth", param);
                    Message message = new Message();
                    message.obj = result;
                    message.what = updateCheckAuth;
                    handler.sendMessage(message);
                }
            }).start();
            // Sleeps 100 ms at a time until the handler has stored the result. The rest of init,
            // including initSDK and the manager lookups, waits for it.
            while (!isCheckAuth) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            isAuth = false;
        }
        //用户信息认证

        dataModel = RYIMDataModel.getInstance();

        // Every init replaces the listener maps and caches with empty ones. listenerIds,
        // messageKeys and elemKeys handed out before this init no longer resolve afterwards.
        mSDKListenerList = new HashMap<>();

        mSimpleMsgListenerList = new HashMap<>();

        mSignalingListenerList = new HashMap<>();

        mGroupListenerList = new HashMap<>();

        mAdvancedMsgListenerList = new HashMap<>();

        mConversationListenerList = new HashMap<>();

        mFriendListenerList = new HashMap<>();

        // Unsent messages from earlier calls are dropped along with their keys.
        messageList = new HashMap<>();

        elemList = new HashMap<>();

        downloadDir = moduleContext.makeRealPath("fs://tencentIM/download");

        dataModel.setPath(downloadDir);

        // The SDK's singleton manager, used directly for login, groups, users and simple messages.
        mTIMManager = V2TIMManager.getInstance();

        // A new config each time, so nothing set on an earlier init's config object carries over.
        mTIMSDKConfig = new V2TIMSDKConfig();

        // Without a config object neither a log level nor a log listener is set, and
        // setLogListener then never receives anything.
        if (!moduleContext.isNull("config")) {
            //Log config;
            JSONObject config = moduleContext.optJSONObject("config");
            // logLevel defaults to 0 when absent and passes through dataModel.hyLogLevel before it
            // reaches the config.
            int logLevel = config.optInt("logLevel");
            logLevel = dataModel.hyLogLevel(logLevel);
            mTIMSDKConfig.setLogLevel(logLevel);
            // Installed once per init that has a config, and it stays in place for the life of
            // that SDK instance.
            mTIMSDKConfig.setLogListener(new V2TIMLogListener() {
                @Override
                public void onLog(int level, String logContent) {
                    super.onLog(level, logContent);
                    // Returns early when no log context is stored, so SDK log lines are discarded
                    // until setLogListener is called.
                    if (mLogListenCallback == null) {
                        return;
                    }
                    // The event carries the value from dataModel.jsLogLevel instead of the SDK's
                    // own level number.
                    int logLevel = dataModel.jsLogLevel(level);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onLog");
                        ret.put("logLevel", logLevel);
                        ret.put("logContent", logContent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reuses the stored context with false, once for every log line.
                    mLogListenCallback.success(ret, false);
                }
            });
        }

        // initSDK takes the application context, the app ID and the config; its Boolean decides
        // whether the managers are fetched.
        Boolean status = mTIMManager.initSDK(context(), sdkAppId, mTIMSDKConfig);

        // The managers are fetched only on success. On failure they keep their earlier values,
        // which are null after a first init, so methods that use them cannot work until an init
        // succeeds.
        if (status) {

            mSignalingManager = V2TIMManager.getSignalingManager();

            mTIMMessageManager = V2TIMManager.getMessageManager();

            mTIMGroupManager = V2TIMManager.getGroupManager();

            mTIMConversationManager = V2TIMManager.getConversationManager();

            mTIMFriendshipManager = V2TIMManager.getFriendshipManager();

            mTIMOfflinePushManager = V2TIMManager.getOfflinePushManager();

            // Success is answered only after every manager field has been set.
            callbackSucc(moduleContext);
        } else {
            // Failure goes out through callbackFail, so with code 911 and a fixed message.
            callbackFail(moduleContext, "初始化失败");
        }
    }

    /**
     *
     * api说明: 注册SDK监听
     * js 参数params
     * @ listener
     */
    public void jsmethod_addSDKListener (final UZModuleContext moduleContext) {

        // The add* listener methods need isAuth; the matching set* method below has no such check.
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        // A fresh UUID per call keys the listener. JS needs it to remove this listener, and
        // calling add twice registers two independent listeners.
        String listenerId = UUID.randomUUID().toString();
        RYSDKListener listener = new RYSDKListener();
        // The wrapper answers SDK events through this same context, which is why the reply below
        // uses success(ret, false).
        listener.setCallback(moduleContext);
        V2TIMSDKListener sdkListener = listener.getListener();
        // Registered with the SDK before being stored in the map, so the listener is live as soon
        // as JS gets the listenerId.
        mTIMManager.addIMSDKListener(sdkListener);

        mSDKListenerList.put(listenerId, listener);

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("listenerId", listenerId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first answer on this context carries the listenerId; SDK events arrive on it later.
        moduleContext.success(ret, false);
    }

    /**
     *
     * api说明: 注册SDK监听
     * js 参数params
     * @ listener
     */
    public void jsmethod_setSDKListener (final UZModuleContext moduleContext) {
        // Only one unkeyed listener is tracked. Calling this again detaches the old one before the
        // new one is added.
        this.mSdkListenCallback = moduleContext;
        if (mSDKListener != null) {
            mTIMManager.removeIMSDKListener(mSDKListener.getListener());
        }
        // A new wrapper is built on each call rather than reusing the old one.
        mSDKListener = new RYSDKListener();
        // The new wrapper reports to the same context that receives the status reply below.
        mSDKListener.setCallback(mSdkListenCallback);
        V2TIMSDKListener sdkListener = mSDKListener.getListener();
        mTIMManager.addIMSDKListener(sdkListener);

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        // This first answer on the stored context is only the status; SDK events follow on the
        // same context.
        this.mSdkListenCallback.success(ret, false);
    }

    /**
     *
     * api说明: 移除SDK监听
     * js 参数params
     * @ listener
     */
    public void jsmethod_removeSDKListener (final UZModuleContext moduleContext) {
        // A listenerId selects the keyed add* path. Without one, the set* slot is cleared instead.
        if (!moduleContext.isNull("listenerId")) {
            String listenerId = moduleContext.optString("listenerId");
            // An unknown listenerId changes nothing but still answers success.
            if (mSDKListenerList.containsKey(listenerId)) {
                RYSDKListener listener = mSDKListenerList.get(listenerId);
                V2TIMSDKListener sdkListener = listener.getListener();
                mTIMManager.removeIMSDKListener(sdkListener);
                mSDKListenerList.remove(listenerId);
            }
            callbackSucc(moduleContext);
        } else {
            // Clearing the context alone does not stop events; the slot wrapper is also detached
            // below.
            if (mSdkListenCallback != null) {
                mSdkListenCallback = null;
            }
            // With no listenerId this removes the unkeyed listener, if setSDKListener set one.
            if (mSDKListener != null) {
                V2TIMSDKListener sdkListener = mSDKListener.getListener();
                mTIMManager.removeIMSDKListener(sdkListener);
                mSDKListener = null;
            }
            callbackSucc(moduleContext);
        }
    }

    /**
     *
     * api说明: 销毁资源
     * js 参数params
     * @ null
     */
    public void jsmethod_destroy (final UZModuleContext moduleContext) {

        // unInitSDK runs first while mTIMManager is still set. The fields are nulled afterwards,
        // so methods other than init that use them will not work until init runs again.
        mTIMManager.unInitSDK();

        mTIMManager = null;

        mTIMMessageManager = null;

        mSignalingManager = null;

        mTIMGroupManager = null;

        mTIMConversationManager = null;

        mTIMFriendshipManager = null;

        mTIMOfflinePushManager = null;

        // The listener maps are dropped without removing each entry from the SDK one by one. The
        // set* slot fields and the stored callback contexts are not touched here.
        mSDKListenerList = null;

        mSimpleMsgListenerList = null;

        mSignalingListenerList = null;

        mGroupListenerList = null;

        mAdvancedMsgListenerList = null;

        mConversationListenerList = null;

        mFriendListenerList = null;

        // Cached unsent messages and elements are discarded, so their keys stop resolving.
        messageList = null;

        elemList = null;

        // The application snapshots are dropped too. Accept, refuse and delete by index then fail
        // until the lists are fetched again.
        mGroupApplicationList = null;

        mTimFriendApplicationList = null;

        // Answered after every field has been cleared.
        callbackSucc(moduleContext);
    }

    /**
     *
     * api说明: 获取SDK版本
     * js 参数params
     * @ null
     */
    public void jsmethod_getVersion (final UZModuleContext moduleContext) {

        // Read synchronously and answered with the one-shot success(ret).
        String version = mTIMManager.getVersion();

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret);
    }

    /**
     *
     * api说明: 获取服务器时间
     * js 参数params
     * @ null
     */
    public void jsmethod_getServerTime (final UZModuleContext moduleContext) {

        // getServerTime returns a long, passed to JS unchanged.
        long serverTime = mTIMManager.getServerTime();

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("serverTime", serverTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret);
    }

    /**1. 登录相关方法
     *
     * api说明: 用户登录
     * js 参数params
     * @ userId
     * @ userSig
     */

    public void jsmethod_login(final UZModuleContext moduleContext) {

        // userId is required. userSig is optional only when the server check in init set isAuth.
        if (moduleContext.isNull("userId")) {
            callbackParam(moduleContext, "userId参数为必填");
            return;
        }
        final String userId = moduleContext.optString("userId");
        if (!moduleContext.isNull("userSig")) {
            // A passed userSig is stored in the static field and used as is; no fetch happens.
            userSig = moduleContext.optString("userSig");
        } else {
            //用户信息认证
            if (!isAuth) {
                // Without a userSig and without isAuth there is no way to get a signature, so the
                // call ends here with code 110.
                callbackParam(moduleContext, "userSig参数为必填");
                return;
            }

            // Reset before the worker starts, so the loop below waits for this fetch and not for a
            // flag left over from an earlier login.
            isGetUserSig = false;

            // getUserSig runs on a worker thread with the userId. Its String reaches userSig
            // through the handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String sig = RYIMUtils.getInstance().getUserSig("/app/im/getusersig", userId);
                    Message message = new Message();
                    message.obj = sig;
                    message.what = updateGetUserSig;
                    handler.sendMessage(message);
                }
            }).start();

            // Sleeps 100 ms at a time until the handler has stored the fetched signature; the
            // login call below then reads userSig.
            while (!isGetUserSig) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Uses the static userSig, which now holds the passed or fetched value. The SDK result
        // answers the call once, through callbackFail or callbackSucc.
        mTIMManager.login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }

            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }
        });
    }

    /**
     *
     * api说明: 用户登出
     * js 参数params
     * @ null
     */
    public void jsmethod_logout(final UZModuleContext moduleContext) {
        // Takes no parameters; the SDK's result answers the call once.
        mTIMManager.logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }

            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }
        });
    }

    /**2. 获取登录用户信息
     *
     * api说明: 获取当前登录用户
     * js 参数params
     * @ null
     */
    public void jsmethod_getLoginUser(final UZModuleContext moduleContext) {

        // getLoginUser is synchronous; its value goes to JS under the key userId.
        String loginUser = mTIMManager.getLoginUser();

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("userId", loginUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret);
    }

    /**
     *
     * api说明: 获取登录状态
     * js 参数params
     * @ null
     */
    public void jsmethod_getLoginStatus(final UZModuleContext moduleContext) {


        // The SDK's status value passes through dataModel.jsLoginStatus, so JS receives the
        // converted number rather than the SDK's own.
        int loginStatus = mTIMManager.getLoginStatus();

        int jsLoginStatus = dataModel.jsLoginStatus(loginStatus);

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("loginStatus", jsLoginStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret);
    }

    /**3. 消息监听器接口
     *
     * api说明: 注册消息回调
     * js 参数params
     * @ listener
     */
    public void jsmethod_addSimpleMsgListener (final UZModuleContext moduleContext) {

        // Gated on isAuth like the other add* listener methods.
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        // Each call gets its own UUID key. Two calls register two listeners, and each must be
        // removed with its own ID.
        String listenerId = UUID.randomUUID().toString();
        RYSimpleMsgListener listener = new RYSimpleMsgListener();
        listener.setCallback(moduleContext);
        V2TIMSimpleMsgListener simpleMsgListener = listener.getListener();
        // The listener is live in the SDK before the ID is returned to JS.
        mTIMManager.addSimpleMsgListener(simpleMsgListener);

        mSimpleMsgListenerList.put(listenerId, listener);

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("listenerId", listenerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept open with false, because the wrapper answers incoming messages on this context
        // later.
        moduleContext.success(ret, false);
    }

    /**
     *
     * api说明: 注册消息回调
     * js 参数params
     * @ listener
     */
    public void jsmethod_setSimpleMsgListener (final UZModuleContext moduleContext) {
        // As with setSDKListener, a repeated call detaches the earlier simple-message listener.
        this.mSimpleMsgListenCallback = moduleContext;
        // getListener of the wrapper still in the field is what the SDK is asked to remove, before
        // the field is replaced.
        if (mSimpleMsgListener != null) {
            mTIMManager.removeSimpleMsgListener(mSimpleMsgListener.getListener());
        }
        mSimpleMsgListener= new RYSimpleMsgListener();
        // The new wrapper reports to the context stored just above.
        mSimpleMsgListener.setCallback(mSimpleMsgListenCallback);
        V2TIMSimpleMsgListener simpleMsgListener = mSimpleMsgListener.getListener();
        mTIMManager.addSimpleMsgListener(simpleMsgListener);

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        // The status reply and later message events share this one context.
        this.mSimpleMsgListenCallback.success(ret, false);
    }

    /**
     *
     * api说明: 移除消息回调
     * js 参数params
     * @ listener
     */
    public void jsmethod_removeSimpleMsgListener (final UZModuleContext moduleContext) {
        // With a listenerId only the keyed map is searched, and the slot listener stays
        // registered.
        if (!moduleContext.isNull("listenerId")) {
            String listenerId = moduleContext.optString("listenerId");
            // An unknown listenerId removes nothing and still answers success.
            if (mSimpleMsgListenerList.containsKey(listenerId)) {
                RYSimpleMsgListener listener = mSimpleMsgListenerList.get(listenerId);
                V2TIMSimpleMsgListener simpleMsgListener = listener.getListener();
                mTIMManager.removeSimpleMsgListener(simpleMsgListener);
                mSimpleMsgListenerList.remove(listenerId);
            }
            callbackSucc(moduleContext);
        } else {
            // The no-ID path clears the slot context and then detaches the slot wrapper.
            if (mSimpleMsgListenCallback != null) {
                mSimpleMsgListenCallback = null;
            }
            // Detaches the listener from setSimpleMsgListener, if there is one.
            if (mSimpleMsgListener != null) {
                V2TIMSimpleMsgListener simpleMsgListener = mSimpleMsgListener.getListener();
                mTIMManager.removeSimpleMsgListener(simpleMsgListener);
                mSimpleMsgListener = null;
            }
            callbackSucc(moduleContext);
        }
    }

    /**
     *
     * api说明: 发送C2C文本消息
     * js 参数params
     * @ text
     * @ userId
     */
    public void jsmethod_sendC2CTextMessage (final UZModuleContext moduleContext) {

        // Both parameters are required. The SDK builds and sends the text message in one call, so
        // no messageKey is created.
        if (moduleContext.isNull("text") || moduleContext.isNull("userId")) {
            callbackParam(moduleContext, "text和userId为必填参数");
            return;
        }
        String text = moduleContext.optString("text");
        // The user ID is passed to the SDK unchanged.
        String userId = moduleContext.optString("userId");

        // The call is answered once the send ends: with the msgId on success, or with the failure.
        mTIMManager.sendC2CTextMessage(text, userId, msgIdCallback(moduleContext));
    }

    /**
     *
     * api说明: 发送C2C自定义消息
     * js 参数params
     * @ customMsg
     * @ userId
     */
    public void jsmethod_sendC2CCustomMessage (final UZModuleContext moduleContext) {

        // customMsg and userId are both required and reported with code 110 when missing.
        if (moduleContext.isNull("customMsg") || moduleContext.isNull("userId")) {
            callbackParam(moduleContext, "customMsg和userId参数为必填");
            return;
        }
        /*
         * 此处为UTF-8编码的byte[]数据。
         * UTF-8编码是将Unicode码点数据转换为不定长字节数据。
         */

        String customMsg = moduleContext.optString("customMsg");
        // Every Java platform must support UTF-8, so the catch below is not reached in practice
        // and customByte gets the encoded text.
        byte[] customByte = null;
        try {
            customByte = customMsg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            callbackFail(moduleContext, e.getLocalizedMessage());
        }
        // Read after the bytes, but the order does not matter, since neither step depends on the
        // other.
        String userId = moduleContext.optString("userId");

        // Sent through msgIdCallback, so JS gets the new message's msgId or the SDK error.
        mTIMManager.sendC2CCustomMessage(customByte, userId, msgIdCallback(moduleContext));
    }

    /**
     *
     * api说明: 发送群组文本消息
     * js 参数params
     * @ text
     * @ groupId
     * @ priority
     */
    public void jsmethod_sendGroupTextMessage (final UZModuleContext moduleContext) {
        // text and groupId are required; priority is optional.
        if (moduleContext.isNull("text") || moduleContext.isNull("groupId")) {
            callbackParam(moduleContext, "text和groupId参数为必填");
            return;
        }
        String text = moduleContext.optString("text");
        String groupId = moduleContext.optString("groupId");
        // priority defaults to 0 when absent. Present or not, it then passes through
        // dataModel.hyMessagePriority, so JS always uses its own numbering.
        int priority = 0;
        if (!moduleContext.isNull("priority")) {
            priority = moduleContext.optInt("priority");
        }
        priority = dataModel.hyMessagePriority(priority);

        // One call builds and sends the message; the reply comes from msgIdCallback.
        mTIMManager.sendGroupTextMessage(text, groupId, priority, msgIdCallback(moduleContext));
    }

    /**
     *
     * api说明: 发送群组自定义消息
     * js 参数params
     * @ customMsg
     * @ groupId
     * @ priority
     */
    public void jsmethod_sendGroupCustomMessage (final UZModuleContext moduleContext) {
        // Same shape as sendGroupTextMessage, but the payload is customMsg encoded as UTF-8 bytes.
        if (moduleContext.isNull("customMsg") || moduleContext.isNull("groupId")) {
            callbackParam(moduleContext, "customMsg和groupId参数为必填");
            return;
        }

        /*
         * 此处为UTF-8编码的byte[]数据。
         * UTF-8编码是将Unicode码点数据转换为不定长字节数据。
         */

        String customMsg = moduleContext.optString("customMsg");
        byte[] customByte = null;
        try {
            // UTF-8 encoding of the custom text, e.g. "hi" becomes 2 bytes and each non-ASCII
            // character becomes 2 to 4 bytes.
            customByte = customMsg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            callbackFail(moduleContext, e.getLocalizedMessage());
        }
        String groupId = moduleContext.optString("groupId");

        int priority = 0;
        if (!moduleContext.isNull("priority")) {
            priority = moduleContext.optInt("priority");
        }
        // Converted the same way as for text messages, with 0 when absent.
        priority = dataModel.hyMessagePriority(priority);

        // The reply is the msgId from msgIdCallback or the SDK error.
        mTIMManager.sendGroupCustomMessage(customByte, groupId, priority, msgIdCallback(moduleContext));
    }

	/**
	 * Registers one more signaling listener under a new listenerId. It needs isAuth and an
	 * mSignalingManager from a successful init.
	 */
	public void jsmethod_addSignalingListener(final UZModuleContext moduleContext) {
		if (!RYIM.isAuth) {
			callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
			return;
		}
		// The ID that removeSignalingListener later needs to find this listener.
		String listenerId = UUID.randomUUID().toString();
		RYSignalingListener signalingListener = new RYSignalingListener();
		signalingListener.setCallback(moduleContext);
		V2TIMSignalingListener listener = signalingListener.getListener();
		// Registered with the signaling manager, not with mTIMManager like the SDK and group
		// listeners.
		mSignalingManager.addSignalingListener(listener);
		// Stored only after registration, so a listenerId returned to JS always names a live
		// listener.
		mSignalingListenerList.put(listenerId, signalingListener);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("listenerId", listenerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Kept open with false, because signaling events arrive on this context later.
		moduleContext.success(jsonObject, false);
	}

	public void jsmethod_setSignalingListener(final UZModuleContext moduleContext) {
		// Only one such listener is held; a second call detaches the previous SDK listener and
		// replaces the fields.
		this.mSignalingListenCallback = moduleContext;
		if (this.mSignalingListener != null) {
			mSignalingManager.removeSignalingListener(this.mSignalingListener.getListener());
		}
		this.mSignalingListener = new RYSignalingListener();
		// The wrapper is given the stored field, the same context answered below, so its events
		// reach this call's callback.
		this.mSignalingListener.setCallback(this.mSignalingListenCallback);
		V2TIMSignalingListener listener = this.mSignalingListener.getListener();
		mSignalingManager.addSignalingListener(listener);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The first answer on the slot context is only the status.
		this.mSignalingListenCallback.success(jsonObject, false);
	}

	public void jsmethod_removeSignalingListener(final UZModuleContext moduleContext) {
		// A listenerId that is in the map removes that keyed listener; an unknown one is ignored
		// without error.
		if (!moduleContext.isNull("listenerId")) {
			String listenerId = moduleContext.optString("listenerId");
			if (this.mSignalingListenerList.containsKey(listenerId)) {
				RYSignalingListener signalingListener = this.mSignalingListenerList.get(listenerId);
				V2TIMSignalingListener listener = signalingListener.getListener();
				mSignalingManager.removeSignalingListener(listener);
				this.mSignalingListenerList.remove(listenerId);
			}
		}
		// The slot context is cleared on every call, whatever listenerId was passed.
		if (this.mSignalingListenCallback != null) {
			this.mSignalingListenCallback = null;
		}

		// The single listener registered by setSignalingListener, if any, is detached on every
		// call here, including after a keyed listener was removed above, so one call can drop both.
		if (this.mSignalingListener != null) {
			V2TIMSignalingListener listener = this.mSignalingListener.getListener();
			mSignalingManager.removeSignalingListener(listener);
			this.mSignalingListener = null;
		}

		callbackSucc(moduleContext);
	}

	/**
	 * invitee and data are required. onlineUserOnly defaults to false, and timeout to 0, when
	 * absent.
	 */
	public void jsmethod_invite(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("invitee") || moduleContext.isNull("data")) {
			callbackParam(moduleContext, "invitee和data为必填参数");
			return;
		}
		String invitee = moduleContext.optString("invitee");
		String inviterData = moduleContext.optString("data");
		Boolean onlineUserOnly = moduleContext.optBoolean("onlineUserOnly", false);
		V2TIMOfflinePushInfo offlinePushInfo = null;
		// offlinePushInfo stays null unless JS passes the object, and then title and desc inside
		// it are required.
		if (!moduleContext.isNull("offlinePushInfo")) {
			offlinePushInfo = new V2TIMOfflinePushInfo();
			JSONObject jsoninfo = moduleContext.optJSONObject("offlinePushInfo");
			// Returns before invite is called, so a push object without title or desc sends
			// nothing at all.
			if (jsoninfo.isNull("title") || jsoninfo.isNull("desc")) {
				callbackFail(moduleContext, "offlinePushInfo的title和desc参数为必填");
				return;
			}
			String title = jsoninfo.optString("title");
			String desc = jsoninfo.optString("desc");
			offlinePushInfo.setTitle(title);
			offlinePushInfo.setDesc(desc);
			if (!jsoninfo.isNull("ext")) {
				String ext = jsoninfo.optString("ext");
				// ext is turned into bytes with the platform default charset, while the custom
				// messages elsewhere use UTF-8 explicitly.
				offlinePushInfo.setExt(ext.getBytes());
			}
			if (!jsoninfo.isNull("disablePush")) {
				Boolean disablePush = jsoninfo.optBoolean("disablePush");
				// disablePush is applied only when given, so otherwise the push info keeps its own
				// default.
				offlinePushInfo.disablePush(disablePush);
			}
			if (!jsoninfo.isNull("androidSound")) {
				String androidSound = jsoninfo.optString("androidSound");
				// The Android sound and the channel and classification fields that follow are each
				// copied only when present.
				offlinePushInfo.setAndroidSound(androidSound);
			}
			if (!jsoninfo.isNull("androidOppoChannelId")) {
				String androidOppoChannelId = jsoninfo.optString("androidOppoChannelId");
				offlinePushInfo.setAndroidOPPOChannelID(androidOppoChannelId);
			}
			if (!jsoninfo.isNull("androidVivoClassification")) {
				int androidVivoClassification = jsoninfo.optInt("androidVivoClassification");
				offlinePushInfo.setAndroidVIVOClassification(androidVivoClassification);
			}
		}

		// timeout is 0 when absent and is passed to the SDK unchanged.
		int timeout = 0;
		if (!moduleContext.isNull("timeout")) {
			timeout = moduleContext.optInt("timeout");
		}

		// invite returns the invite ID right away. Its onSuccess does nothing, and an SDK error is
		// reported later through callbackFail on this same context.
		String inviteID = mSignalingManager.invite(invitee, inviterData, onlineUserOnly, offlinePushInfo, timeout, new V2TIMCallback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String desc) {
				callbackFail(moduleContext, code, desc);
			}
		});

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("inviteId", inviteID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This one-shot success carries the ID returned by invite and is sent before the SDK has
		// confirmed the invitation.
		moduleContext.success(jsonObject);
	}

	public void jsmethod_inviteInGroup(final UZModuleContext moduleContext) {
		// groupId, inviteeList and data are required; onlineUserOnly and timeout are optional.
		if (moduleContext.isNull("groupId") || moduleContext.isNull("inviteeList") || moduleContext.isNull("data")) {
			callbackParam(moduleContext, "groupId、inviteeList和data为必填参数");
			return;
		}

		String groupID = moduleContext.optString("groupId");
		JSONArray inviteeListParam = moduleContext.optJSONArray("inviteeList");
		String inviterData = moduleContext.optString("data");
		List<String> inviteList = new ArrayList<>();
		// getString coerces numbers to text. On a JSONException the entry is still added, as null.
		for (int i = 0; i < inviteeListParam.length(); i++) {
			String inv = null;
			try {
				inv = inviteeListParam.getString(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			inviteList.add(inv);
		}
		// Defaults to false when absent.
		Boolean onlineUserOnly = moduleContext.optBoolean("onlineUserOnly", false);

		int timeout = 0;
		if (!moduleContext.isNull("timeout")) {
			timeout = moduleContext.optInt("timeout");
		}

		// Like invite, the ID comes back synchronously and the callback only reports errors.
		String inviteID = mSignalingManager.inviteInGroup(groupID, inviteList, inviterData, onlineUserOnly, timeout, new V2TIMCallback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String desc) {
				callbackFail(moduleContext, code, desc);
			}
		});

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("inviteId", inviteID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Answered before the SDK confirms; a later error goes to the same context through
		// callbackFail.
		moduleContext.success(jsonObject);
	}

	public void jsmethod_cancel(final UZModuleContext moduleContext) {
		// Missing parameters are reported through callbackFail, code 911, here and in accept and
		// reject, while invite uses callbackParam, code 110.
		if (moduleContext.isNull("inviteId") || moduleContext.isNull("data")) {
			callbackFail(moduleContext, "inviteId和data为必填参数");
			return;
		}

		String inviteID = moduleContext.optString("inviteId");
		String data = moduleContext.optString("data");
		// Unlike invite, the call is answered only when the SDK finishes, with success or its
		// error.
		mSignalingManager.cancel(inviteID, data, new V2TIMCallback() {
			@Override
			public void onSuccess() {
				callbackSucc(moduleContext);
			}

			@Override
			public void onError(int code, String desc) {
				callbackFail(moduleContext, code, desc);
			}
		});
	}

	public void jsmethod_accept(final UZModuleContext moduleContext) {
		// Same checks and reply pattern as cancel: inviteId and data are required, and the answer
		// waits for the SDK.
		if (moduleContext.isNull("inviteId") || moduleContext.isNull("data")) {
			callbackFail(moduleContext, "inviteId和data为必填参数");
			return;
		}

		String inviteID = moduleContext.optString("inviteId");
		String data = moduleContext.optString("data");
		// The inviteId must be one the SDK knows, such as an ID from invite or from a signaling
		// event.
		mSignalingManager.accept(inviteID, data, new V2TIMCallback() {
			@Override
			public void onSuccess() {
				callbackSucc(moduleContext);
			}

			@Override
			public void onError(int code, String desc) {
				callbackFail(moduleContext, code, desc);
			}
		});
	}

	public void jsmethod_reject(final UZModuleContext moduleContext) {
		// Same pattern as accept; only the SDK call differs.
		if (moduleContext.isNull("inviteId") || moduleContext.isNull("data")) {
			callbackFail(moduleContext, "inviteId和data为必填参数");
			return;
		}

		String inviteID = moduleContext.optString("inviteId");
		String data = moduleContext.optString("data");
		// Answered once, when the SDK reports the outcome.
		mSignalingManager.reject(inviteID, data, new V2TIMCallback() {
			@Override
			public void onSuccess() {
				callbackSucc(moduleContext);
			}

			@Override
			public void onError(int code, String desc) {
				callbackFail(moduleContext, code, desc);
			}
		});
	}

	public void jsmethod_getSignalingInfo(final UZModuleContext moduleContext) {
		// msgId names the stored message that carries the signaling data.
		if (moduleContext.isNull("msgId")) {
			callbackParam(moduleContext, "msgId为必填参数");
			return;
		}

		String msgID = moduleContext.optString("msgId");
		List<String> msgIDs = new ArrayList<>();
		msgIDs.add(msgID);
		// The ID must first be resolved to a message object, because getSignalingInfo takes the
		// message rather than its ID.
		mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
			@Override
			public void onSuccess(List<V2TIMMessage> messages) {
				// findMessages can succeed with nothing found; that case is reported as a failure
				// with code 911.
				if (messages.size() == 0) {
					callbackFail(moduleContext, "msgId参数值非法");
					return;
				}

				V2TIMMessage message = messages.get(0);
				// Read synchronously from the found message and converted by
				// dataModel.jsSignalingInfo.
				V2TIMSignalingInfo signalingInfo = mSignalingManager.getSignalingInfo(message);
				JSONObject json = dataModel.jsSignalingInfo(signalingInfo);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("status", true);
					jsonObject.put("signalingInfo", json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Answered with the signaling info nested under signalingInfo.
				moduleContext.success(jsonObject);
			}

			@Override
			public void onError(int code, String desc) {
				callbackFail(moduleContext, code, desc);
			}
		});
	}

	public void jsmethod_addInvitedSignaling(final UZModuleContext moduleContext) {
		// inviteId, inviter, inviteeList and actionType are required; data, timeout, groupId and
		// businessId are optional.
		if (moduleContext.isNull("inviteId") ||
				moduleContext.isNull("inviter") ||
				moduleContext.isNull("inviteeList") ||
				moduleContext.isNull("actionType")) {
			callbackParam(moduleContext, "inviteId、inviter、inviteeList和actionType参数为必填");
			return;
		}
		String inviteID = moduleContext.optString("inviteId");
		String inviter = moduleContext.optString("inviter");
		JSONArray inviteeListParam = moduleContext.optJSONArray("inviteeList");
		List<String> inviteeList = new ArrayList<>();
		for (int i = 0; i < inviteeListParam.length(); i++) {
			// optString per entry, so a non-string entry is turned into text rather than skipped.
			inviteeList.add(inviteeListParam.optString(i));
		}
		int actionType = moduleContext.optInt("actionType");
		// actionType passes through dataModel.hySignalingActionType before going into the info.
		actionType = dataModel.hySignalingActionType(actionType);

		// data defaults to null and timeout to 0 when absent.
		String data = moduleContext.optString("data", null);
		int timeout = moduleContext.optInt("timeout", 0);
		V2TIMSignalingInfo info = new V2TIMSignalingInfo();
		info.setInviteID(inviteID);
		info.setInviter(inviter);
		info.setInviteeList(inviteeList);
		info.setData(data);
		info.setActionType(actionType);
		info.setTimeout(timeout);
		// groupId and businessId are set only when present, so the info otherwise keeps its own
		// defaults for them.
		if (!moduleContext.isNull("groupId")) {
			info.setGroupID(moduleContext.optString("groupId"));
		}
		if (!moduleContext.isNull("businessId")) {
			info.setBusinessID(moduleContext.optInt("businessId"));
		}

		// The assembled info is handed to the SDK, and the outcome answers the call once.
		mSignalingManager.addInvitedSignaling(info, new V2TIMCallback() {
			@Override
			public void onSuccess() {
				callbackSucc(moduleContext);
			}

			@Override
			public void onError(int code, String desc) {
				callbackFail(moduleContext, code, desc);
			}
		});
	}

	/**
	 * Registers another advanced-message listener under a new listenerId, gated on isAuth.
	 */
	public void jsmethod_addAdvancedMsgListener(final UZModuleContext moduleContext) {
		if (!RYIM.isAuth) {
			callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
			return;
		}
		// A fresh UUID per call, so repeated calls register separate listeners.
		String listenerId = UUID.randomUUID().toString();
		RYAdvancedMsgListener messageListener = new RYAdvancedMsgListener();
		messageListener.setCallback(moduleContext);
		V2TIMAdvancedMsgListener listener = messageListener.getListener();
		// Registered with the message manager before the ID is returned.
		mTIMMessageManager.addAdvancedMsgListener(listener);
		mAdvancedMsgListenerList.put(listenerId, messageListener);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("listenerId", listenerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Kept open with false for the events that follow.
		moduleContext.success(jsonObject, false);
	}

	public void jsmethod_setAdvancedMsgListener(final UZModuleContext moduleContext) {
		// A second call detaches the earlier SDK listener before these fields are overwritten.
		this.mAdvancedMsgListenCallback = moduleContext;
		if (this.mAdvancedMsgListener != null) {
			mTIMMessageManager.removeAdvancedMsgListener(this.mAdvancedMsgListener.getListener());
		}
		this.mAdvancedMsgListener = new RYAdvancedMsgListener();
		// The wrapper reports to the context stored just above.
		this.mAdvancedMsgListener.setCallback(this.mAdvancedMsgListenCallback);
		V2TIMAdvancedMsgListener listener = this.mAdvancedMsgListener.getListener();
		mTIMMessageManager.addAdvancedMsgListener(listener);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Status reply on the slot context; message events follow on it.
		this.mAdvancedMsgListenCallback.success(jsonObject, false);
	}

	public void jsmethod_removeAdvancedMsgListener(final UZModuleContext moduleContext) {
		// A known listenerId removes that listener and returns at once, leaving the set* slot
		// alone. An unknown or missing ID falls through to clearing the slot.
		if (!moduleContext.isNull("listenerId")) {
			String listenerId = moduleContext.optString("listenerId");
			if (this.mAdvancedMsgListenerList.containsKey(listenerId)) {
				RYAdvancedMsgListener messageListener = this.mAdvancedMsgListenerList.get(listenerId);
				V2TIMAdvancedMsgListener listener = messageListener.getListener();
				mTIMMessageManager.removeAdvancedMsgListener(listener);
				this.mAdvancedMsgListenerList.remove(listenerId);
				// Answered inside the branch, followed by the early return, so a keyed removal
				// never touches the slot listener.
				callbackSucc(moduleContext);
				return;
			}
		}
		// Reached only when no known listenerId was given.
		if (this.mAdvancedMsgListenCallback != null) {
			this.mAdvancedMsgListenCallback = null;
		}

		if (this.mAdvancedMsgListener != null) {
			V2TIMAdvancedMsgListener listener = this.mAdvancedMsgListener.getListener();
			mTIMMessageManager.removeAdvancedMsgListener(listener);
			this.mAdvancedMsgListener = null;
		}

        callbackSucc(moduleContext);
	}

	public void jsmethod_createTextMessage(final UZModuleContext moduleContext) {
		// text is required. The message is built locally and not sent; it stays cached under a new
		// messageKey until sendMessage succeeds for it.
		if (moduleContext.isNull("text")) {
		    callbackParam(moduleContext, "text为必填字段");
			return;
		}
		String text = moduleContext.optString("text");
		V2TIMMessage message = mTIMMessageManager.createTextMessage(text);
		// A random UUID, so two messages built from the same text get different keys.
		String messageId = UUID.randomUUID().toString();
		this.messageList.put(messageId, message);
		if (message == null) {
			callbackFail(moduleContext, "创建消息失败");
			return;
		}
		// jsMessage receives false for these new, unsent messages, while sendMessage passes true
		// for the message it gets back after sending.
		JSONObject msg = dataModel.jsMessage(message, false);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("messageKey", messageId);
			jsonObject.put("message", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply carries both the messageKey, needed by setMessage, appendElem, sendMessage and
		// the local inserts, and the message in JSON form.
		moduleContext.success(jsonObject);
	}

	/**
	 * Builds a standalone text element, gated on isAuth, for appendElem to attach to a cached
	 * message later.
	 */
	public void jsmethod_createTextElem(final UZModuleContext moduleContext) {
		if (!RYIM.isAuth) {
			callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
			return;
		}
		if (moduleContext.isNull("text")) {
			callbackParam(moduleContext, "text为必填字段");
			return;
		}
		String text = moduleContext.optString("text");
		V2TIMTextElem textElem = new V2TIMTextElem();
		textElem.setText(text);
		// The element's key is a UUID like the message keys, but it lives in the separate elemList
		// map.
		String elemId = UUID.randomUUID().toString();
		this.elemList.put(elemId, textElem);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("elemKey", elemId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only the elemKey is returned; the element itself is not converted to JSON.
		moduleContext.success(jsonObject);
	}

	public void jsmethod_createTextAtMessage(final UZModuleContext moduleContext) {
		// Both text and userIdList are required.
		if (moduleContext.isNull("text") || moduleContext.isNull("userIdList")) {
			callbackParam(moduleContext, "text和userIdList参数为必填");
			return;
		}
		String text = moduleContext.optString("text");
		JSONArray userIdListParam = moduleContext.optJSONArray("userIdList");
		List<String> userList = new ArrayList<>();
		for (int i = 0; i < userIdListParam.length(); i++) {
			String userId = null;
			try {
				userId = userIdListParam.getString(i);
				// Entries equal to atAll are replaced by the SDK's AT_ALL_TAG, and every other
				// entry is passed as a user ID. For example, ["u1","atAll"] becomes u1 followed by
				// AT_ALL_TAG.
				if ("atAll".equals(userId)) {
					// @所有人
					userId = V2TIMGroupAtInfo.AT_ALL_TAG;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			userList.add(userId);
		}
		// The text and the mention list go to the SDK together; the message is cached but not
		// sent.
		V2TIMMessage message = mTIMMessageManager.createTextAtMessage(text, userList);
		String messageId = UUID.randomUUID().toString();
		this.messageList.put(messageId, message);
		if (message == null) {
			callbackFail(moduleContext, "创建消息失败");
			return;
		}
		JSONObject msg = dataModel.jsMessage(message, false);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("messageKey", messageId);
			jsonObject.put("message", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Same reply shape as createTextMessage: messageKey plus the message JSON.
		moduleContext.success(jsonObject);
	}

	public void jsmethod_createCustomMessage(final UZModuleContext moduleContext) {
		// customMsg is required; description and extension are optional.
		if (moduleContext.isNull("customMsg")) {
			callbackParam(moduleContext, "customMsg为必填字段");
			return;
		}
		String customMsgText = moduleContext.optString("customMsg");
		byte customMsg[] = null;
		try {
			// UTF-8 is always supported, so customMsg is encoded in practice.
			customMsg = customMsgText.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			callbackFail(moduleContext, e.getLocalizedMessage());
		}
		V2TIMMessage message;
		String description;
		String extension;
		byte[] ext;
		// With neither description nor extension, the one-argument form is used. If either is
		// present, both are read, the missing one as an empty string, and the three-argument form
		// builds the message.
		if (moduleContext.isNull("description") && moduleContext.isNull("extension")) {
			message = mTIMMessageManager.createCustomMessage(customMsg);
		} else {
			description = moduleContext.optString("description");
			extension = moduleContext.optString("extension");
			try {
				// The extension text is encoded as UTF-8; an empty extension gives an empty byte
				// array.
				ext = extension.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				callbackFail(moduleContext, e.getLocalizedMessage());
				return;
			}
			message = mTIMMessageManager.createCustomMessage(customMsg, description, ext);
		}
		// Cached under a new key like every other created message.
		String messageId = UUID.randomUUID().toString();
		this.messageList.put(messageId, message);
		if (message == null) {
			callbackFail(moduleContext, "创建消息失败");
			return;
		}
		JSONObject msg = dataModel.jsMessage(message, false);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("messageKey", messageId);
			jsonObject.put("message", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply has the messageKey that sendMessage needs.
		moduleContext.success(jsonObject);
	}

	/**
	 * Builds a custom element for appendElem; gated on isAuth, unlike createCustomMessage.
	 */
	public void jsmethod_createCustomElem(final UZModuleContext moduleContext) {
		if (!RYIM.isAuth) {
			callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
			return;
		}
		if (moduleContext.isNull("customMsg")) {
			callbackParam(moduleContext, "customMsg为必填字段");
			return;
		}
		String customMsgText = moduleContext.optString("customMsg");
		// No initial value is needed, because the catch below returns before customMsg is used.
		byte customMsg[];
		try {
			customMsg = customMsgText.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			callbackFail(moduleContext, e.getLocalizedMessage());
			return;
		}
		V2TIMCustomElem customElem = new V2TIMCustomElem();
		String description;
		String extension;
		byte[] ext;
		// Same rule as createCustomMessage: with neither optional field only the data is set,
		// otherwise description and extension are set too, an absent one as empty text.
		if (moduleContext.isNull("description") && moduleContext.isNull("extension")) {
			customElem.setData(customMsg);
		} else {
			description = moduleContext.optString("description");
			extension = moduleContext.optString("extension");
			try {
				ext = extension.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				callbackFail(moduleContext, e.getLocalizedMessage());
				return;
			}
			// The data is set in both branches; only description and extension depend on the
			// parameters.
			customElem.setData(customMsg);
			customElem.setDescription(description);
			customElem.setExtension(ext);
		}
		String elemId = UUID.randomUUID().toString();
		// Stored for appendElem and never removed by this module before destroy or the next init.
		this.elemList.put(elemId, customElem);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("elemKey", elemId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(jsonObject);
	}

	public void jsmethod_createImageMessage(final UZModuleContext moduleContext) {
		// img is the image path and is required.
		if (moduleContext.isNull("img")) {
			callbackParam(moduleContext, "img为必填字段");
			return;
		}
		String img = moduleContext.optString("img");
		if (!img.startsWith("/")) {
			img = moduleContext.makeRealPath(img);
		}
		// The SDK reads the file at that path; the message is cached, not sent.
		V2TIMMessage message = mTIMMessageManager.createImageMessage(img);
		String messageId = UUID.randomUUID().toString();
		this.messageList.put(messageId, message);
		if (message == null) {
			callbackFail(moduleContext, "创建消息失败");
			return;
		}
		JSONObject msg = dataModel.jsMessage(message, false);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("messageKey", messageId);
			jsonObject.put("message", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply includes the message JSON produced by jsMessage with false.
		moduleContext.success(jsonObject);
	}

    //MARK -- V2TIMMessage --

    //创建音频消息
    public void jsmethod_createSoundMessage(final UZModuleContext moduleContext){

        // Both path and duration are required; without either the else branch answers with code
        // 110.
        if (!moduleContext.isNull("path")&&!moduleContext.isNull("duration")){

            String path=moduleContext.optString("path");
            // Same path rule as images: absolute paths as they are, other paths through
            // makeRealPath.
            if (!path.startsWith("/")){
                path=moduleContext.makeRealPath(path);
            }
            // duration is read with optInt and passed to the SDK unchanged.
            int duration=moduleContext.optInt("duration");
            V2TIMMessage message=mTIMMessageManager.createSoundMessage(path,duration);
            String messageKey= UUID.randomUUID().toString();
            messageList.put(messageKey,message);
            if (message==null){
                callbackFail(moduleContext,"创建消息失败");
                return;
            }
            JSONObject messageJSONObj=dataModel.jsMessage(message,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",messageKey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reply with the new messageKey and the message JSON.
            moduleContext.success(retJSONObj);

        }else {
            callbackParam(moduleContext,"path和duration为必填字段");
        }
    }

    //创建视频消息
    public void jsmethod_createVideoMessage(final UZModuleContext moduleContext){
        // All four parameters are required: the video path, its type, its duration and a snapshot
        // image path.
        if (!moduleContext.isNull("videoFilePath")&&!moduleContext.isNull("type")&&
                !moduleContext.isNull("duration")&&!moduleContext.isNull("snapshotPath")){

            String path=moduleContext.optString("videoFilePath");
            if (!path.startsWith("/")){
                // The video path follows the same absolute-or-makeRealPath rule as the other
                // media.
                path=moduleContext.makeRealPath(path);
            }
            String type=moduleContext.optString("type");
            // duration is read as a double and cast to int, which truncates toward zero: 12.9
            // becomes 12 and -0.5 becomes 0.
            int duration=(int) moduleContext.optDouble("duration");

            String snapshotPath=moduleContext.optString("snapshotPath");
            // The snapshot path is resolved the same way, independently of the video path.
            if (!snapshotPath.startsWith("/")){
                snapshotPath=moduleContext.makeRealPath(snapshotPath);
            }
            // type is passed as the raw string from JS, with no conversion.
            V2TIMMessage message=mTIMMessageManager.createVideoMessage(path,type,duration,snapshotPath);
            String messageKey= UUID.randomUUID().toString();
            messageList.put(messageKey,message);
            if (message==null){
                callbackFail(moduleContext,"创建消息失败");
                return;
            }
            JSONObject messageJSONObj=dataModel.jsMessage(message,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",messageKey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reply with the new messageKey and the message JSON.
            moduleContext.success(retJSONObj);

        }else {
            callbackParam(moduleContext,"videoFilePath、type、duration和snapshotPath参数为必填项");
        }
    }

    //创建文件消息
    public void jsmethod_createFileMessage(final UZModuleContext moduleContext){
        // filePath and fileName are required.
        if (!moduleContext.isNull("filePath") && !moduleContext.isNull("fileName")){

            String path=moduleContext.optString("filePath");
            if (!path.startsWith("/")){
                // Relative or scheme paths go through makeRealPath; an absolute path is used
                // unchanged.
                path=moduleContext.makeRealPath(path);
            }
            // fileName is passed unchanged.
            String fileName=moduleContext.optString("fileName");
            // The message is built from the file at the resolved path and is cached, not sent.
            V2TIMMessage message=mTIMMessageManager.createFileMessage(path,fileName);
            String messageKey= UUID.randomUUID().toString();
            messageList.put(messageKey,message);
            if (message==null){
                callbackFail(moduleContext,"创建消息失败");
                return;
            }
            JSONObject messageJSONObj=dataModel.jsMessage(message,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",messageKey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(retJSONObj);

        }else {
            callbackParam(moduleContext,"filePath和fileName参数为必填项");
        }
    }

    //创建位置消息
    public void jsmethod_createLocationMessage(final UZModuleContext moduleContext){
        // desc, longitude and latitude are all required.
        if (!moduleContext.isNull("desc") && !moduleContext.isNull("longitude") &&
                !moduleContext.isNull("latitude")){

            String desc=moduleContext.optString("desc");
            // Coordinates are read as doubles and passed to the SDK without range checks.
            double longitude=moduleContext.optDouble("longitude");
            double latitude=moduleContext.optDouble("latitude");
            // The location message is cached under a new key below.
            V2TIMMessage message=mTIMMessageManager.createLocationMessage(desc,longitude,latitude);

            String messageKey= UUID.randomUUID().toString();
            messageList.put(messageKey,message);
            if (message==null){
                callbackFail(moduleContext,"创建消息失败");
                return;
            }
            JSONObject messageJSONObj=dataModel.jsMessage(message,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",messageKey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reply with messageKey and message JSON.
            moduleContext.success(retJSONObj);
        }else {
            callbackParam(moduleContext,"desc、longitude和latitude为必填项");
        }
    }

    //MARK -- V2TIMElem --

    //创建位置信息体
    public void jsmethod_createLocationElem(final UZModuleContext moduleContext){

        // Gated on isAuth, like the other element builders.
        if (!isAuth){
            callbackParam(moduleContext,"您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (!moduleContext.isNull("desc") && !moduleContext.isNull("longitude") &&
                !moduleContext.isNull("latitude")){

            String desc=moduleContext.optString("desc");
            double longitude=moduleContext.optDouble("longitude");
            double latitude=moduleContext.optDouble("latitude");

            // The element gets the same three fields as the location message, but is kept in
            // elemList for appendElem.
            V2TIMLocationElem elem=new V2TIMLocationElem();
            elem.setDesc(desc);
            elem.setLongitude(longitude);
            elem.setLatitude(latitude);

            String elemKey=UUID.randomUUID().toString();
            elemList.put(elemKey,elem);
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("status",true);
                jsonObject.put("elemKey",elemKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the elemKey is returned.
            moduleContext.success(jsonObject);

        }else {
            callbackParam(moduleContext,"desc、longitude和latitude为必填项");
        }
    }

    //创建表情消息
    public void jsmethod_createFaceMessage(final UZModuleContext moduleContext){
        // index and dataMsg are required.
        if (!moduleContext.isNull("index")&&!moduleContext.isNull("dataMsg")){

            int index=moduleContext.optInt("index");
            // dataMsg is encoded as UTF-8 bytes; index is passed unchanged.
            String dataMsg=moduleContext.optString("dataMsg");
            byte[] data= null;
            try {
                data = dataMsg.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                callbackFail(moduleContext,e.getLocalizedMessage());

            }
            // The face message is cached under a new key below.
            V2TIMMessage message=mTIMMessageManager.createFaceMessage(index,data);

            String messageKey= UUID.randomUUID().toString();
            messageList.put(messageKey,message);
            if (message==null){
                callbackFail(moduleContext,"创建消息失败");
                return;
            }
            JSONObject messageJSONObj=dataModel.jsMessage(message,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",messageKey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reply with messageKey and message JSON.
            moduleContext.success(retJSONObj);
        }else {
            callbackParam(moduleContext,"index和dataMsg参数为必填项");
        }
    }

    //创建表情信息体
    public void jsmethod_createFaceElem(final UZModuleContext moduleContext){
        // Gated on isAuth; builds the same content as createFaceMessage but as an element.
        if (!isAuth){
            callbackParam(moduleContext,"您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (!moduleContext.isNull("index")&&!moduleContext.isNull("dataMsg")){
            int index=moduleContext.optInt("index");
            String dataMsg=moduleContext.optString("dataMsg");
            byte[] data= null;
            try {
                data = dataMsg.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                callbackFail(moduleContext,e.getLocalizedMessage());
            }

            // Set directly on a new element, with index and data taken as given.
            V2TIMFaceElem elem=new V2TIMFaceElem();
            elem.setIndex(index);
            elem.setData(data);

            String elemKey=UUID.randomUUID().toString();
            elemList.put(elemKey,elem);
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("status",true);
                jsonObject.put("elemKey",elemKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the elemKey is returned for later use with appendElem.
            moduleContext.success(jsonObject);

        }else {
            callbackParam(moduleContext,"index和dataMsg参数为必填项");
        }
    }

    // 创建合并消息
    public void jsmethod_createMergerMessage(final UZModuleContext moduleContext){
        // All four parameters are required. The messages to merge are first looked up by ID, then
        // merged with the title, the abstract lines and compatibleText.
        if (!moduleContext.isNull("msgIdList") && !moduleContext.isNull("title") &&
                !moduleContext.isNull("abstractList") && !moduleContext.isNull("compatibleText")){

            JSONArray msgIdList=moduleContext.optJSONArray("msgIdList");
            final String title=moduleContext.optString("title");
            JSONArray abstractList=moduleContext.optJSONArray("abstractList");
            final String compatibleText=moduleContext.optString("compatibleText");

            List<String> tMsgIdList=new ArrayList<>();

            // Each ID is read with getString; an entry that makes it throw is still added, as
            // null.
            for (int i=0;i<msgIdList.length();i++){
                String content = null;
                try {
                    content = msgIdList.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tMsgIdList.add(content);
            }

            List<String> tAbstractList=new ArrayList<>();
            // The abstract lines keep their order from JS.
            for (int i=0;i<abstractList.length();i++){
                String content=null;
                try {
                    content = abstractList.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tAbstractList.add(content);
            }

            // findMessages runs asynchronously, and the merge and the reply happen in its
            // onSuccess.
            mTIMMessageManager.findMessages(tMsgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // Only an empty result fails. If some IDs are found and others are not, the
                    // found messages are merged.
                    if (v2TIMMessages.size()==0){
                        callbackFail(moduleContext,"msgIdList参数值非法");
                        return;
                    }

                    // title and compatibleText are final locals so this callback can read them.
                    V2TIMMessage message=mTIMMessageManager.createMergerMessage(v2TIMMessages,title,tAbstractList,compatibleText);

                    String messageKey= UUID.randomUUID().toString();
                    messageList.put(messageKey,message);
                    if (message==null){
                        callbackFail(moduleContext,"创建消息失败");
                        return;
                    }
                    JSONObject messageJSONObj=dataModel.jsMessage(message,false);
                    JSONObject retJSONObj=new JSONObject();
                    try {
                        retJSONObj.put("status",true);
                        retJSONObj.put("messageKey",messageKey);
                        retJSONObj.put("message",messageJSONObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Answered with success(retJSONObj, false), unlike the other create methods,
                    // which answer with the one-shot form.
                    moduleContext.success(retJSONObj,false);
                }
            });

        }else {
            callbackParam(moduleContext,"msgIdList、title、abstractList和compatibleText参数为必填");
        }
    }

    //创建转发消息
    public void jsmethod_createForwardMessage(final UZModuleContext moduleContext){
        // msgId is required and must name a stored message.
        if (!moduleContext.isNull("msgId")){
            String msgId=moduleContext.optString("msgId");

            List<String> msgIdList=new ArrayList<>();
            msgIdList.add(msgId);

            // The ID is resolved first, because createForwardMessage takes a message object.
            mTIMMessageManager.findMessages(msgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // An empty lookup is reported through callbackFail with code 911.
                    if (v2TIMMessages.size()==0){
                        callbackFail(moduleContext,"msgId参数值非法");
                        return;
                    }
                    V2TIMMessage v2TIMMessage=v2TIMMessages.get(0);
                    // The new forward message gets its own messageKey; the original stored message
                    // is not changed here.
                    V2TIMMessage message=mTIMMessageManager.createForwardMessage(v2TIMMessage);

                    String messageKey= UUID.randomUUID().toString();
                    messageList.put(messageKey,message);
                    if (message==null){
                        callbackFail(moduleContext,"创建消息失败");
                        return;
                    }
                    JSONObject messageJSONObj=dataModel.jsMessage(message,false);
                    JSONObject retJSONObj=new JSONObject();
                    try {
                        retJSONObj.put("status",true);
                        retJSONObj.put("messageKey",messageKey);
                        retJSONObj.put("message",messageJSONObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reply with the new messageKey and the message JSON.
                    moduleContext.success(retJSONObj);
                }
            });
        }else {
            callbackParam(moduleContext,"msgId参数为必填");
        }
    }

    /**
     * 创建群定向消息
     * @param moduleContext moduleContext
     * {
     *     messageKey:"",
     *     receiverList:[]
     *     }
     */
    public void jsmethod_createTargetedGroupMessage(final UZModuleContext moduleContext){

        // messageKey and receiverList are required.
        if (!moduleContext.isNull("messageKey")&&!moduleContext.isNull("receiverList")){

            String messageKey=moduleContext.optString("messageKey");
            // The base message must be one built here and not yet sent, because sent messages have
            // left messageList.
            V2TIMMessage message=messageList.get(messageKey);
            if (message==null){
                callbackParam(moduleContext,"messageKey对应的消息不存在");
                return;
            }
            JSONArray receiverList=moduleContext.optJSONArray("receiverList");
            List<String> tReceiverList=new ArrayList<>();
            for (int i=0;i<receiverList.length();i++){
                // optString per receiver, so every entry becomes text.
                String content=receiverList.optString(i);
                tReceiverList.add(content);
            }

            // The SDK builds a new message from the cached one and the receiver list.
            V2TIMMessage targetedMessage=mTIMMessageManager.createTargetedGroupMessage(message,tReceiverList);
            if (targetedMessage==null){
                // A null result is reported through callbackParam, code 110, while the create
                // methods use callbackFail for the same case.
                callbackParam(moduleContext,"创建消息失败");
                return;
            }

            // The targeted message gets a new key, and the original stays cached under its own
            // key.
            String newMessageKey= UUID.randomUUID().toString();
            messageList.put(newMessageKey,targetedMessage);
            JSONObject messageJSONObj=dataModel.jsMessage(targetedMessage,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",newMessageKey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(retJSONObj);

        }else {
            callbackParam(moduleContext,"messageKey和receiverList参数为必填");
        }

    }
    //向V2TIMMessage中添加V2TIMElem
    public void jsmethod_appendElem(final UZModuleContext moduleContext){
        // Gated on isAuth before any parameter check.
        if (!isAuth){
            callbackParam(moduleContext,"您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (!moduleContext.isNull("messageKey")&&!moduleContext.isNull("elemKey")){

            String messageKey=moduleContext.optString("messageKey");
            String elemKey=moduleContext.optString("elemKey");
            // An unknown or already sent messageKey, or an unknown elemKey, finds nothing.
            V2TIMMessage v2TIMMessage=messageList.get(messageKey);
            V2TIMElem v2TIMElem=elemList.get(elemKey);
            if (v2TIMMessage==null||v2TIMElem==null){
                callbackParam(moduleContext,"messageKey对应的消息或elemKey对应的元素不存在");
                return;
            }

            // dataModel.jsElemType of the message's element type picks which element getter
            // receives the new element: 1 text, 2 custom, 3 image, 4 sound, 5 video, 6 file, 7
            // location, 8 face, 9 group tips, 10 merger. Any other value appends nothing, and
            // success is still answered.
            switch (dataModel.jsElemType(v2TIMMessage.getElemType())){
                case 1:
                    v2TIMMessage.getTextElem().appendElem(v2TIMElem);
                    break;
                case 2:
                    v2TIMMessage.getCustomElem().appendElem(v2TIMElem);
                    break;
                case 3:
                    v2TIMMessage.getImageElem().appendElem(v2TIMElem);
                    break;
                case 4:
                    v2TIMMessage.getSoundElem().appendElem(v2TIMElem);
                    break;
                case 5:
                    v2TIMMessage.getVideoElem().appendElem(v2TIMElem);
                    break;
                case 6:
                    v2TIMMessage.getFileElem().appendElem(v2TIMElem);
                    break;
                case 7:
                    v2TIMMessage.getLocationElem().appendElem(v2TIMElem);
                    break;
                case 8:
                    v2TIMMessage.getFaceElem().appendElem(v2TIMElem);
                    break;
                case 9:
                    v2TIMMessage.getGroupTipsElem().appendElem(v2TIMElem);
                    break;
                case 10:
                    v2TIMMessage.getMergerElem().appendElem(v2TIMElem);
                    break;

            }
            // The element stays in elemList after appending, so the same elemKey can be appended
            // to another message.
            callbackSucc(moduleContext);
        }else {
            callbackParam(moduleContext,"messageKey和elemKey参数为必填");
        }
    }

    //设置消息属性
    public void jsmethod_setMessage(final UZModuleContext moduleContext){

        // Gated on isAuth; modifyMessage is the ungated counterpart for stored messages.
        if (!isAuth){
            callbackParam(moduleContext,"您未注册sdktoken平台应用, 请先开通");
            return;
        }

        // messageKey is the only required parameter.
        if (moduleContext.isNull("messageKey")){
            callbackParam(moduleContext,"messageKey参数为必填");
            return;
        }
        String messageKey=moduleContext.optString("messageKey");
        // Every field below is set only when its parameter is present, and absent ones stay as they
        // were.
        V2TIMMessage message=messageList.get(messageKey);
        if (message==null){
            callbackParam(moduleContext,"messageKey对应的消息不存在");
            return;
        }

        if (!moduleContext.isNull("localCustomData")){
            String data=moduleContext.optString("localCustomData");
            // Local custom data is set on the cached message before it is sent.
            message.setLocalCustomData(data);
        }
        if (!moduleContext.isNull("localCustomInt")){
            int data=moduleContext.optInt("localCustomInt");
            // localCustomInt is read with optInt, so a non-number reads as 0.
            message.setLocalCustomInt(data);
        }
        if (!moduleContext.isNull("cloudCustomData")){
            String data=moduleContext.optString("cloudCustomData");
            // cloudCustomData is set as the raw string from JS.
            message.setCloudCustomData(data);
        }
        if (!moduleContext.isNull("isExcludedFromUnreadCount")){
            Boolean data=moduleContext.optBoolean("isExcludedFromUnreadCount");
            // Both exclusion flags use optBoolean, so a present value that is not a boolean reads
            // as false.
            message.setExcludedFromUnreadCount(data);
        }
        if (!moduleContext.isNull("isExcludedFromLastMessage")){
            Boolean data=moduleContext.optBoolean("isExcludedFromLastMessage");
            message.setExcludedFromLastMessage(data);
        }
        // Answered once the fields are applied; nothing is sent to the SDK by this method itself.
        callbackSucc(moduleContext);
    }

    /*
     * 设置发送消息监听
     *
     */
    public void jsmethod_setSendMessageListener(final UZModuleContext moduleContext){
        // Stores one context for the events of every later sendMessage. A new call replaces the
        // previous context, which then receives nothing more; there is no isAuth check.
        mSendMessageListenCallback=moduleContext;
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("status",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept open with false for the send events that follow.
        mSendMessageListenCallback.success(jsonObject,false);
    }

    /*
     * 移除发送消息监听
     */

    public void jsmethod_removeSendMessageListener(final UZModuleContext moduleContext){
        // After this, send events are dropped, but messages still leave the cache on a successful
        // send.
        if (mSendMessageListenCallback!=null){
            mSendMessageListenCallback=null;
        }
        callbackSucc(moduleContext);
    }

    /**
     * Sends a message built by a create method to a user or a group. The call is answered at once
     * with the msgId returned by the SDK. The later progress, error and success events go only to
     * the context from setSendMessageListener, each tagged with the messageKey.
     */
    public void jsmethod_sendMessage(final UZModuleContext moduleContext){
        if (moduleContext.isNull("messageKey")){
            callbackParam(moduleContext,"messageKey参数为必填");
            return;
        }
        final String messageKey=moduleContext.optString("messageKey");

        // At least one of receiver and groupId is needed. The absent one is read as an empty
        // string and passed to the SDK next to the other.
        if (moduleContext.isNull("receiver")&&moduleContext.isNull("groupId")){
            callbackParam(moduleContext,"receiver和groupId参数必须一个不为空");
            return;
        }
        // An unknown key, or one whose message was already sent successfully, finds nothing here.
        V2TIMMessage message=messageList.get(messageKey);
        if (message==null){
            callbackParam(moduleContext,"messageKey对应的消息不存在");
            return;
        }
        String receiver=moduleContext.optString("receiver");
        String groupId=moduleContext.optString("groupId");
        // priority is read with optInt, so it is 0 when absent, and then converted by
        // dataModel.hyMessagePriority. onlineUserOnly reads false when absent.
        int priority=moduleContext.optInt("priority");
        priority=dataModel.hyMessagePriority(priority);
        Boolean onlineUserOnly=moduleContext.optBoolean("onlineUserOnly");
        V2TIMOfflinePushInfo offlinePushInfo=null;
        // Same offline push handling as invite: the object is optional, but once given it must
        // have title and desc.
        if (!moduleContext.isNull("offlinePushInfo")){
            offlinePushInfo=new V2TIMOfflinePushInfo();

            JSONObject offlinePushInfoObj=moduleContext.optJSONObject("offlinePushInfo");

            if (offlinePushInfoObj.isNull("title")||offlinePushInfoObj.isNull("desc")){
                callbackFail(moduleContext,"offlinePushInfo的title和desc参数为必填项");
                return;
            }
            String title=offlinePushInfoObj.optString("title");
            String desc=offlinePushInfoObj.optString("desc");
            offlinePushInfo.setTitle(title);
            offlinePushInfo.setDesc(desc);
            if (!offlinePushInfoObj.isNull("ext")){
                // ext uses the platform default charset, as in invite.
                offlinePushInfo.setExt(offlinePushInfoObj.optString("ext").getBytes());
            }

            if (!offlinePushInfoObj.isNull("disablePush")){
                // disablePush and the Android fields below are copied only when present.
                offlinePushInfo.disablePush(offlinePushInfoObj.optBoolean("disablePush"));
            }

            if (!offlinePushInfoObj.isNull("androidSound")){
                offlinePushInfo.setAndroidSound(offlinePushInfoObj.optString("androidSound"));
            }
            if (!offlinePushInfoObj.isNull("androidOppoChannelId")){
                offlinePushInfo.setAndroidOPPOChannelID(offlinePushInfoObj.optString("androidOppoChannelId"));
            }
            if (!offlinePushInfoObj.isNull("androidVivoClassification")){
                offlinePushInfo.setAndroidVIVOClassification(offlinePushInfoObj.optInt("androidVivoClassification"));
            }

        }
        // messageKey is a final local so the callbacks can tag their events with it.
        String msgId=mTIMMessageManager.sendMessage(message, receiver, groupId, priority, onlineUserOnly, offlinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
                // Each event is dropped when no send listener is set at the moment it fires. A
                // listener set after the send still receives the events that come after it.
                if (mSendMessageListenCallback==null){
                    return;
                }
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("eventType","onProgress");
                    jsonObject.put("messageKey",messageKey);
                    jsonObject.put("progress",progress);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Progress events reuse the send listener context with false.
                mSendMessageListenCallback.success(jsonObject,false);
            }

            @Override
            public void onError(int code, String desc) {
                // An error leaves the message in messageList, so the same messageKey can be sent
                // again.
                if (mSendMessageListenCallback==null){
                    return;
                }
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("eventType","onError");
                    jsonObject.put("messageKey",messageKey);
                    jsonObject.put("code",code);
                    jsonObject.put("msg",desc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSendMessageListenCallback.success(jsonObject,false);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The sent message is dropped from the cache whether or not a listener is
                // registered.
                messageList.remove(messageKey);
                if (mSendMessageListenCallback==null){
                    return;
                }
                // Converted with true, unlike the false used for unsent messages in the create
                // methods.
                JSONObject messageJSONObj=dataModel.jsMessage(v2TIMMessage,true);
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("eventType","onSuccess");
                    jsonObject.put("messageKey",messageKey);
                    jsonObject.put("message",messageJSONObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSendMessageListenCallback.success(jsonObject,false);
            }
        });

        // This reply does not wait for the send; msgId is whatever sendMessage returned
        // synchronously.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("status",true);
            jsonObject.put("msgId",msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(jsonObject);
    }

    public void jsmethod_setC2CReceiveMessageOpt(final UZModuleContext moduleContext){
        // userIdList and opt are required.
        if (moduleContext.isNull("userIdList") || moduleContext.isNull("opt")) {
            callbackParam(moduleContext,"userIdList和opt参数为必填");
            return;
        }
        JSONArray userIdList = moduleContext.optJSONArray("userIdList");
        int optValue = moduleContext.optInt("opt");
        List<String> userIds = new ArrayList<String>();
        for (int i = 0; i < userIdList.length(); i++) {
            userIds.add(userIdList.optString(i));
        }
        // opt goes through dataModel.hyReceiveMessageOpt, and the same converted value applies to
        // every user in the list.
        int receiveOpt = dataModel.hyReceiveMessageOpt(optValue);
        // Answered once, when the SDK reports the outcome.
        mTIMMessageManager.setC2CReceiveMessageOpt(userIds, receiveOpt, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }
        });
    }

    public void jsmethod_getC2CReceiveMessageOpt(final UZModuleContext moduleContext){
        // userIdList is required; each entry is read with optString.
        if (moduleContext.isNull("userIdList")) {
            callbackParam(moduleContext,"userIdList参数为必填");
            return;
        }
        JSONArray userIdList = moduleContext.optJSONArray("userIdList");
        List<String> userIds = new ArrayList<String>();
        for (int i = 0; i < userIdList.length(); i++) {
            userIds.add(userIdList.optString(i));
        }
        mTIMMessageManager.getC2CReceiveMessageOpt(userIds, new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
            @Override
            public void onSuccess(List<V2TIMReceiveMessageOptInfo> v2TIMReceiveMessageOptInfos) {
                // Each option info is converted by dataModel.jsReceiveMessageOptInfoList, in the
                // SDK's order.
                JSONArray infoList = dataModel.jsReceiveMessageOptInfoList(v2TIMReceiveMessageOptInfos);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("infoList", infoList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }
        });
    }

    public void jsmethod_setGroupReceiveMessageOpt(final UZModuleContext moduleContext){
        // groupId and opt are required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("opt")) {
            callbackParam(moduleContext,"groupId和opt参数为必填");
            return;
        }
        String groupID = moduleContext.optString("groupId");
        int optValue = moduleContext.optInt("opt");
        // Converted with the same helper as the one-to-one form.
        int receiveOpt = dataModel.hyReceiveMessageOpt(optValue);
        mTIMMessageManager.setGroupReceiveMessageOpt(groupID, receiveOpt, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }
        });
    }

    /**
     * Pulls count messages of a one-to-one chat, starting either from the message named by msgId
     * or, without msgId, with a null last message.
     */
    public void jsmethod_getC2CHistoryMessageList(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("userId") || moduleContext.isNull("count")) {
            callbackParam(moduleContext,"userId和count参数为必填");
            return;
        }
        final String userId = moduleContext.optString("userId");
        final int count = moduleContext.optInt("count");
        // A missing msgId reads as an empty string, so length 0 selects the branch without a
        // starting message.
        if (moduleContext.optString("msgId").length() > 0) {
            String msgID = moduleContext.optString("msgId");
            final List<String> msgIDs = new ArrayList<String>();
            msgIDs.add(msgID);
            // The msgId is resolved to a message first, because the SDK takes the message object
            // as the starting point.
            mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // A msgId that finds nothing fails the call instead of falling back to the
                    // null start.
                    if (v2TIMMessages.size() == 0) {
                        callbackFail(moduleContext,"msgId参数值非法");
                        return;
                    }
                    V2TIMMessage lastMessage = v2TIMMessages.get(0);
                    // count, userId and the found message are passed to the SDK; the reply is
                    // built in the nested callback.
                    mTIMMessageManager.getC2CHistoryMessageList(userId, count, lastMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onError(int code, String desc) {
                            callbackFail(moduleContext,code,desc);
                        }

                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            // isDownload defaults to true and is read only when the result
                            // arrives; it is passed to dataModel.jsMessageList.
                            Boolean isDownload = true;
                            if (!moduleContext.isNull("isDownload")) {
                                isDownload = moduleContext.optBoolean("isDownload");
                            }
                            JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("status", true);
                                ret.put("messageList", messageList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            moduleContext.success(ret);
                        }
                    });
                }
            });
        } else {
            // null as the last message for the no-msgId case.
            mTIMMessageManager.getC2CHistoryMessageList(userId, count, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // Same isDownload default of true as the other branch.
                    Boolean isDownload = true;
                    if (!moduleContext.isNull("isDownload")) {
                        isDownload = moduleContext.optBoolean("isDownload");
                    }
                    JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("messageList", messageList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }
            });
        }
    }

    public void jsmethod_getGroupHistoryMessageList(final UZModuleContext moduleContext){
        // groupId and count are required; msgId and isDownload are optional, as in the one-to-one
        // form.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("count")) {
            callbackParam(moduleContext,"groupId和count为必填参数");
            return;
        }
        final String groupID = moduleContext.optString("groupId");
        final int count = moduleContext.optInt("count");
        // An empty or missing msgId selects the branch with a null last message.
        if (moduleContext.optString("msgId").length() > 0) {
            String msgID = moduleContext.optString("msgId");
            final List<String> msgIDs = new ArrayList<String>();
            msgIDs.add(msgID);
            // The starting message is looked up before the history pull.
            mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // Nothing found for msgId ends the call with code 911.
                    if (v2TIMMessages.size() == 0) {
                        callbackFail(moduleContext,"msgId参数值非法");
                        return;
                    }
                    V2TIMMessage lastMessage = v2TIMMessages.get(0);
                    mTIMMessageManager.getGroupHistoryMessageList(groupID, count, lastMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onError(int code, String desc) {
                            callbackFail(moduleContext,code,desc);
                        }

                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            // isDownload defaults to true.
                            Boolean isDownload = true;
                            if (!moduleContext.isNull("isDownload")) {
                                isDownload = moduleContext.optBoolean("isDownload");
                            }
                            JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("status", true);
                                ret.put("messageList", messageList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            moduleContext.success(ret);
                        }
                    });
                }
            });
        } else {
            // Pull without a starting message.
            mTIMMessageManager.getGroupHistoryMessageList(groupID, count, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    Boolean isDownload = true;
                    if (!moduleContext.isNull("isDownload")) {
                        isDownload = moduleContext.optBoolean("isDownload");
                    }
                    JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("messageList", messageList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }
            });
        }
    }

    public void jsmethod_getHistoryMessageList(final UZModuleContext moduleContext){
        // Builds a V2TIMMessageListGetOption; only getType and count are required, and the rest
        // are set only when present.
        if (moduleContext.isNull("getType") || moduleContext.isNull("count")) {
            callbackParam(moduleContext,"getType和count参数为必填");
            return;
        }
        int jsGetType = moduleContext.optInt("getType");
        // getType passes through dataModel.hyMessageGetType before going into the option.
        int getType = dataModel.hyMessageGetType(jsGetType);
        int count = moduleContext.optInt("count");
        final V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetType(getType);
        option.setCount(count);
        // userId and groupId are both optional here, and both are set if both are given.
        if (!moduleContext.isNull("userId")) {
            option.setUserID(moduleContext.optString("userId"));
        }
        if (!moduleContext.isNull("groupId")) {
            option.setGroupID(moduleContext.optString("groupId"));
        }
        // The time window and lastMsgSeq are read with optInt and set only when present.
        if (!moduleContext.isNull("getTimeBegin")) {
            option.setGetTimeBegin(moduleContext.optInt("getTimeBegin"));
        }
        if (!moduleContext.isNull("getTimePeriod")) {
            option.setGetTimePeriod(moduleContext.optInt("getTimePeriod"));
        }
        if (!moduleContext.isNull("lastMsgSeq")) {
            option.setLastMsgSeq(moduleContext.optInt("lastMsgSeq"));
        }
        // A non-empty msgId adds a starting message to the option; otherwise it is set to null.
        if (moduleContext.optString("msgId").length() > 0) {
            String msgID = moduleContext.optString("msgId");
            final List<String> msgIDs = new ArrayList<String>();
            msgIDs.add(msgID);
            mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    if (v2TIMMessages.size() == 0) {
                        callbackFail(moduleContext,"msgId参数值非法");
                        return;
                    }
                    V2TIMMessage lastMessage = v2TIMMessages.get(0);
                    // The found message becomes the option's last message before the pull; the
                    // option is final so this callback can change it.
                    option.setLastMsg(lastMessage);
                    mTIMMessageManager.getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            // isDownload defaults to true here too.
                            Boolean isDownload = true;
                            if (!moduleContext.isNull("isDownload")) {
                                isDownload = moduleContext.optBoolean("isDownload");
                            }
                            JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("status", true);
                                ret.put("messageList", messageList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            moduleContext.success(ret);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            callbackFail(moduleContext,code,desc);
                        }
                    });
                }
            });
        } else {
            // Explicitly null when no msgId is given.
            option.setLastMsg(null);
            mTIMMessageManager.getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // Same reply shape as the other branch.
                    Boolean isDownload = true;
                    if (!moduleContext.isNull("isDownload")) {
                        isDownload = moduleContext.optBoolean("isDownload");
                    }
                    JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("messageList", messageList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }
            });
        }
    }

    public void jsmethod_revokeMessage(final UZModuleContext moduleContext){
        // msgId is required; the message is resolved before revoking.
        if (moduleContext.isNull("msgId")) {
            callbackParam(moduleContext,"msgId为必填参数");
            return;
        }
        String msgID = moduleContext.optString("msgId");
        final List<String> msgIDs = new ArrayList<String>();
        msgIDs.add(msgID);
        mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // Nothing found is reported with code 911 and a fixed message.
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext,"撤回消息不存在");
                    return;
                }
                V2TIMMessage v2TIMMessage = v2TIMMessages.get(0);
                // Answered once, when the SDK reports the revoke outcome.
                mTIMMessageManager.revokeMessage(v2TIMMessage, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        callbackFail(moduleContext,code,desc);
                    }

                    @Override
                    public void onSuccess() {
                        callbackSucc(moduleContext);
                    }
                });
            }
        });
    }

    public void jsmethod_modifyMessage(final UZModuleContext moduleContext){
        // msgId is required; the other fields are optional and applied only when present.
        if (moduleContext.isNull("msgId")) {
            callbackParam(moduleContext,"msgId参数为必填");
            return;
        }
        String msgID = moduleContext.optString("msgId");
        final List<String> msgIDs = new ArrayList<String>();
        msgIDs.add(msgID);
        mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext,"撤回消息不存在");
                    return;
                }
                // The same optional fields as setMessage, but applied to a stored message found by
                // msgId rather than to a cached unsent one.
                V2TIMMessage message = v2TIMMessages.get(0);
                if (!moduleContext.isNull("localCustomData")) {
                    message.setLocalCustomData(moduleContext.optString("localCustomData"));
                }
                if (!moduleContext.isNull("localCustomInt")) {
                    message.setLocalCustomInt(moduleContext.optInt("localCustomInt"));
                }
                if (!moduleContext.isNull("cloudCustomData")) {
                    message.setCloudCustomData(moduleContext.optString("cloudCustomData"));
                }
                if (!moduleContext.isNull("isExcludedFromUnreadCount")) {
                    message.setExcludedFromUnreadCount(moduleContext.optBoolean("isExcludedFromUnreadCount"));
                }
                if (!moduleContext.isNull("isExcludedFromLastMessage")) {
                    message.setExcludedFromLastMessage(moduleContext.optBoolean("isExcludedFromLastMessage"));
                }
                // onComplete answers with status true in every case and passes the SDK code and
                // desc, so JS tells success from failure by code.
                mTIMMessageManager.modifyMessage(message, new V2TIMCompleteCallback<V2TIMMessage>() {
                    @Override
                    public void onComplete(int code, String desc, V2TIMMessage v2TIMMessage) {
                        // The message from the callback is converted whatever the code.
                        JSONObject message = dataModel.jsMessage(v2TIMMessage, false);
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status", true);
                            ret.put("code", code);
                            ret.put("desc", desc);
                            ret.put("msg", message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret);
                    }
                });
            }
        });
    }

    public void jsmethod_markC2CMessageAsRead(final UZModuleContext moduleContext) {
        // userId is required; the SDK's outcome answers the call once.
        if (moduleContext.isNull("userId")) {
            callbackParam(moduleContext,"userId为必填参数");
            return;
        }
        String userId = moduleContext.optString("userId");
        mTIMMessageManager.markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }
        });
    }

    public void jsmethod_markGroupMessageAsRead(final UZModuleContext moduleContext) {
        // groupId is required.
        if (moduleContext.isNull("groupId")) {
            callbackParam(moduleContext,"groupId为必填参数");
            return;
        }
        String groupID = moduleContext.optString("groupId");
        mTIMMessageManager.markGroupMessageAsRead(groupID, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }
        });
    }

    public void jsmethod_markAllMessageAsRead(final UZModuleContext moduleContext) {
        // Takes no parameters; answered once, when the SDK finishes.
        mTIMMessageManager.markAllMessageAsRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }
        });

    }

    public void jsmethod_deleteMessageFromLocalStorage(final UZModuleContext moduleContext) {
        // msgId is required; the message is resolved before deletion.
        if (moduleContext.isNull("msgId")) {
            callbackParam(moduleContext,"msgId为必填参数");
            return;
        }
        String msgID = moduleContext.optString("msgId");
        final List<String> msgIDs = new ArrayList<String>();
        msgIDs.add(msgID);
        mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // Nothing found is reported with code 911.
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext,"msgId参数值非法");
                    return;
                }
                V2TIMMessage message = v2TIMMessages.get(0);
                // Answered once, with the SDK's outcome.
                mTIMMessageManager.deleteMessageFromLocalStorage(message, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        callbackFail(moduleContext,code,desc);
                    }

                    @Override
                    public void onSuccess() {
                        callbackSucc(moduleContext);
                    }
                });
            }
        });
    }

    public void jsmethod_deleteMessages(final UZModuleContext moduleContext) {
        // msgIdList is required.
        if (moduleContext.isNull("msgIdList")) {
            callbackParam(moduleContext,"msgIdList参数为必填");
            return;
        }
        JSONArray msgIDs = moduleContext.optJSONArray("msgIdList");
        List<String> tempMsgIDs = new ArrayList<String>();
        // Each ID is read with getString; one that makes it throw is still added, as null.
        for (int i = 0; i < msgIDs.length(); i++) {
            String msgID = null;
            try {
                msgID = msgIDs.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tempMsgIDs.add(msgID);
        }
        mTIMMessageManager.findMessages(tempMsgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // Only an empty result fails; a partial result deletes whatever was found.
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext,"msgIdList参数值非法");
                    return;
                }
                mTIMMessageManager.deleteMessages(v2TIMMessages, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        callbackFail(moduleContext,code,desc);
                    }

                    @Override
                    public void onSuccess() {
                        callbackSucc(moduleContext);
                    }
                });
            }
        });
    }

    public void jsmethod_clearC2CHistoryMessage(final UZModuleContext moduleContext) {
        // userId is required.
        if (moduleContext.isNull("userId")) {
            callbackParam(moduleContext,"usetId参数值为必填");
            return;
        }
        String userId = moduleContext.optString("userId");
        // Answered once, when the SDK finishes.
        mTIMMessageManager.clearC2CHistoryMessage(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }
        });
    }

    /**
     *  清空群历史消息
     *  @param {String} groupId 群ID
     */
    public void jsmethod_clearGroupHistoryMessage(final UZModuleContext moduleContext) {
        // Written as if/else instead of an early return; the SDK call runs only in the else
        // branch.
        if (moduleContext.isNull("groupId")){
            callbackParam(moduleContext, "groupId参数值为必填");
        }else {
            String groupId = moduleContext.optString("groupId");
            mTIMMessageManager.clearGroupHistoryMessage(groupId, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess() {
                    callbackSucc(moduleContext);
                }
            });
        }
    }

    /**
     *  向本地群聊会话插入一条消息
     *  @param {String} messageKey 消息key
     *  @param {String} groupId 群ID
     *  @param {String} sender 发送者的ID
     */
    public void jsmethod_insertGroupMessageToLocalStorage(final UZModuleContext moduleContext) {
        // messageKey, groupId and sender are all required.
        if (moduleContext.isNull("messageKey") || moduleContext.isNull("groupId") || moduleContext.isNull("sender")){
            callbackParam(moduleContext, "messageKey、groupId和sender为必填参数");
        }else {
            String messageKey = moduleContext.optString("messageKey");
            // The message must be a cached, unsent one from a create method. Inserting does not
            // remove it from messageList.
            V2TIMMessage message = messageList.get(messageKey);
            if (message == null) {
                callbackParam(moduleContext, "messageKey对应的消息不存在");
                return;
            }
            String groupId = moduleContext.optString("groupId");
            String sender = moduleContext.optString("sender");
            // The call is answered once, by the callback: the inserted message's id on success, or
            // the failure.
            mTIMMessageManager.insertGroupMessageToLocalStorage(message, groupId, sender, msgIdCallback(moduleContext));
        }
    }

    /**
     *  向本地单聊会话插入一条消息
     *  @param {String} messageKey 消息key
     *  @param {String} userId 用户ID
     *  @param {String} sender 发送者的ID
     */
    public void jsmethod_insertC2CMessageToLocalStorage(final UZModuleContext moduleContext) {
        // Same checks as the group insert, with userId in place of groupId.
        if (moduleContext.isNull("messageKey") || moduleContext.isNull("userId") || moduleContext.isNull("sender")){
            callbackParam(moduleContext, "messageKey、userId和sender为必填参数");
        }else {
            String messageKey = moduleContext.optString("messageKey");
            // The cached message is looked up by key and stays cached after the insert.
            V2TIMMessage message = messageList.get(messageKey);
            if (message == null) {
                callbackParam(moduleContext, "messageKey对应的消息不存在");
                return;
            }
            String userId = moduleContext.optString("userId");
            String sender = moduleContext.optString("sender");
            // Same pattern as the group insert: the callback answers once, with the id or the
            // failure.
            mTIMMessageManager.insertC2CMessageToLocalStorage(message, userId, sender, msgIdCallback(moduleContext));
        }
    }

    /**
     *  根据消息 ID 查询消息，查不到消息时回调失败
     *  @param {Array} msgIdList 消息ID数组
     */
    public void jsmethod_findMessages(final UZModuleContext moduleContext) {
        // msgIdList is required.
        if (moduleContext.isNull("msgIdList")){
            callbackParam(moduleContext, "msgIdList参数为必填");
        }else {
            JSONArray msgIdArray = moduleContext.optJSONArray("msgIdList");
            List<String> msgIdList = new ArrayList<>();
            for (int i = 0; i < msgIdArray.length(); i++) {
                String msgId = null;
                try {
                    // getString coerces numbers; an entry that makes it throw is still added, as
                    // null.
                    msgId = msgIdArray.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msgIdList.add(msgId);
            }
            mTIMMessageManager.findMessages(msgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // An empty result fails; a partial one is returned as it is.
                    if (v2TIMMessages.size() == 0){
                        callbackFail(moduleContext,"查找消息不存在");
                    }else {
                        // jsMessageList receives true here.
                        JSONArray jsMessageArr = dataModel.jsMessageList(v2TIMMessages, true);
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status", true);
                            ret.put("messageList", jsMessageArr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret);
                    }
                }
            });
        }
    }

    /**
     *  查询本地消息
     *  @param {Number} keywordListMatchType 关键字匹配类型
     *  @param {Array} keywordList 搜索关键字数组
     *  @param {Array} messageTypeList 消息类型数组
     *  @param {String} conversationId 会话 ID
     *  @param {Number} searchTimePosition 起始时间点
     *  @param {Number} searchTimePeriod 时间范围
     *  @param {Number} pageIndex 页码
     *  @param {Number} pageSize 每页消息数量
     */
    public void jsmethod_searchLocalMessages(final UZModuleContext moduleContext) {
        // Gated on isAuth before the parameter check.
        if (!isAuth){
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // keywordList, pageSize and pageIndex are required; the other search fields are optional.
        if (moduleContext.isNull("keywordList") || moduleContext.isNull("pageSize") || moduleContext.isNull("pageIndex")){
            callbackParam(moduleContext, "keywordList、pageSize和pageIndex参数为必填");
        }else {
            JSONArray keywordArray = moduleContext.optJSONArray("keywordList");
            List<String> keywordList = new ArrayList<>();
            for (int i = 0; i < keywordArray.length(); i++) {
                String keyword = keywordArray.optString(i);
                keywordList.add(keyword);
            }
            // Paging values are read with optInt and passed unchanged.
            int pageIndex = moduleContext.optInt("pageIndex");
            int pageSize = moduleContext.optInt("pageSize");

            V2TIMMessageSearchParam searchParam = new V2TIMMessageSearchParam();
            searchParam.setKeywordList(keywordList);
            searchParam.setPageIndex(pageIndex);
            searchParam.setPageSize(pageSize);

            // The conversation, match type, time window and message types narrow the search only
            // when present.
            if (!moduleContext.isNull("conversationId")){
                String conversationId = moduleContext.optString("conversationId");
                searchParam.setConversationID(conversationId);
            }
            if (!moduleContext.isNull("keywordListMatchType")){
                int keywordListMatchType = moduleContext.optInt("keywordListMatchType");
                // The match type passes through dataModel.hyKeywordListMatchType.
                searchParam.setKeywordListMatchType(dataModel.hyKeywordListMatchType(keywordListMatchType));
            }
            if (!moduleContext.isNull("searchTimePosition")){
                searchParam.setSearchTimePosition(moduleContext.optInt("searchTimePosition"));
            }
            if (!moduleContext.isNull("searchTimePeriod")){
                searchParam.setSearchTimePeriod(moduleContext.optInt("searchTimePeriod"));
            }
            if (!moduleContext.isNull("messageTypeList")){
                JSONArray messageTypeArray = moduleContext.optJSONArray("messageTypeList");
                List<Integer> messageTypeList = new ArrayList<>();
                for (int i = 0; i < messageTypeArray.length(); i++) {
                    int messageType = messageTypeArray.optInt(i);
                    // Each JS message type passes through dataModel.hyElemType, so a list of two
                    // JS types becomes two SDK types in the same order.
                    messageTypeList.add(dataModel.hyElemType(messageType));
                }

                searchParam.setMessageTypeList(messageTypeList);
            }

            mTIMMessageManager.searchLocalMessages(searchParam, new V2TIMValueCallback<V2TIMMessageSearchResult>() {
                @Override
                public void onSuccess(V2TIMMessageSearchResult v2TIMMessageSearchResult) {
                    // The whole search result is converted by dataModel.jsMessageSearchResult.
                    JSONObject result = dataModel.jsMessageSearchResult(v2TIMMessageSearchResult);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("result", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }
    }

    /**
     *  发送消息已读回执
     *  @param {Array} msgIdList 消息ID数组
     */
    public void jsmethod_sendMessageReadReceipts(final UZModuleContext moduleContext) {
        // msgIdList is required.
        if (moduleContext.isNull("msgIdList")){
            callbackParam(moduleContext, "msgIdList参数为必填");
        }else {
            JSONArray msgIdArray = moduleContext.optJSONArray("msgIdList");
            List<String> msgIdList = new ArrayList<>();
            for (int i = 0; i < msgIdArray.length(); i++) {
                msgIdList.add(msgIdArray.optString(i));
            }
            mTIMMessageManager.findMessages(msgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // Nothing found fails with code 911; otherwise receipts are sent for the found
                    // messages.
                    if (v2TIMMessages.size() == 0){
                        callbackFail(moduleContext,"撤回消息不存在");
                    }else {
                        // Answered once, with the SDK's outcome.
                        mTIMMessageManager.sendMessageReadReceipts(v2TIMMessages, new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                callbackFail(moduleContext, code, desc);
                            }

                            @Override
                            public void onSuccess() {
                                callbackSucc(moduleContext);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 获取消息已读回执
     * @param {Array} msgIdList 消息ID数组
     */
    public void jsmethod_getMessageReadReceipts(final UZModuleContext moduleContext) {
        // msgIdList is required.
        if (moduleContext.isNull("msgIdList")){
            callbackParam(moduleContext, "msgIdList参数为必填");
        }else {
            JSONArray msgIdArray = moduleContext.optJSONArray("msgIdList");
            List<String> msgIdList = new ArrayList<>();
            for (int i = 0; i < msgIdArray.length(); i++) {
                msgIdList.add(msgIdArray.optString(i));
            }
            mTIMMessageManager.findMessages(msgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // Nothing found fails; otherwise receipts are read for the found messages.
                    if (v2TIMMessages.size() == 0){
                        callbackFail(moduleContext,"撤回消息不存在");
                    }else {
                        mTIMMessageManager.getMessageReadReceipts(v2TIMMessages, new V2TIMValueCallback<List<V2TIMMessageReceipt>>() {
                            @Override
                            public void onSuccess(List<V2TIMMessageReceipt> v2TIMMessageReceipts) {
                                // Each receipt is converted by dataModel.jsMessageReceiptList.
                                JSONArray receipts = dataModel.jsMessageReceiptList(v2TIMMessageReceipts);
                                JSONObject ret = new JSONObject();
                                try {
                                    ret.put("status", true);
                                    ret.put("receiptList", receipts);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                moduleContext.success(ret);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                callbackFail(moduleContext, code, desc);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 获取群消息已读成员与未读成员列表
     * @param {String} msgId 消息ID
     * @param {Number} filter 已读/未读成员过滤器类型
     * @param {Number} nextSeq 分页拉取标志，不传时为 0
     * @param {Number} count 成员数量
     */
    public void jsmethod_getGroupMessageReadMemberList(final UZModuleContext moduleContext) {
        // msgId, filter and count are required; nextSeq is optional.
        if (moduleContext.isNull("msgId") || moduleContext.isNull("filter") || moduleContext.isNull("count")){
            callbackParam(moduleContext, "msgId、filter和count参数为必填");
        }else {
            String msgId = moduleContext.optString("msgId");
            List<String> msgIdList = new ArrayList<>();
            msgIdList.add(msgId);
            int filter = moduleContext.optInt("filter");
            // The filter passes through dataModel.hyGroupMessageReadMembersFilter.
            int tFilter = dataModel.hyGroupMessageReadMembersFilter(filter);
            // nextSeq is 0 when absent; a later page is requested by passing back the nextSeq from
            // the previous reply.
            long nextSeq = moduleContext.isNull("nextSeq")? 0 : moduleContext.optLong("nextSeq");
            int count = moduleContext.optInt("count");
            mTIMMessageManager.findMessages(msgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // Nothing found fails with code 911.
                    if (v2TIMMessages.size() == 0){
                        callbackFail(moduleContext,"撤回消息不存在");
                    }else {
                        V2TIMMessage message = v2TIMMessages.get(0);
                        // The found message, converted filter, nextSeq and count go to the SDK
                        // together.
                        mTIMMessageManager.getGroupMessageReadMemberList(message, tFilter, nextSeq, count, new V2TIMValueCallback<V2TIMGroupMessageReadMemberList>() {
                            @Override
                            public void onSuccess(V2TIMGroupMessageReadMemberList v2TIMGroupMessageReadMemberList) {
                                JSONArray members = dataModel.jsGroupMemberInfoList(v2TIMGroupMessageReadMemberList.getMemberInfoList());
                                JSONObject ret = new JSONObject();
                                try {
                                    ret.put("status", true);
                                    ret.put("members", members);
                                    // nextSeq and isFinished let JS page through the members: call
                                    // again with nextSeq until isFinished is true.
                                    ret.put("nextSeq",  v2TIMGroupMessageReadMemberList.getNextSeq());
                                    ret.put("isFinished",  v2TIMGroupMessageReadMemberList.isFinished());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                moduleContext.success(ret);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                callbackFail(moduleContext, code, desc);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 添加群监听器
     */
    public void jsmethod_addGroupListener(UZModuleContext moduleContext) {
        // Written as if/else; the listener is registered only in the else branch.
        if (!isAuth){
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
        }else {
            // A fresh UUID per call, so repeated calls register separate listeners.
            String listenerId = UUID.randomUUID().toString();
            RYGroupListener ryGroupListener = new RYGroupListener();
            ryGroupListener.setCallback(moduleContext);
            V2TIMGroupListener listener = ryGroupListener.getListener();
            // Group listeners are registered on mTIMManager, not on the group manager.
            mTIMManager.addGroupListener(listener);
            mGroupListenerList.put(listenerId, ryGroupListener);

            JSONObject ret = new JSONObject();
            try {
                ret.put("status", true);
                ret.put("listenerId", listenerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kept open with false for group events.
            moduleContext.success(ret, false);
        }
    }

    /**
     * 开启群监听
     */
    public void jsmethod_setGroupListener(UZModuleContext moduleContext) {
        // This slot holds one listener at a time and needs no id; a second call detaches the
        // first. It is removed by calling removeGroupListener without a listenerId.
        mGroupListenCallback = moduleContext;
        if (mGroupListener != null) {
            mTIMManager.removeGroupListener(mGroupListener.getListener());
        }
        mGroupListener = new RYGroupListener();
        // The wrapper reports to the context stored just above.
        mGroupListener.setCallback(mGroupListenCallback);
        V2TIMGroupListener listener= mGroupListener.getListener();
        mTIMManager.addGroupListener(listener);
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Status reply on the slot context; group events follow on it.
        mGroupListenCallback.success(ret, false);
    }

    /**
     * 删除群监听器
     * @param listenerId 回调监听ID，listenerId存在时删除对应ID监听，否则默认删除群监听方法jsmethod_setGroupListener()
     */
    public void jsmethod_removeGroupListener(UZModuleContext moduleContext) {
        // A listenerId selects the keyed listener; without one the slot listener is cleared.
        if (!moduleContext.isNull("listenerId")){
            String listenerId = moduleContext.optString("listenerId");
            RYGroupListener ryGroupListener = mGroupListenerList.get(listenerId);
            // An unknown listenerId removes nothing and still answers success.
            if (ryGroupListener != null) {
                V2TIMGroupListener listener= ryGroupListener.getListener();
                mTIMManager.removeGroupListener(listener);
                mGroupListenerList.remove(listenerId);
            }
            callbackSucc(moduleContext);
        }else {
            // Clearing the context comes before detaching the slot wrapper; both are needed to
            // stop events.
            if (mGroupListenCallback != null){
                mGroupListenCallback = null;
            }
            // The slot listener is read from the field, so there is only something to remove after
            // setGroupListener.
            if (mGroupListener != null) {
                V2TIMGroupListener listener= mGroupListener.getListener();
                mTIMManager.removeGroupListener(listener);
                mGroupListener = null;
            }
            callbackSucc(moduleContext);
        }
    }

    /**
     * 创建群
     * @param groupType 群类型
     * @param groupId 群ID（选填）
     * @param groupName 群名称
     */
    public void jsmethod_createGroup(final UZModuleContext moduleContext) {
        // groupType and groupName are required.
        if (moduleContext.isNull("groupType") || moduleContext.isNull("groupName")){
            callbackParam(moduleContext, "groupType和groupName参数为必填");
        }else {
            String groupType = moduleContext.optString("groupType");
            // groupId is null when absent; the reply carries the ID that the SDK reports.
            String groupId = moduleContext.isNull("groupId")? null : moduleContext.optString("groupId");
            String groupName = moduleContext.optString("groupName");

            // This simple form goes through mTIMManager; createGroupWithMemberList uses the group
            // manager.
            mTIMManager.createGroup(groupType, groupId, groupName, new V2TIMValueCallback<String>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(String createdGroupId) {
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("groupId", createdGroupId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }
            });
        }
    }

    /**
     * 创建群，可带选填参数与成员列表
     */
    public void jsmethod_createGroupWithMemberList(final UZModuleContext moduleContext) {
        // groupInfo is the only required parameter; memberList is optional.
        if (moduleContext.isNull("groupInfo")){
            callbackParam(moduleContext, "groupInfo参数为必填");
        }else {
            JSONObject groupInfo = moduleContext.optJSONObject("groupInfo");
            // groupId, groupType and groupName are read with optString, so absent ones become
            // empty strings; none of them is checked here.
            String groupId = groupInfo.optString("groupId");
            String groupType = groupInfo.optString("groupType");
            String groupName = groupInfo.optString("groupName");

            V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
            v2TIMGroupInfo.setGroupID(groupId);
            v2TIMGroupInfo.setGroupType(groupType);
            v2TIMGroupInfo.setGroupName(groupName);

            //选填参数
            if (!groupInfo.isNull("isSupportTopic")){
                // The optional group fields are copied only when present in groupInfo.
                v2TIMGroupInfo.setSupportTopic(groupInfo.optBoolean("isSupportTopic"));
            }
            if (!groupInfo.isNull("notification")){
                v2TIMGroupInfo.setNotification(groupInfo.optString("notification"));
            }
            if (!groupInfo.isNull("introduction")){
                v2TIMGroupInfo.setIntroduction(groupInfo.optString("introduction"));
            }
            if (!groupInfo.isNull("faceUrl")){
                v2TIMGroupInfo.setFaceUrl(groupInfo.optString("faceUrl"));
            }
            if (!groupInfo.isNull("isAllMuted")){
                v2TIMGroupInfo.setAllMuted(groupInfo.optBoolean("isAllMuted"));
            }
            if (!groupInfo.isNull("groupAddOpt")){
                int groupAddOpt = groupInfo.optInt("groupAddOpt");
                // groupAddOpt passes through dataModel.hyGroupAddOpt.
                v2TIMGroupInfo.setGroupAddOpt(dataModel.hyGroupAddOpt(groupAddOpt));
            }
            if (!groupInfo.isNull("customInfo")){
                JSONObject customInfo = groupInfo.optJSONObject("customInfo");
                // customInfo is converted by dataModel.hyCustomInfo before being set.
                v2TIMGroupInfo.setCustomInfo(dataModel.hyCustomInfo(customInfo));
            }

            // memberList stays null when absent, and that null is what the SDK receives.
            List<V2TIMCreateGroupMemberInfo> memberList = null;
            if (!(moduleContext.isNull("memberList"))){
                JSONArray memberArray = moduleContext.optJSONArray("memberList");
                memberList = new ArrayList<V2TIMCreateGroupMemberInfo>();
                for (int i = 0; i < memberArray.length(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        // A non-object entry ends the call with callbackParam before anything is
                        // sent.
                        jsonObject = memberArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackParam(moduleContext, "memberList参数值非法");
                        return;
                    }
                    String userId = jsonObject.optString("userId");
                    int role = jsonObject.optInt("role");
                    // Each member's role passes through dataModel.hyGroupMemberRole; a missing
                    // role reads as 0 before conversion.
                    int tRole = dataModel.hyGroupMemberRole(role);
                    V2TIMCreateGroupMemberInfo memberInfo = new V2TIMCreateGroupMemberInfo();
                    memberInfo.setUserID(userId);
                    memberInfo.setRole(tRole);
                    memberList.add(memberInfo);
                }
            }
            // Answered with the group ID that the SDK reports.
            mTIMGroupManager.createGroup(v2TIMGroupInfo, memberList, new V2TIMValueCallback<String>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(String createdGroupId) {
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("groupId", createdGroupId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }
            });
        }
    }

    /**
     * 加入群
     * @param groupId 群ID
     * @param msg 申请信息
     */
    public void jsmethod_joinGroup(final UZModuleContext moduleContext) {
        // groupId and msg are both required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("msg")){
            callbackParam(moduleContext, "groupId和msg参数为必填");
        }else {
            String groupId = moduleContext.optString("groupId");
            String msg = moduleContext.optString("msg");
            // Answered once, when the SDK finishes the join.
            mTIMManager.joinGroup(groupId, msg, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess() {
                    callbackSucc(moduleContext);
                }
            });
        }
    }

    /**
     * 主动退群
     * @param groupId 群ID
     */
    public void jsmethod_quitGroup(final UZModuleContext moduleContext) {
        // groupId is required.
        if (moduleContext.isNull("groupId")){
            callbackParam(moduleContext, "groupId参数值为必填");
        }else {
            String groupId = moduleContext.optString("groupId");
            mTIMManager.quitGroup(groupId, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess() {
                    callbackSucc(moduleContext);
                }
            });
        }
    }

    /**
     * 解散群
     * @param groupId 群ID
     */
    public void jsmethod_dismissGroup(final UZModuleContext moduleContext) {
        // groupId is required.
        if (moduleContext.isNull("groupId")){
            callbackParam(moduleContext, "groupId参数值为必填");
        }else {
            String groupId = moduleContext.optString("groupId");
            mTIMManager.dismissGroup(groupId, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess() {
                    callbackSucc(moduleContext);
                }
            });
        }
    }

    /**
     * 获取已加入的群列表
     */
    public void jsmethod_getJoinedGroupList(final UZModuleContext moduleContext) {
        // Takes no parameters; each group is converted by dataModel.jsGroupInfoList.
        this.mTIMGroupManager.getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                JSONArray groupInfos = dataModel.jsGroupInfoList(v2TIMGroupInfos);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("groupList", groupInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 拉取指定ID的群资料
     */
    public void jsmethod_getGroupsInfo(final UZModuleContext moduleContext) {
        // groupIdList is required.
        if (moduleContext.isNull("groupIdList")) {
            callbackParam(moduleContext, "groupIdList参数值为必填");
            return;
        } else {
            JSONArray jsGroupIdList = moduleContext.optJSONArray("groupIdList");
            List<String> groupIdList = new ArrayList<>();
            for (int i = 0; i < jsGroupIdList.length(); i++) {
                try {
                    // An entry that makes getString throw is skipped, unlike the lists elsewhere
                    // that add null.
                    groupIdList.add(jsGroupIdList.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            mTIMGroupManager.getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                    // One result per requested group, converted by
                    // dataModel.jsGroupInfoResultList.
                    JSONArray jsGroupResultList = dataModel.jsGroupInfoResultList(v2TIMGroupInfoResults);
                    JSONObject result = new JSONObject();
                    try {
                        result.put("status", true);
                        result.put("groupResultList", jsGroupResultList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(result);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }
    }

    /**
     * 搜索群组
     */
    public void jsmethod_searchGroups(final UZModuleContext moduleContext) {
        // Gated on isAuth.
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (moduleContext.isNull("keywordList")) {
            callbackParam(moduleContext, "keywordList参数为必填");
            return;
        } else {
            JSONArray jsKeywordList = moduleContext.optJSONArray("keywordList");
            List<String> keywordList = new ArrayList<>();
            for (int i = 0; i < jsKeywordList.length(); i++) {
                keywordList.add(jsKeywordList.optString(i));
            }
            // Both search flags default to false when absent.
            Boolean isSearchGroupId = false;
            if (!moduleContext.isNull("isSearchGroupId")) {
                isSearchGroupId = moduleContext.optBoolean("isSearchGroupId");
            }
            Boolean isSearchGroupName = false;
            if (!moduleContext.isNull("isSearchGroupName")) {
                isSearchGroupName = moduleContext.optBoolean("isSearchGroupName");
            }
            V2TIMGroupSearchParam param = new V2TIMGroupSearchParam();
            param.setKeywordList(keywordList);
            param.setSearchGroupID(isSearchGroupId);
            param.setSearchGroupName(isSearchGroupName);
            // Matches are converted with the same helper as the joined-group list.
            this.mTIMGroupManager.searchGroups(param, new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                    JSONArray jsV2TimGroupInfos = dataModel.jsGroupInfoList(v2TIMGroupInfos);
                    JSONObject result = new JSONObject();
                    try {
                        result.put("status", true);
                        result.put("groupInfoList", jsV2TimGroupInfos);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(result);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }

    }

    /**
     * 修改群资料
     */
    public void jsmethod_setGroupInfo(final UZModuleContext moduleContext) {
        // groupId is required; the other fields are set only when present.
        if (moduleContext.isNull("groupId")) {
            callbackParam(moduleContext, "groupId参数值为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            // Each optional field is copied only when present. The mute key here is allMuted,
            // while createGroupWithMemberList reads isAllMuted.
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.setGroupID(groupId);

            if (!moduleContext.isNull("isSupportTopic")) {
                Boolean isSupportTopic = moduleContext.optBoolean("isSupportTopic");
                info.setSupportTopic(isSupportTopic);
            }
            if (!moduleContext.isNull("groupName")) {
                String groupName = moduleContext.optString("groupName");
                info.setGroupName(groupName);
            }
            if (!moduleContext.isNull("groupType")) {
                String groupType = moduleContext.optString("groupType");
                info.setGroupType(groupType);
            }
            if (!moduleContext.isNull("faceUrl")) {
                String faceUrl = moduleContext.optString("faceUrl");
                info.setFaceUrl(faceUrl);
            }
            if (!moduleContext.isNull("groupAddOpt")) {
                int groupAddOpt = moduleContext.optInt("groupAddOpt");
                // groupAddOpt is converted the same way as when creating a group.
                info.setGroupAddOpt(dataModel.hyGroupAddOpt(groupAddOpt));
            }
            if (!moduleContext.isNull("notification")) {
                String notification = moduleContext.optString("notification");
                info.setNotification(notification);
            }
            if (!moduleContext.isNull("introduction")) {
                String introduction = moduleContext.optString("introduction");
                info.setIntroduction(introduction);
            }
            if (!moduleContext.isNull("allMuted")) {
                Boolean allMuted = moduleContext.optBoolean("allMuted");
                info.setAllMuted(allMuted);
            }
            if (!moduleContext.isNull("customInfo")) {
                JSONObject jsCustomInfo = moduleContext.optJSONObject("customInfo");
                // customInfo is converted by dataModel.hyCustomInfo.
                info.setCustomInfo(dataModel.hyCustomInfo(jsCustomInfo));
            }

            this.mTIMGroupManager.setGroupInfo(info, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // Built inline instead of with callbackSucc, but with the same status true
                    // shape.
                    JSONObject result = new JSONObject();
                    try {
                        result.put("status", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(result);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }
    }

    /**
     * 一次性设置指定群组的多个自定义信息
     */
    public void jsmethod_initGroupAttributes(final UZModuleContext moduleContext) {
        // groupId and attributeList are required; attributeList is an object, not an array.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("attributeList")) {
            callbackParam(moduleContext, "groupId和attributeList参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            JSONObject jsAttributeList = moduleContext.optJSONObject("attributeList");
            // Every key of attributeList becomes one map entry. getString turns non-string values
            // into text, e.g. {"level": 3} becomes the entry level to "3".
            Iterator<String> it = jsAttributeList.keys();
            HashMap<String, String> resultAttributeList = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                String val = null;
                try {
                    val = jsAttributeList.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                resultAttributeList.put(key, val);
            }
            // The whole map goes to the SDK in one call.
            mTIMGroupManager.initGroupAttributes(groupId, resultAttributeList, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    callbackSucc(moduleContext);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }
    }

    /**
     * 设置指定群组自定义信息
     */
    public void jsmethod_setGroupAttributes(final UZModuleContext moduleContext) {
        // Same input shape and conversion as initGroupAttributes.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("attributeList")) {
            callbackParam(moduleContext, "groupId和attributeList参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            JSONObject jsAttributeList = moduleContext.optJSONObject("attributeList");
            Iterator<String> it = jsAttributeList.keys();
            HashMap<String, String> resultAttributeList = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                String val = null;
                try {
                    val = jsAttributeList.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                resultAttributeList.put(key, val);
            }
            // Answered once, with the SDK's outcome.
            mTIMGroupManager.setGroupAttributes(groupId, resultAttributeList, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    callbackSucc(moduleContext);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }

    }

    /**
     * 删除指定群组的自定义信息
     */
    public void jsmethod_deleteGroupAttributes(final UZModuleContext moduleContext) {
        // groupId and keyList are required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("keyList")) {
            callbackParam(moduleContext, "groupId和keyList参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            JSONArray jsKeyList = moduleContext.optJSONArray("keyList");
            List<String> keyList = new ArrayList<>();
            for (int i = 0; i < jsKeyList.length(); i++) {
                String key = null;
                try {
                    key = jsKeyList.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                keyList.add(key);
            }
            // The keys are passed in their JS order.
            mTIMGroupManager.deleteGroupAttributes(groupId, keyList, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    callbackSucc(moduleContext);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }

    }

    /**
     * 获取指定群组的自定义信息
     */
    public void jsmethod_getGroupAttributes(final UZModuleContext moduleContext) {
        // groupId is required; keyList is optional.
        if (moduleContext.isNull("groupId")) {
            callbackParam(moduleContext, "groupId参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            // An absent keyList leaves the list empty, and the empty list is passed to the SDK.
            List<String> keyList = new ArrayList<>();
            if (!moduleContext.isNull("keyList")) {
                JSONArray jsKeyList = moduleContext.optJSONArray("keyList");

                for (int i = 0; i < jsKeyList.length(); i++) {
                    String key = null;
                    try {
                        key = jsKeyList.getString(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    keyList.add(key);
                }
            }

            mTIMGroupManager.getGroupAttributes(groupId, keyList, new V2TIMValueCallback<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> attributeList) {
                    // The map becomes an array of {key, value} objects, in the map's iteration
                    // order.
                    JSONArray jsAttributeList = new JSONArray();
                    for (Map.Entry<String, String> item : attributeList.entrySet()) {
                        String key = item.getKey();
                        String value = item.getValue();
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("key", key);
                            obj.put("value", value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsAttributeList.put(obj);
                    }
                    JSONObject result = new JSONObject();

                    try {
                        result.put("status", true);
                        result.put("attributeList", jsAttributeList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Answered with the attribute array under attributeList.
                    moduleContext.success(result);

                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }

    }

    /**
     * 获取群在线人数
     */
    public void jsmethod_getGroupOnlineMemberCount(final UZModuleContext moduleContext) {
        // groupId is required.
        if (moduleContext.isNull("groupId")) {
            callbackParam(moduleContext, "groupId参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");

            mTIMGroupManager.getGroupOnlineMemberCount(groupId, new V2TIMValueCallback<Integer>() {
                @Override
                public void onSuccess(Integer count) {
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        // The Integer count from the SDK is passed unchanged.
                        ret.put("count", count);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }
    }

    /**
     * 获取群成员列表
     */
    public void jsmethod_getGroupMemberList(final UZModuleContext moduleContext) {
        // groupId, filter and nextSeq are all required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("filter") || moduleContext.isNull("nextSeq")) {
            callbackParam(moduleContext, "groupId、filter和nextSeq参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            int filter = moduleContext.optInt("filter");
            // filter passes through dataModel.hyGroupMemberFilter.
            int finalFilter = dataModel.hyGroupMemberFilter(filter);
            // nextSeq is required here, unlike the read-member list where it defaults to 0.
            long nextSeq = moduleContext.optLong("nextSeq");

            mTIMGroupManager.getGroupMemberList(groupId, finalFilter, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                @Override
                public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                    JSONArray jsMemberList = dataModel.jsGroupMemberFullInfoList(v2TIMGroupMemberInfoResult.getMemberInfoList());
                    JSONObject result = new JSONObject();
                    try {
                        result.put("status", true);
                        // Pass this nextSeq back to fetch the next page of members.
                        result.put("nextSeq", v2TIMGroupMemberInfoResult.getNextSeq());
                        result.put("memberList", jsMemberList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(result);
                }

                @Override
                public void onError(int code, String desc) {
                    // SDK errors go out through callbackParam with the SDK's code; the JSON shape
                    // matches callbackFail's.
                    callbackParam(moduleContext, code, desc);
                }
            });
        }
    }

    /**
     * 获取群成员的详细资料
     */
    public void jsmethod_getGroupMembersInfo(final UZModuleContext moduleContext) {
        // groupId and memberList are required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("memberList")) {
            callbackParam(moduleContext, "groupId和memberList参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            JSONArray jsMemberList = moduleContext.optJSONArray("memberList");
            List<String> memberList = new ArrayList<>();

            for (int i = 0; i < jsMemberList.length(); i++) {
                try {
                    // Entries that make getString throw are skipped.
                    memberList.add(jsMemberList.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            this.mTIMGroupManager.getGroupMembersInfo(groupId, memberList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                    // The member infos are converted by dataModel.jsGroupMemberFullInfoList.
                    JSONArray result = dataModel.jsGroupMemberFullInfoList(v2TIMGroupMemberFullInfos);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("memberList", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }

    }

    /**
     * 在群成员中搜索指定关键字的群成员
     */
    public void jsmethod_searchGroupMembers(final UZModuleContext moduleContext) {
        // Gated on isAuth.
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (moduleContext.isNull("keywordList")) {
            callbackParam(moduleContext, "keywordList参数为必填");
            return;
        } else {
            JSONArray jsKeywordList = moduleContext.optJSONArray("keywordList");
            List<String> keywordList = new ArrayList<>();

            for (int i = 0; i < jsKeywordList.length(); i++) {
                keywordList.add(jsKeywordList.optString(i));
            }

            // groupIdList stays null when absent, and that null goes into the search parameters.
            List<String> groupIdList = null;
            if (!moduleContext.isNull("groupIdList")) {
                groupIdList = new ArrayList<>();
                JSONArray jsGroupIdList = moduleContext.optJSONArray("groupIdList");

                for (int i = 0; i < jsGroupIdList.length(); i++) {
                    groupIdList.add(jsGroupIdList.optString(i));
                }
            }
            // All four search flags default to false when absent.
            Boolean isSearchMemberUserId = false;
            if (!moduleContext.isNull("isSearchMemberUserId")) {
                isSearchMemberUserId = moduleContext.optBoolean("isSearchMemberUserId");
            }

            Boolean isSearchMemberNickName = false;
            if (!moduleContext.isNull("isSearchMemberNickName")) {
                isSearchMemberNickName = moduleContext.optBoolean("isSearchMemberNickName");
            }

            Boolean isSearchMemberRemark = false;
            if (!moduleContext.isNull("isSearchMemberRemark")) {
                isSearchMemberRemark = moduleContext.optBoolean("isSearchMemberRemark");
            }

            Boolean isSearchMemberNameCard = false;
            if (!moduleContext.isNull("isSearchMemberNameCard")) {
                isSearchMemberNameCard = moduleContext.optBoolean("isSearchMemberNameCard");
            }

            V2TIMGroupMemberSearchParam param = new V2TIMGroupMemberSearchParam();
            param.setGroupIDList(groupIdList);
            param.setKeywordList(keywordList);
            param.setSearchMemberUserID(isSearchMemberUserId);
            param.setSearchMemberNickName(isSearchMemberNickName);
            param.setSearchMemberRemark(isSearchMemberRemark);
            param.setSearchMemberNameCard(isSearchMemberNameCard);
            this.mTIMGroupManager.searchGroupMembers(param, new V2TIMValueCallback<HashMap<String, List<V2TIMGroupMemberFullInfo>>>() {
                @Override
                public void onSuccess(HashMap<String, List<V2TIMGroupMemberFullInfo>> v2TIMGroupMemberFullInfoMap) {
                    // The result map from group ID to member list becomes a JSON object with the
                    // same keys, each holding its converted member array.
                    JSONObject memberJson = new JSONObject();
                    Set<String> memberKeys = v2TIMGroupMemberFullInfoMap.keySet();
                    for (String key : memberKeys) {
                        List<V2TIMGroupMemberFullInfo> groupMemberList = v2TIMGroupMemberFullInfoMap.get(key);
                        JSONArray memberArray = dataModel.jsGroupMemberFullInfoList(groupMemberList);
                        try {
                            memberJson.put(key, memberArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    JSONObject result = new JSONObject();

                    try {
                        result.put("status", true);
                        result.put("result", memberJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Answered with that object under result.
                    moduleContext.success(result);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }
    }

    /**
     * 设置群成员基本信息
     */
    public void jsmethod_setGroupMemberInfo(final UZModuleContext moduleContext) {
        // groupId and info are both required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("info")) {
            callbackParam(moduleContext, "groupId和info参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            JSONObject jsInfo = moduleContext.optJSONObject("info");
            // userId is read with optString, which gives "" when it is missing, and it is the only
            // field always copied. nameCard and customInfo are set only when present in info.
            V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
            String userId = jsInfo.optString("userId");
            if (userId.isEmpty()) {
                callbackParam(moduleContext, "info的userId参数为必填");
                return;
            }
            info.setUserID(userId);

            if (!jsInfo.isNull("nameCard")) {
                String nameCard = null;
                try {
                    // getString inside a non-null check, so this reads the present value as text.
                    nameCard = jsInfo.getString("nameCard");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                info.setNameCard(nameCard);
            }

            if (!jsInfo.isNull("customInfo")) {
                JSONObject jsCustomInfo = jsInfo.optJSONObject("customInfo");
                // The member's customInfo is converted by dataModel.hyCustomInfo.
                info.setCustomInfo(dataModel.hyCustomInfo(jsCustomInfo));
            }

            // Answered once, with the SDK's outcome.
            mTIMGroupManager.setGroupMemberInfo(groupId, info, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    callbackSucc(moduleContext);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }

    }

    /**
     * 禁言群成员
     */
    public void jsmethod_muteGroupMember(final UZModuleContext moduleContext) {
        // groupId, userId and seconds are required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("userId") || moduleContext.isNull("seconds")) {
            callbackParam(moduleContext, "groupId、userId和seconds参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            String userId = moduleContext.optString("userId");
            // seconds is passed unchanged to the SDK.
            int seconds = moduleContext.optInt("seconds");

            mTIMGroupManager.muteGroupMember(groupId, userId, seconds, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // Built inline with the same status true shape as callbackSucc.
                    JSONObject result = new JSONObject();
                    try {
                        result.put("status", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(result);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
            });
        }

    }

    
    /**
     * 邀请用户加入群组
     * @param moduleContext
     */
    public void jsmethod_inviteUserToGroup(final UZModuleContext moduleContext) {
        // groupId and userIdList are required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("userIdList")) {
            callbackParam(moduleContext, "groupId和userIdList参数为必填");
            return;
        }

        String groupId = moduleContext.optString("groupId");
        JSONArray memberListArray = moduleContext.optJSONArray("userIdList");
        List<String> userIDList = new ArrayList<String>();
        for (int i = 0; i < memberListArray.length(); i++) {
            try {
                // Entries that make getString throw are skipped.
                userIDList.add(memberListArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTIMGroupManager.inviteUserToGroup(groupId, userIDList, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {

                // One operation result per user, converted by
                // dataModel.jsGroupMemberOperationResultList.
                JSONArray dataArray = dataModel.jsGroupMemberOperationResultList(v2TIMGroupMemberOperationResults);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("resultList", dataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject);

            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

    }

    public void jsmethod_kickGroupMember(final UZModuleContext moduleContext) {
        // groupId, memberList and reason are all required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("memberList") || moduleContext.isNull("reason")) {
            callbackParam(moduleContext, "groupId、memberList和reason参数为必填");
            return;
        }

        String groupId = moduleContext.optString("groupId");
        JSONArray memberListArray = moduleContext.optJSONArray("memberList");
        List<String> userIDList = new ArrayList<String>();
        for (int i = 0; i < memberListArray.length(); i++) {
            try {
                userIDList.add(memberListArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // reason is passed unchanged to the SDK.
        String reason = moduleContext.optString("reason");
        mTIMGroupManager.kickGroupMember(groupId, userIDList, reason, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                // Per-member results come back the same way as for invitations.
                JSONArray dataArray = dataModel.jsGroupMemberOperationResultList(v2TIMGroupMemberOperationResults);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("resultList", dataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

    }

    /**
     * 修改群成员身份
     * @param moduleContext
     */
    public void jsmethod_setGroupMemberRole(final UZModuleContext moduleContext) {
        // groupId, userId and role are required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("userId") || moduleContext.isNull("role")) {
            callbackParam(moduleContext, "groupId、userId和role参数为必填");
            return;
        }

        String groupId = moduleContext.optString("groupId");
        String userId = moduleContext.optString("userId");
        int role = moduleContext.optInt("role");
        // role passes through dataModel.hyGroupMemberRole, the same helper used when creating a
        // group with members.
        int groupMemberRole = dataModel.hyGroupMemberRole(role);

        mTIMGroupManager.setGroupMemberRole(groupId, userId, groupMemberRole, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

    }

    public void jsmethod_markGroupMemberList(final UZModuleContext moduleContext) {
        // groupId, memberList and markType are required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("memberList") || moduleContext.isNull("markType")) {
            callbackParam(moduleContext, "groupId、memberList和markType参数为必填");
            return;
        }

        String groupId = moduleContext.optString("groupId");
        JSONArray memberListArray = moduleContext.optJSONArray("memberList");
        List<String> userIDList = new ArrayList<String>();
        for (int i=0; i<memberListArray.length(); i++) {
            userIDList.add(memberListArray.optString(i));
        }
        // markType is passed unconverted, unlike the conversation mark types, which go through
        // dataModel.
        int markType = moduleContext.optInt("markType");
        // enableMark defaults to false when absent.
        Boolean enableMark = false;
        if (!moduleContext.isNull("enableMark")) {
            enableMark = moduleContext.optBoolean("enableMark");
        }

        mTIMGroupManager.markGroupMemberList(groupId, userIDList, markType, enableMark, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 转让群主
     * @param moduleContext
     */
    public void jsmethod_transferGroupOwner(final UZModuleContext moduleContext) {
        // Both IDs are required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("userId")) {
            callbackParam(moduleContext, "groupId和userId参数值不能为空");
            return;
        }

        String groupId = moduleContext.optString("groupId");
        String userID = moduleContext.optString("userId");
        // Answered once, with the SDK's outcome.
        mTIMGroupManager.transferGroupOwner(groupId, userID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 获取 “申请进群” 红点列表
     * @param moduleContext
     */
    public void jsmethod_getGroupApplicationList(final UZModuleContext moduleContext) {
        // Takes no parameters; the reply also refreshes the cached application list.
        mTIMGroupManager.getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onSuccess(V2TIMGroupApplicationResult v2TIMGroupApplicationResult) {
                // The snapshot is replaced on every successful fetch. The indexes JS passes to
                // accept and refuse are positions in this list.
                mGroupApplicationList = v2TIMGroupApplicationResult.getGroupApplicationList();
                JSONArray dataArray = dataModel.jsGroupApplicationList(mGroupApplicationList);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    // unreadCount comes from the SDK result and is passed unchanged.
                    jsonObject.put("unreadCount", v2TIMGroupApplicationResult.getUnreadCount());
                    jsonObject.put("applicationList", dataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 同意入群申请
     * @param moduleContext
     */
    public void jsmethod_acceptGroupApplication(final UZModuleContext moduleContext) {
        // Missing parameters here are reported through callbackFail, code 911, while
        // refuseGroupApplication uses callbackParam for the same case.
        if (moduleContext.isNull("reason") || moduleContext.isNull("index")) {
            callbackFail(moduleContext, "index和reason参数值不能为空");
            return;
        }
        String reason = moduleContext.optString("reason");
        int index = moduleContext.optInt("index");

        // Index comes straight from JS. If the list was never fetched, or the index lies outside
        // it, the call fails. An "index" that is not a number reads as 0 through optInt.
        if (mGroupApplicationList == null || index < 0 || index >= mGroupApplicationList.size()) {
            callbackFail(moduleContext, "index参数值非法");
            return;
        }
        // The application is taken from the cached snapshot, so an index refers to the order of
        // the last fetch.
        V2TIMGroupApplication application = mGroupApplicationList.get(index);
        mTIMGroupManager.acceptGroupApplication(application, reason, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);

            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 拒绝入群申请
     * @param moduleContext
     */
    public void jsmethod_refuseGroupApplication(final UZModuleContext moduleContext) {
        // reason and index are required and reported with code 110.
        if (moduleContext.isNull("reason") || moduleContext.isNull("index")) {
            callbackParam(moduleContext, "reason和index参数为必填");
            return;
        }

        String reason = moduleContext.optString("reason");
        int index = moduleContext.optInt("index");

        // Same bounds rule as accept: for a cached list of 2 entries only 0 and 1 pass.
        if (mGroupApplicationList == null || index < 0 || index >= mGroupApplicationList.size()) {
            callbackFail(moduleContext, "index参数值非法");
            return;
        }
        // The cached application object is handed to the SDK with the reason.
        V2TIMGroupApplication application = mGroupApplicationList.get(index);
        mTIMGroupManager.refuseGroupApplication(application, reason, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 将所有入群申请标记为已读
     * @param moduleContext
     */
    public void jsmethod_setGroupApplicationRead(final UZModuleContext moduleContext) {
        // Takes no parameters; answered once, when the SDK finishes.
        mTIMGroupManager.setGroupApplicationRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 获取当前加入的社群列表。
     * @param moduleContext
     */
    public void jsmethod_getJoinedCommunityList(final UZModuleContext moduleContext) {
        // Takes no parameters; each community is converted like a group.
        mTIMGroupManager.getJoinedCommunityList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                JSONArray dataArray = dataModel.jsGroupInfoList(v2TIMGroupInfos);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("groupInfoList", dataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 创建指定社群的 Topic。
     * @param moduleContext
     */
    public void jsmethod_createTopicInCommunity(final UZModuleContext moduleContext) {

        // groupId and topicInfo are required; every field inside topicInfo is optional.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("topicInfo")) {
            callbackParam(moduleContext, "groupId和topicInfo参数为必填");
            return;
        }

        String groupID = moduleContext.optString("groupId");
        JSONObject topicInfoObject = moduleContext.optJSONObject("topicInfo");
        // The topic info starts empty, and only fields present in topicInfo are set.
        V2TIMTopicInfo topicInfo = new V2TIMTopicInfo();
        if (!topicInfoObject.isNull("topicId")) {
            topicInfo.setTopicID(topicInfoObject.optString("topicId"));
        }
        if (!topicInfoObject.isNull("topicName")) {
            topicInfo.setTopicName(topicInfoObject.optString("topicName"));
        }
        if (!topicInfoObject.isNull("topicFaceUrl")) {
            topicInfo.setTopicFaceUrl(topicInfoObject.optString("topicFaceUrl"));
        }
        if (!topicInfoObject.isNull("introduction")) {
            topicInfo.setIntroduction(topicInfoObject.optString("introduction"));
        }
        if (!topicInfoObject.isNull("notification")) {
            topicInfo.setNotification(topicInfoObject.optString("notification"));
        }
        if (!topicInfoObject.isNull("isAllMuted")) {
            topicInfo.setAllMute(topicInfoObject.optBoolean("isAllMuted"));
        }
        if (!topicInfoObject.isNull("customString")) {
            topicInfo.setCustomString(topicInfoObject.optString("customString"));
        }

        if (!topicInfoObject.isNull("draftText")) {
            // draftText from JS is set as the topic's draft.
            topicInfo.setDraft(topicInfoObject.optString("draftText"));
        }

        // Answered with the topic ID that the SDK reports.
        mTIMGroupManager.createTopicInCommunity(groupID, topicInfo, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String topicId) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("topicId", topicId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject);

            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 从指定社群删除指定 Topic。
     * @param moduleContext
     */
    public void jsmethod_deleteTopicFromCommunity(final UZModuleContext moduleContext) {
        // groupId and topicIdList are required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("topicIdList")) {
            callbackParam(moduleContext, "groupId和topicIdList参数为必填");
            return;
        }

        String groupID = moduleContext.optString("groupId");
        JSONArray topicIdArray = moduleContext.optJSONArray("topicIdList");
        List<String> topicIDList = new ArrayList<>();
        for (int i=0; i<topicIdArray.length(); i++) {
            topicIDList.add(topicIdArray.optString(i));
        }

        mTIMGroupManager.deleteTopicFromCommunity(groupID, topicIDList, new V2TIMValueCallback<List<V2TIMTopicOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMTopicOperationResult> v2TIMTopicOperationResults) {
                // One result per topic, converted by dataModel.jsTopicOperationResultList.
                JSONArray dataArray = dataModel.jsTopicOperationResultList(v2TIMTopicOperationResults);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("resultList", dataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

    }

    /**
     * 设置 Topic 资料
     * @param moduleContext
     */
    public void jsmethod_setTopicInfo(final UZModuleContext moduleContext) {

        // topicId is required; the other fields are set only when present.
        if (moduleContext.isNull("topicId")) {
            callbackParam(moduleContext, "topicId参数为必填");
            return;
        }

        String topicId = moduleContext.optString("topicId");
        V2TIMTopicInfo topicInfo = new V2TIMTopicInfo();
        topicInfo.setTopicID(topicId);
        if (!moduleContext.isNull("topicName")) {
            topicInfo.setTopicName(moduleContext.optString("topicName"));
        }
        if (!moduleContext.isNull("topicFaceUrl")) {
            topicInfo.setTopicFaceUrl(moduleContext.optString("topicFaceUrl"));
        }
        if (!moduleContext.isNull("introduction")) {
            topicInfo.setIntroduction(moduleContext.optString("introduction"));
        }
        if (!moduleContext.isNull("notification")) {
            topicInfo.setNotification(moduleContext.optString("notification"));
        }
        if (!moduleContext.isNull("isAllMuted")) {
            topicInfo.setAllMute(moduleContext.optBoolean("isAllMuted"));
        }
        if (!moduleContext.isNull("customString")) {
            topicInfo.setCustomString(moduleContext.optString("customString"));
        }
        if (!moduleContext.isNull("draftText")) {
            // draftText is set as the draft, as in createTopicInCommunity.
            topicInfo.setDraft(moduleContext.optString("draftText"));
        }

        // Answered once, with the SDK's outcome.
        mTIMGroupManager.setTopicInfo(topicInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 获取 Topic 资料列表。
     * @param moduleContext
     */
    public void jsmethod_getTopicInfoList(final UZModuleContext moduleContext) {
        // groupId and topicIdList are required.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("topicIdList")) {
            callbackParam(moduleContext, "groupId和topicIdList参数为必填");
            return;
        }

        String groupID = moduleContext.optString("groupId");
        JSONArray topicIdArray = moduleContext.optJSONArray("topicIdList");
        List<String> topicIDList = new ArrayList<>();
        for (int i=0; i<topicIdArray.length(); i++) {
            topicIDList.add(topicIdArray.optString(i));
        }

        mTIMGroupManager.getTopicInfoList(groupID, topicIDList, new V2TIMValueCallback<List<V2TIMTopicInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMTopicInfoResult> v2TIMTopicInfoResults) {
                // One result per requested topic.
                JSONArray dataArray = dataModel.jsTopicInfoResultList(v2TIMTopicInfoResults);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("resultList", dataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

    }

    /**
     * 监听会话列表
     * @param moduleContext
     */
    public void jsmethod_addConversationListener(final UZModuleContext moduleContext) {
        // Gated on isAuth.
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        // 创建监听
        final String listenerId = UUID.randomUUID().toString();
        // The wrapper answers conversation events on this call's context.
        RYConversationListener listener = new RYConversationListener();
        listener.setCallback(moduleContext);
        V2TIMConversationListener conversationListener = listener.getListener();
        // Registered before the ID is stored and returned.
        mTIMConversationManager.addConversationListener(conversationListener);
        mConversationListenerList.put(listenerId, listener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", true);
            jsonObject.put("listenerId", listenerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept open with false for conversation events.
        moduleContext.success(jsonObject, false);
        
    }

    /**
     * 为会话列表设置监听
     * @param moduleContext
     */
    public void jsmethod_setConversationListener(final UZModuleContext moduleContext) {
        // A single listener slot, separate from the keyed map. Calling this again detaches the
        // previous SDK listener before the field is overwritten.
        mConversationListenCallback = moduleContext;
        if (mConversationListener != null) {
            mTIMConversationManager.removeConversationListener(mConversationListener.getListener());
        }
        mConversationListener = new RYConversationListener();
        // The wrapper reports to the context stored just above.
        mConversationListener.setCallback(mConversationListenCallback);
        V2TIMConversationListener listener = mConversationListener.getListener();
        mTIMConversationManager.addConversationListener(listener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Status reply on the slot context; events follow on it.
        mConversationListenCallback.success(jsonObject, false);
    }

    /**
     * 移除会话列表监听器
     * @param moduleContext
     */
    public void jsmethod_removeConversationListener(final UZModuleContext moduleContext) {
        // A known listenerId removes only that keyed listener and answers success. An unknown or
        // missing ID falls through and removes the single setConversationListener listener
        // instead.
        if (!moduleContext.isNull("listenerId")) {
            String listenerId = moduleContext.optString("listenerId");
            if (mConversationListenerList.containsKey(listenerId)) {
                RYConversationListener moduleListener = mConversationListenerList.get(listenerId);
                V2TIMConversationListener listener = moduleListener.getListener();
                mTIMConversationManager.removeConversationListener(listener);
                mConversationListenerList.remove(listenerId);
                // Answered inside the branch, followed by the early return, so the slot listener
                // is left alone.
                callbackSucc(moduleContext);
                return;
            }
        }

        // Reached only without a known listenerId.
        if (null != mConversationListenCallback) {
            mConversationListenCallback = null;
        }

        // If setConversationListener was never called, or this path already ran,
        // mConversationListener is null and there is nothing to remove.
        if (mConversationListener != null) {
            V2TIMConversationListener listener = mConversationListener.getListener();
            mTIMConversationManager.removeConversationListener(listener);
            mConversationListener = null;
        }
        callbackSucc(moduleContext);
    }

    /**
     * 分页拉取会话列表
     * @param moduleContext
     */
    public void jsmethod_getConversationList(final UZModuleContext moduleContext) {
        // count is required; nextSeq is optional.
        if (moduleContext.isNull("count")) {
            callbackParam(moduleContext, "count为参数为必填项");
            return;
        }

        int count = moduleContext.optInt("count");
        // nextSeq defaults to 0. Pass back the nextSeq from the reply to get the next page, until
        // isFinished is true.
        long nextSeq = moduleContext.optLong("nextSeq", 0);
        mTIMConversationManager.getConversationList(nextSeq, count, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {

                // The page of conversations is converted by dataModel.jsConversationList.
                JSONArray dataArray = dataModel.jsConversationList(v2TIMConversationResult.getConversationList());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("nextSeq", v2TIMConversationResult.getNextSeq());
                    jsonObject.put("isFinished", v2TIMConversationResult.isFinished());
                    jsonObject.put("conversationList", dataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject);
            }
        });
    }

    /**
     * 获取单个会话
     * @param moduleContext
     */
    public void jsmethod_getConversation(final UZModuleContext moduleContext) {
        // conversationId is required.
        if (moduleContext.isNull("conversationId")) {
            callbackParam(moduleContext, "conversationId参数为必填");
            return;
        }

        String conversationId = moduleContext.optString("conversationId");
        mTIMConversationManager.getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                // The single conversation is converted by dataModel.jsConversation.
                JSONObject jsonObject = dataModel.jsConversation(v2TIMConversation);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("conversation", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 批量获取会话
     * @param moduleContext
     */
    public void jsmethod_getConversationListWithId(final UZModuleContext moduleContext) {
        // conversationIdList is required.
        if (moduleContext.isNull("conversationIdList")) {
            callbackParam(moduleContext, "conversationIdList参数为必填");
            return;
        }

        JSONArray conversationIdArray = moduleContext.optJSONArray("conversationIdList");
        List<String> conversationIdList = new ArrayList<String>();
        for (int i=0; i<conversationIdArray.length(); i++) {
            conversationIdList.add(conversationIdArray.optString(i));
        }

        // The ID list form of getConversationList, answered with the conversations the SDK
        // returns.
        mTIMConversationManager.getConversationList(conversationIdList, new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> v2TIMConversations) {
                JSONArray dataArray = dataModel.jsConversationList(v2TIMConversations);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    jsonObject.put("conversationList", dataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

    }

    /**
     * 获取会话列表
     */
    public void jsmethod_getConversationListByFilter(final UZModuleContext moduleContext)
    {
        // All five parameters are required and are reported through callbackFail, code 911.
        if (moduleContext.isNull("type") || moduleContext.isNull("nextSeq") || moduleContext.isNull("count") || moduleContext.isNull("markType") || moduleContext.isNull("groupName")) {
            callbackFail(moduleContext,"type、nextSeq、count、markType和groupName参数为必填");
            return;
        }

        int type = moduleContext.optInt("type");
        // type passes through dataModel.hyConversationType.
        type = dataModel.hyConversationType(type);
        long seq = moduleContext.optLong("nextSeq");
        int count = moduleContext.optInt("count");
        int markType = moduleContext.optInt("markType");
        // dataModel.hyConversationMarkType returns a long, which the filter takes as its mark
        // type.
        long hyMarkType = dataModel.hyConversationMarkType(markType);
        String groupName = moduleContext.optString("groupName");
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        filter.setConversationType(type);
        filter.setNextSeq(seq);
        filter.setCount(count);
        filter.setMarkType(hyMarkType);
        // groupName is set as read; it is one of the five required fields.
        filter.setGroupName(groupName);
        mTIMConversationManager.getConversationListByFilter(filter, new V2TIMValueCallback<V2TIMConversationResult>() {

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // 获取会话列表成功
                JSONArray list = dataModel.jsConversationList(v2TIMConversationResult.getConversationList());
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("list", list);
                    // The paging fields match getConversationList: nextSeq for the next call and
                    // isFinished for the end.
                    ret.put("nextSeq", v2TIMConversationResult.getNextSeq());
                    ret.put("isFinished", v2TIMConversationResult.isFinished());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);

            }

            @Override
            public void onError(int code, String desc) {
                // 获取会话列表失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 删除会话
     */
    public void jsmethod_deleteConversation(final UZModuleContext moduleContext)
    {
        // conversationId is required.
        if (moduleContext.isNull("conversationId")) {
            callbackParam(moduleContext,"conversationId参数为必填项");
            return;
        }
        String conversationId = moduleContext.optString("conversationId");
        mTIMConversationManager.deleteConversation(conversationId, new V2TIMCallback() {

            @Override
            public void onSuccess() {
                // 删除成功
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                // 删除失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 设置会话草稿
     */
    public void jsmethod_setConversationDraft(final UZModuleContext moduleContext)
    {
        // conversationId is required; draftText is optional.
        if (moduleContext.isNull("conversationId")) {
            callbackParam(moduleContext,"conversationId参数为必填");
            return;
        }
        String conversationId = moduleContext.optString("conversationId");
        // draftText defaults to null when absent, and that null is what the SDK receives.
        String draftText = moduleContext.optString("draftText",null);
        mTIMConversationManager.setConversationDraft(conversationId, draftText, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // 设置成功
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                // 设置失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 设置会话自定义数据
     */
    public void jsmethod_setConversationCustomData(final UZModuleContext moduleContext)
    {
        // Both parameters are required and reported through callbackFail, code 911.
        if (moduleContext.isNull("conversationIdList") || moduleContext.isNull("customData")) {
            callbackFail(moduleContext,"conversationIdList和customData参数为必填");
            return;
        }

        JSONArray idList = moduleContext.optJSONArray("conversationIdList");
        String customData = moduleContext.optString("customData");
        List<String> conversationIdList = new ArrayList<>();
        for (int i = 0; i < idList.length(); i++) {
            conversationIdList.add(idList.optString(i));
        }
        // One custom-data string applies to every conversation in the list.
        mTIMConversationManager.setConversationCustomData(conversationIdList, customData, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMConversationOperationResult> results) {
                // 处理成功
                JSONArray list = dataModel.jsConversationOperationResultList(results);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                // 处理失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 置顶会话
     */
    public void jsmethod_pinConversation(final UZModuleContext moduleContext)
    {
        // conversationId is required.
        if (moduleContext.isNull("conversationId")) {
            callbackParam(moduleContext,"conversationId参数为必填");
            return;
        }

        String conversationId = moduleContext.optString("conversationId");
        /**是否置顶 false(默认)：不置顶 、 true：置顶*/
        Boolean isPinned = false;
        if (!moduleContext.isNull("isPinned")) {
            isPinned = moduleContext.optBoolean("isPinned");
        }

        // Answered once, with the SDK's outcome.
        mTIMConversationManager.pinConversation(conversationId, isPinned, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // 处理成功
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                // 处理失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 标记会话
     */
    public void jsmethod_markConversation(final UZModuleContext moduleContext)
    {
        // conversationIdList and markType are required.
        if (moduleContext.isNull("conversationIdList") || moduleContext.isNull("markType")) {
            callbackParam(moduleContext,"conversationIdList和markType参数为必填");
            return;
        }

        JSONArray idList = moduleContext.optJSONArray("conversationIdList");
        List<String> conversationIdList = new ArrayList<>();
        for (int i = 0; i < idList.length(); i++) {
            conversationIdList.add(idList.optString(i));
        }

        int markType = moduleContext.optInt("markType");
        // markType passes through dataModel.hyConversationMarkType, as in the filter query.
        long hyMarkType = dataModel.hyConversationMarkType(markType);
        /** true：标记会话 、 false(默认)：取消标记会话*/
        Boolean enableMark = moduleContext.optBoolean("enableMark", false);
        // One mark type and enable flag apply to every listed conversation.
        mTIMConversationManager.markConversation(conversationIdList, hyMarkType, enableMark, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMConversationOperationResult> results) {
                // 处理成功
                JSONArray list = dataModel.jsConversationOperationResultList(results);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                // 错误码 code 和错误信息 desc，可用于定位请求失败原因
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 获取未读总数
     */
    public void jsmethod_getTotalUnreadMessageCount(final UZModuleContext moduleContext)
    {
        // Takes no parameters; the Long total is passed to JS unchanged.
        mTIMConversationManager.getTotalUnreadMessageCount(new V2TIMValueCallback<Long>(){
            @Override
            public void onSuccess(Long total) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("total", total);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                // 错误码 code 和错误信息 desc，可用于定位请求失败原因
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 创建会话分组
     */
    public void jsmethod_createConversationGroup(final UZModuleContext moduleContext)
    {
        // groupName and conversationIdList are required.
        if (moduleContext.isNull("groupName") || moduleContext.isNull("conversationIdList")) {
            callbackParam(moduleContext,"groupName和conversationIdList参数为必填");
            return;
        }
        String groupName = moduleContext.optString("groupName");
        JSONArray idList = moduleContext.optJSONArray("conversationIdList");
        List<String> conversationIdList = new ArrayList<>();
        for (int i = 0; i < idList.length(); i++) {
            conversationIdList.add(idList.optString(i));
        }
        // Per-conversation results come back like the other batch operations.
        mTIMConversationManager.createConversationGroup(groupName, conversationIdList, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMConversationOperationResult> results) {
                // 处理成功
                JSONArray list = dataModel.jsConversationOperationResultList(results);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                // 处理失败
                callbackFail(moduleContext, code, desc);
            }
        });

    }

    /**
     * 获取会话分组列表
     */
    public void jsmethod_getConversationGroupList(final UZModuleContext moduleContext)
    {
        // Takes no parameters.
        mTIMConversationManager.getConversationGroupList(new V2TIMValueCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> groupList) {
                // 处理成功
                JSONArray list = new JSONArray();
                // The group names are copied into a JSONArray in the order the SDK returns them.
                for (int i = 0; i < groupList.size(); ++i) {
                    list.put(groupList.get(i));
                }
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("groupList", list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                // 处理失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 删除会话分组
     */
    public void jsmethod_deleteConversationGroup(final UZModuleContext moduleContext)
    {
        // groupName is required.
        if (moduleContext.isNull("groupName")) {
            callbackParam(moduleContext,"groupName参数为必填");
            return;
        }
        String groupName = moduleContext.optString("groupName");
        mTIMConversationManager.deleteConversationGroup(groupName, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // 处理成功
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                // 处理失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 重命名分组
     */
    public void jsmethod_renameConversationGroup(final UZModuleContext moduleContext)
    {
        // Both names are required.
        if (moduleContext.isNull("oldName") || moduleContext.isNull("newName")) {
            callbackParam(moduleContext,"oldName和newName参数为必填");
            return;
        }
        String oldName = moduleContext.optString("oldName");
        String newName = moduleContext.optString("newName");
        // Answered once, with the SDK's outcome.
        mTIMConversationManager.renameConversationGroup(oldName, newName, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // 处理成功
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                // 处理失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 往分组中添加会话
     */
    public void jsmethod_addConversationsToGroup(final UZModuleContext moduleContext)
    {
        // groupName and conversationIdList are required.
        if (moduleContext.isNull("groupName") || moduleContext.isNull("conversationIdList")) {
            callbackParam(moduleContext,"groupName和conversationIdList参数为必填");
            return;
        }
        String groupName = moduleContext.optString("groupName");
        JSONArray idList = moduleContext.optJSONArray("conversationIdList");
        List<String> conversationIdList = new ArrayList<>();
        for (int i = 0; i < idList.length(); i++) {
            conversationIdList.add(idList.optString(i));
        }
        mTIMConversationManager.addConversationsToGroup(groupName, conversationIdList, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMConversationOperationResult> results) {
                // 处理成功
                JSONArray list = dataModel.jsConversationOperationResultList(results);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                // 处理失败
                callbackFail(moduleContext, code, desc);
            }
        });

    }

    /**
     * 从分组中删除会话
     */
    public void jsmethod_deleteConversationsFromGroup(final UZModuleContext moduleContext)
    {
        // groupName and conversationIdList are required.
        if (moduleContext.isNull("groupName") || moduleContext.isNull("conversationIdList")) {
            callbackParam(moduleContext,"groupName和conversationIdList参数为必填");
            return;
        }
        String groupName = moduleContext.optString("groupName");
        JSONArray idList = moduleContext.optJSONArray("conversationIdList");
        List<String> conversationIdList = new ArrayList<>();
        for (int i = 0; i < idList.length(); i++) {
            conversationIdList.add(idList.optString(i));
        }

        mTIMConversationManager.deleteConversationsFromGroup(groupName, conversationIdList, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMConversationOperationResult> results) {
                // 处理成功
                JSONArray list = dataModel.jsConversationOperationResultList(results);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                // 处理失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 查询用户资料
     */
    public void jsmethod_getUsersInfo(final UZModuleContext moduleContext)
    {
        // userIdList is required.
        if (moduleContext.isNull("userIdList")) {
            callbackParam(moduleContext,"userIdList参数为必填");
            return;
        }
        ArrayList<String> userIdList = new ArrayList<>();
        JSONArray idList = moduleContext.optJSONArray("userIdList");
        for (int i = 0; i < idList.length(); i++) {
            try {
                // Entries that make getString throw are skipped.
                userIdList.add(idList.getString(i));
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTIMManager.getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Profiles are converted by dataModel.jsUserFullInfoList.
                JSONArray list = dataModel.jsUserFullInfoList(v2TIMUserFullInfos);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("infoList", list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }
        });
    }

    /**
     * 设置用户资料
     */
    public void jsmethod_setSelfInfo(final UZModuleContext moduleContext)
    {
        // No parameter is required. Each present field is copied, so a call with none sends an
        // info object with nothing set.
        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
        if (!moduleContext.isNull("selfSignature")) {
            userFullInfo.setSelfSignature(moduleContext.optString("selfSignature"));
        }
        if (!moduleContext.isNull("gender")) {
            int gender = moduleContext.optInt("gender");
            // gender passes through dataModel.hyGender.
            userFullInfo.setGender(dataModel.hyGender(gender));
        }
        if (!moduleContext.isNull("allowType")) {
            int allowType = moduleContext.optInt("allowType");
            // allowType passes through dataModel.hyFriendAllowType.
            userFullInfo.setAllowType(dataModel.hyFriendAllowType(allowType));
        }
        if (!moduleContext.isNull("nickName")) {
            userFullInfo.setNickname(moduleContext.optString("nickName"));
        }
        if (!moduleContext.isNull("faceUrl")) {
            userFullInfo.setFaceUrl(moduleContext.optString("faceUrl"));
        }
        if (!moduleContext.isNull("birthday")) {
            // birthday is read with optLong.
            userFullInfo.setBirthday(moduleContext.optLong("birthday"));
        }
        if (!moduleContext.isNull("level")) {
            userFullInfo.setLevel(moduleContext.optInt("level"));
        }
        if (!moduleContext.isNull("role")) {
            // role is passed as an int without conversion.
            userFullInfo.setRole(moduleContext.optInt("role"));
        }
        if (!moduleContext.isNull("customInfo")) {
            JSONObject customInfo = moduleContext.optJSONObject("customInfo");
            // customInfo is converted by dataModel.hyCustomInfo.
            userFullInfo.setCustomInfo(dataModel.hyCustomInfo(customInfo));
        }
        mTIMManager.setSelfInfo(userFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // 设置成功
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                // 设置失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 获取用户状态
     */
    public void jsmethod_getUserStatus(final UZModuleContext moduleContext)
    {
        // userIdList is required and reported through callbackFail, code 911.
        if (moduleContext.isNull("userIdList")) {
            callbackFail(moduleContext,"userIdList参数为必填");
            return;
        }
        JSONArray idList = moduleContext.optJSONArray("userIdList");
        List<String> userIdList = new ArrayList<>();
        for (int i = 0; i < idList.length(); i++) {
            userIdList.add(idList.optString(i));
        }
        mTIMManager.getUserStatus(userIdList, new V2TIMValueCallback<List<V2TIMUserStatus>>() {
            @Override
            public void onSuccess(List<V2TIMUserStatus> v2TIMUserStatusList) {
                // 获取成功
                JSONArray list = dataModel.jsUserStatusList(v2TIMUserStatusList);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("userStatusList", list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                // 获取失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 设置我的用户状态
     */
    public void jsmethod_setSelfStatus(final UZModuleContext moduleContext)
    {
        // customStatus is required.
        if (moduleContext.isNull("customStatus")) {
            callbackParam(moduleContext,"customStatus参数为必填");
            return;
        }
        final String customStatus = moduleContext.optString("customStatus");
        // The logged-in user is needed, because the current status is read back before it is
        // changed.
        String userId = mTIMManager.getLoginUser();
        // With no logged-in user the call fails with code 911 before any SDK request.
        if (userId == null || userId.length() == 0) {
            callbackFail(moduleContext,"用户状态未知");
            return;
        }
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        mTIMManager.getUserStatus(userIdList, new V2TIMValueCallback<List<V2TIMUserStatus>>() {
            @Override
            public void onSuccess(List<V2TIMUserStatus> v2TIMUserStatusList) {
                // Takes the first status returned for the single requested user, sets only
                // customStatus on it and writes the whole object back.
                V2TIMUserStatus userStatus = v2TIMUserStatusList.get(0);
                userStatus.setCustomStatus(customStatus);
                mTIMManager.setSelfStatus(userStatus, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // 设置成功
                        callbackSucc(moduleContext);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // 设置失败
                        callbackFail(moduleContext, code, desc);
                    }
                });

            }
            @Override
            public void onError(int code, String desc) {
                // 获取失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 订阅用户在线状态
     */
    public void jsmethod_subscribeUserStatus(final UZModuleContext moduleContext)
    {
        // userIdList is required and reported through callbackFail.
        if (moduleContext.isNull("userIdList")) {
            callbackFail(moduleContext,"userIdList参数为必填");
            return;
        }
        JSONArray idList = moduleContext.optJSONArray("userIdList");
        List<String> userIdList = new ArrayList<>();
        for (int i = 0; i < idList.length(); i++) {
            userIdList.add(idList.optString(i));
        }
        // Answered once, with the SDK's outcome.
        mTIMManager.subscribeUserStatus(userIdList, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // 设置成功
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                // 设置失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 取消订阅用户在线状态
     */
    public void jsmethod_unsubscribeUserStatus(final UZModuleContext moduleContext)
    {
        // userIdList is optional; when absent, null is passed to the SDK.
        List<String> userIdList = null;
        if (!moduleContext.isNull("userIdList")) {
            JSONArray idList = moduleContext.optJSONArray("userIdList");
            userIdList = new ArrayList<>();
            for (int i = 0; i < idList.length(); i++) {
                userIdList.add(idList.optString(i));
            }
        }
        mTIMManager.unsubscribeUserStatus(userIdList, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // 设置成功
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                // 设置失败
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    //********************************************************
    // 黑名单管理
    //********************************************************

    /**
     * 将用户添加到黑名单
     *
     * @param moduleContext userIdList 数组用户id
     */
    public void jsmethod_addToBlackList(final UZModuleContext moduleContext) {
        // userIdList is required.
        if (moduleContext.isNull("userIdList")) {
            this.callbackParam(moduleContext, "userIdList参数为必填");
            return;
        }
        JSONArray array = moduleContext.optJSONArray("userIdList");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                // Entries that make getString throw are skipped.
                String userId = array.getString(i);
                list.add(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTIMFriendshipManager.addToBlackList(list, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                // One result per user, converted by dataModel.jsFriendOperationResultList.
                JSONArray arrayResult = dataModel.jsFriendOperationResultList(v2TIMFriendOperationResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 从黑名单中删除用户
     *
     * @param moduleContext userIdList 数组用户id
     */
    public void jsmethod_deleteFromBlackList(final UZModuleContext moduleContext) {
        // userIdList is required.
        if (moduleContext.isNull("userIdList")) {
            this.callbackParam(moduleContext, "userIdList参数为必填");
            return;
        }
        JSONArray array = moduleContext.optJSONArray("userIdList");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                String userId = array.getString(i);
                list.add(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTIMFriendshipManager.deleteFromBlackList(list, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                // Results come back in the same shape as for adding to the blacklist.
                JSONArray arrayResult = dataModel.jsFriendOperationResultList(v2TIMFriendOperationResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 获取黑名单列表
     *
     * @param moduleContext
     */
    public void jsmethod_getBlackList(final UZModuleContext moduleContext) {
        // Takes no parameters; entries are converted as friend infos.
        mTIMFriendshipManager.getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                JSONArray array = dataModel.jsFriendInfoList(v2TIMFriendInfos);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("infoList", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);

            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 添加好友管理监听器
     *
     * @param moduleContext
     */
    public void jsmethod_addFriendListener(final UZModuleContext moduleContext) {
        // Gated on isAuth.
        if (!isAuth) {
            this.callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        //生成唯一id
        final String listenerId = UUID.randomUUID().toString();
        // The wrapper answers friend events on this call's context.
        RYFriendListener friendListener = new RYFriendListener();
        friendListener.setCallback(moduleContext);
        V2TIMFriendshipListener listener = friendListener.getListener();
        // Registered with the friendship manager before the ID is stored.
        mTIMFriendshipManager.addFriendListener(listener);
        //添加listener到map集合
        mFriendListenerList.put(listenerId, friendListener);
        //回调前端，将listenerId返回，使用时需要listenerId
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("listenerId", listenerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept open with false for friend events.
        moduleContext.success(ret, false);
    }

    /**
     * 设置好友管理监听器
     *
     * @param moduleContext
     */
    public void jsmethod_setFriendListener(final UZModuleContext moduleContext) {
        // Only one listener of this kind is kept. A second call detaches the earlier SDK listener
        // before the field is overwritten.
        mFriendListenCallback  = moduleContext;
        if (mFriendListener != null) {
            mTIMFriendshipManager.removeFriendListener(mFriendListener.getListener());
        }
        mFriendListener = new RYFriendListener();
        // The wrapper reports to the context stored just above.
        mFriendListener.setCallback(mFriendListenCallback);
        V2TIMFriendshipListener listener = mFriendListener.getListener();
        mTIMFriendshipManager.addFriendListener(listener);
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Status reply on the slot context; events follow on it.
        mFriendListenCallback.success(ret, false);

    }

    /**
     * 移除指定的好友管理监听器
     *
     * @param moduleContext
     */
    public void jsmethod_removeFriendListener(final UZModuleContext moduleContext) {

        // A listenerId found in the map removes only that listener and answers success.
        // Otherwise the call falls through and removes the single listener set by
        // setFriendListener.
        if (!moduleContext.isNull("listenerId")) {
            String listenerId = moduleContext.optString("listenerId");
            if (mFriendListenerList.containsKey(listenerId)) {
                RYFriendListener friendListener = mFriendListenerList.get(listenerId);
                V2TIMFriendshipListener listener = friendListener.getListener();
                mTIMFriendshipManager.removeFriendListener(listener);
                //从集合中移除
                mFriendListenerList.remove(listenerId);
                this.callbackSucc(moduleContext);
                return;
            }
        }
        // Reached only without a known listenerId.
        if(mFriendListenCallback != null){
            mFriendListenCallback = null;
        }
        // This branch reads the listener from mFriendListener, so it removes one only after
        // setFriendListener.
        if (mFriendListener != null) {
            V2TIMFriendshipListener listener = mFriendListener.getListener();
            mTIMFriendshipManager.removeFriendListener(listener);
            mFriendListener = null;
        }
        this.callbackSucc(moduleContext);
    }

    //********************************************************
    // 好友资料管理
    //********************************************************

    /**
     * 获取好友列表
     *
     * @param moduleContext
     */
    public void jsmethod_getFriendList(final UZModuleContext moduleContext) {
        // Takes no parameters.
        mTIMFriendshipManager.getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                // Friends are converted by dataModel.jsFriendInfoList.
                JSONArray array = dataModel.jsFriendInfoList(v2TIMFriendInfos);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("infoList", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 获取指定好友信息
     *
     * @param moduleContext
     */
    public void jsmethod_getFriendsInfo(final UZModuleContext moduleContext) {
        // userIdList is required.
        if (moduleContext.isNull("userIdList")) {
            this.callbackParam(moduleContext, "userIdList参数为必填");
            return;
        }
        JSONArray array = moduleContext.optJSONArray("userIdList");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                String userId = array.getString(i);
                list.add(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTIMFriendshipManager.getFriendsInfo(list, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                // One result per requested user.
                JSONArray arrayResult = dataModel.jsFriendInfoResultList(v2TIMFriendInfoResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 修改指定好友信息
     *
     * @param moduleContext
     */
    public void jsmethod_setFriendInfo(final UZModuleContext moduleContext) {
        // userId is required; friendRemark and customInfo are optional.
        if (moduleContext.isNull("userId")) {
            this.callbackParam(moduleContext, "userId参数为必填");
            return;
        }
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        String userId = moduleContext.optString("userId");
        info.setUserID(userId);

        if (!moduleContext.isNull("friendRemark")) {
            String friendRemark = moduleContext.optString("friendRemark");
            info.setFriendRemark(friendRemark);
        }
        if (!moduleContext.isNull("customInfo")) {
            JSONObject customInfo = moduleContext.optJSONObject("customInfo");
            // customInfo is converted by dataModel.hyCustomInfo and set as the friend's custom
            // info.
            info.setFriendCustomInfo(dataModel.hyCustomInfo(customInfo));
        }
        // Answered once, with the SDK's outcome.
        mTIMFriendshipManager.setFriendInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }

            @Override
            public void onSuccess() {
                RYIM.this.callbackSucc(moduleContext);
            }
        });
    }

    //********************************************************
    // 搜索好友
    //********************************************************

    /**
     * 搜索本地好友
     *
     * @param moduleContext keywordList 搜索关键字列表
     *                      isSearchUserId 是否搜索 userID
     *                      isSearchNickName 是否搜索昵称
     *                      isSearchRemark 是否搜索备注
     */
    public void jsmethod_searchFriends(final UZModuleContext moduleContext) {
        // Gated on isAuth.
        if (!isAuth) {
            this.callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (moduleContext.isNull("keywordList")) {
            this.callbackParam(moduleContext, "keywordList参数为必填");
            return;
        }
        JSONArray array = moduleContext.optJSONArray("keywordList");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        // The three search flags default to false when absent.
        Boolean isSearchUserId = false;
        if (!moduleContext.isNull("isSearchUserId")) {
            isSearchUserId = moduleContext.optBoolean("isSearchUserId");
        }
        Boolean isSearchNickName = false;
        if (!moduleContext.isNull("isSearchNickName")) {
            isSearchNickName = moduleContext.optBoolean("isSearchNickName");
        }
        Boolean isSearchRemark = false;
        if (!moduleContext.isNull("isSearchRemark")) {
            isSearchRemark = moduleContext.optBoolean("isSearchRemark");
        }
        V2TIMFriendSearchParam searchParam = new V2TIMFriendSearchParam();
        searchParam.setKeywordList(list);
        searchParam.setSearchUserID(isSearchUserId);
        searchParam.setSearchNickName(isSearchNickName);
        searchParam.setSearchRemark(isSearchRemark);

        // Matches are converted by dataModel.jsFriendInfoResultList.
        mTIMFriendshipManager.searchFriends(searchParam, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                JSONArray arrayResult = dataModel.jsFriendInfoResultList(v2TIMFriendInfoResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayResult);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    //********************************************************
    // 好友关系链管理
    //********************************************************

    /**
     * 添加好友
     *
     * @param moduleContext userId 用户 userId
     *                      friendRemark 好友备注
     *                      addWording 申请好友的时添加附言
     *                      addSource 申请好友来源
     *                      addType 加好友类型，包括双向加好友和单向加好友。
     *                      friendGroup 分组名
     */
    public void jsmethod_addFriend(final UZModuleContext moduleContext) {
        // userId is required; the other application fields are optional.
        if (moduleContext.isNull("userId")) {
            this.callbackParam(moduleContext, "userId参数为必填");
            return;
        }
        String userId = moduleContext.optString("userId");
        // The user ID goes into the constructor; the other fields are set afterwards only when
        // present.
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userId);
        if (!moduleContext.isNull("friendRemark")) {
            String friendRemark = moduleContext.optString("friendRemark");
            application.setFriendRemark(friendRemark);
        }
        if (!moduleContext.isNull("addWording")) {
            String addWording = moduleContext.optString("addWording");
            application.setAddWording(addWording);
        }
        if (!moduleContext.isNull("addSource")) {
            String addSource = moduleContext.optString("addSource");
            application.setAddSource(addSource);
        }
        if (!moduleContext.isNull("addType")) {
            int addType = moduleContext.optInt("addType");
            // addType passes through dataModel.hyFriendType.
            application.setAddType(dataModel.hyFriendType(addType));
        }
        if (!moduleContext.isNull("friendGroup")) {
            String friendGroup = moduleContext.optString("friendGroup");
            application.setFriendGroup(friendGroup);
        }

        mTIMFriendshipManager.addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                // The single result is converted by dataModel.jsFriendOperationResult.
                JSONObject jsonObject = dataModel.jsFriendOperationResult(v2TIMFriendOperationResult);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("result", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 删除好友
     *
     * @param moduleContext userIdList 用户 userId
     *                      deleteType 删除好友类型，分为单向删除和双向删除
     */
    public void jsmethod_deleteFromFriendList(final UZModuleContext moduleContext) {
        // userIdList and deleteType are required.
        if (moduleContext.isNull("userIdList") || moduleContext.isNull("deleteType")) {
            this.callbackParam(moduleContext, "userIdList和deleteType参数为必填");
            return;
        }
        JSONArray array = moduleContext.optJSONArray("userIdList");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                String userId = array.getString(i);
                list.add(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int deleteType = moduleContext.optInt("deleteType");
        // deleteType goes through the same dataModel.hyFriendType used for addType and checkType.
        int hyDeleteType = dataModel.hyFriendType(deleteType);
        mTIMFriendshipManager.deleteFromFriendList(list, hyDeleteType, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                JSONArray arrayResult = dataModel.jsFriendOperationResultList(v2TIMFriendOperationResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 检查好友关系
     *
     * @param moduleContext userIdList 用户唯一标识列表
     *                      checkType 校验好友关系的类型，支持单向和双向关系的查询
     */
    public void jsmethod_checkFriend(final UZModuleContext moduleContext) {
        // userIdList and checkType are required.
        if (moduleContext.isNull("userIdList") || moduleContext.isNull("checkType")) {
            this.callbackParam(moduleContext, "userIdList和checkType参数为必填");
            return;
        }
        List<String> list = new ArrayList<>();
        JSONArray array = moduleContext.optJSONArray("userIdList");
        for (int i = 0; i < array.length(); i++) {
            String userId = array.optString(i);
            list.add(userId);
        }
        int checkType = moduleContext.optInt("checkType");
        // Converted with dataModel.hyFriendType like the other friend types.
        int hyCheckType = dataModel.hyFriendType(checkType);

        mTIMFriendshipManager.checkFriend(list, hyCheckType, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {
                // One check result per user.
                JSONArray arrayResult = dataModel.jsFriendCheckResultList(v2TIMFriendCheckResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 获取好友申请列表
     *
     * @param moduleContext
     */
    public void jsmethod_getFriendApplicationList(final UZModuleContext moduleContext) {
        // Takes no parameters; the reply also refreshes the cached application list.
        mTIMFriendshipManager.getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                // The snapshot that accept, refuse and delete index into is replaced on every
                // successful fetch.
                mTimFriendApplicationList = v2TIMFriendApplicationResult.getFriendApplicationList();

                JSONArray arrayResult = dataModel.jsFriendApplicationList(v2TIMFriendApplicationResult.getFriendApplicationList());
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    // unreadCount comes from the SDK result unchanged.
                    ret.put("unreadCount", v2TIMFriendApplicationResult.getUnreadCount());
                    ret.put("applicationList", arrayResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 同意好友申请
     *
     * @param moduleContext
     */
    public void jsmethod_acceptFriendApplication(final UZModuleContext moduleContext) {
        //紧接着获取好友申请列表接口使用
        if (mTimFriendApplicationList == null || mTimFriendApplicationList.size() == 0) {
            // The cache check runs before the parameter check, so with no fetched applications
            // even a call missing index fails with code 911.
            this.callbackFail(moduleContext, "index参数值非法");
            return;
        }
        if (moduleContext.isNull("index") || moduleContext.isNull("type")) {
            this.callbackParam(moduleContext, "index和type参数为必填");
            return;
        }
        // The index must lie between 0 and the size of the cached list minus 1; for a list of 3
        // applications the valid values are 0, 1 and 2.
        int index = moduleContext.optInt("index");
        if (index < 0 || index >= mTimFriendApplicationList.size()) {
            this.callbackFail(moduleContext, "index参数值非法");
            return;
        }
        V2TIMFriendApplication v2TIMFriendApplication = mTimFriendApplicationList.get(index);
        int type = moduleContext.optInt("type");
        // type passes through dataModel.hyFriendAcceptType.
        int hyAcceptType = dataModel.hyFriendAcceptType(type);

        // The cached application object and converted type go to the SDK.
        mTIMFriendshipManager.acceptFriendApplication(v2TIMFriendApplication, hyAcceptType, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                JSONObject jsonObject = dataModel.jsFriendOperationResult(v2TIMFriendOperationResult);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("result", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 拒绝好友申请
     *
     * @param moduleContext
     */
    public void jsmethod_refuseFriendApplication(final UZModuleContext moduleContext) {
        //紧接着获取好友申请列表接口使用
        if (mTimFriendApplicationList == null || mTimFriendApplicationList.size() == 0) {
            // Same cache-first order as acceptFriendApplication.
            this.callbackFail(moduleContext, "index参数值非法");
            return;
        }
        if (moduleContext.isNull("index")) {
            this.callbackParam(moduleContext, "index参数为必填");
            return;
        }
        int index = moduleContext.optInt("index");
        // Valid indexes run from 0 to the cached size minus 1.
        if (index < 0 || index >= mTimFriendApplicationList.size()) {
            this.callbackFail(moduleContext, "index参数值非法");
            return;
        }
        V2TIMFriendApplication v2TIMFriendApplication = mTimFriendApplicationList.get(index);

        // Answered with the converted operation result.
        mTIMFriendshipManager.refuseFriendApplication(v2TIMFriendApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                JSONObject jsonObject = dataModel.jsFriendOperationResult(v2TIMFriendOperationResult);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("result", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 删除好友申请
     *
     * @param moduleContext
     */
    public void jsmethod_deleteFriendApplication(final UZModuleContext moduleContext) {
        //紧接着获取好友申请列表接口使用
        if (mTimFriendApplicationList == null || mTimFriendApplicationList.size() == 0) {
            // Same cache-first order and bounds as refuse.
            this.callbackFail(moduleContext, "index参数值非法");
            return;
        }
        if (moduleContext.isNull("index")) {
            this.callbackParam(moduleContext, "index参数为必填");
            return;
        }
        int index = moduleContext.optInt("index");
        if (index < 0 || index >= mTimFriendApplicationList.size()) {
            this.callbackFail(moduleContext, "index参数值非法");
            return;
        }
        V2TIMFriendApplication v2TIMFriendApplication = mTimFriendApplicationList.get(index);

        // Answered once, with the SDK's outcome.
        mTIMFriendshipManager.deleteFriendApplication(v2TIMFriendApplication, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                RYIM.this.callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 设置所有好友申请为已读
     *
     * @param moduleContext
     */
    public void jsmethod_setFriendApplicationRead(final UZModuleContext moduleContext) {
        // Takes no parameters; built inline with the status true shape.
        mTIMFriendshipManager.setFriendApplicationRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * 创建好友分组
     *
     * @param moduleContext
     */
    public void jsmethod_createFriendGroup(final UZModuleContext moduleContext) {
        // groupName and userIdList are required.
        if (moduleContext.isNull("groupName") || moduleContext.isNull("userIdList")) {
            this.callbackParam(moduleContext, "groupName和userIdList参数为必填");
            return;
        }
        String groupName = moduleContext.optString("groupName");
        JSONArray array = moduleContext.optJSONArray("userIdList");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                // Entries that make getString throw are skipped.
                String userId = array.getString(i);
                list.add(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // One result per user added to the new group.
        mTIMFriendshipManager.createFriendGroup(groupName, list, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                JSONArray arrayResult = dataModel.jsFriendOperationResultList(v2TIMFriendOperationResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                RYIM.this.callbackFail(moduleContext, code, desc);
            }
        });
    }

    // 好友管理 --------------- start -------------------

    public void jsmethod_getFriendGroupList(final UZModuleContext moduleContext) {
        // groupNameList is optional; without it an empty list is passed to getFriendGroups.
        List<String> groupNames = new ArrayList<>();
        if (!moduleContext.isNull("groupNameList")) {
            JSONArray jGroupNameList = moduleContext.optJSONArray("groupNameList");
            for (int i = 0; i < jGroupNameList.length(); i ++) {
                String item = null;
                try {
                    // An entry that makes getString throw is still added, as null.
                    item = jGroupNameList.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                groupNames.add(item);
            }
        }
        mTIMFriendshipManager.getFriendGroups(groupNames, new V2TIMValueCallback<List<V2TIMFriendGroup>>() {
            @Override
            public void onSuccess(List<V2TIMFriendGroup> v2TIMFriendGroups) {
                // Groups are converted by dataModel.jsFriendGroupList.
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
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    public void jsmethod_deleteFriendGroup(final UZModuleContext moduleContext) {
        // groupNameList is required.
        if (moduleContext.isNull("groupNameList")) {
            callbackParam(moduleContext, "groupNameList参数为必填");
            return;
        }
        JSONArray jGroupNameList = moduleContext.optJSONArray("groupNameList");
        List<String> groupNameList = new ArrayList<>();
        for (int i = 0; i < jGroupNameList.length(); i ++) {
            try {
                groupNameList.add(jGroupNameList.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Answered once, with the SDK's outcome.
        mTIMFriendshipManager.deleteFriendGroup(groupNameList, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    public void jsmethod_renameFriendGroup(final UZModuleContext moduleContext) {
        // Both names are required.
        if (moduleContext.isNull("oldName") || moduleContext.isNull("newName")) {
            callbackParam(moduleContext, "oldName和newName参数为必填");
            return;
        }
        String oldName = moduleContext.optString("oldName");
        String newName = moduleContext.optString("newName");
        mTIMFriendshipManager.renameFriendGroup(oldName, newName, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    public void jsmethod_addFriendsToFriendGroup(final UZModuleContext moduleContext) {
        // groupName and userIdList are required.
        if (moduleContext.isNull("groupName") || moduleContext.isNull("userIdList")) {
            callbackParam(moduleContext, "groupName和userIdList参数为必填项");
            return;
        }

        String groupName = moduleContext.optString("groupName");
        JSONArray jUserIdList = moduleContext.optJSONArray("userIdList");
        List<String> userIdList = new ArrayList<>();
        for (int i = 0; i < jUserIdList.length(); i ++) {
            try {
                userIdList.add(jUserIdList.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mTIMFriendshipManager.addFriendsToFriendGroup(groupName, userIdList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                // One result per user.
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
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

    }

    public void jsmethod_deleteFriendsFromFriendGroup(final UZModuleContext moduleContext) {
        // groupName and userIdList are required.
        if (moduleContext.isNull("groupName") || moduleContext.isNull("userIdList")) {
            callbackParam(moduleContext, "groupName和userIdList参数为必填项");
            return;
        }

        String groupName = moduleContext.optString("groupName");
        JSONArray jUserIdList = moduleContext.optJSONArray("userIdList");
        List<String> userIdList = new ArrayList<>();
        for (int i = 0; i < jUserIdList.length(); i ++) {
            try {
                userIdList.add(jUserIdList.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mTIMFriendshipManager.deleteFriendsFromFriendGroup(groupName, userIdList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                // One result per user removed.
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
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

    }

    // 好友管理 --------------- end -------------------

    // 离线推送管理 ------------ start ---------------
    public void jsmethod_setOfflinePushConfig(final UZModuleContext moduleContext) {
        // Gated on isAuth.
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // config stays null unless both businessId and deviceToken are given, and that null is
        // passed to the SDK.
        V2TIMOfflinePushConfig config = null;
        if (!moduleContext.isNull("businessId") && !moduleContext.isNull("deviceToken")) {
            long businessID = moduleContext.optLong("businessId");
            String deviceToken = moduleContext.optString("deviceToken");
            // isTPNSToken defaults to true when absent.
            Boolean isTPNSToken = true;
            if (!moduleContext.isNull("isTPNSToken")) isTPNSToken = moduleContext.optBoolean("isTPNSToken");
            config = new V2TIMOfflinePushConfig(businessID, deviceToken, isTPNSToken);
        }
        // Answered once, with the SDK's outcome.
        mTIMOfflinePushManager.setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    public void jsmethod_doBackground(final UZModuleContext moduleContext) {
        // unreadCount is required and passed as an int.
        if (moduleContext.isNull("unreadCount")) {
            callbackParam(moduleContext, "unreadCount参数为必填");
            return;
        }
        int unreadCount = moduleContext.optInt("unreadCount");
        mTIMOfflinePushManager.doBackground(unreadCount, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    public void jsmethod_doForeground(final UZModuleContext moduleContext) {
        // Takes no parameters.
        mTIMOfflinePushManager.doForeground(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    // 离线推送管理 ------------ end -----------------

    // -------------------------------------------
    // 图片消息管理 --------------- start -----------
    // -------------------------------------------
    public void jsmethod_setDownloadImageListener(UZModuleContext moduleContext) {
        // Gated on isAuth, like every image, snapshot, video, sound and file download method.
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        mDownloadImageListenCallback = moduleContext;
        JSONObject moduleData = new JSONObject();
        try {
            moduleData.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept open with false for the image download events.
        mDownloadImageListenCallback.success(moduleData, false);
    }

    public void jsmethod_removeDownloadImageListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // After this, image download events are dropped; a download already running continues.
        if (mDownloadImageListenCallback != null) {
            mDownloadImageListenCallback = null;
        }
        callbackSucc(moduleContext);
    }

    public void jsmethod_downloadImage(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // msgId and type are required.
        if (moduleContext.isNull("msgId") || moduleContext.isNull("type")) {
            callbackParam(moduleContext, "msgId和type参数为必填");
            return;
        }
        String msgId = moduleContext.optString("msgId");
        // type selects which image of the message to fetch. It is compared with
        // dataModel.jsImageType of each image and is not converted itself.
        int jType = moduleContext.optInt("type");
        List<String> msgIDs = new ArrayList<>();
        msgIDs.add(msgId);
        mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // findMessages can succeed with no match. This reports that through moduleContext,
                // which is answered with success only once an image message is found.
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                JSONObject jMessage;
                V2TIMMessage message = v2TIMMessages.get(0);
                // Converted once and reused in every event of this download.
                jMessage = dataModel.jsMessage(message, false);
                if (message.getImageElem() == null) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                // The call is answered here. The progress and result of the download reach JS only
                // through mDownloadImageListenCallback. If no listener is registered, those events
                // are dropped.
                callbackSucc(moduleContext);

                List<V2TIMImageElem.V2TIMImage> imageList = message.getImageElem().getImageList();
                // Only images whose converted type equals the requested type are handled. The path
                // depends on that type: 0 uses hyDownloadPath, 1 hyLargeImagePath, 2
                // hyOriginImagePath.
                for (V2TIMImageElem.V2TIMImage image: imageList) {
                    String uuid = image.getUUID();
                    int jsImageType = dataModel.jsImageType(image.getType());
                    if (jType != jsImageType) continue;
                    String path = "";
                    if (jsImageType == 0) path = dataModel.hyDownloadPath(uuid);
                    else if (jsImageType == 1) path = dataModel.hyLargeImagePath(uuid);
                    else if (jsImageType == 2) path = dataModel.hyOriginImagePath(uuid);
                    // An existing file counts as already downloaded: onSuccess is sent and the
                    // loop stops without starting a download.
                    if (new File(path).exists()) {
                        // With no listener this returns from the whole lookup callback, not just
                        // from this iteration.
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
                        break;
                    }
                    // Otherwise the download starts and the loop continues. Each event is sent
                    // only if a listener is set when it fires.
                    image.downloadImage(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                            if (mDownloadImageListenCallback == null) return;
                            JSONObject moduleData = new JSONObject();
                            try {
                                moduleData.put("eventType", "onProgress");
                                moduleData.put("msgId", msgId);
                                moduleData.put("message", jMessage);
                                // currentSize and totalSize come straight from the SDK's progress
                                // info.
                                moduleData.put("currentSize", v2ProgressInfo.getCurrentSize());
                                moduleData.put("totalSize", v2ProgressInfo.getTotalSize());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDownloadImageListenCallback.success(moduleData, false);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (mDownloadImageListenCallback == null) return;
                            JSONObject moduleData = new JSONObject();
                            try {
                                // Failures use the event type onFailure, not onError as in
                                // sendMessage.
                                moduleData.put("eventType", "onFailure");
                                moduleData.put("msgId", msgId);
                                moduleData.put("message", jMessage);
                                moduleData.put("code", code);
                                moduleData.put("desc", desc);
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
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    public void jsmethod_setDownloadSnapshotListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // Replaces any earlier snapshot listener context.
        mDownloadSnapshotListenCallback = moduleContext;
        JSONObject moduleData = new JSONObject();
        try {
            moduleData.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept open with false for snapshot events.
        mDownloadSnapshotListenCallback.success(moduleData, false);
    }

    public void jsmethod_removeDownloadSnapshotListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // Later snapshot events are dropped after this.
        if (mDownloadSnapshotListenCallback != null) {
            mDownloadSnapshotListenCallback = null;
        }
        callbackSucc(moduleContext);
    }

    public void jsmethod_downloadSnapshot(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // msgId is required.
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

                // Only video messages have a snapshot; anything else fails with code 911.
                V2TIMVideoElem videoElem = message.getVideoElem();
                if (videoElem == null) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                // The call is answered once a video message is found. The outcome of the snapshot
                // download goes only to mDownloadSnapshotListenCallback.
                callbackSucc(moduleContext);
                String snapshotUUID = videoElem.getSnapshotUUID();
                // The thumbnail path comes from dataModel.hySnapshotPath with the snapshot UUID.
                String path = dataModel.hySnapshotPath(snapshotUUID);
                // An existing file is reported as onSuccess right away, and no download starts.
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
                    // Each event checks the listener when it fires.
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
                        public void onError(int code, String desc) {
                            if (mDownloadSnapshotListenCallback == null) return;
                            JSONObject moduleData = new JSONObject();
                            try {
                                moduleData.put("eventType", "onFailure");
                                moduleData.put("msgId", msgId);
                                moduleData.put("message", jMessage);
                                moduleData.put("code", code);
                                moduleData.put("desc", desc);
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
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    public void jsmethod_setDownloadVideoListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // Replaces any earlier video listener context.
        mDownloadVideoListenCallback = moduleContext;
        JSONObject moduleData = new JSONObject();
        try {
            moduleData.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept open with false for video events.
        mDownloadVideoListenCallback.success(moduleData, false);
    }

    public void jsmethod_removeDownloadVideoListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // Later video events are dropped after this.
        if (mDownloadVideoListenCallback != null) {
            mDownloadVideoListenCallback = null;
        }
        callbackSucc(moduleContext);
    }

    public void jsmethod_downloadVideo(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        // msgId is required.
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
                // Only video messages qualify; others fail with code 911.
                V2TIMVideoElem v2TIMVideoElem = v2TIMMessage.getVideoElem();
                if (v2TIMVideoElem == null) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                // This success means the video message was found. Download progress and results
                // go only to the download video listener.
                callbackSucc(moduleContext);
                String uuid = v2TIMVideoElem.getVideoUUID();
                // The target path comes from dataModel.hyDownloadPath with the video UUID, the
                // helper also used for sound and file downloads.
                String path = dataModel.hyDownloadPath(uuid);
                File file = new File(path);
                // An existing file is reported as onSuccess and no download starts.
                if (file.exists()) {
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
                } else {
                    // Each event checks the listener when it fires, so a listener removed
                    // mid-download stops the events.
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
                            mDownloadVideoListenCallback.success(ret, false);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    public void jsmethod_setDownloadSoundListener(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // Replaces any earlier sound listener context.
        this.mDownloadSoundListenCallback = moduleContext;

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept open with false for sound events.
        mDownloadSoundListenCallback.success(ret, false);
    }

    public void jsmethod_removeDownloadSoundListener(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // Later sound events are dropped after this.
        if (mDownloadSoundListenCallback != null) {
            mDownloadSoundListenCallback = null;
        }
        callbackSucc(moduleContext);
    }

    public void jsmethod_downloadSound(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        // msgId is required.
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
                // Only sound messages qualify; others fail with code 911.
                V2TIMSoundElem v2TIMSoundElem = v2TIMMessage.getSoundElem();
                if (v2TIMSoundElem == null) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                // This success means the sound message was found; download events go to the
                // sound listener.
                callbackSucc(moduleContext);
                String uuid = v2TIMSoundElem.getUUID();
                // The target path comes from hyDownloadPath with the sound element's UUID.
                String path = dataModel.hyDownloadPath(uuid);
                File file = new File(path);
                // An existing file is reported as onSuccess with no download.
                if (file.exists()) {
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
                } else {
                    // Events check the listener each time they fire.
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
                            mDownloadSoundListenCallback.success(ret, false);

                        }
                    });
                }
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    public void jsmethod_setDownloadFileListener(UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // Replaces any earlier file listener context.
        this.mDownloadFileListenCallback = moduleContext;

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept open with false for file events.
        mDownloadFileListenCallback.success(ret, false);
    }

    public void jsmethod_removeDownloadFileListener(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        // Later file events are dropped after this.
        if (mDownloadFileListenCallback != null) {
            mDownloadFileListenCallback = null;
        }
        callbackSucc(moduleContext);
    }

    public void jsmethod_downloadFile(final UZModuleContext moduleContext) {
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        // msgId is required.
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
                // Only file messages qualify; others fail with code 911.
                V2TIMFileElem v2TIMFileElem = v2TIMMessage.getFileElem();
                if (v2TIMFileElem == null) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                // This success means the file message was found; download events go to the file
                // listener.
                callbackSucc(moduleContext);
                String uuid = v2TIMFileElem.getUUID();
                // The target path comes from hyDownloadPath with the file element's UUID.
                String path = dataModel.hyDownloadPath(uuid);
                File file = new File(path);
                // An existing file is reported as onSuccess with no download.
                if (file.exists()) {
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
                } else {
                    // Events check the listener each time they fire.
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
                            mDownloadFileListenCallback.success(ret, false);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * Not gated on isAuth, and unlike the other downloads it answers the call itself with the
     * downloaded messages instead of using a listener.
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
                // Only merged messages qualify; others fail with code 911.
                V2TIMMergerElem v2TIMMergerElem = v2TIMMessage.getMergerElem();
                if (v2TIMMergerElem == null) {
                    callbackFail(moduleContext, "msgId参数值非法");
                    return;
                }
                // The call is answered only once the SDK returns the inner messages or an error.
                v2TIMMergerElem.downloadMergerMessage(new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        // The inner messages are converted with false.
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
                    public void onError(int code, String desc) {
                        callbackFail(moduleContext, code, desc);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });
    }

    /**
     * Reports through error with the given code and msg; the two-argument form fills in 110.
     */
    private void callbackParam(UZModuleContext moduleContext, int code, String msg) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            ret.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.error(ret);
    }

    private void callbackParam(UZModuleContext moduleContext, String msg) {
        // 110 for parameter problems; SDK errors reach the three-argument form with their own
        // code, as in getGroupMemberList.
        callbackParam(moduleContext, 110, msg);
    }

    /**
     * Sends {status: ...} with the one-shot success; every call here reaches it through the
     * one-argument form with true.
     */
    private void callbackSucc(UZModuleContext moduleContext, Boolean status) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret);
    }

    private void callbackSucc(UZModuleContext moduleContext) {
        // The common reply for calls that return no data.
        callbackSucc(moduleContext, true);
    }

    /**
     * Answers a send or a local insert once it ends: with the message's msgId on success, or with
     * the failure.
     */
    private V2TIMValueCallback<V2TIMMessage> msgIdCallback(final UZModuleContext moduleContext) {
        return new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    // The msgId of the message the SDK hands back, which JS can then use with the
                    // msgId-based methods.
                    ret.put("msgId", v2TIMMessage.getMsgID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        };
    }

    /**
     * Lookup and SDK errors are sent through error. The SDK code is passed through, or 911 when
     * the message or the application at an index is not found.
     */
    private void callbackFail(UZModuleContext moduleContext, int code, String msg) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            ret.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.error(ret);
    }

    private void callbackFail(UZModuleContext moduleContext, String msg) {
        // 911 for lookups, index checks and other failures that carry no SDK code.
        callbackFail(moduleContext, 911, msg);
    }
}
