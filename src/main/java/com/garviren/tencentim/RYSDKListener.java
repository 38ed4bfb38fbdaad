/*
 * Forwards connection and login-state events from the IM SDK to one script-side callback.
 * getListener lazily builds a single V2TIMSDKListener, and each override builds a JSONObject whose
 * "eventType" is the method's name, adds any event data, and calls success. Connection events
 * carry no data, or only a code and message. Profile and status events are converted through the
 * shared RYIMDataModel. Handlers read the callback field when each event arrives, so setCallback
 * may be called before or after getListener.
 */
package com.garviren.tencentim;

import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RYSDKListener {

    /**
     * Read at each event. While it is null, events are dropped; replacing it sends later events to
     * the new callback.
     */
    private UZModuleContext mSdkListenCallback;
    /**
     * Built once by getListener and reused, so repeated calls return the same object.
     */
    private V2TIMSDKListener mListener = null;
    private RYIMDataModel dataModel = RYIMDataModel.getInstance();

    public void setCallback(UZModuleContext callback) {
        mSdkListenCallback = callback;
    }

    public V2TIMSDKListener getListener() {
        if (mListener == null) {
            mListener = new V2TIMSDKListener() {
                @Override
                public void onConnecting() {
                    super.onConnecting();

                    // The event is dropped, not queued, when no callback is set.
                    if (mSdkListenCallback == null) {
                        return;
                    }

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onConnecting");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sent even if the put failed, in which case the object would lack
                    // "eventType".
                    mSdkListenCallback.success(ret, false);
                }

                @Override
                public void onConnectSuccess() {
                    super.onConnectSuccess();

                    if (mSdkListenCallback == null) {
                        return;
                    }
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onConnectSuccess");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSdkListenCallback.success(ret, false);
                }

                @Override
                public void onConnectFailed(int code, String error) {
                    super.onConnectFailed(code, error);

                    if (mSdkListenCallback == null) {
                        return;
                    }
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onConnectFailed");
                        // The SDK's error text is sent under "msg", next to the numeric code; a
                        // null error string leaves "msg" out.
                        ret.put("code", code);
                        ret.put("msg", error);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSdkListenCallback.success(ret, false);
                }

                @Override
                public void onKickedOffline() {
                    super.onKickedOffline();

                    if (mSdkListenCallback == null) {
                        return;
                    }

                    JSONObject ret = new JSONObject();
                    try {
                        // Carries nothing but eventType.
                        ret.put("eventType", "onKickedOffline");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSdkListenCallback.success(ret, false);
                }

                @Override
                public void onUserSigExpired() {
                    super.onUserSigExpired();

                    if (mSdkListenCallback == null) {
                        return;
                    }

                    JSONObject ret = new JSONObject();
                    try {
                        // As with onKickedOffline, only the event name is sent.
                        ret.put("eventType", "onUserSigExpired");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSdkListenCallback.success(ret, false);
                }

                @Override
                public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                    super.onSelfInfoUpdated(info);

                    if (mSdkListenCallback == null) {
                        return;
                    }

                    // The profile is converted before ret is built and is sent under "info".
                    JSONObject userInfo = dataModel.jsUserFullInfo(info);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onSelfInfoUpdated");
                        ret.put("info", userInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSdkListenCallback.success(ret, false);
                }

                @Override
                public void onUserStatusChanged(List<V2TIMUserStatus> userStatusList) {
                    super.onUserStatusChanged(userStatusList);

                    if (mSdkListenCallback == null) {
                        return;
                    }

                    // The status list becomes a JSON array through the data model and is sent
                    // under "userStatusList".
                    JSONArray statusList = dataModel.jsUserStatusList(userStatusList);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onUserStatusChanged");
                        ret.put("userStatusList", statusList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mSdkListenCallback.success(ret, false);
                }
            };
        }
        // Every call after the first returns the same instance.
        return mListener;
    }
}
