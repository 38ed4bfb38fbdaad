/*
 * Bridges group events from the IM SDK to a single script-side callback. getListener lazily builds
 * one V2TIMGroupListener, and each override turns the SDK arguments into a JSONObject whose
 * "eventType" is the method's name, plus a "groupId", then passes it to the callback's success
 * method. Member, change-info and topic objects are converted by the shared RYIMDataModel
 * instance, while ids, byte data and attribute maps are converted inline. The handlers read the
 * callback field when each event arrives, so setCallback may be called before or after
 * getListener. Events that arrive while no callback is set are dropped.
 */
package com.garviren.tencentim;

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMTopicInfo;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance keeps its own callback and cached listener, but all instances share the same data
 * model singleton.
 */
public class RYGroupListener {

    /**
     * Target for every event. Each handler reads it afresh, so replacing it sends later events to
     * the new callback and setting it to null silences them without rebuilding the listener.
     */
    private UZModuleContext mGroupListenCallback;
    /**
     * Created on the first getListener call and returned unchanged afterwards, so repeated calls
     * hand out the same object.
     */
    private V2TIMGroupListener mListener = null;
    /**
     * Fetched once when this object is constructed; every handler that converts SDK objects goes
     * through it.
     */
    private RYIMDataModel dataModel = RYIMDataModel.getInstance();

    public void setCallback(UZModuleContext callback) {
        mGroupListenCallback = callback;
    }

