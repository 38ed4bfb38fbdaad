package com.garviren.tencentim;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMFriendSearchParam;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMFriendshipManager;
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

public class RYIM extends UZModule {
    /**
     * 是否开通授权
     */
    private static Boolean isAuth;
    /**
     * 腾讯IM manager对象
     */
    private V2TIMFriendshipManager mTIMFriendshipManager;
    /**
     * 数据模型
     */
    private RYIMDataModel dataModel;
    /**
     * 监听listener 集合
     */
    private HashMap<String, RYFriendListener> mFriendListenerList;
    /**
     * 监听回调
     */
    private UZModuleContext mFriendListenCallback;
    private RYFriendListener mFriendListener;
    /**
     * 未决申请
     */
    private List<V2TIMFriendApplication> mTimFriendApplicationList;

    //********************************************************
    // 黑名单管理
    //********************************************************

    /**
     * 将用户添加到黑名单
     *
     * @param moduleContext userIdList 数组用户id
     */
    public void jsmethod_addToBlackList(final UZModuleContext moduleContext) {
        // A missing or null userIdList is rejected before any SDK call.
        if (moduleContext.isNull("userIdList")) {
            this.callbackParam(moduleContext, "userIdList参数为必填");
            return;
        }
        JSONArray array = moduleContext.optJSONArray("userIdList");
        List<String> list = new ArrayList<>();
        // An entry that cannot be read as a string is logged and skipped, so the SDK gets the
        // remaining ids and the result list can be shorter than the input.
        for (int i = 0; i < array.length(); i++) {
            try {
                String userId = array.getString(i);
                list.add(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The SDK returns one operation result per user, and the data model turns them into the
        // resultList array.
        mTIMFriendshipManager.addToBlackList(list, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                JSONArray arrayReult = dataModel.jsFriendOperationResultList(v2TIMFriendOperationResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayReult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }


    /**
     * 从黑名单中删除用户
     *
     * @param moduleContext userIdList 数组用户id
     */
    public void jsmethod_deleteFromBlackList(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("userIdList")) {
            this.callbackParam(moduleContext, "userIdList参数为必填");
            return;
        }
        JSONArray array = moduleContext.optJSONArray("userIdList");
        List<String> list = new ArrayList<>();
        // An entry that cannot be read as a string is logged and skipped, so the SDK gets only the
        // ids that could be read.
        for (int i = 0; i < array.length(); i++) {
            try {
                String userId = array.getString(i);
                list.add(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTIMFriendshipManager.deleteFromBlackList(list, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                JSONArray arrayReult = dataModel.jsFriendOperationResultList(v2TIMFriendOperationResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayReult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }


    /**
     * 获取黑名单列表
     *
     * @param moduleContext
     */
    public void jsmethod_getBlackList(final UZModuleContext moduleContext) {
        mTIMFriendshipManager.getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                JSONArray array = dataModel.jsFriendInfoList(v2TIMFriendInfos);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("infoList", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);

            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }

    /**
     * 添加好友管理监听器
     *
     * @param moduleContext
     */
    public void jsmethod_addFriendListener(final UZModuleContext moduleContext) {
        // The friend listener needs the platform authorization flag; searchFriends checks the same
        // flag.
        if (!isAuth) {
            this.callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        //生成唯一id
        final String listenerId = UUID.randomUUID().toString();
        // Each call creates its own wrapper and registers it with the SDK. Two calls give two
        // listeners, and every event reaches both.
        RYFriendListener friendListener = new RYFriendListener();
        friendListener.setCallback(moduleContext);
        V2TIMFriendshipListener listener = friendListener.getListener();
        mTIMFriendshipManager.addFriendListener(listener);
        //添加listener到map集合
        mFriendListenerList.put(listenerId, friendListener);
        //回调前端，将listenerId返回，使用时需要listenerId
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
            ret.put("listenerId", listenerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passing false keeps this context open, so the listener can send later friend events
        // through the same callback after this first reply.
        moduleContext.success(ret, false);
    }


    /**
     * 设置好友管理监听器
     *
     * @param moduleContext
     */
    public void jsmethod_setFriendListener(final UZModuleContext moduleContext) {
        // Only one listener of this kind is kept. A second call overwrites the field, but the
        // earlier SDK listener stays registered and can no longer be removed through this field.
        mFriendListenCallback  = moduleContext;
        mFriendListener = new RYFriendListener();
        mFriendListener.setCallback(mFriendListenCallback);
        V2TIMFriendshipListener listener = mFriendListener.getListener();
        mTIMFriendshipManager.addFriendListener(listener);
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes out through the stored context with false, so the context stays open for
        // the events this listener reports later.
        mFriendListenCallback.success(ret, false);

    }

    /**
     * 移除指定的好友管理监听器
     *
     * @param moduleContext
     */
    public void jsmethod_removeFriendListener(final UZModuleContext moduleContext) {

        // A listenerId found in the map removes only that listener and returns without a reply.
        // Otherwise the call falls through and removes the single listener set by
        // setFriendListener.
        if (!moduleContext.isNull("listenerId")) {
            String listenerId = moduleContext.optString("listenerId");
            if (mFriendListenerList.containsKey(listenerId)) {
                RYFriendListener friendListener = mFriendListenerList.get(listenerId);
                V2TIMFriendshipListener listener = friendListener.getListener();
                mTIMFriendshipManager.removeFriendListener(listener);
                //从集合中移除
                mFriendListenerList.remove(listenerId);
                return;
            }
        }
        if(mFriendListenCallback != null){
            mFriendListenCallback = null;
        }
        // This branch expects setFriendListener to have run before, because it reads the listener
        // from mFriendListener.
        V2TIMFriendshipListener listener = mFriendListener.getListener();
        mTIMFriendshipManager.removeFriendListener(listener);
        mFriendListener = null;
        // Only this fall-through branch sends a success reply.
        this.callbackSucc(moduleContext);
    }


    //********************************************************
    // 好友资料管理
    //********************************************************

    /**
     * 获取好友列表
     *
     * @param moduleContext
     */
    public void jsmethod_getFriendList(final UZModuleContext moduleContext) {
        mTIMFriendshipManager.getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                JSONArray array = dataModel.jsFriendInfoList(v2TIMFriendInfos);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("infoList", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }

    /**
     * 获取指定好友信息
     *
     * @param moduleContext
     */
    public void jsmethod_getFriendsInfo(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("userIdList")) {
            this.callbackParam(moduleContext, "userIdList参数为必填");
            return;
        }
        JSONArray array = moduleContext.optJSONArray("userIdList");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                String userId = array.getString(i);
                list.add(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mTIMFriendshipManager.getFriendsInfo(list, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                JSONArray arrayReult = dataModel.jsFriendInfoResultList(v2TIMFriendInfoResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayReult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }

    /**
     * 修改指定好友信息
     *
     * @param moduleContext
     */
    public void jsmethod_setFriendInfo(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("userId")) {
            this.callbackParam(moduleContext, "userId参数为必填");
            return;
        }
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        String userId = moduleContext.optString("userId");
        info.setUserID(userId);

        // Only the fields the front end sends are set, so fields it leaves out are left out of the
        // update.
        if (!moduleContext.isNull("friendRemark")) {
            String friendRemark = moduleContext.optString("friendRemark");
            info.setFriendRemark(friendRemark);
        }
        if (!moduleContext.isNull("customInfo")) {
            JSONObject customInfo = moduleContext.optJSONObject("customInfo");
            // The custom info JSON is converted by the data model into the form the SDK expects
            // for custom friend fields.
            info.setFriendCustomInfo(dataModel.hyCustomInfo(customInfo));
        }
        mTIMFriendshipManager.setFriendInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }

            @Override
            public void onSuccess() {
                RYIM.this.callbackSucc(moduleContext);
            }
        });
    }

    //********************************************************
    // 搜索好友
    //********************************************************

    /**
     * 搜索本地好友
     *
     * @param moduleContext keywordList 搜索关键字列表
     *                      isSearchUserId 是否搜索 userID
     *                      isSearchNickName 是否搜索昵称
     *                      isSearchRemark 是否搜索备注
     */
    public void jsmethod_searchFriends(final UZModuleContext moduleContext) {
        if (!isAuth) {
            this.callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (moduleContext.isNull("keywordList")) {
            this.callbackParam(moduleContext, "keywordList参数为必填");
            return;
        }
        JSONArray array = moduleContext.optJSONArray("keywordList");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optString never throws, so an entry that is not a string is still added, as text or
            // as an empty string.
            list.add(array.optString(i));
        }
        // Each search flag defaults to false when the front end leaves it out, so the SDK sees an
        // explicit value for every field.
        Boolean isSearchUserId = false;
        if (!moduleContext.isNull("isSearchUserId")) {
            isSearchUserId = moduleContext.optBoolean("isSearchUserId");
        }
        Boolean isSearchNickName = false;
        if (!moduleContext.isNull("isSearchNickName")) {
            isSearchNickName = moduleContext.optBoolean("isSearchNickName");
        }
        Boolean isSearchRemark = false;
        if (!moduleContext.isNull("isSearchRemark")) {
            isSearchRemark = moduleContext.optBoolean("isSearchRemark");
        }
        V2TIMFriendSearchParam searchParam = new V2TIMFriendSearchParam();
        searchParam.setKeywordList(list);
        searchParam.setSearchUserID(isSearchUserId);
        searchParam.setSearchNickName(isSearchNickName);
        searchParam.setSearchRemark(isSearchRemark);

        mTIMFriendshipManager.searchFriends(searchParam, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                JSONArray arrayReult = dataModel.jsFriendInfoResultList(v2TIMFriendInfoResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayReult);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }

    //********************************************************
    // 好友关系链管理
    //********************************************************

    /**
     * 添加好友
     *
     * @param moduleContext userId 用户 userId
     *                      friendRemark 好友备注
     *                      addWording 申请好友的时添加附言
     *                      addSource 申请好友来源
     *                      addType 加好友类型，包括双向加好友和单向加好友。
     *                      friendGroup 分组名
     */
    public void jsmethod_addFriend(final UZModuleContext moduleContext) {
        if (moduleContext.isNull("userId")) {
            this.callbackParam(moduleContext, "userId参数为必填");
            return;
        }
        String userId = moduleContext.optString("userId");
        // Only userId is required. The optional fields are set only when they are present and not
        // null.
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userId);
        if (!moduleContext.isNull("friendRemark")) {
            String friendRemark = moduleContext.optString("friendRemark");
            application.setFriendRemark(friendRemark);
        }
        if (!moduleContext.isNull("addWording")) {
            String addWording = moduleContext.optString("addWording");
            application.setAddWording(addWording);
        }
        if (!moduleContext.isNull("addSource")) {
            String addSource = moduleContext.optString("addSource");
            application.setAddSource(addSource);
        }
        if (!moduleContext.isNull("addType")) {
            int addType = moduleContext.optInt("addType");
            // The front end's integer is mapped to the SDK's friend type. Delete and check use the
            // same mapping.
            application.setAddType(dataModel.hyFriendType(addType));
        }
        if (!moduleContext.isNull("friendGroup")) {
            String friendGroup = moduleContext.optString("friendGroup");
            application.setFriendGroup(friendGroup);
        }

        mTIMFriendshipManager.addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                JSONObject jsonObject = dataModel.jsFriendOperationResult(v2TIMFriendOperationResult);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("result", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }

    /**
     * 删除好友
     *
     * @param moduleContext userIdList 用户 userId
     *                      deleteType 删除好友类型，分为单向删除和双向删除
     */
    public void jsmethod_deleteFromFriendList(final UZModuleContext moduleContext) {
        // Both the id list and the delete type must be present, because the mapped delete type has
        // no default here.
        if (moduleContext.isNull("userIdList") || moduleContext.isNull("deleteType")) {
            this.callbackParam(moduleContext, "userIdList和deleteType参数为必填");
            return;
        }
        JSONArray array = moduleContext.optJSONArray("userIdList");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                String userId = array.getString(i);
                list.add(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The same type mapping as addFriend turns the front end's value into the SDK's single or
        // both-way delete type.
        int deleteType = moduleContext.optInt("deleteType");
        int hyDeleteType = dataModel.hyFriendType(deleteType);
        mTIMFriendshipManager.deleteFromFriendList(list, hyDeleteType, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                JSONArray arrayReult = dataModel.jsFriendOperationResultList(v2TIMFriendOperationResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayReult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }


    /**
     * 检查好友关系
     *
     * @param moduleContext userIdList 用户唯一标识列表
     *                      checkType 校验好友关系的类型，支持单向和双向关系的查询
     */
    public void jsmethod_checkFriend(final UZModuleContext moduleContext) {
        // Both arguments are required. The check type chooses a one-way or a two-way relation
        // check through the same mapping.
        if (moduleContext.isNull("userIdList") || moduleContext.isNull("checkType")) {
            this.callbackParam(moduleContext, "userIdList和checkType参数为必填");
            return;
        }
        List<String> list = new ArrayList<>();
        JSONArray array = moduleContext.optJSONArray("userIdList");
        for (int i = 0; i < array.length(); i++) {
            // optString is used here, unlike the other id loops, so entries are never skipped and
            // the result list has one row per input entry.
            String userId = array.optString(i);
            list.add(userId);
        }
        int checkType = moduleContext.optInt("checkType");
        int hyCheckType = dataModel.hyFriendType(checkType);

        mTIMFriendshipManager.checkFriend(list, hyCheckType, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {
                JSONArray arrayReult = dataModel.jsFriendCheckResultList(v2TIMFriendCheckResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayReult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }

    /**
     * 获取好友申请列表
     *
     * @param moduleContext
     */
    public void jsmethod_getFriendApplicationList(final UZModuleContext moduleContext) {
        mTIMFriendshipManager.getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                // The list is cached here so that accept, refuse and delete can take an index
                // instead of a whole application object; each new fetch replaces the earlier list.
                mTimFriendApplicationList = v2TIMFriendApplicationResult.getFriendApplicationList();

                JSONArray arrayReult = dataModel.jsFriendApplicationList(v2TIMFriendApplicationResult.getFriendApplicationList());
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    // The unread count is reported together with the full list.
                    // setFriendApplicationRead clears that count on the server.
                    ret.put("unreadCount", v2TIMFriendApplicationResult.getUnreadCount());
                    ret.put("applicationList", arrayReult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }

    /**
     * 同意好友申请
     *
     * @param moduleContext
     */
    public void jsmethod_acceptFriendApplication(final UZModuleContext moduleContext) {
        //紧接着获取好友申请列表接口使用
        if (mTimFriendApplicationList.size() == 0) {
            return;
        }
        if (moduleContext.isNull("index") || moduleContext.isNull("type")) {
            this.callbackParam(moduleContext, "index和type参数为必填");
            return;
        }
        // The index is read as is, so it must lie between 0 and the size of the cached list minus
        // 1; for a list of 3 applications the valid values are 0, 1 and 2.
        int index = moduleContext.optInt("index");
        // The index is a position in the list cached by the last getFriendApplicationList call, so
        // the front end must fetch that list first and pass an index from that same response.
        V2TIMFriendApplication v2TIMFriendApplication = mTimFriendApplicationList.get(index);
        int type = moduleContext.optInt("type");
        // The front end's type number is mapped to the SDK's accept type before the call, so the
        // SDK never receives the raw value.
        int hyAcceptType = dataModel.hyFriendAcceptType(type);

        mTIMFriendshipManager.acceptFriendApplication(v2TIMFriendApplication, hyAcceptType, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                JSONObject jsonObject = dataModel.jsFriendOperationResult(v2TIMFriendOperationResult);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("result", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }

    /**
     * 拒绝好友申请
     *
     * @param moduleContext
     */
    public void jsmethod_refuseFriendApplication(final UZModuleContext moduleContext) {
        //紧接着获取好友申请列表接口使用
        if (mTimFriendApplicationList.size() == 0) {
            return;
        }
        if (moduleContext.isNull("index")) {
            this.callbackParam(moduleContext, "index参数为必填");
            return;
        }
        int index = moduleContext.optInt("index");
        V2TIMFriendApplication v2TIMFriendApplication = mTimFriendApplicationList.get(index);

        mTIMFriendshipManager.refuseFriendApplication(v2TIMFriendApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                JSONObject jsonObject = dataModel.jsFriendOperationResult(v2TIMFriendOperationResult);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("result", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }

    /**
     * 删除好友申请
     *
     * @param moduleContext
     */
    public void jsmethod_deleteFriendApplication(final UZModuleContext moduleContext) {
        //紧接着获取好友申请列表接口使用
        if (mTimFriendApplicationList.size() == 0) {
            return;
        }
        if (moduleContext.isNull("index")) {
            this.callbackParam(moduleContext, "index参数为必填");
            return;
        }
        int index = moduleContext.optInt("index");
        V2TIMFriendApplication v2TIMFriendApplication = mTimFriendApplicationList.get(index);

        mTIMFriendshipManager.deleteFriendApplication(v2TIMFriendApplication, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                RYIM.this.callbackSucc(moduleContext);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }

    /**
     * 设置所有好友申请为已读
     *
     * @param moduleContext
     */
    public void jsmethod_setFriendApplicationRead(final UZModuleContext moduleContext) {
        mTIMFriendshipManager.setFriendApplicationRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }

    /**
     * 创建好友分组
     *
     * @param moduleContext
     */
    public void jsmethod_createFriendGroup(final UZModuleContext moduleContext) {
        // Both the group name and the member list are required before the group is created.
        if (moduleContext.isNull("groupName") || moduleContext.isNull("userIdList")) {
            this.callbackParam(moduleContext, "groupName和userIdList参数为必填");
            return;
        }
        String groupName = moduleContext.optString("groupName");
        JSONArray array = moduleContext.optJSONArray("userIdList");
        List<String> list = new ArrayList<>();
        // An entry that cannot be read as a string is logged and skipped, so the group is created
        // with the ids that could be read.
        for (int i = 0; i < array.length(); i++) {
            try {
                String userId = array.getString(i);
                list.add(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mTIMFriendshipManager.createFriendGroup(groupName, list, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                JSONArray arrayReult = dataModel.jsFriendOperationResultList(v2TIMFriendOperationResults);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("resultList", arrayReult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret);
            }

            @Override
            public void onError(int i, String s) {
                RYIM.this.callbackFail(moduleContext, i, s);
            }
        });
    }


}
