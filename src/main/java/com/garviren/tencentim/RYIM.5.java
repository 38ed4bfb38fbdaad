package com.garviren.tencentim;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMessageReadMemberList;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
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
 * APICloud module that exposes the Tencent IM V2 group and message calls to JavaScript. Each
 * jsmethod_ reads its arguments from the module context. It answers either through the
 * callbackParam, callbackFail or callbackSucc helpers, or with a JSON object whose "status" is
 * true.
 */
public class RYIM extends UZModule {

    /**
     * Gate flag checked by searchLocalMessages and addGroupListener. Those calls are refused while
     * it is false.
     */
    private static Boolean isAuth;
    private V2TIMGroupManager mTIMGroupManager;
    private V2TIMManager mTIMManager;
    private V2TIMMessageManager mTIMMessageManager;
    private RYIMDataModel dataModel;
    /**
     * Messages created earlier, keyed by the messageKey handed to JavaScript. The insert methods
     * look messages up here by that key instead of receiving message content.
     */
    private HashMap<String, V2TIMMessage> messageList;
    /**
     * Listeners added through addGroupListener, keyed by the random id returned to JavaScript. The
     * key is needed later to find the same SDK listener object and unregister it.
     */
    private HashMap<String, RYGroupListener> mGroupListenerList;
    /**
     * The single listener slot used by setGroupListener. It is separate from the id-keyed map
     * above.
     */
    private UZModuleContext mGroupListenCallback;
    private RYGroupListener mGroupListener;

    /**
     *  清空群历史消息
     *  @param {String} groupId 群ID
     */
    public void jsmethod_clearGroupHistoryMessage(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("groupId")){
            callbackParam(moduleContext, "groupId参数值为必填");
        }else {
            String groupId = moduleContext.optString("groupId");
            mTIMMessageManager.clearGroupHistoryMessage(groupId, new V2TIMCallback() {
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
    }

    /**
     *  向本地群聊会话插入一条消息
     *  @param {String} messageKey 消息key
     *  @param {String} groupId 群ID
     *  @param {String} sender 发送者的ID
     */
    public void jsmethod_insertGroupMessageToLocalStorage(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("messageKey") || moduleContext.isNull("groupId") || moduleContext.isNull("sender")){
            callbackParam(moduleContext, "messageKey、groupId和sender为必填参数");
        }else {
            String messageKey = moduleContext.optString("messageKey");
            V2TIMMessage message = messageList.get(messageKey);
            String groupId = moduleContext.optString("groupId");
            String sender = moduleContext.optString("sender");
            // The local message id comes back synchronously from this call. The success result
            // below therefore goes out right away, without waiting for the callback. Only a
            // failure is reported through the callback. Nothing further is sent on success.
            String msgId = mTIMMessageManager.insertGroupMessageToLocalStorage(message, groupId, sender, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {

                }
            });
            // This result is sent as soon as the insert call returns. JavaScript can get this
            // success first and a failure from onError afterwards.
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", true);
                ret.put("msgId", msgId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret);
        }
    }

