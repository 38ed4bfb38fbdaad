/*
 * Turns signaling invitation events from the IM SDK into JSON objects and forwards them to one
 * script callback. getListener lazily builds a single V2TIMSignalingListener. Each of its handlers
 * reads the current callback when an event arrives, so setCallback may be called before or after
 * the listener is registered. Every payload carries an eventType string naming its handler, plus
 * the invite ID and whichever fields that event supplies.
 */
package com.garviren.tencentim;

import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RYSignalingListener {

    /**
     * Stays null until the first getListener call. After that the same instance is returned, so
     * repeated registration hands the SDK one object.
     */
    private V2TIMSignalingListener mListener = null;
    /**
     * Each handler reads this when an event arrives rather than capturing it at construction.
     * Replacing it redirects later events, and setting it to null makes every handler return
     * without building a payload.
     */
    private UZModuleContext mSignalingListenCallback;
    private RYIMDataModel dataModel = RYIMDataModel.getInstance();

    public void setCallback(UZModuleContext callback) {
        mSignalingListenCallback = callback;
    }

    public V2TIMSignalingListener getListener(){
        // Lazy construction with a plain null check; every call after the first skips this block
        // and returns the cached listener.
        if (mListener == null) {
            mListener = new V2TIMSignalingListener() {
                @Override
                public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, final List<String> inviteeList, final String data) {
                    // The base implementation runs first, before the callback check, so it still
                    // runs when no callback is set.
                    super.onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data);
                    if (mSignalingListenCallback == null) return;
                    JSONArray invitees = new JSONArray();
                    // Copies invitee IDs in list order, so an inviteeList of [u1, u2] becomes the
                    // JSON array ["u1","u2"].
                    for (int i = 0; i < inviteeList.size(); i++) {
                        invitees.put(inviteeList.get(i));
                    }
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onReceiveNewInvitation");
                        ret.put("inviteId", inviteID);
                        ret.put("inviter", inviter);
                        ret.put("groupId", groupID);
                        ret.put("inviteeList", invitees);
                        ret.put("data", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // All five handlers report through this one context, so the receiver tells
                    // events apart by eventType alone.
                    mSignalingListenCallback.success(ret, false);
                }

                @Override
                public void onInviteeAccepted(String inviteID, String invitee, String data) {
                    super.onInviteeAccepted(inviteID, invitee, data);
                    if (mSignalingListenCallback == null) return;
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onInviteeAccepted");
                        ret.put("inviteId", inviteID);
                        ret.put("invitee", invitee);
                        // Accept, reject and cancel payloads share one shape. They differ only in
                        // eventType and in whether the user field is named invitee or inviter.
                        ret.put("data", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSignalingListenCallback.success(ret, false);
                }

                @Override
                public void onInviteeRejected(String inviteID, String invitee, String data) {
                    super.onInviteeRejected(inviteID, invitee, data);
                    if (mSignalingListenCallback == null) return;
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onInviteeRejected");
                        ret.put("inviteId", inviteID);
                        ret.put("invitee", invitee);
                        ret.put("data", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSignalingListenCallback.success(ret, false);
                }

                @Override
                public void onInvitationCancelled(String inviteID, String inviter, String data) {
                    super.onInvitationCancelled(inviteID, inviter, data);
                    if (mSignalingListenCallback == null) return;
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onInvitationCancelled");
                        ret.put("inviteId", inviteID);
                        ret.put("inviter", inviter);
                        ret.put("data", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSignalingListenCallback.success(ret, false);
                }

                @Override
                public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
                    // The timeout event supplies no data string and no inviter, so its payload
                    // holds only the invite ID and the invitee list.
                    super.onInvitationTimeout(inviteID, inviteeList);
                    if (mSignalingListenCallback == null) return;
                    JSONArray invitees = new JSONArray();
                    for (int i = 0; i < inviteeList.size(); i++) {
                        invitees.put(inviteeList.get(i));
                    }
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onInvitationTimeout");
                        ret.put("inviteId", inviteID);
                        ret.put("inviteeList", invitees);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSignalingListenCallback.success(ret, false);
                }
            };
        }
        return mListener;
    }
}