    /**
     * Builds the anonymous listener on first use and caches it in mListener; later calls skip
     * construction and return the cached instance.
     */
    public V2TIMGroupListener getListener() {
        if (mListener == null) {
            mListener = new V2TIMGroupListener() {
                @Override
                public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                    super.onMemberEnter(groupID, memberList);

                    // Without a callback the event is discarded, not queued, and no conversion
                    // work is done because this check runs before it.
                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // The member list becomes a JSON array through the data model and is sent
                    // under "memberList", the same key the other list-carrying events use.
                    JSONArray memberListJs = dataModel.jsGroupMemberInfoList(memberList);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onMemberEnter");
                        ret.put("groupId", groupID);
                        ret.put("memberList", memberListJs);
                    } catch (JSONException e) {
                        // A failed put is only logged; any keys already added stay in ret.
                        e.printStackTrace();
                    }

                    // Sent even if a put above failed, so the script could receive, for example,
                    // "eventType" and "groupId" without "memberList".
                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                    super.onMemberLeave(groupID, member);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // A leaving member arrives as a single object, so it is sent as one JSON
                    // object under "member" rather than as an array.
                    JSONObject memberJs = dataModel.jsGroupMemberInfo(member);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onMemberLeave");
                        ret.put("groupId", groupID);
                        ret.put("member", memberJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                    super.onMemberInvited(groupID, opUser, memberList);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // The operator and the affected members are converted separately and sent
                    // under "opUser" and "memberList".
                    JSONObject opUserJs = dataModel.jsGroupMemberInfo(opUser);
                    JSONArray memberListJs = dataModel.jsGroupMemberInfoList(memberList);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onMemberInvited");
                        ret.put("groupId", groupID);
                        ret.put("opUser", opUserJs);
                        ret.put("memberList", memberListJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                    super.onMemberKicked(groupID, opUser, memberList);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // Same payload shape as onMemberInvited; only the eventType string tells the
                    // script which action happened.
                    JSONObject opUserJs = dataModel.jsGroupMemberInfo(opUser);
                    JSONArray memberListJs = dataModel.jsGroupMemberInfoList(memberList);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onMemberKicked");
                        ret.put("groupId", groupID);
                        ret.put("opUser", opUserJs);
                        ret.put("memberList", memberListJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                    super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // Member change entries use their own converter, not the member-info one, and
                    // are sent under "infoList".
                    JSONArray infoListJs = dataModel.jsGroupMemberChangeInfoList(v2TIMGroupMemberChangeInfoList);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onMemberInfoChanged");
                        ret.put("groupId", groupID);
                        ret.put("infoList", infoListJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);


                }

                @Override
                public void onGroupCreated(String groupID) {
                    super.onGroupCreated(groupID);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // Carries only the group id; there is no operator or member data to convert.
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onGroupCreated");
                        ret.put("groupId", groupID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                    super.onGroupDismissed(groupID, opUser);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // Dismiss and recycle both send the operator under "opUser" in the same shape,
                    // so only eventType tells them apart.
                    JSONObject opUserJs = dataModel.jsGroupMemberInfo(opUser);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onGroupDismissed");
                        ret.put("groupId", groupID);
                        ret.put("opUser", opUserJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
                    super.onGroupRecycled(groupID, opUser);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // Identical to the onGroupDismissed payload apart from the eventType string.
                    JSONObject opUserJs = dataModel.jsGroupMemberInfo(opUser);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onGroupRecycled");
                        ret.put("groupId", groupID);
                        ret.put("opUser", opUserJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfoList) {
                    super.onGroupInfoChanged(groupID, changeInfoList);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // Group-level changes go through jsGroupChangeInfoList, a different converter
                    // from the member change handler above, though both are sent under "infoList".
                    JSONArray infoListJs = dataModel.jsGroupChangeInfoList(changeInfoList);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onGroupInfoChanged");
                        ret.put("groupId", groupID);
                        ret.put("infoList", infoListJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onReceiveJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
                    super.onReceiveJoinApplication(groupID, member, opReason);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    JSONObject memberJs = dataModel.jsGroupMemberInfo(member);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onReceiveJoinApplication");
                        ret.put("groupId", groupID);
                        ret.put("member", memberJs);
                        // opReason is stored as the raw string. In org.json, putting a null value
                        // removes the key instead of storing JSON null, so a null reason produces
                        // no "opReason" field.
                        ret.put("opReason", opReason);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onApplicationProcessed(String groupID, V2TIMGroupMemberInfo opUser, boolean isAgreeJoin, String opReason) {
                    super.onApplicationProcessed(groupID, opUser, isAgreeJoin, opReason);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    JSONObject opUserJs = dataModel.jsGroupMemberInfo(opUser);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onApplicationProcessed");
                        ret.put("opUser", opUserJs);
                        ret.put("groupId", groupID);
                        // isAgreeJoin is stored as a JSON boolean, not as a string.
                        ret.put("isAgreeJoin", isAgreeJoin);
                        ret.put("opReason", opReason);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onGrantAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                    super.onGrantAdministrator(groupID, opUser, memberList);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // Grant and revoke share the invite and kick payload shape: one operator
                    // object plus an array of the affected members.
                    JSONObject opUserJs = dataModel.jsGroupMemberInfo(opUser);
                    JSONArray memberListJs = dataModel.jsGroupMemberInfoList(memberList);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onGrantAdministrator");
                        ret.put("groupId", groupID);
                        ret.put("opUser", opUserJs);
                        ret.put("memberList", memberListJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onRevokeAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                    super.onRevokeAdministrator(groupID, opUser, memberList);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    JSONObject opUserJs = dataModel.jsGroupMemberInfo(opUser);
                    JSONArray memberListJs = dataModel.jsGroupMemberInfoList(memberList);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onRevokeAdministrator");
                        ret.put("groupId", groupID);
                        ret.put("opUser", opUserJs);
                        ret.put("memberList", memberListJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onQuitFromGroup(String groupID) {
                    super.onQuitFromGroup(groupID);

                    if (mGroupListenCallback == null) {
                        return;
                    }
                    // Only the group id is sent, as in onGroupCreated.
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onQuitFromGroup");
                        ret.put("groupId", groupID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                    super.onReceiveRESTCustomData(groupID, customData);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // Stays null if decoding fails; the put below then leaves "customData" out of
                    // the payload.
                    String dataStr = null;
                    try {
                        // The raw bytes are read as UTF-8, and malformed sequences become
                        // replacement characters rather than throwing. The catch is needed only
                        // because this String constructor declares UnsupportedEncodingException.
                        dataStr = new String(customData, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onReceiveRESTCustomData");
                        ret.put("groupId", groupID);
                        ret.put("customData", dataStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
                    super.onGroupAttributeChanged(groupID, groupAttributeMap);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // Each map entry is copied into a flat JSON object, so a map {a=1, b=2} is
                    // sent as "attributes": {"a":"1","b":"2"}. If one entry's put fails, that
                    // entry is logged and skipped and the loop continues.
                    JSONObject attrJs = new JSONObject();
                    Iterator<Map.Entry<String, String>> iterator = groupAttributeMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        String key = entry.getKey();
                        // A null value leaves that key out, because put with null removes the
                        // mapping.
                        String value = entry.getValue();
                        try {
                            attrJs.put(key, value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onGroupAttributeChanged");
                        ret.put("groupId", groupID);
                        ret.put("attributes", attrJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onTopicCreated(String groupID, String topicID) {
                    super.onTopicCreated(groupID, topicID);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onTopicCreated");
                        ret.put("groupId", groupID);
                        ret.put("topicId", topicID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onTopicDeleted(String groupID, List<String> topicIDList) {
                    super.onTopicDeleted(groupID, topicIDList);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // Ids are copied in list order, so an empty list is sent as an empty array
                    // under "topicIdList".
                    JSONArray topicIDListJs = new JSONArray();
                    for (int i = 0; i < topicIDList.size(); i++) {
                        String topicId = topicIDList.get(i);
                        topicIDListJs.put(topicId);
                    }

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onTopicDeleted");
                        ret.put("groupId", groupID);
                        ret.put("topicIdList", topicIDListJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }

                @Override
                public void onTopicInfoChanged(String groupID, V2TIMTopicInfo topicInfo) {
                    super.onTopicInfoChanged(groupID, topicInfo);

                    if (mGroupListenCallback == null) {
                        return;
                    }

                    // Unlike the other topic events, this one converts a full topic object through
                    // the data model.
                    JSONObject topicInfoJs = dataModel.jsTopicInfo(topicInfo);

                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("eventType", "onTopicInfoChanged");
                        ret.put("groupId", groupID);
                        ret.put("topicInfo", topicInfoJs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mGroupListenCallback.success(ret, false);
                }
            };
        }
        // By this point the listener exists whether or not a callback has been set.
        return mListener;
    }

}
