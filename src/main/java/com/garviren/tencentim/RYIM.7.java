package com.garviren.tencentim;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMTopicInfo;
import com.tencent.imsdk.v2.V2TIMTopicInfoResult;
import com.tencent.imsdk.v2.V2TIMTopicOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the JS calls of the host module to the Tencent IM V2 group and conversation managers.
 * Every jsmethod_ answers through its UZModuleContext: either a JSON object with "status" true and
 * the result fields, or callbackParam / callbackFail. The managers, dataModel and the listener map
 * are used but never assigned here, so each method assumes they were set up before it is called.
 */
public class RYIM extends UZModule {

    private RYIMDataModel dataModel;
    
    /**
     * Boxed Boolean. jsmethod_addConversationListener unboxes it with !isAuth, which throws
     * NullPointerException if it was never assigned.
     */
    private static Boolean isAuth;
    private V2TIMConversationManager mTIMConversationManager;
    private RYConversationListener mConversationListener;
    private UZModuleContext mConversationListenCallback;
    private HashMap<String, RYConversationListener> mConversationListenerList;
    private V2TIMGroupManager mTIMGroupManager;
    /**
     * Filled only by jsmethod_getGroupApplicationList, and replaced on every successful fetch.
     * Accept and refuse look an application up by its index in this list, so the JS side must use
     * indexes from the latest fetch.
     */
    private List<V2TIMGroupApplication> mGroupApplicationList; //群申请信息列表


    /**
     * 邀请用户加入群组
     * @param moduleContext
     */
    public void jsmethod_inviteUserToGroup(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("groupId") || moduleContext.isNull("userIdList")) {
            callbackParam(moduleContext, "groupId和userIdList参数为必填");
            return;
        }

