/*
 * Converts incoming one-to-one and group messages, text or custom, from the IM SDK into JSON and
 * passes them to one script callback. getListener lazily creates a single V2TIMSimpleMsgListener
 * whose handlers read the current callback at event time. The handlers turn the sender into JSON
 * through the shared RYIMDataModel instance: jsUserInfo for one-to-one senders and
 * jsGroupMemberInfo for group senders. Each payload names its handler in eventType.
 */
package com.garviren.tencentim;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class RYSimpleMsgListener {

    /**
     * Null until the first getListener call, then cached so every caller gets the same listener
     * object.
     */
    private V2TIMSimpleMsgListener mListener = null;
    /**
     * Read when each message arrives; while it is null, handlers return before any JSON is built.
     */
    private UZModuleContext mSimpleMsgListenCallback;
    /**
     * Obtained once from getInstance and used here only to turn sender objects into JSON.
     */
    private RYIMDataModel dataModel = RYIMDataModel.getInstance();

    public void setCallback(UZModuleContext callback) {
        mSimpleMsgListenCallback = callback;
    }

    public V2TIMSimpleMsgListener getListener(){
        if (mListener == null) {
            mListener = new V2TIMSimpleMsgListener() {

                @Override
                public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                    // The base handler is called first, whether or not a callback is set.
                    super.onRecvC2CTextMessage(msgID, sender, text);
                    if (mSimpleMsgListenCallback == null) return;
                    // The sender JSON is built before the try block by the data model's converter
                    // and is nested as a sub-object under the sender key.
                    JSONObject from = dataModel.jsUserInfo(sender);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onRecvC2CTextMessage");
                        ret.put("msgId", msgID);
                        ret.put("sender", from);
                        ret.put("text", text);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // One shared context receives every message kind. eventType is how the
                    // receiver separates text from custom and one-to-one from group.
                    mSimpleMsgListenCallback.success(ret, false);
                }

                @Override
                public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                    super.onRecvC2CCustomMessage(msgID, sender, customData);
                    if (mSimpleMsgListenCallback == null) return;
                    JSONObject from = dataModel.jsUserInfo(sender);
                    // No charset is given, so the bytes are decoded with the platform default
                    // charset, and byte sequences invalid in that charset are replaced rather than
                    // raising an error.
                    String customDataStr = new String(customData);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onRecvC2CCustomMessage");
                        ret.put("msgId", msgID);
                        ret.put("customData", customDataStr);
                        ret.put("sender", from);
                    } catch (JSONException e) {
                        // On a JSON failure the stack trace is printed and the partial object is
                        // still delivered.
                        e.printStackTrace();
                    }
                    mSimpleMsgListenCallback.success(ret, false);
                }

                @Override
                public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                    super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                    if (mSimpleMsgListenCallback == null) return;
                    // Group senders go through the member converter, and the group payload adds
                    // groupId to the same fields the one-to-one variant carries.
                    JSONObject from = dataModel.jsGroupMemberInfo(sender);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onRecvGroupTextMessage");
                        ret.put("msgId", msgID);
                        ret.put("groupId", groupID);
                        ret.put("sender", from);
                        ret.put("text", text);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSimpleMsgListenCallback.success(ret, false);
                }

                @Override
                public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                    super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                    if (mSimpleMsgListenCallback == null) return;
                    JSONObject from = dataModel.jsGroupMemberInfo(sender);
                    String customDataStr = new String(customData);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onRecvGroupCustomMessage");
                        ret.put("msgId", msgID);
                        ret.put("groupId", groupID);
                        ret.put("sender", from);
                        ret.put("customData", customDataStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSimpleMsgListenCallback.success(ret, false);
                }
            };
        }
        return mListener;
    }
}
