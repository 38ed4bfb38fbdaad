package com.garviren.tencentim;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMLogListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSignalingManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class RYIM extends UZModule {

    private V2TIMManager mTIMManager;

    private V2TIMSignalingManager mSignalingManager;

    private V2TIMMessageManager mTIMMessageManager;

    private V2TIMGroupManager mTIMGroupManager;

    private V2TIMConversationManager mTIMConversationManager;

    private V2TIMFriendshipManager mTIMFriendshipManager;

    private V2TIMOfflinePushManager mTIMOfflinePushManager;

    private V2TIMSDKConfig mTIMSDKConfig;

    private String downloadDir;

    private UZModuleContext mSdkListenCallback;

    private UZModuleContext mSimpleMsgListenCallback;

    private UZModuleContext mSignalingListenCallback;

    private UZModuleContext mGroupListenCallback;

    private UZModuleContext mAdvancedMsgListenCallback;

    private UZModuleContext mConversationListenCallback;

    private UZModuleContext mFriendListenCallback;

    private UZModuleContext mSendMessageListenCallback;

    private UZModuleContext mDownloadFileListenCallback;

    private UZModuleContext mDownloadImageListenCallback;

    private UZModuleContext mDownloadSnapshotListenCallback;

    private UZModuleContext mDownloadSoundListenCallback;

    private UZModuleContext mDownloadVideoListenCallback;

    private RYSDKListener mSDKListener;

    private RYSimpleMsgListener mSimpleMsgListener;

    private RYSignalingListener mSignalingListener;

    private RYGroupListener mGroupListener;

    private RYAdvancedMsgListener mAdvancedMsgListener;

    private RYConversationListener mConversationListener;

    private RYFriendListener mFriendListener;

    private HashMap<String, RYSDKListener> mSDKListenerList;

    private HashMap<String, RYSimpleMsgListener> mSimpleMsgListenerList;

    private HashMap<String, RYSignalingListener> mSignalingListenerList;

    private HashMap<String, RYGroupListener> mGroupListenerList;

    private HashMap<String, RYAdvancedMsgListener> mAdvancedMsgListenerList;

    private HashMap<String, RYConversationListener> mConversationListenerList;

    private HashMap<String, RYFriendListener> mFriendListenerList;

    private List<V2TIMGroupApplication> mGroupApplicationList;

    private List<V2TIMFriendApplication> mTimFriendApplicationList;

    private RYIMDataModel dataModel;

    private HashMap<String, V2TIMMessage> messageList;

    private HashMap<String, V2TIMElem> elemList;

    public static Boolean isCheckAuth = false;

    public static Boolean isGetUserSig = false;

    private static Boolean isAuth = false;

    private static String userSig = "";

    /**
     * The handler takes its Looper from the thread that builds this module, so the auth and
     * userSig results are handed over on that thread, not on the worker threads that fetch them.
     */
    private UtilHandler handler = new UtilHandler((Activity) context());

    //用户信息认证
    public static final int updateCheckAuth = 1;
    public static final int updateGetUserSig = 2;
    /**
     * Copies worker-thread results into the static auth fields. Code that polls isCheckAuth or
     * isGetUserSig sees true only after this has run, and by then isAuth or userSig already holds
     * the new value.
     */
    static class UtilHandler extends Handler {
        WeakReference weakReference;
        public UtilHandler(Activity activity) {
            weakReference = new WeakReference(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case updateCheckAuth:
                    // Set isAuth before the flag, so a waiter that sees isCheckAuth true reads the
                    // fresh result.
                    isAuth = (Boolean) msg.obj;
                    isCheckAuth = true;
                    break;
                case updateGetUserSig:
                    // The fetched signature is stored in the shared static field that login passes
                    // to the SDK.
                    userSig = (String) msg.obj;
                    isGetUserSig = true;
                    break;
            }
        }
    }
    //用户信息认证

    public RYIM(UZWebView webView) {
        super(webView);
    }

    /**
     *
     * 设置Log回调
     */
    private UZModuleContext mLogListenCallback;
    public void jsmethod_setLogListener (final UZModuleContext moduleContext) {
        this.mLogListenCallback = moduleContext;
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        this.mLogListenCallback.success(ret, false);
    }

    /**
     *
     * 移除Log回调
     */
    public void jsmethod_removeLogListener (final UZModuleContext moduleContext) {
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

        if (moduleContext.isNull("sdkAppId")) {
            callbackParam(moduleContext, "sdkAppId为必填参数");
            return;
        }
        final int sdkAppId = moduleContext.optInt("sdkAppId");

        //用户信息认证
        isCheckAuth = false;
        // isServerAuth defaults to false when missing. Then isAuth becomes false, and the
        // addXxxListener methods that check it reject every call.
        boolean isServerAuth = !moduleContext.isNull("isServerAuth") ? moduleContext.optBoolean("isServerAuth") : false;
        if (isServerAuth && !moduleContext.isNull("sdkAppId")) {
            String packageName = moduleContext.getContext().getPackageName();
            final JSONObject param = new JSONObject();
            try {
                param.put("sdkAppId", sdkAppId);
                param.put("packageName", packageName);
                param.put("module", "im");
            } catch (JSONException e) {
                e.printStackTrace();
            }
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
            // Blocks the calling thread in 100 ms steps until the handler sets isCheckAuth. The
            // handler is built from context(), so if that context is the main-thread Activity and
            // init runs on the main thread, the handler message is never handled and this loop
            // never ends.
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

        // Every registry is rebuilt on each init, so listenerIds from before an init or destroy
        // are no longer found by the remove methods.
        mSDKListenerList = new HashMap<>();

        mSimpleMsgListenerList = new HashMap<>();

        mSignalingListenerList = new HashMap<>();

        mGroupListenerList = new HashMap<>();

        mAdvancedMsgListenerList = new HashMap<>();

        mConversationListenerList = new HashMap<>();

        mFriendListenerList = new HashMap<>();

        messageList = new HashMap<>();

        elemList = new HashMap<>();

        downloadDir = moduleContext.makeRealPath("fs://tencentIM/download");

        dataModel.setPath(downloadDir);

        mTIMManager = V2TIMManager.getInstance();

        mTIMSDKConfig = new V2TIMSDKConfig();

        if (!moduleContext.isNull("config")) {
            //Log config;
            JSONObject config = moduleContext.optJSONObject("config");
            // A missing logLevel reads as 0 and is still mapped through hyLogLevel. The log
            // listener is installed only when config is given, so setLogListener does nothing
            // without it.
            int logLevel = config.optInt("logLevel");
            logLevel = dataModel.hyLogLevel(logLevel);
            mTIMSDKConfig.setLogLevel(logLevel);
            mTIMSDKConfig.setLogListener(new V2TIMLogListener() {
                @Override
                public void onLog(int level, String logContent) {
                    super.onLog(level, logContent);
                    // Logs arriving before setLogListener or after removeLogListener are dropped
                    // here.
                    if (mLogListenCallback == null) {
                        return;
                    }
                    int logLevel = dataModel.jsLogLevel(level);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onLog");
                        ret.put("logLevel", logLevel);
                        ret.put("logContent", logContent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mLogListenCallback.success(ret, false);
                }
            });
        }

        // The managers below are fetched only when initSDK succeeds. After a failed init they stay
        // null, and later calls that use them will throw.
        Boolean status = mTIMManager.initSDK(context(), sdkAppId, mTIMSDKConfig);

        if (status) {

            mSignalingManager = V2TIMManager.getSignalingManager();

            mTIMMessageManager = V2TIMManager.getMessageManager();

            mTIMGroupManager = V2TIMManager.getGroupManager();

            mTIMConversationManager = V2TIMManager.getConversationManager();

            mTIMFriendshipManager = V2TIMManager.getFriendshipManager();

            mTIMOfflinePushManager = V2TIMManager.getOfflinePushManager();

            callbackSucc(moduleContext);
        } else {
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

        // Keyed registration needs the server-auth result from init; setSDKListener has no such
        // gate.
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        // A random UUID names each registration, and the caller must pass it back to
        // removeSDKListener to detach this listener.
        String listenerId = UUID.randomUUID().toString();
        RYSDKListener listener = new RYSDKListener();
        listener.setCallback(moduleContext);
        V2TIMSDKListener sdkListener = listener.getListener();
        mTIMManager.addIMSDKListener(sdkListener);

        mSDKListenerList.put(listenerId, listener);

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("listenerId", listenerId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // success(ret, false) keeps the JS callback open so later SDK events can still reach it.
        moduleContext.success(ret, false);
    }

    /**
     *
     * api说明: 注册SDK监听
     * js 参数params
     * @ listener
     */
    public void jsmethod_setSDKListener (final UZModuleContext moduleContext) {
        // Only one unkeyed listener is tracked. Calling this again adds a new SDK listener and
        // loses the reference to the old one, which stays attached.
        this.mSdkListenCallback = moduleContext;
        mSDKListener = new RYSDKListener();
        mSDKListener.setCallback(mSdkListenCallback);
        V2TIMSDKListener sdkListener = mSDKListener.getListener();
        mTIMManager.addIMSDKListener(sdkListener);

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        this.mSdkListenCallback.success(ret, false);
    }

    /**
     *
     * api说明: 移除SDK监听
     * js 参数params
     * @ listener
     */
    public void jsmethod_removeSDKListener (final UZModuleContext moduleContext) {
        if (!moduleContext.isNull("listenerId")) {
            String listenerId = moduleContext.optString("listenerId");
            // An unknown listenerId is not an error; the call still reports success.
            if (mSDKListenerList.containsKey(listenerId)) {
                RYSDKListener listener = mSDKListenerList.get(listenerId);
                V2TIMSDKListener sdkListener = listener.getListener();
                mTIMManager.removeIMSDKListener(sdkListener);
                mSDKListenerList.remove(listenerId);
            }
            callbackSucc(moduleContext);
        } else {
            if (mSdkListenCallback != null) {
                mSdkListenCallback = null;
            }
            // With no listenerId this removes the unkeyed listener. It needs setSDKListener to
            // have run first, because mSDKListener is dereferenced without a null check.
            V2TIMSDKListener sdkListener = mSDKListener.getListener();
            mTIMManager.removeIMSDKListener(sdkListener);
            mSDKListener = null;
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

        // unInitSDK comes before the references are cleared. After this, every method except init
        // will hit a null manager or map.
        mTIMManager.unInitSDK();

        mTIMManager = null;

        mTIMMessageManager = null;

        mSignalingManager = null;

        mTIMGroupManager = null;

        mTIMConversationManager = null;

        mTIMFriendshipManager = null;

        mTIMOfflinePushManager = null;

        mSDKListenerList = null;

        mSimpleMsgListenerList = null;

        mSignalingListenerList = null;

        mGroupListenerList = null;

        mAdvancedMsgListenerList = null;

        mConversationListenerList = null;

        mFriendListenerList = null;

        messageList = null;

        elemList = null;

        mGroupApplicationList = null;

        mTimFriendApplicationList = null;

        callbackSucc(moduleContext);
    }

    /**
     *
     * api说明: 获取SDK版本
     * js 参数params
     * @ null
     */
    public void jsmethod_getVersion (final UZModuleContext moduleContext) {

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

        if (moduleContext.isNull("userId")) {
            callbackParam(moduleContext, "userId参数为必填");
            return;
        }
        final String userId = moduleContext.optString("userId");
        // An explicit userSig overrides the static one. Without it, a server fetch is allowed only
        // when init's auth check passed.
        if (!moduleContext.isNull("userSig")) {
            userSig = moduleContext.optString("userSig");
        } else {
            //用户信息认证
            if (!isAuth) {
                callbackParam(moduleContext, "userSig参数为必填");
                return;
            }

            // Clearing the flag makes the loop below wait for this fetch, not an earlier one.
            isGetUserSig = false;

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

            // Same wait as in init: loops until the handler posts the fetched userSig and sets
            // isGetUserSig. An interrupt is only printed and the loop keeps polling, so the wait
            // ends only when the handler runs.
            while (!isGetUserSig) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // userSig is a static field shared across calls, so overlapping logins can pass each
        // other's signature.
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


        int loginStatus = mTIMManager.getLoginStatus();

        // The SDK status is converted to the value the JS side expects before it is returned.
        int loginStatus1 = dataModel.jsLoginStatus(loginStatus);

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("loginStatus", loginStatus1);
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

        // Same server-auth gate as addSDKListener.
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        String listenerId = UUID.randomUUID().toString();
        RYSimpleMsgListener listener = new RYSimpleMsgListener();
        listener.setCallback(moduleContext);
        V2TIMSimpleMsgListener simpleMsgListener = listener.getListener();
        mTIMManager.addSimpleMsgListener(simpleMsgListener);

        mSimpleMsgListenerList.put(listenerId, listener);

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("listenerId", listenerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret, false);
    }

    /**
     *
     * api说明: 注册消息回调
     * js 参数params
     * @ listener
     */
    public void jsmethod_setSimpleMsgListener (final UZModuleContext moduleContext) {
        // As with setSDKListener, a repeated call leaves the earlier simple-message listener
        // attached and untracked.
        this.mSimpleMsgListenCallback = moduleContext;
        mSimpleMsgListener= new RYSimpleMsgListener();
        mSimpleMsgListener.setCallback(mSimpleMsgListenCallback);
        V2TIMSimpleMsgListener simpleMsgListener = mSimpleMsgListener.getListener();
        mTIMManager.addSimpleMsgListener(simpleMsgListener);

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        this.mSimpleMsgListenCallback.success(ret, false);
    }

    /**
     *
     * api说明: 移除消息回调
     * js 参数params
     * @ listener
     */
    public void jsmethod_removeSimpleMsgListener (final UZModuleContext moduleContext) {
        if (!moduleContext.isNull("listenerId")) {
            String listenerId = moduleContext.optString("listenerId");
            if (mSimpleMsgListenerList.containsKey(listenerId)) {
                RYSimpleMsgListener listener = mSimpleMsgListenerList.get(listenerId);
                V2TIMSimpleMsgListener simpleMsgListener = listener.getListener();
                mTIMManager.removeSimpleMsgListener(simpleMsgListener);
                mSimpleMsgListenerList.remove(listenerId);
            }
            callbackSucc(moduleContext);
        } else {
            if (mSimpleMsgListenCallback != null) {
                mSimpleMsgListenCallback = null;
            }
            // Needs setSimpleMsgListener to have run first; there is no null check on
            // mSimpleMsgListener.
            V2TIMSimpleMsgListener SimpleMsgListener = mSimpleMsgListener.getListener();
            mTIMManager.removeSimpleMsgListener(SimpleMsgListener);
            mSimpleMsgListener = null;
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

        if (moduleContext.isNull("text") || moduleContext.isNull("userId")) {
            callbackParam(moduleContext, "text和userId为必填参数");
            return;
        }
        String text = moduleContext.optString("text");
        String userId = moduleContext.optString("userId");

        // The msgId is returned right away, before delivery. A send failure comes later on the
        // same context through callbackFail, so the JS callback can fire twice: once with success,
        // once with failure.
        String msgId = mTIMManager.sendC2CTextMessage(text, userId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("msgId", msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret);
    }

    /**
     *
     * api说明: 发送C2C自定义消息
     * js 参数params
     * @ customMsg
     * @ userId
     */
    public void jsmethod_sendC2CCustomMessage (final UZModuleContext moduleContext) {

        if (moduleContext.isNull("customMsg") || moduleContext.isNull("userId")) {
            callbackParam(moduleContext, "customMsg和userId参数为必填");
            return;
        }
        /*
         * 此处为UTF-8编码的byte[]数据。
         * UTF-8编码是将Unicode码点数据转换为不定长字节数据。
         */

        String customMsg = moduleContext.optString("customMsg");
        // If encoding fails, the failure is reported but the method goes on and sends a null
        // payload, then also reports success.
        byte[] customByte = null;
        try {
            customByte = customMsg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            callbackFail(moduleContext, e.getLocalizedMessage());
        }
        String userId = moduleContext.optString("userId");

        String msgId = mTIMManager.sendC2CCustomMessage(customByte, userId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("msgId", msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret);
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
        if (moduleContext.isNull("text") || moduleContext.isNull("groupId")) {
            callbackParam(moduleContext, "text和groupId参数为必填");
            return;
        }
        String text = moduleContext.optString("text");
        String groupId = moduleContext.optString("groupId");
        // A missing priority defaults to 0 before it is mapped to the SDK's priority value.
        int priority = 0;
        if (!moduleContext.isNull("priority")) {
            priority = moduleContext.optInt("priority");
        }
        // JS priority values are mapped to the SDK's constants by the data model.
        priority = dataModel.hyMessagePriority(priority);

        String msgId = mTIMManager.sendGroupTextMessage(text, groupId, priority, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("msgId", msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret);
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
            customByte = customMsg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            callbackFail(moduleContext, e.getLocalizedMessage());
        }
        String groupId = moduleContext.optString("groupId");

        int priority = 0;
        if (!moduleContext.isNull("priority")) {
            priority = moduleContext.optInt("priority");
        }
        priority = dataModel.hyMessagePriority(priority);

        String msgId = mTIMManager.sendGroupCustomMessage(customByte, groupId, priority, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }
        });

        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("msgId", msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret);
    }

    /**
     * Parameter and authorization errors are sent through error with code 110 by default.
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
        callbackParam(moduleContext, 110, msg);
    }

    /**
     * This ends the call with a single status object.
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
        callbackSucc(moduleContext, true);
    }

    /**
     * Lookup and SDK errors are sent through error. The SDK code is passed through, or 911 when
     * the message is not found.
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
        callbackFail(moduleContext, 911, msg);
    }
}
