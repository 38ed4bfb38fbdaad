/*
 * Bridges Tencent IM conversation events to a script-side callback. getListener builds one
 * V2TIMConversationListener on first use. Each of its handlers packs the event name under
 * "eventType", plus any payload, into a JSONObject and passes it to the UZModuleContext stored by
 * setCallback. Conversation lists are turned into JSON through the shared RYIMDataModel instance,
 * and other arguments are put as they are. Because every handler reads the callback field at the
 * moment it fires, setCallback may be called before or after the listener is handed out, and
 * events that arrive while no callback is set are dropped.
 */
package com.garviren.tencentim;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RYConversationListener {

    /**
     * Created lazily by getListener and then kept, so every call after the first returns this same
     * listener object.
     */
    private V2TIMConversationListener mListener = null;
    /**
     * Script-side receiver for all conversation events. It is null until setCallback runs, and
     * while it is null each handler returns without building anything.
     */
    private UZModuleContext mConversationListenCallback;
    /**
     * Shared converter from SDK conversation objects to JSON, fetched once when this object is
     * constructed.
     */
    private RYIMDataModel dataModel = RYIMDataModel.getInstance();

    /**
     * Replacing the context also redirects later events from a listener that was already created,
     * since the handlers read this field on each call rather than capturing it when they are
     * built.
     */
    public void setCallback(UZModuleContext callback) {
        this.mConversationListenCallback = callback;
    }

    public V2TIMConversationListener getListener() {

        // Only the first call builds the anonymous listener; later calls skip straight to the
        // return.
        if (mListener == null) {

            mListener = new V2TIMConversationListener() {

                @Override
                public void onSyncServerStart() {
                    super.onSyncServerStart();

                    // Checked per event rather than once at creation, so a missing callback
                    // silently drops just this notification.
                    if (mConversationListenCallback == null) {
                        return;
                    }

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onSyncServerStart");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The object is sent even when a put above threw and was only logged, so the
                    // receiver may get an event that lacks some keys. Every handler below ends the
                    // same way, passing false as the second argument.
                    mConversationListenCallback.success(json, false);
                }

                @Override
                public void onSyncServerFinish() {
                    super.onSyncServerFinish();

                    if (mConversationListenCallback == null) {
                        return;
                    }

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onSyncServerFinish");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mConversationListenCallback.success(json, false);
                }

                @Override
                public void onSyncServerFailed() {
                    super.onSyncServerFailed();

                    if (mConversationListenCallback == null) {
                        return;
                    }

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onSyncServerFailed");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mConversationListenCallback.success(json, false);
                }

                @Override
                public void onNewConversation(List<V2TIMConversation> conversationList) {
                    super.onNewConversation(conversationList);

                    if (mConversationListenCallback == null) {
                        return;
                    }

                    // Conversion runs only after the null check, so no JSON is built for events
                    // nobody listens to.
                    JSONArray jsConversationList = dataModel.jsConversationList(conversationList);

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onNewConversation");
                        // This key is shared by every event that carries conversations, so script
                        // code can read the converted list the same way for all of them.
                        json.put("conversationList", jsConversationList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mConversationListenCallback.success(json, false);
                }

                @Override
                public void onConversationChanged(List<V2TIMConversation> conversationList) {
                    super.onConversationChanged(conversationList);

                    if (mConversationListenCallback == null) {
                        return;
                    }

                    // Changed conversations go through the same converter as new ones, so entries
                    // have the same shape in both events.
                    JSONArray jsConversationList = dataModel.jsConversationList(conversationList);

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onConversationChanged");
                        json.put("conversationList", jsConversationList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mConversationListenCallback.success(json, false);
                }

                @Override
                public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                    super.onTotalUnreadMessageCountChanged(totalUnreadCount);

                    if (mConversationListenCallback == null) {
                        return;
                    }

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onTotalUnreadMessageCountChanged");
                        // Put as a long, so the count reaches the receiver as a JSON number
                        // unchanged.
                        json.put("totalUnreadCount", totalUnreadCount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mConversationListenCallback.success(json, false);
                }

                @Override
                public void onConversationGroupCreated(String groupName, List<V2TIMConversation> conversationList) {
                    super.onConversationGroupCreated(groupName, conversationList);

                    if (mConversationListenCallback == null) {
                        return;
                    }

                    JSONArray jsConversationList = dataModel.jsConversationList(conversationList);

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onConversationGroupCreated");
                        // The group name is placed next to the converted list, so the receiver can
                        // tell which group the new conversations belong to.
                        json.put("groupName", groupName);
                        json.put("conversationList", jsConversationList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mConversationListenCallback.success(json, false);
                }

                @Override
                public void onConversationGroupDeleted(String groupName) {
                    super.onConversationGroupDeleted(groupName);

                    if (mConversationListenCallback == null) {
                        return;
                    }

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onConversationGroupDeleted");
                        // Only the name is sent; unlike group creation, a deletion carries no
                        // conversation list.
                        json.put("groupName", groupName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mConversationListenCallback.success(json, false);
                }

                @Override
                public void onConversationGroupNameChanged(String oldName, String newName) {
                    super.onConversationGroupNameChanged(oldName, newName);

                    if (mConversationListenCallback == null) {
                        return;
                    }

                    JSONObject json = new JSONObject();

                    try {
                        json.put("eventType", "onConversationGroupNameChanged");
                        // Both names are sent, so the receiver can match the group by its previous
                        // name as well as learn the new one.
                        json.put("oldName", oldName);
                        json.put("newName", newName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mConversationListenCallback.success(json, false);
                }

                @Override
                public void onConversationsAddedToGroup(String groupName, List<V2TIMConversation> conversationList) {
                    super.onConversationsAddedToGroup(groupName, conversationList);

                    if (mConversationListenCallback == null) {
                        return;
                    }

                    JSONArray jsConversationList = dataModel.jsConversationList(conversationList);

                    JSONObject json = new JSONObject();

                    try {
                        // The payload has the same three keys as the removal event below
                        // (eventType, groupName, conversationList), so only the event name tells
                        // an addition from a removal.
                        json.put("eventType", "onConversationsAddedToGroup");
                        json.put("groupName", groupName);
                        json.put("conversationList", jsConversationList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mConversationListenCallback.success(json, false);
                }

                @Override
                public void onConversationsDeletedFromGroup(String groupName, List<V2TIMConversation> conversationList) {
                    super.onConversationsDeletedFromGroup(groupName, conversationList);

                    if (mConversationListenCallback == null) {
                        return;
                    }

                    JSONArray jsConversationList = dataModel.jsConversationList(conversationList);

                    JSONObject json = new JSONObject();

                    try {
                        // Mirrors the addition event: the listed conversations are converted the
                        // same way and keyed under conversationList.
                        json.put("eventType", "onConversationsDeletedFromGroup");
                        json.put("groupName", groupName);
                        json.put("conversationList", jsConversationList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mConversationListenCallback.success(json, false);
                }
            };

        }

        return mListener;
    }

}
