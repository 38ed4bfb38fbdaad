package com.garviren.tencentim;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCompleteCallback;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges JS calls to the Tencent IM V2 message manager. Every jsmethod_ answers through
 * moduleContext exactly once: callbackParam for missing input, callbackFail for SDK errors, and
 * success on completion.
 */
public class RYIM extends UZModule {

    private RYIMDataModel dataModel;
    private V2TIMMessageManager mTIMMessageManager;

    public void jsmethod_setC2CReceiveMessageOpt(final UZModuleContext moduleContext){
        // Both keys must be present. An empty userIdList still passes this check and is forwarded
        // as an empty list.
        if (moduleContext.isNull("userIdList") || moduleContext.isNull("opt")) {
            callbackParam(moduleContext,"userIdList和opt参数为必填");
            return;
        }
        JSONArray userIdList = moduleContext.optJSONArray("userIdList");
        int optValue = moduleContext.optInt("opt");
        List<String> userIds = new ArrayList<String>();
        // optString yields an empty string for a non-string or missing entry, so every index
        // produces an element and the list length matches the JS array.
        for (int i = 0; i < userIdList.length(); i++) {
            userIds.add(userIdList.optString(i));
        }
        // The JS opt value is translated by the data model into the SDK's receive-option constant
        // before use. The JS and SDK numbering are kept separate.
        int V2TIMOpt = dataModel.hyReceiveMessageOpt(optValue);
        mTIMMessageManager.setC2CReceiveMessageOpt(userIds, V2TIMOpt, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }
        });
    }

    /**
     * Queries the receive options for every user in userIdList and returns them as infoList.
     */
    public void jsmethod_getC2CReceiveMessageOpt(final UZModuleContext moduleContext){
        if (moduleContext.isNull("userIdList")) {
            callbackParam(moduleContext,"userIdList参数为必填");
            return;
        }
        JSONArray userIdList = moduleContext.optJSONArray("userIdList");
        List<String> userIds = new ArrayList<String>();
        for (int i = 0; i < userIdList.length(); i++) {
            userIds.add(userIdList.optString(i));
        }
        mTIMMessageManager.getC2CReceiveMessageOpt(userIds, new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
            @Override
            public void onSuccess(List<V2TIMReceiveMessageOptInfo> v2TIMReceiveMessageOptInfos) {
                // The SDK info objects are converted by the data model into a JS-facing array. The
                // status flag is put first so the caller can branch on it.
                JSONArray infoList = dataModel.jsReceiveMessageOptInfoList(v2TIMReceiveMessageOptInfos);
                JSONObject ret = new JSONObject();
                // JSONException is only printed. The callback still fires with whatever keys were
                // put, so the JS side always gets a response.
                try {
                    ret.put("status", true);
                    ret.put("infoList", infoList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }
        });
    }

    /**
     * Sets the receive option for a single group, identified by groupId.
     */
    public void jsmethod_setGroupReceiveMessageOpt(final UZModuleContext moduleContext){
        if (moduleContext.isNull("groupId") || moduleContext.isNull("opt")) {
            callbackParam(moduleContext,"groupId和opt参数为必填");
            return;
        }
        String groupID = moduleContext.optString("groupId");
        int optValue = moduleContext.optInt("opt");
        // The same JS-to-SDK option translation as the C2C setter, applied to a single group.
        int V2TIMOpt = dataModel.hyReceiveMessageOpt(optValue);
        mTIMMessageManager.setGroupReceiveMessageOpt(groupID, V2TIMOpt, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }
        });
    }

    public void jsmethod_getC2CHistoryMessageList(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("userId") || moduleContext.isNull("count")) {
            callbackParam(moduleContext,"userId和count参数为必填");
            return;
        }
        final String userId = moduleContext.optString("userId");
        final int count = moduleContext.optInt("count");
        // The anchor message is resolved by ID first because the history call takes a message
        // object, not an ID. An empty or absent msgId skips the lookup and passes null, so the
        // page starts from the newest message.
        if (moduleContext.optString("msgId").length() > 0) {
            String msgID = moduleContext.optString("msgId");
            final List<String> msgIDs = new ArrayList<String>();
            msgIDs.add(msgID);
            mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // findMessages can succeed with an empty list when the ID matches nothing.
                    // Returning here keeps get(0) from throwing and gives the caller a parameter
                    // error instead of an unanswered callback.
                    if (v2TIMMessages.size() == 0) {
                        callbackFail(moduleContext,"msgId参数值非法");
                        return;
                    }
                    // Only the first match is used, since exactly one ID was requested. The
                    // history page is counted from this message onward.
                    V2TIMMessage v2LastTIMMessage = v2TIMMessages.get(0);
                    mTIMMessageManager.getC2CHistoryMessageList(userId, count, v2LastTIMMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onError(int code, String desc) {
                            callbackFail(moduleContext,code,desc);
                        }

                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            // isDownload defaults to true when the caller omits it. It is read
                            // inside the success callback, so the value comes from the same
                            // moduleContext that started the request.
                            Boolean isDownload = true;
                            if (!moduleContext.isNull("isDownload")) {
                                isDownload = moduleContext.optBoolean("isDownload");
                            }
                            JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("status", true);
                                ret.put("messageList", messageList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            moduleContext.success(ret);
                        }
                    });
                }
            });
        } else {
            mTIMMessageManager.getC2CHistoryMessageList(userId, count, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    Boolean isDownload = true;
                    if (!moduleContext.isNull("isDownload")) {
                        isDownload = moduleContext.optBoolean("isDownload");
                    }
                    JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("messageList", messageList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }
            });
        }
    }

    public void jsmethod_getGroupHistoryMessageList(final UZModuleContext moduleContext){
        if (moduleContext.isNull("groupId") || moduleContext.isNull("count")) {
            callbackParam(moduleContext,"groupId和count为必填参数");
            return;
        }
        final String groupID = moduleContext.optString("groupId");
        final int count = moduleContext.optInt("count");
        // This follows the same two-path pattern as the C2C history call. A non-empty msgId
        // becomes the anchor message, and otherwise null anchors the page at the newest group
        // message.
        if (moduleContext.optString("msgId").length() > 0) {
            String msgID = moduleContext.optString("msgId");
            final List<String> msgIDs = new ArrayList<String>();
            msgIDs.add(msgID);
            mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // An unknown msgId yields an empty result rather than an error. It is reported
                    // as an invalid parameter before get(0) is reached.
                    if (v2TIMMessages.size() == 0) {
                        callbackFail(moduleContext,"msgId参数值非法");
                        return;
                    }
                    V2TIMMessage v2LastTIMMessage = v2TIMMessages.get(0);
                    mTIMMessageManager.getGroupHistoryMessageList(groupID, count, v2LastTIMMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onError(int code, String desc) {
                            callbackFail(moduleContext,code,desc);
                        }

                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            Boolean isDownload = true;
                            if (!moduleContext.isNull("isDownload")) {
                                isDownload = moduleContext.optBoolean("isDownload");
                            }
                            JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("status", true);
                                ret.put("messageList", messageList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            moduleContext.success(ret);
                        }
                    });
                }
            });
        } else {
            mTIMMessageManager.getGroupHistoryMessageList(groupID, count, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    Boolean isDownload = true;
                    if (!moduleContext.isNull("isDownload")) {
                        isDownload = moduleContext.optBoolean("isDownload");
                    }
                    JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("messageList", messageList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }
            });
        }
    }

    /**
     * This is the general history query. Conversation, time window, sequence and anchor are all
     * supplied through a single V2TIMMessageListGetOption.
     */
    public void jsmethod_getHistoryMessageList(final UZModuleContext moduleContext){
        if (moduleContext.isNull("getType") || moduleContext.isNull("count")) {
            callbackParam(moduleContext,"getType和count参数为必填");
            return;
        }
        int tempGetType = moduleContext.optInt("getType");
        // The raw JS getType is mapped to the SDK's constant by the data model. Passing the raw
        // number straight to setGetType would skip that mapping.
        int getType = dataModel.hyMessageGetType(tempGetType);
        int count = moduleContext.optInt("count");
        // The option is final and built before any lookup, because the findMessages callback below
        // still has to set the anchor on it. All optional filters are applied once here and shared
        // by both paths.
        final V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetType(getType);
        option.setCount(count);
        if (!moduleContext.isNull("userId")) {
            option.setUserID(moduleContext.optString("userId"));
        }
        if (!moduleContext.isNull("groupId")) {
            option.setGroupID(moduleContext.optString("groupId"));
        }
        // Time and sequence filters are only set when present. If they were left unset the option
        // keeps its own defaults, whereas optInt would turn an absent key into 0.
        if (!moduleContext.isNull("getTimeBegin")) {
            option.setGetTimeBegin(moduleContext.optInt("getTimeBegin"));
        }
        if (!moduleContext.isNull("getTimePeriod")) {
            option.setGetTimePeriod(moduleContext.optInt("getTimePeriod"));
        }
        if (!moduleContext.isNull("lastMsgSeq")) {
            option.setLastMsgSeq(moduleContext.optInt("lastMsgSeq"));
        }
        // The option already has its filters set. This branch only decides whether lastMsg is a
        // looked-up message or null.
        if (moduleContext.optString("msgId").length() > 0) {
            String msgID = moduleContext.optString("msgId");
            final List<String> msgIDs = new ArrayList<String>();
            msgIDs.add(msgID);
            mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    if (v2TIMMessages.size() == 0) {
                        callbackFail(moduleContext,"msgId参数值非法");
                        return;
                    }
                    V2TIMMessage v2LastTIMMessage = v2TIMMessages.get(0);
                    // The anchor is set on the shared option only after the lookup succeeds, so
                    // getHistoryMessageList always sees a resolved message in this path.
                    option.setLastMsg(v2LastTIMMessage);
                    mTIMMessageManager.getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            Boolean isDownload = true;
                            if (!moduleContext.isNull("isDownload")) {
                                isDownload = moduleContext.optBoolean("isDownload");
                            }
                            JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("status", true);
                                ret.put("messageList", messageList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            moduleContext.success(ret);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            callbackFail(moduleContext,code,desc);
                        }
                    });
                }
            });
        } else {
            // lastMsg is cleared to null explicitly, so the query starts from the newest message
            // when no msgId is given.
            option.setLastMsg(null);
            mTIMMessageManager.getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    Boolean isDownload = true;
                    if (!moduleContext.isNull("isDownload")) {
                        isDownload = moduleContext.optBoolean("isDownload");
                    }
                    JSONArray messageList = dataModel.jsMessageList(v2TIMMessages, isDownload);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("messageList", messageList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret);
                }

                @Override
                public void onError(int code, String desc) {
                    callbackFail(moduleContext,code,desc);
                }
            });
        }
    }

    /**
     * Revoking needs the message object, so the ID is resolved with findMessages first. A missing
     * message is reported with its own text rather than the SDK error path.
     */
    public void jsmethod_revokeMessage(final UZModuleContext moduleContext){
        if (moduleContext.isNull("msgId")) {
            callbackParam(moduleContext,"msgId为必填参数");
            return;
        }
        String msgID = moduleContext.optString("msgId");
        final List<String> msgIDs = new ArrayList<String>();
        msgIDs.add(msgID);
        mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // An empty lookup result means no local message has this ID. It is reported before
                // get(0) can throw.
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext,"撤回消息不存在");
                    return;
                }
                V2TIMMessage v2TIMMessage = v2TIMMessages.get(0);
                mTIMMessageManager.revokeMessage(v2TIMMessage, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        callbackFail(moduleContext,code,desc);
                    }

                    @Override
                    public void onSuccess() {
                        callbackSucc(moduleContext);
                    }
                });
            }
        });
    }

    /**
     * The message is looked up, then only the fields the caller supplied are changed before
     * modifyMessage. Absent keys leave the stored values as they are.
     */
    public void jsmethod_modifyMessage(final UZModuleContext moduleContext){
        if (moduleContext.isNull("msgId")) {
            callbackParam(moduleContext,"msgId参数为必填");
            return;
        }
        String msgID = moduleContext.optString("msgId");
        final List<String> msgIDs = new ArrayList<String>();
        msgIDs.add(msgID);
        mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext,"撤回消息不存在");
                    return;
                }
                V2TIMMessage message = v2TIMMessages.get(0);
                // Each field is guarded by isNull, so passing an empty string or 0 still
                // overwrites the value. Only an absent key leaves it alone.
                if (!moduleContext.isNull("localCustomData")) {
                    message.setLocalCustomData(moduleContext.optString("localCustomData"));
                }
                if (!moduleContext.isNull("localCustomInt")) {
                    message.setLocalCustomInt(moduleContext.optInt("localCustomInt"));
                }
                if (!moduleContext.isNull("cloudCustomData")) {
                    message.setCloudCustomData(moduleContext.optString("cloudCustomData"));
                }
                if (!moduleContext.isNull("isExcludedFromUnreadCount")) {
                    message.setExcludedFromUnreadCount(moduleContext.optBoolean("isExcludedFromUnreadCount"));
                }
                if (!moduleContext.isNull("isExcludedFromLastMessage")) {
                    message.setExcludedFromLastMessage(moduleContext.optBoolean("isExcludedFromLastMessage"));
                }
                // modifyMessage reports through one onComplete with a code, so both outcomes reach
                // success(). The caller must inspect code and desc, because status is always true
                // here.
                mTIMMessageManager.modifyMessage(message, new V2TIMCompleteCallback<V2TIMMessage>() {
                    @Override
                    public void onComplete(int code, String desc, V2TIMMessage v2TIMMessage) {
                        // The returned message is converted with isDownload false, so no download
                        // is triggered for the result.
                        JSONObject message = dataModel.jsMessage(v2TIMMessage, false);
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status", true);
                            ret.put("code", code);
                            ret.put("desc", desc);
                            ret.put("msg", message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret);
                    }
                });
            }
        });
    }

    /**
     * Marks all messages in the C2C conversation with userId as read. The SDK code and description
     * are passed through on failure.
     */
    public void jsmethod_markC2CMessageAsRead(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("userId")) {
            callbackParam(moduleContext,"userId为必填参数");
            return;
        }
        String userId = moduleContext.optString("userId");
        mTIMMessageManager.markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }
        });
    }

    /**
     * Marks the group conversation identified by groupId as read, reporting through the shared
     * success and failure helpers.
     */
    public void jsmethod_markGroupMessageAsRead(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("groupId")) {
            callbackParam(moduleContext,"msgId为必填参数");
            return;
        }
        String groupID = moduleContext.optString("groupId");
        mTIMMessageManager.markGroupMessageAsRead(groupID, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }
        });
    }

    /**
     * Takes no parameters and marks every conversation read. There is no input validation to do.
     */
    public void jsmethod_markAllMessageAsRead(final UZModuleContext moduleContext) {
        mTIMMessageManager.markAllMessageAsRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }
        });

    }

    /**
     * Local deletion also needs the message object, so it follows the same lookup-then-act pattern
     * as revoke.
     */
    public void jsmethod_deleteMessageFromLocalStorage(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("msgId")) {
            callbackParam(moduleContext,"msgId为必填参数");
            return;
        }
        String msgID = moduleContext.optString("msgId");
        final List<String> msgIDs = new ArrayList<String>();
        msgIDs.add(msgID);
        mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // Unknown IDs produce an empty list, which is reported as an invalid msgId.
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext,"msgId参数值非法");
                    return;
                }
                V2TIMMessage v2LastTIMMessage = v2TIMMessages.get(0);
                mTIMMessageManager.deleteMessageFromLocalStorage(v2LastTIMMessage, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        callbackFail(moduleContext,code,desc);
                    }

                    @Override
                    public void onSuccess() {
                        callbackSucc(moduleContext);
                    }
                });
            }
        });
    }

    /**
     * Every ID in msgIdList is looked up in one findMessages call, and only the messages actually
     * found are passed to deleteMessages.
     */
    public void jsmethod_deleteMessages(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("msgIdList")) {
            callbackParam(moduleContext,"msgIdList参数为必填");
            return;
        }
        JSONArray msgIDs = moduleContext.optJSONArray("msgIdList");
        List<String> tempMsgIDs = new ArrayList<String>();
        // getString throws for a missing or non-coercible entry. The exception is printed and the
        // loop continues, so one bad entry does not abort the batch.
        for (int i = 0; i < msgIDs.length(); i++) {
            String msgID = null;
            try {
                msgID = msgIDs.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tempMsgIDs.add(msgID);
        }
        mTIMMessageManager.findMessages(tempMsgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // The batch fails only if no ID matched at all. A partial match deletes just the
                // found messages and still reports success.
                if (v2TIMMessages.size() == 0) {
                    callbackFail(moduleContext,"msgIdList参数值非法");
                    return;
                }
                mTIMMessageManager.deleteMessages(v2TIMMessages, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        callbackFail(moduleContext,code,desc);
                    }

                    @Override
                    public void onSuccess() {
                        callbackSucc(moduleContext);
                    }
                });
            }
        });
    }

    /**
     * Clears the local and stored history of one C2C conversation identified by userId. The result
     * is forwarded unchanged to the JS callback.
     */
    public void jsmethod_clearC2CHistoryMessage(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("userId")) {
            callbackParam(moduleContext,"usetId参数值为必填");
            return;
        }
        String userId = moduleContext.optString("userId");
        mTIMMessageManager.clearC2CHistoryMessage(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callbackSucc(moduleContext);
            }

            @Override
            public void onError(int code, String desc) {
                callbackFail(moduleContext,code,desc);
            }
        });
    }
}
