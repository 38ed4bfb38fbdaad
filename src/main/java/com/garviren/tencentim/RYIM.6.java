package com.garviren.tencentim;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberSearchParam;
import com.tencent.imsdk.v2.V2TIMGroupSearchParam;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯云IM插件
 */

public class RYIM extends UZModule {
    private V2TIMGroupManager mTIMGroupManager;
    private RYIMDataModel dataModel;
    private static Boolean isAuth;


    /**
     * 获取已加入的群列表
     */
    public void jsmethod_getJoinedGroupList(final UZModuleContext moduleContext) {
        // The joined-group list is converted by dataModel.jsGroupInfoList and returned under
        // "groupList"; searchGroups uses the same converter but the key "groupInfoList".
        this.mTIMGroupManager.getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                JSONArray groupInfos = dataModel.jsGroupInfoList(v2TIMGroupInfos);
                JSONObject ret = new JSONObject();
                // The keys are fixed strings, so put does not fail here in practice. The catch
                // exists because JSONException is checked.
                try {
                    ret.put("status", true);
                    ret.put("groupList", groupInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each request ends in exactly one reply, either success here or callbackFail from
                // onError.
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
        // The guard covers only a missing or null groupIdList. An empty array passes through and
        // is sent as an empty list.
        if (moduleContext.isNull("groupIdList")) {
            callbackParam(moduleContext, "groupIdList参数值为必填");
            return;
        } else {
            JSONArray jsGroupIdList = moduleContext.optJSONArray("groupIdList");
            List<String> groupIdList = new ArrayList<>();
            for (int i = 0; i < jsGroupIdList.length(); i++) {
                // Unlike the attribute key lists, an entry whose getString throws is left out
                // entirely. The resulting list can then be shorter than the JSON array.
                try {
                    groupIdList.add(jsGroupIdList.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            mTIMGroupManager.getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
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
        // This flag is static, so one authorization state gates the search methods for every
        // instance of this module. It is checked before any parameter, so an unauthorized caller
        // gets this message even when keywordList is missing.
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
                // optString never throws, so every position in the JSON array yields one keyword
                // and the list keeps its length.
                keywordList.add(jsKeywordList.optString(i));
            }
            // Both search flags default to false when absent, so a call that sets neither flag
            // still passes an explicit false for each.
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
        if (moduleContext.isNull("groupId")) {
            callbackParam(moduleContext, "groupId参数值为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            // Only the group ID is always set. Every other field is copied only when its key is
            // present and non-null, so omitted fields stay at the V2TIMGroupInfo defaults.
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
            // The numeric option from JS goes through dataModel.hyGroupAddOpt before reaching the
            // SDK, so the JS value and the SDK constant need not be equal.
            if (!moduleContext.isNull("groupAddOpt")) {
                int groupAddOpt = moduleContext.optInt("groupAddOpt");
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
            // customInfo arrives as a JSON object and is converted by dataModel.hyCustomInfo into
            // the form that setCustomInfo takes.
            if (!moduleContext.isNull("customInfo")) {
                JSONObject jsCustomInfo = moduleContext.optJSONObject("customInfo");
                info.setCustomInfo(dataModel.hyCustomInfo(jsCustomInfo));
            }


            this.mTIMGroupManager.setGroupInfo(info, new V2TIMCallback() {
                @Override
                public void onSuccess() {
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
        // Both the group ID and the attribute object are required. Iteration below relies on
        // attributeList being a JSON object.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("attributeList")) {
            callbackParam(moduleContext, "groupId和attributeList参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            JSONObject jsAttributeList = moduleContext.optJSONObject("attributeList");
            // Each JSON key becomes a map entry. A value whose getString throws is stored as null
            // under its key instead of dropping the key.
            Iterator<String> it = jsAttributeList.keys();
            HashMap<String, String> resultAttributeList = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next().toString();
                String val = null;
                try {
                    val = jsAttributeList.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                resultAttributeList.put(key, val);
            }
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
        if (moduleContext.isNull("groupId") || moduleContext.isNull("attributeList")) {
            callbackParam(moduleContext, "groupId和attributeList参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            JSONObject jsAttributeList = moduleContext.optJSONObject("attributeList");
            // This is the same key/value conversion as in initGroupAttributes, so both methods
            // treat failed values the same way.
            Iterator<String> it = jsAttributeList.keys();
            HashMap<String, String> resultAttributeList = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next().toString();
                String val = null;
                try {
                    val = jsAttributeList.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                resultAttributeList.put(key, val);
            }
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
                // A key whose getString throws is still added, as null, so keyList keeps the same
                // length and positions as the JSON array.
                keyList.add(key);
            }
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
        if (moduleContext.isNull("groupId")) {
            callbackParam(moduleContext, "groupId参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            // If keyList is omitted, an empty list is sent rather than null, so both "absent" and
            // "[]" reach the SDK the same way.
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
                    // As in deleteGroupAttributes, a failed entry is added as null rather than
                    // skipped.
                    keyList.add(key);
                }
            }

            // The attribute map is turned into an array of {key, value} objects, not a JSON
            // object. Its order follows the map's iteration order.
            mTIMGroupManager.getGroupAttributes(groupId, keyList, new V2TIMValueCallback<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> attributeList) {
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
        if (moduleContext.isNull("groupId")) {
            callbackParam(moduleContext, "groupId参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");

            // The count delivered to onSuccess is not placed in the reply; the caller gets only
            // the plain success result.
            mTIMGroupManager.getGroupOnlineMemberCount(groupId, new V2TIMValueCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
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
     * 获取群成员列表
     */
    public void jsmethod_getGroupMemberList(final UZModuleContext moduleContext) {
        // All three keys are required, including nextSeq, so a first-page request still has to
        // send an explicit starting value.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("filter") || moduleContext.isNull("nextSeq")) {
            callbackParam(moduleContext, "groupId、filter和nextSeq参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            int filter = moduleContext.optInt("filter");
            // The JS filter value is mapped by dataModel.hyGroupMemberFilter before the call, so
            // the JS numbering does not have to match the SDK's.
            int finalFilter = dataModel.hyGroupMemberFilter(filter);
            long nextSeq = moduleContext.optLong("nextSeq");

            mTIMGroupManager.getGroupMemberList(groupId, finalFilter, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                @Override
                public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                    JSONArray jsMemberList = dataModel.jsGroupMemberFullInfoList(v2TIMGroupMemberInfoResult.getMemberInfoList());
                    JSONObject result = new JSONObject();
                    try {
                        result.put("status", true);
                        // The nextSeq returned here is what the caller passes back as nextSeq to
                        // fetch the following page.
                        result.put("nextSeq", v2TIMGroupMemberInfoResult.getNextSeq());
                        result.put("memberList", jsMemberList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(result);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackParam(moduleContext, code, desc);
                }
            });
        }
    }


    /**
     * 获取群成员的详细资料
     */
    public void jsmethod_getGroupMembersInfo(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("groupId") || moduleContext.isNull("memberList")) {
            callbackParam(moduleContext, "groupId和memberList参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            JSONArray jsMemberList = moduleContext.optJSONArray("memberList");
            List<String> memberList = new ArrayList<>();

            for (int i = 0; i < jsMemberList.length(); i++) {
                try {
                    memberList.add(jsMemberList.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Member IDs are read with getString, and an entry that throws is skipped, so the list
            // may be shorter than memberList.
            this.mTIMGroupManager.getGroupMembersInfo(groupId, memberList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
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
        // This uses the same static authorization gate as searchGroups, and it is checked before
        // parameter validation.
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

            // groupIdList stays null when the caller omits it, and null is what goes into the
            // search param. An empty JSON array instead gives an empty list, so absent and empty
            // reach the SDK as different values.
            List<String> groupIdList = null;
            if (!moduleContext.isNull("groupIdList")) {
                groupIdList = new ArrayList<>();
                JSONArray jsGroupIdList = moduleContext.optJSONArray("groupIdList");

                for (int i = 0; i < jsGroupIdList.length(); i++) {
                    groupIdList.add(jsGroupIdList.optString(i));
                }
            }
            // All four member search flags default to false when their keys are absent.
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
        if (moduleContext.isNull("groupId") || moduleContext.isNull("info")) {
            callbackParam(moduleContext, "groupId和info参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            JSONObject jsInfo = moduleContext.optJSONObject("info");
            // userId is read with optString, and it is the only field always copied. nameCard and
            // customInfo are set only when present in info.
            V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
            String userId = jsInfo.optString("userId");
            if (userId == null) {
                return;
            }
            info.setUserID(userId);

            // isNull has already excluded a missing or null nameCard, so getString here reads an
            // existing value.
            if (!jsInfo.isNull("nameCard")) {
                String nameCard = null;
                try {
                    nameCard = jsInfo.getString("nameCard");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                info.setNameCard(nameCard);
            }

            if (!jsInfo.isNull("customInfo")) {
                JSONObject jsCustomInfo = jsInfo.optJSONObject("customInfo");
                info.setCustomInfo(dataModel.hyCustomInfo(jsCustomInfo));
            }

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
        // seconds is passed to the SDK unchanged, as a whole-second duration taken with optInt.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("userId") || moduleContext.isNull("seconds")) {
            callbackParam(moduleContext, "groupId、userId和seconds参数为必填");
            return;
        } else {
            String groupId = moduleContext.optString("groupId");
            String userId = moduleContext.optString("userId");
            int seconds = moduleContext.optInt("seconds");


            mTIMGroupManager.muteGroupMember(groupId, userId, seconds, new V2TIMCallback() {
                @Override
                public void onSuccess() {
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
}
