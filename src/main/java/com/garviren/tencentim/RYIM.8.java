package com.garviren.tencentim;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge module exposing the IM SDK conversation, user-info and user-status calls to JS. Each
 * jsmethod_ validates its arguments, calls the SDK asynchronously and answers exactly once through
 * moduleContext, either success with status true or one of the callback helpers on failure.
 */
public class RYIM extends UZModule {

    /**
     * mTIMManager, mTIMConversationManager and dataModel are used by every method without a null
     * check, so they must be set before any jsmethod_ is called.
     */
    private V2TIMManager mTIMManager;
    private V2TIMConversationManager mTIMConversationManager;
    private RYIMDataModel dataModel;

    /**
     * 获取会话列表
     */
    public void jsmethod_getConversationListByFilter(final UZModuleContext moduleContext)
    {
        // All five keys are required even though groupName and markType act only as filters; any
        // one missing ends the call through callbackFail, not callbackParam as most other methods
        // use.
        if (moduleContext.isNull("type") || moduleContext.isNull("nextSeq") || moduleContext.isNull("count") || moduleContext.isNull("markType") || moduleContext.isNull("groupName")) {
            callbackFail(moduleContext,"type、nextSeq、count、markType和groupName参数为必填");
            return;
        }

        int type = moduleContext.optInt("type");
        // The JS-side type number is mapped through dataModel before it reaches the filter; the
        // raw value from the caller is never sent to the SDK.
        type = dataModel.hyConversationType(type);
        long seq = moduleContext.optLong("nextSeq");
        int count = moduleContext.optInt("count");
        int markType = moduleContext.optInt("markType");
        // markType is converted to the long mark value the SDK filter expects; the same conversion
        // is used in jsmethod_markConversation so both methods read marks alike.
        long hyMarkType = dataModel.hyConversationMarkType(markType);
        String groupName = moduleContext.optString("groupName");
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        filter.setConversationType(type);
        filter.setNextSeq(seq);
        filter.setCount(count);
        filter.setMarkType(hyMarkType);
        filter.setGroupName(groupName);
        mTIMConversationManager.getConversationListByFilter(filter, new V2TIMValueCallback<V2TIMConversationResult>() {

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // 获取会话列表成功
                JSONArray list = dataModel.jsConversationList(v2TIMConversationResult.getConversationList());
                JSONObject ret = new JSONObject();
                // A JSONException from put is only logged, so success is still sent with whatever
                // fields were already added.
                try {
                    ret.put("status", true);
                    ret.put("list", list);
                    // nextSeq and isFinished are returned so the caller can page: pass this
                    // nextSeq back in the next request until isFinished is true.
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
        if (moduleContext.isNull("conversationId")) {
            callbackParam(moduleContext,"conversationId参数为必填");
            return;
        }
        String conversationId = moduleContext.optString("conversationId");
        // Passing null as the fallback means an absent draftText reaches the SDK as null rather
        // than an empty string.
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
        // Both keys are required; a missing key ends the call through callbackFail with a message
        // rather than callbackParam.
        if (moduleContext.isNull("conversationIdList") || moduleContext.isNull("customData")) {
            callbackFail(moduleContext,"conversationIdList和customData参数为必填");
            return;
        }

        JSONArray idList = moduleContext.optJSONArray("conversationIdList");
        String customData = moduleContext.optString("customData");
        List<String> conversationIdList = new ArrayList<>();
        // Elements are read with optString, so a non-string entry is converted to its string form
        // instead of stopping the loop.
        for (int i = 0; i < idList.length(); i++) {
            conversationIdList.add(idList.optString(i));
        }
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
        long hyMarkType = dataModel.hyConversationMarkType(markType);
        /** true：标记会话 、 false(默认)：取消标记会话*/
        Boolean enableMark = moduleContext.optBoolean("enableMark", false);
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
        // Takes no arguments; the total is returned under the key total.
        mTIMConversationManager.getTotalUnreadMessageCount(new V2TIMValueCallback<Long>(){
            @Override
            public void onSuccess(Long aLong) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("total", aLong);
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
        mTIMConversationManager.getConversationGroupList(new V2TIMValueCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> groupList) {
                // 处理成功
                JSONArray list = new JSONArray();
                // Group names are copied in SDK order; an empty list yields an empty groupList,
                // not an error.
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
        if (moduleContext.isNull("oldName") || moduleContext.isNull("newName")) {
            callbackParam(moduleContext,"oldName和newName参数为必填");
            return;
        }
        String oldName = moduleContext.optString("oldName");
        String newName = moduleContext.optString("newName");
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
        if (moduleContext.isNull("userIdList")) {
            callbackParam(moduleContext,"userIdList参数为必填");
            return;
        }
        ArrayList<String> userIdList = new ArrayList<>();
        JSONArray idList = moduleContext.optJSONArray("userIdList");
        // getString is used here, unlike the other list loops, so a non-string entry is logged and
        // skipped and the remaining ids are still queried.
        for (int i = 0; i < idList.length(); i++) {
            try {
                userIdList.add(idList.getString(i));
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTIMManager.getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int i, String s) {
                callbackFail(moduleContext,i,s);
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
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
        // Only fields present in the arguments are set on the info object; absent keys leave their
        // fields unset on it.
        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
        if (!moduleContext.isNull("selfSignature")) {
            userFullInfo.setSelfSignature(moduleContext.optString("selfSignature"));
        }
        if (!moduleContext.isNull("gender")) {
            // gender and allowType are mapped through dataModel; the raw JS number is not passed
            // to the SDK.
            int gender = moduleContext.optInt("gender");
            userFullInfo.setGender(dataModel.hyGender(gender));
        }
        if (!moduleContext.isNull("allowType")) {
            int allowType = moduleContext.optInt("allowType");
            userFullInfo.setAllowType(dataModel.hyFriendAllowType(allowType));
        }
        if (!moduleContext.isNull("nickName")) {
            userFullInfo.setNickname(moduleContext.optString("nickName"));
        }
        if (!moduleContext.isNull("faceUrl")) {
            userFullInfo.setFaceUrl(moduleContext.optString("faceUrl"));
        }
        if (!moduleContext.isNull("birthday")) {
            userFullInfo.setBirthday(moduleContext.optLong("birthday"));
        }
        if (!moduleContext.isNull("level")) {
            userFullInfo.setLevel(moduleContext.optInt("level"));
        }
        if (!moduleContext.isNull("role")) {
            userFullInfo.setRole(moduleContext.optInt("role"));
        }
        if (!moduleContext.isNull("customInfo")) {
            // customInfo is converted by dataModel into the form setCustomInfo takes before being
            // attached.
            JSONObject customInfo = moduleContext.optJSONObject("customInfo");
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
        // Missing userIdList is answered through callbackFail, not callbackParam.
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
        if (moduleContext.isNull("customStatus")) {
            callbackParam(moduleContext,"customStatus参数为必填");
            return;
        }
        // Declared final because it is read later inside the nested SDK callback.
        final String customStatus = moduleContext.optString("customStatus");
        // The current status must be read before it can be written, so a login user is required;
        // with no logged-in user the call fails here without contacting the server.
        String userId = mTIMManager.getLoginUser();
        if (userId == null || userId.length() == 0) {
            callbackFail(moduleContext,"用户状态未知");
            return;
        }
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        // This is a two-step chain: a failure in either getUserStatus or setSelfStatus is reported
        // once through callbackFail, and success is reported only after the write completes.
        mTIMManager.getUserStatus(userIdList, new V2TIMValueCallback<List<V2TIMUserStatus>>() {
            @Override
            public void onSuccess(List<V2TIMUserStatus> v2TIMUserStatusList) {
                // Only the first entry of the result is read, since the request list held just the
                // logged-in user; an empty result list would throw here. The fetched status is
                // reused so that fields other than customStatus are sent back unchanged.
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
        // userIdList is required here, whereas jsmethod_unsubscribeUserStatus accepts it missing.
        if (moduleContext.isNull("userIdList")) {
            callbackFail(moduleContext,"userIdList参数为必填");
            return;
        }
        JSONArray idList = moduleContext.optJSONArray("userIdList");
        List<String> userIdList = new ArrayList<>();
        for (int i = 0; i < idList.length(); i++) {
            userIdList.add(idList.optString(i));
        }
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
        // Left null when userIdList is absent, and null is passed straight to
        // unsubscribeUserStatus rather than an empty list, so the JS caller may omit the list
        // entirely.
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
}