        String groupId = moduleContext.optString("groupId");
        JSONArray memberListArray = moduleContext.optJSONArray("userIdList");
        List<String> userIDList = new ArrayList<String>();
        // getString throws when an element cannot be read as a string. That element is logged and
        // skipped, so the invite goes out with the remaining IDs. An empty array still reaches the
        // SDK.
        for (int i = 0; i < memberListArray.length(); i++) {
            try {
                userIDList.add(memberListArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTIMGroupManager.inviteUserToGroup(groupId, userIDList, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {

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
        if (moduleContext.isNull("groupId") || moduleContext.isNull("memberList") || moduleContext.isNull("reason")) {
            callbackParam(moduleContext, "groupId、memberList和reason参数为必填");
            return;
        }

        String groupId = moduleContext.optString("groupId");
        JSONArray memberListArray = moduleContext.optJSONArray("memberList");
        List<String> userIDList = new ArrayList<String>();
        // Unreadable entries are dropped, not rejected. The kick proceeds with whatever IDs were
        // converted.
        for (int i = 0; i < memberListArray.length(); i++) {
            try {
                userIDList.add(memberListArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String reason = moduleContext.optString("reason");
        mTIMGroupManager.kickGroupMember(groupId, userIDList, reason, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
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
        if (moduleContext.isNull("groupId") || moduleContext.isNull("userId") || moduleContext.isNull("role")) {
            callbackParam(moduleContext, "groupId、userId和role参数为必填");
            return;
        }

        String groupId = moduleContext.optString("groupId");
        String userId = moduleContext.optString("userId");
        int role = moduleContext.optInt("role");
        // The JS role number goes through dataModel before reaching the SDK, so the JS values and
        // the SDK role constants may differ.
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
        if (moduleContext.isNull("groupId") || moduleContext.isNull("memberList") || moduleContext.isNull("markType")) {
            callbackParam(moduleContext, "groupId、memberList和markType参数为必填");
            return;
        }

        String groupId = moduleContext.optString("groupId");
        JSONArray memberListArray = moduleContext.optJSONArray("memberList");
        List<String> userIDList = new ArrayList<String>();
        // optString never throws. A non-string element is coerced or becomes an empty string, so
        // every array position yields an ID.
        for (int i=0; i<memberListArray.length(); i++) {
            userIDList.add(memberListArray.optString(i));
        }
        // markType is required but passed through as given. optInt yields 0 for a value that is
        // not numeric.
        int markType = moduleContext.optInt("markType");
        // enableMark is optional and defaults to false. In that case the call removes the mark
        // rather than setting it.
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
        if (moduleContext.isNull("groupId") || moduleContext.isNull("userId")) {
            callbackParam(moduleContext, "groupId和userId参数值不能为空");
            return;
        }

        String groupId = moduleContext.optString("groupId");
        String userID = moduleContext.optString("userId");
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
        mTIMGroupManager.getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onSuccess(V2TIMGroupApplicationResult v2TIMGroupApplicationResult) {
                // Cached so that a later accept or refuse call can resolve an "index" to the SDK
                // application object.
                mGroupApplicationList = v2TIMGroupApplicationResult.getGroupApplicationList();
                JSONArray dataArray = dataModel.jsGroupApplicationList(mGroupApplicationList);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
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
        if (moduleContext.isNull("reason") || moduleContext.isNull("index")) {
            // This method reports missing parameters through callbackFail, while the sibling
            // methods use callbackParam.
            callbackFail(moduleContext, "index和reason参数值不能为空");
            return;
        }
        String reason = moduleContext.optString("reason");
        int index = moduleContext.optInt("index");

        // Index comes straight from JS and is not range-checked. If the list was never fetched,
        // get throws NullPointerException. An index outside the list throws
        // IndexOutOfBoundsException. An "index" that is not a number reads as 0 through optInt.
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
        if (moduleContext.isNull("reason") || moduleContext.isNull("index")) {
            callbackParam(moduleContext, "reason和index参数为必填");
            return;
        }

        String reason = moduleContext.optString("reason");
        int index = moduleContext.optInt("index");

        // Same lookup as in accept. It needs a prior successful getGroupApplicationList, and the
        // index must be within that list.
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

        if (moduleContext.isNull("groupId") || moduleContext.isNull("topicInfo")) {
            callbackParam(moduleContext, "groupId和topicInfo参数为必填");
            return;
        }

        String groupID = moduleContext.optString("groupId");
        // optJSONObject returns null when topicInfo is present but not an object, and the isNull
        // calls below would then throw.
        JSONObject topicInfoObject = moduleContext.optJSONObject("topicInfo");
        V2TIMTopicInfo topicInfo = new V2TIMTopicInfo();
        // Each field is copied only when present and not JSON null. Absent keys leave the
        // V2TIMTopicInfo default, so callers can send a partial object.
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
            topicInfo.setDraft(topicInfoObject.optString("draftText"));
        }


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
        if (moduleContext.isNull("groupId") || moduleContext.isNull("topicIdList")) {
            callbackParam(moduleContext, "groupId和topicIdList参数为必填");
            return;
        }

        String groupID = moduleContext.optString("groupId");
        JSONArray topicIDArray = moduleContext.optJSONArray("topicIdList");
        List<String> topicIdArray = new ArrayList<>();
        // optString is used, so a non-string element becomes a coerced or empty ID and the list
        // length always matches the input.
        for (int i=0; i<topicIDArray.length(); i++) {
            topicIdArray.add(topicIDArray.optString(i));
        }

        mTIMGroupManager.deleteTopicFromCommunity(groupID, topicIdArray, new V2TIMValueCallback<List<V2TIMTopicOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMTopicOperationResult> v2TIMTopicOperationResults) {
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

        if (moduleContext.isNull("topicId")) {
            callbackParam(moduleContext, "topicId参数为必填");
            return;
        }

        String topid = moduleContext.optString("topicId");
        // The parameters are read flat from the call, not from a nested topicInfo object as in
        // createTopicInCommunity. Only keys that are present are set on the object passed to
        // setTopicInfo.
        V2TIMTopicInfo topicInfo = new V2TIMTopicInfo();
        topicInfo.setTopicID(topid);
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
            topicInfo.setDraft(moduleContext.optString("draftText"));
        }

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
        // Only this entry point checks isAuth. setConversationListener registers a listener
        // without the check.
        if (!isAuth) {
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }

        // 创建监听
        final String listenerId = UUID.randomUUID().toString();
        RYConversationListener listener = new RYConversationListener();
        listener.setCallback(moduleContext);
        V2TIMConversationListener autoListener = listener.getListener();
        mTIMConversationManager.addConversationListener(autoListener);
        mConversationListenerList.put(listenerId, listener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", true);
            jsonObject.put("listenerId", listenerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passing false as the second argument keeps the JS callback open. The same context then
        // receives later conversation events from the listener.
        moduleContext.success(jsonObject, false);
        
    }


    /**
     * 为会话列表设置监听
     * @param moduleContext
     */
    public void jsmethod_setConversationListener(final UZModuleContext moduleContext) {
        // A single listener slot, separate from the keyed map. Calling this again overwrites the
        // field, but the previous SDK listener is never removed. It keeps firing and can no longer
        // be detached here.
        mConversationListenCallback = moduleContext;
        mConversationListener = new RYConversationListener();
        mConversationListener.setCallback(mConversationListenCallback);
        V2TIMConversationListener listener = mConversationListener.getListener();
        mTIMConversationManager.addConversationListener(listener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback is kept alive so that later events can reach the same JS context.
        mConversationListenCallback.success(jsonObject, false);
    }



    /**
     * 移除会话列表监听器
     * @param moduleContext
     */
    public void jsmethod_removeConversationListener(final UZModuleContext moduleContext) {
        // A known listenerId removes only that keyed listener and returns. Nothing is sent back to
        // JS on this path. An unknown or missing ID falls through and removes the single
        // setConversationListener listener instead.
        if (!moduleContext.isNull("listenerId")) {
            String listenerId = moduleContext.optString("listenerId");
            if (mConversationListenerList.containsKey(listenerId)) {
                RYConversationListener moduleListener = mConversationListenerList.get(listenerId);
                V2TIMConversationListener listener = moduleListener.getListener();
                mTIMConversationManager.removeConversationListener(listener);
                mConversationListenerList.remove(listenerId);
                return;
            }
        }

        if (null != mConversationListenCallback) {
            mConversationListenCallback = null;
        }

        // If setConversationListener was never called, or this path already ran,
        // mConversationListener is null and getListener throws NullPointerException.
        V2TIMConversationListener listener = mConversationListener.getListener();
        mTIMConversationManager.removeConversationListener(listener);
        mConversationListener = null;
        callbackSucc(moduleContext);
    }



    /**
     * 分页拉取会话列表
     * @param moduleContext
     */
    public void jsmethod_getConversationList(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("count")) {
            callbackParam(moduleContext, "count为参数为必填项");
            return;
        }

        // count must be present but is not range-checked. A non-numeric value becomes 0 through
        // optInt.
        int count = moduleContext.optInt("count");
        // nextSeq defaults to 0, which requests the first page. Pass the nextSeq returned with the
        // previous page to continue, and stop once isFinished is true.
        long nextSeq = moduleContext.optLong("nextSeq", 0);
        mTIMConversationManager.getConversationList(nextSeq, count, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext, code, desc);
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {

                JSONArray dataArray = dataModel.jsConversationList(v2TIMConversationResult.getConversationList());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", true);
                    // Returned so that JS can request the next page. For example, call with
                    // nextSeq 0, receive nextSeq N, then call again with N.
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
        if (moduleContext.isNull("conversationId")) {
            callbackParam(moduleContext, "conversationId参数为必填");
            return;
        }

        String conversationId = moduleContext.optString("conversationId");
        mTIMConversationManager.getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                // The converted conversation is wrapped under the "conversation" key, next to
                // "status".
                JSONObject jsonObject = dataModel.jsConversation(v2TIMConversation);
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("status", true);
                    jsonObject1.put("conversation", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(jsonObject1);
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
        if (moduleContext.isNull("conversationIdList")) {
            callbackParam(moduleContext, "conversationIdList参数为必填");
            return;
        }

        JSONArray conversationIdArray = moduleContext.optJSONArray("conversationIdList");
        List<String> conversationIdList = new ArrayList<String>();
        // IDs are taken with optString, so non-string entries are coerced rather than rejected.
        for (int i=0; i<conversationIdArray.length(); i++) {
            conversationIdList.add(conversationIdArray.optString(i));
        }

        // This is the overload that takes an ID list. It returns the matching conversations in one
        // call, with no paging fields.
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






}