    /**
     *  向本地单聊会话插入一条消息
     *  @param {String} messageKey 消息key
     *  @param {String} userId 用户ID
     *  @param {String} sender 发送者的ID
     */
    public void jsmethod_insertC2CMessageToLocalStorage(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("messageKey") || moduleContext.isNull("userId") || moduleContext.isNull("sender")){
            callbackParam(moduleContext, "messageKey、userId和sender为必填参数");
        }else {
            String messageKey = moduleContext.optString("messageKey");
            // The message object is taken from the cache by key. The caller must have created it
            // earlier and stored it under this messageKey.
            V2TIMMessage message = messageList.get(messageKey);
            String userId = moduleContext.optString("userId");
            String sender = moduleContext.optString("sender");
            // Same pattern as the group insert. The id is returned synchronously and the success
            // result is sent immediately. The callback only ever reports errors.
            String msgId = mTIMMessageManager.insertC2CMessageToLocalStorage(message, userId, sender, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {

                }
            });
            // Sent before the SDK callback fires. A later onError still reaches the same module
            // context.
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", true);
                ret.put("msgId", msgId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret);
        }
    }

    /**
     *  根据消息 ID 查询消息，查不到消息时回调失败
     *  @param {Array} msgIdList 消息ID数组
     */
    public void jsmethod_findMessages(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("msgIdList")){
            callbackParam(moduleContext, "msgIdList参数为必填");
        }else {
            // Each id is read with getString. An element that cannot be read as a string is added
            // to the list as null rather than skipped, so the list keeps the input's length.
            JSONArray msgIdArray = moduleContext.optJSONArray("msgIdList");
            List<String> msgIdList = new ArrayList<>();
            for (int i = 0; i < msgIdArray.length(); i++) {
                String msgId = null;
                try {
                    msgId = msgIdArray.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msgIdList.add(msgId);
            }
            mTIMMessageManager.findMessages(msgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // An empty result is reported as a failure, not as an empty messageList.
                    // JavaScript never receives "status": true with no messages.
                    if (v2TIMMessages.size() == 0){
                        callbackFail(moduleContext,"查找消息不存在");
                    }else {
                        // The second argument to jsMessageList is passed as true here. Its meaning
                        // lies inside the data model.
                        JSONArray jsMessageArr = dataModel.jsMessageList(v2TIMMessages, true);
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status", true);
                            ret.put("messageList", jsMessageArr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret);
                    }
                }
            });
        }
    }

    /**
     *  查询本地消息
     *  @param {Number} keywordListMatchType 关键字匹配类型
     *  @param {Array} keywordList 搜索关键字数组
     *  @param {Array} messageTypeList 消息类型数组
     *  @param {String} conversationId 会话 ID
     *  @param {Number} searchTimePosition 起始时间点
     *  @param {Number} searchTimePeriod 时间范围
     *  @param {Number} pageIndex 页码
     *  @param {Number} pageSize 每页消息数量
     */
    public void jsmethod_searchLocalMessages(final UZModuleContext moduleContext) {
        // Checked before any argument validation. An unauthorised caller gets the parameter-error
        // callback even when the arguments are complete.
        if (!isAuth){
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (moduleContext.isNull("keywordList") || moduleContext.isNull("pageSize") || moduleContext.isNull("pageIndex")){
            callbackParam(moduleContext, "keywordList、pageSize和pageIndex参数为必填");
        }else {
            JSONArray keywordArray = moduleContext.optJSONArray("keywordList");
            List<String> keywordList = new ArrayList<>();
            // optString turns a missing or non-string element into a string rather than throwing.
            // The keyword list always has one entry per input element.
            for (int i = 0; i < keywordArray.length(); i++) {
                String keyword = keywordArray.optString(i);
                keywordList.add(keyword);
            }
            int pageIndex = moduleContext.optInt("pageIndex");
            int pageSize = moduleContext.optInt("pageSize");

            // Only keywordList, pageIndex and pageSize are always set. Every other field below is
            // set only when present, so an absent argument leaves the search parameter's own
            // default in place.
            V2TIMMessageSearchParam searchParam = new V2TIMMessageSearchParam();
            searchParam.setKeywordList(keywordList);
            searchParam.setPageIndex(pageIndex);
            searchParam.setPageSize(pageSize);

            if (!moduleContext.isNull("conversationId")){
                String conversationId = moduleContext.optString("conversationId");
                searchParam.setConversationID(conversationId);
            }
            if (!moduleContext.isNull("keywordListMatchType")){
                int keywordListMatchType = moduleContext.optInt("keywordListMatchType");
                // JavaScript sends a plain number. The data model maps it to the SDK's match-type
                // constant.
                searchParam.setKeywordListMatchType(dataModel.hyKeywordListMatchType(keywordListMatchType));
            }
            if (!moduleContext.isNull("searchTimePosition")){
                // optInt is used, so the time position is limited to the int range.
                searchParam.setSearchTimePosition(moduleContext.optInt("searchTimePosition"));
            }
            if (!moduleContext.isNull("searchTimePeriod")){
                searchParam.setSearchTimePeriod(moduleContext.optInt("searchTimePeriod"));
            }
            if (!moduleContext.isNull("messageTypeList")){
                JSONArray messageTypeArray = moduleContext.optJSONArray("messageTypeList");
                List<Integer> messageTypeList = new ArrayList<>();
                for (int i = 0; i < messageTypeArray.length(); i++) {
                    int messageType = messageTypeArray.optInt(i);
                    // Each JavaScript type number is converted to the SDK element-type value
                    // before being added. The SDK never sees the raw numbers.
                    messageTypeList.add(dataModel.hyElemType(messageType));
                }

                searchParam.setMessageTypeList(messageTypeList);
            }

            mTIMMessageManager.searchLocalMessages(searchParam, new V2TIMValueCallback<V2TIMMessageSearchResult>() {
                @Override
                public void onSuccess(V2TIMMessageSearchResult v2TIMMessageSearchResult) {
                    JSONObject result = dataModel.jsMessageSearchResult(v2TIMMessageSearchResult);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("result", result);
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
     *  发送消息已读回执
     *  @param {Array} msgIdList 消息ID数组
     */
    public void jsmethod_sendMessageReadReceipts(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("msgIdList")){
            callbackParam(moduleContext, "msgIdList参数为必填");
        }else {
            JSONArray msgIdArray = moduleContext.optJSONArray("msgIdList");
            List<String> msgIdList = new ArrayList<>();
            for (int i = 0; i < msgIdArray.length(); i++) {
                msgIdList.add(msgIdArray.optString(i));
            }
            // The read-receipt call takes message objects, not ids. The ids are first resolved
            // through findMessages, and receipts are sent only for the messages that were found.
            mTIMMessageManager.findMessages(msgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // Nothing found means no receipts can be sent, so this is reported as a
                    // failure. The text of this failure says "message to recall does not exist",
                    // the same text used in the two methods below.
                    if (v2TIMMessages.size() == 0){
                        callbackFail(moduleContext,"撤回消息不存在");
                    }else {
                        mTIMMessageManager.sendMessageReadReceipts(v2TIMMessages, new V2TIMCallback() {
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
                }
            });
        }
    }

    /**
     * 获取消息已读回执
     * @param {Array} msgIdList 消息ID数组
     */
    public void jsmethod_getMessageReadReceipts(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("msgIdList")){
            callbackParam(moduleContext, "msgIdList参数为必填");
        }else {
            JSONArray msgIdArray = moduleContext.optJSONArray("msgIdList");
            List<String> msgIdList = new ArrayList<>();
            for (int i = 0; i < msgIdArray.length(); i++) {
                msgIdList.add(msgIdArray.optString(i));
            }
            // As with sending receipts, the ids are first turned into message objects. The receipt
            // query only accepts messages.
            mTIMMessageManager.findMessages(msgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // An empty lookup is a failure. A non-empty lookup passes all found messages,
                    // which may be fewer than the ids given.
                    if (v2TIMMessages.size() == 0){
                        callbackFail(moduleContext,"撤回消息不存在");
                    }else {
                        mTIMMessageManager.getMessageReadReceipts(v2TIMMessages, new V2TIMValueCallback<List<V2TIMMessageReceipt>>() {
                            @Override
                            public void onSuccess(List<V2TIMMessageReceipt> v2TIMMessageReceipts) {
                                // One JSON entry per receipt, in the order the SDK returns them.
                                JSONArray receipts = dataModel.jsMessageReceiptList(v2TIMMessageReceipts);
                                JSONObject ret = new JSONObject();
                                try {
                                    ret.put("status", true);
                                    ret.put("receiptList", receipts);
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
            });
        }
    }

    /**
     * 获取群消息已读成员与未读成员列表
     * @param {String} msgId 消息ID
     * @param {Number} filter 已读/未读成员过滤器类型
     * @param {Number} nextSeq 分页拉取标志，不传时为 0
     * @param {Number} count 成员数量
     */
    public void jsmethod_getGroupMessageReadMemberList(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("msgId") || moduleContext.isNull("filter") || moduleContext.isNull("count")){
            callbackParam(moduleContext, "msgId、filter和count参数为必填");
        }else {
            // The SDK call works on one message. A one-element id list is built only so
            // findMessages can resolve it.
            String msgId = moduleContext.optString("msgId");
            List<String> msgIdList = new ArrayList<>();
            msgIdList.add(msgId);
            int filter = moduleContext.optInt("filter");
            // The JavaScript filter number is mapped to the SDK's read/unread filter constant
            // before the lookup.
            int tFilter = dataModel.hyGroupMessageReadMembersFilter(filter);
            // 0 starts from the first page. Later pages pass back the nextSeq returned in the
            // previous result.
            long nextSeq = moduleContext.isNull("nextSeq")? 0 : moduleContext.optLong("nextSeq");
            int count = moduleContext.optInt("count");
            mTIMMessageManager.findMessages(msgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    if (v2TIMMessages.size() == 0){
                        callbackFail(moduleContext,"撤回消息不存在");
                    }else {
                        // Only the first found message is used. At most one id was requested, so
                        // this is the requested message.
                        V2TIMMessage message = v2TIMMessages.get(0);
                        mTIMMessageManager.getGroupMessageReadMemberList(message, tFilter, nextSeq, count, new V2TIMValueCallback<V2TIMGroupMessageReadMemberList>() {
                            @Override
                            public void onSuccess(V2TIMGroupMessageReadMemberList v2TIMGroupMessageReadMemberList) {
                                JSONArray members = dataModel.jsGroupMemberInfoList(v2TIMGroupMessageReadMemberList.getMemberInfoList());
                                JSONObject ret = new JSONObject();
                                try {
                                    ret.put("status", true);
                                    ret.put("members", members);
                                    // Echoed back so JavaScript can request the next page.
                                    // isFinished tells it when to stop paging.
                                    ret.put("nextSeq",  v2TIMGroupMessageReadMemberList.getNextSeq());
                                    ret.put("isFinished",  v2TIMGroupMessageReadMemberList.isFinished());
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
            });
        }
    }

    /**
     * 添加群监听器
     */
    public void jsmethod_addGroupListener(UZModuleContext moduleContext) {
        if (!isAuth){
            callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
        }else {
            // A random UUID names this listener. Calling this method several times registers
            // several independent listeners, each with its own id.
            String listenerId = UUID.randomUUID().toString();
            RYGroupListener ryGroupListener = new RYGroupListener();
            // The listener keeps this module context and reports group events through it.
            ryGroupListener.setCallback(moduleContext);
            V2TIMGroupListener listener = ryGroupListener.getListener();
            mTIMManager.addGroupListener(listener);
            mGroupListenerList.put(listenerId, ryGroupListener);

            JSONObject ret = new JSONObject();
            try {
                ret.put("status", true);
                ret.put("listenerId", listenerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The false argument keeps the JavaScript callback alive after this first answer, so
            // the same callback can receive later group events.
            moduleContext.success(ret, false);
        }
    }

    /**
     * 开启群监听
     */
    public void jsmethod_setGroupListener(UZModuleContext moduleContext) {
        // This slot holds one listener at a time and needs no id. It is removed by calling
        // removeGroupListener without a listenerId.
        mGroupListenCallback = moduleContext;
        mGroupListener = new RYGroupListener();
        mGroupListener.setCallback(mGroupListenCallback);
        V2TIMGroupListener listener= mGroupListener.getListener();
        mTIMManager.addGroupListener(listener);
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback is likewise kept alive for later events through the false argument.
        mGroupListenCallback.success(ret, false);
    }

    /**
     * 删除群监听器
     * @param listenerId 回调监听ID，listenerId存在时删除对应ID监听，否则默认删除群监听方法jsmethod_setGroupListener()
     */
    public void jsmethod_removeGroupListener(UZModuleContext moduleContext) {
        // With a listenerId, only that map entry is unregistered and removed. Without one, the
        // single listener from setGroupListener is removed instead.
        if (!moduleContext.isNull("listenerId")){
            String listenerId = moduleContext.optString("listenerId");
            RYGroupListener ryGroupListener = mGroupListenerList.get(listenerId);
            V2TIMGroupListener listener= ryGroupListener.getListener();
            // The same V2TIMGroupListener instance that was added must be passed here. A newly
            // built listener would not match the registered one.
            mTIMManager.removeGroupListener(listener);
            mGroupListenerList.remove(listenerId);
        }else {
            if (mGroupListenCallback != null){
                mGroupListenCallback = null;
            }
            // Removing the slot listener requires that setGroupListener was called earlier, since
            // its listener object is read from the field.
            V2TIMGroupListener listener= mGroupListener.getListener();
            mTIMManager.removeGroupListener(listener);
            mGroupListener = null;
            callbackSucc(moduleContext);
        }
    }

    /**
     * 创建群
     * @param groupType 群类型
     * @param groupId 群ID（选填）
     * @param groupName 群名称
     */
    public void jsmethod_createGroup(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("groupType") || moduleContext.isNull("groupName")){
            callbackParam(moduleContext, "groupType和groupName参数为必填");
        }else {
            String groupType = moduleContext.optString("groupType");
            // null is passed when no groupId is given, so the SDK or server picks the id. The id
            // actually used is returned in onSuccess.
            String groupId = moduleContext.isNull("groupId")? null : moduleContext.optString("groupId");
            String groupName = moduleContext.optString("groupName");

            mTIMManager.createGroup(groupType, groupId, groupName, new V2TIMValueCallback<String>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(String s) {
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        // Always the id the group was created with, whether the caller supplied it
                        // or not.
                        ret.put("groupId", s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }
            });
        }
    }

    /**
     * 创建群，可带选填参数与成员列表
     */
    public void jsmethod_createGroupWithMemberList(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("groupInfo")){
            callbackParam(moduleContext, "groupInfo参数为必填");
        }else {
            JSONObject groupInfo = moduleContext.optJSONObject("groupInfo");
            // optString yields an empty string, not null, when the key is missing. groupId,
            // groupType and groupName are therefore always set, possibly to "".
            String groupId = groupInfo.optString("groupId");
            String groupType = groupInfo.optString("groupType");
            String groupName = groupInfo.optString("groupName");

            V2TIMGroupInfo groupInf = new V2TIMGroupInfo();
            groupInf.setGroupID(groupId);
            groupInf.setGroupType(groupType);
            groupInf.setGroupName(groupName);

            //选填参数
            if (!groupInfo.isNull("isSupportTopic")){
                groupInf.setSupportTopic(groupInfo.optBoolean("isSupportTopic"));
            }
            if (!groupInfo.isNull("notification")){
                groupInf.setNotification(groupInfo.optString("notification"));
            }
            if (!groupInfo.isNull("introduction")){
                groupInf.setIntroduction(groupInfo.optString("introduction"));
            }
            if (!groupInfo.isNull("faceUrl")){
                groupInf.setFaceUrl(groupInfo.optString("faceUrl"));
            }
            if (!groupInfo.isNull("isAllMuted")){
                groupInf.setAllMuted(groupInfo.optBoolean("isAllMuted"));
            }
            if (!groupInfo.isNull("groupAddOpt")){
                int groupAddOpt = groupInfo.optInt("groupAddOpt");
                // The JavaScript number is mapped to the SDK's join-option constant through the
                // data model.
                groupInf.setGroupAddOpt(dataModel.hyGroupAddOpt(groupAddOpt));
            }
            if (!groupInfo.isNull("customInfo")){
                JSONObject customInfo = groupInfo.optJSONObject("customInfo");
                // The custom info object is converted by the data model into the form the SDK
                // expects.
                groupInf.setCustomInfo(dataModel.hyCustomInfo(customInfo));
            }

            // Remains null when memberList is absent, so the group is created with no initial
            // members. An empty array instead gives an empty, non-null list.
            List<V2TIMCreateGroupMemberInfo> memberList = null;
            if (!(moduleContext.isNull("memberList"))){
                JSONArray memberArray = moduleContext.optJSONArray("memberList");
                memberList = new ArrayList<V2TIMCreateGroupMemberInfo>();
                for (int i = 0; i < memberArray.length(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        // Each element is expected to be a JSON object with userId and role.
                        jsonObject = memberArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String userId = jsonObject.optString("userId");
                    int role = jsonObject.optInt("role");
                    // Role numbers from JavaScript are mapped to SDK role constants. A missing
                    // role reads as 0 before mapping.
                    int tRole = dataModel.hyGroupMemberRole(role);
                    V2TIMCreateGroupMemberInfo memberInfo = new V2TIMCreateGroupMemberInfo();
                    memberInfo.setUserID(userId);
                    memberInfo.setRole(tRole);
                    memberList.add(memberInfo);
                }
            }
            // This overload takes the full group info object and the member list. The plain
            // createGroup above only takes type, id and name.
            mTIMGroupManager.createGroup(groupInf, memberList, new V2TIMValueCallback<String>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext, code, desc);
                }

                @Override
                public void onSuccess(String s) {
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("groupId", s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }
            });
        }
    }

    /**
     * 加入群
     * @param groupId 群ID
     * @param msg 申请信息
     */
    public void jsmethod_joinGroup(final UZModuleContext moduleContext) {
        // msg is required here, even though it is only the application note sent with the join
        // request.
        if (moduleContext.isNull("groupId") || moduleContext.isNull("msg")){
            callbackParam(moduleContext, "groupId和msg参数为必填");
        }else {
            String groupId = moduleContext.optString("groupId");
            String msg = moduleContext.optString("msg");
            mTIMManager.joinGroup(groupId, msg, new V2TIMCallback() {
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
    }

    /**
     * 主动退群
     * @param groupId 群ID
     */
    public void jsmethod_quitGroup(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("groupId")){
            callbackParam(moduleContext, "groupId参数值为必填");
        }else {
            String groupId = moduleContext.optString("groupId");
            mTIMManager.quitGroup(groupId, new V2TIMCallback() {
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
    }

    /**
     * 解散群
     * @param groupId 群ID
     */
    public void jsmethod_dismissGroup(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("groupId")){
            callbackParam(moduleContext, "groupId参数值为必填");
        }else {
            String groupId = moduleContext.optString("groupId");
            mTIMManager.dismissGroup(groupId, new V2TIMCallback() {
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
    }
}
