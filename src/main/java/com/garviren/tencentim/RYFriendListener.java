/*
 * Forwards Tencent IM friendship events to a script-side callback. getListener lazily builds one
 * V2TIMFriendshipListener, and each of its handlers sends a JSONObject with an "eventType" name
 * and a payload to the UZModuleContext set by setCallback. Friend applications and friend info
 * lists are converted through the shared RYIMDataModel. Lists of user IDs are copied string by
 * string into a JSONArray under the key "userIdList". The callback field is read on every event,
 * so it can be set or replaced at any time, and events are dropped while it is null.
 */
package com.garviren.tencentim;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RYFriendListener {

    /**
     * Built on the first getListener call and returned unchanged by every later call.
     */
    private V2TIMFriendshipListener mListener = null;
    /**
     * Receives every friendship event; it is null until setCallback runs.
     */
    private UZModuleContext mFriendListenCallback;
    /**
     * Shared converter for friend applications and friend info, fetched once when this object is
     * constructed.
     */
    private RYIMDataModel dataModel = RYIMDataModel.getInstance();

    public void setCallback(UZModuleContext callback) {
        this.mFriendListenCallback = callback;
    }

    public V2TIMFriendshipListener getListener() {

        // Only the first call creates the anonymous listener; later calls return the stored one.
        if (mListener == null) {

            mListener = new V2TIMFriendshipListener() {
                @Override
                public void onFriendApplicationListAdded(List<V2TIMFriendApplication> applicationList) {
                    super.onFriendApplicationListAdded(applicationList);

                    // Checked before any conversion, so nothing is built when no callback is set.
                    if (mFriendListenCallback == null) {
                        return;
                    }

                    // Applications go through their own converter rather than the friend info one,
                    // so their JSON shape differs from infoList entries.
                    JSONArray jsApplicationList = dataModel.jsFriendApplicationList(applicationList);

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onFriendApplicationListAdded");
                        json.put("applicationList", jsApplicationList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mFriendListenCallback.success(json, false);
                }

                @Override
                public void onFriendApplicationListDeleted(List<String> userIDList) {
                    super.onFriendApplicationListDeleted(userIDList);

                    if (mFriendListenCallback == null) {
                        return;
                    }

                    // IDs are copied one by one in list order. The loop expects a non-null list;
                    // an empty list gives an empty array, and the event is still sent.
                    JSONArray jsUserIDList = new JSONArray();
                    for(String userID : userIDList) {
                        jsUserIDList.put(userID);
                    }

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onFriendApplicationListDeleted");
                        // The key is spelled userIdList, not like the parameter userIDList. Script
                        // code must read this exact spelling, which all three ID-list events
                        // share.
                        json.put("userIdList", jsUserIDList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mFriendListenCallback.success(json, false);
                }

                @Override
                public void onFriendApplicationListRead() {
                    super.onFriendApplicationListRead();

                    if (mFriendListenCallback == null) {
                        return;
                    }

                    JSONObject json = new JSONObject();

                    try {
                        // Carries no payload beyond the event name.
                        json.put("eventType", "onFriendApplicationListRead");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mFriendListenCallback.success(json, false);
                }

                @Override
                public void onFriendListAdded(List<V2TIMFriendInfo> infoList) {
                    super.onFriendListAdded(infoList);

                    if (mFriendListenCallback == null) {
                        return;
                    }

                    // Friend additions, friend changes and blacklist additions all put converted
                    // friend info under infoList.
                    JSONArray jsArray = dataModel.jsFriendInfoList(infoList);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("eventType", "onFriendListAdded");
                        json.put("infoList", jsArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Delivered even if a put above threw and was only logged, so the object may
                    // lack a key.
                    mFriendListenCallback.success(json, false);
                }

                @Override
                public void onFriendListDeleted(List<String> userIDList) {
                    super.onFriendListDeleted(userIDList);

                    if (mFriendListenCallback == null) {
                        return;
                    }

                    // Same ID copying as in the application deletion: the same non-null
                    // precondition applies, and an empty list still produces an event.
                    JSONArray jsUserIDList = new JSONArray();
                    for(String userID : userIDList) {
                        jsUserIDList.put(userID);
                    }

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onFriendListDeleted");
                        json.put("userIdList", jsUserIDList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mFriendListenCallback.success(json, false);
                }

                @Override
                public void onBlackListAdd(List<V2TIMFriendInfo> infoList) {
                    super.onBlackListAdd(infoList);

                    if (mFriendListenCallback == null) {
                        return;
                    }

                    JSONArray jsInfoList = dataModel.jsFriendInfoList(infoList);

                    JSONObject json = new JSONObject();

                    try {
                        // Reuses the friend-info converter, so blacklist entries have the same
                        // shape as entries in onFriendListAdded.
                        json.put("eventType", "onBlackListAdd");
                        json.put("infoList", jsInfoList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mFriendListenCallback.success(json, false);
                }

                @Override
                public void onBlackListDeleted(List<String> userIDList) {
                    super.onBlackListDeleted(userIDList);

                    if (mFriendListenCallback == null) {
                        return;
                    }

                    // Blacklist removals report only user IDs, not full info, and use the same
                    // userIdList key as the other deletion events.
                    JSONArray jsUserIDList = new JSONArray();
                    for(String userID : userIDList) {
                        jsUserIDList.put(userID);
                    }

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onBlackListDeleted");
                        json.put("userIdList", jsUserIDList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mFriendListenCallback.success(json, false);
                }

                @Override
                public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
                    super.onFriendInfoChanged(infoList);

                    if (mFriendListenCallback == null) {
                        return;
                    }

                    // Changed friends are converted the same way as added ones, so the receiver
                    // can treat both payloads alike.
                    JSONArray jsInfoList = dataModel.jsFriendInfoList(infoList);

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onFriendInfoChanged");
                        json.put("infoList", jsInfoList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mFriendListenCallback.success(json, false);
                }

            };

        }

        return mListener;
    }

}
