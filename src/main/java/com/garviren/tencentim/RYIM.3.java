package com.garviren.tencentim;

import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RYIM extends UZModule {

    private V2TIMMessageManager mTIMMessageManager;
    private RYIMDataModel dataModel;
    /**
     * Messages created from JS, keyed by the UUID handed back as messageKey.
     */
    private HashMap<String,V2TIMMessage> messageList;
    /**
     * Elems created from JS, keyed by the UUID handed back as elemKey.
     */
    private HashMap<String,V2TIMElem> elemList;
    /**
     * Static, so the flag is shared by every instance of this module.
     */
    private static Boolean isAuth=false;

    // 发送消息监听
    private UZModuleContext mSendMessageListenCallback;

    //MARK -- V2TIMMessage --

    //创建音频消息
    public void jsmethod_createSoundMessage(final UZModuleContext moduleContext){

        if (!moduleContext.isNull("path")&&!moduleContext.isNull("duration")){

            String path=moduleContext.optString("path");
            // Paths not starting with "/" are treated as app-relative and resolved through
            // makeRealPath; absolute paths are passed through unchanged.
            if (!path.startsWith("/")){
                path=moduleContext.makeRealPath(path);
            }
            int duration=moduleContext.optInt("duration");
            V2TIMMessage message=mTIMMessageManager.createSoundMessage(path,duration);
            // A fresh random UUID is the handle JS uses to refer to this native message in later
            // calls such as sendMessage, setMessage and appendElem.
            String messageKey= UUID.randomUUID().toString();
            // The key is stored before the null check, so a failed creation still leaves a null
            // entry under an unused key.
            messageList.put(messageKey,message);
            if (message==null){
                callbackFail(moduleContext,"创建消息失败");
                return;
            }
            JSONObject messageJSONObj=dataModel.jsMessage(message,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",messageKey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(retJSONObj);

        }else {
            callbackParam(moduleContext,"path和duration为必填字段");
        }
    }

    //创建视频消息
    public void jsmethod_createVideoMessage(final UZModuleContext moduleContext){
        if (!moduleContext.isNull("videoFilePath")&&!moduleContext.isNull("type")&&
                !moduleContext.isNull("duration")&&!moduleContext.isNull("snapshotPath")){

            String path=moduleContext.optString("videoFilePath");
            if (!path.startsWith("/")){
                path=moduleContext.makeRealPath(path);
            }
            String type=moduleContext.optString("type");
            // duration is read as a double and truncated, so 12.9 seconds becomes 12.
            int duration=(int) moduleContext.optDouble("duration");

            String snapshotPath=moduleContext.optString("snapshotPath");
            if (!snapshotPath.startsWith("/")){
                snapshotPath=moduleContext.makeRealPath(snapshotPath);
            }
            V2TIMMessage message=mTIMMessageManager.createVideoMessage(path,type,duration,snapshotPath);
            String messageKey= UUID.randomUUID().toString();
            messageList.put(messageKey,message);
            if (message==null){
                callbackFail(moduleContext,"创建消息失败");
                return;
            }
            JSONObject messageJSONObj=dataModel.jsMessage(message,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",messageKey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(retJSONObj);

        }else {
            callbackParam(moduleContext,"videoFilePath、type、duration和snapshotPath参数为必填项");
        }
    }

    //创建文件消息
    public void jsmethod_createFileMessage(final UZModuleContext moduleContext){
        if (!moduleContext.isNull("filePath") && !moduleContext.isNull("fileName")){

            String path=moduleContext.optString("filePath");
            if (!path.startsWith("/")){
                path=moduleContext.makeRealPath(path);
            }
            String fileName=moduleContext.optString("fileName");
            V2TIMMessage message=mTIMMessageManager.createFileMessage(path,fileName);
            String messageKey= UUID.randomUUID().toString();
            messageList.put(messageKey,message);
            if (message==null){
                callbackFail(moduleContext,"创建消息失败");
                return;
            }
            JSONObject messageJSONObj=dataModel.jsMessage(message,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",messageKey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(retJSONObj);

        }else {
            callbackParam(moduleContext,"filePath和fileName参数为必填项");
        }
    }

    //创建位置消息
    public void jsmethod_createLocationMessage(final UZModuleContext moduleContext){
        // Coordinates are read with optDouble and are not range checked.
        if (!moduleContext.isNull("desc") && !moduleContext.isNull("longitude") &&
                !moduleContext.isNull("latitude")){

            String desc=moduleContext.optString("desc");
            double longitude=moduleContext.optDouble("longitude");
            double latitude=moduleContext.optDouble("latitude");
            V2TIMMessage message=mTIMMessageManager.createLocationMessage(desc,longitude,latitude);

            String messageKey= UUID.randomUUID().toString();
            messageList.put(messageKey,message);
            if (message==null){
                callbackFail(moduleContext,"创建消息失败");
                return;
            }
            JSONObject messageJSONObj=dataModel.jsMessage(message,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",messageKey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(retJSONObj);
        }else {
            callbackParam(moduleContext,"desc、longitude和latitude为必填项");
        }
    }

    //MARK -- V2TIMElem --

    //创建位置信息体
    public void jsmethod_createLocationElem(final UZModuleContext moduleContext){

        // This method and the other Elem and appendElem and setMessage methods require the static
        // isAuth flag; the plain create methods do not check it.
        if (!isAuth){
            callbackParam(moduleContext,"您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (!moduleContext.isNull("desc") && !moduleContext.isNull("longitude") &&
                !moduleContext.isNull("latitude")){

            String desc=moduleContext.optString("desc");
            double longitude=moduleContext.optDouble("longitude");
            double latitude=moduleContext.optDouble("latitude");

            V2TIMLocationElem elem=new V2TIMLocationElem();
            elem.setDesc(desc);
            elem.setLongitude(longitude);
            elem.setLatitude(latitude);

            String elemKey=UUID.randomUUID().toString();
            elemList.put(elemKey,elem);
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("status",true);
                jsonObject.put("elemKey",elemKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(jsonObject);

        }else {
            callbackParam(moduleContext,"desc、longitude和latitude为必填项");
        }
    }

    //创建表情消息
    public void jsmethod_createFaceMessage(final UZModuleContext moduleContext){
        if (!moduleContext.isNull("index")&&!moduleContext.isNull("dataMsg")){

            int index=moduleContext.optInt("index");
            String dataMsg=moduleContext.optString("dataMsg");
            byte[] data= null;
            try {
                // If this throws, the failure is reported but execution continues with data still
                // null, so a message is still created and success is also called.
                data = dataMsg.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                callbackFail(moduleContext,e.getLocalizedMessage());

            }
            V2TIMMessage message=mTIMMessageManager.createFaceMessage(index,data);

            String messageKey= UUID.randomUUID().toString();
            messageList.put(messageKey,message);
            if (message==null){
                callbackFail(moduleContext,"创建消息失败");
                return;
            }
            JSONObject messageJSONObj=dataModel.jsMessage(message,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",messageKey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(retJSONObj);
        }else {
            callbackParam(moduleContext,"index和dataMsg参数为必填项");
        }
    }

    //创建表情信息体
    public void jsmethod_createFaceElem(final UZModuleContext moduleContext){
        if (!isAuth){
            callbackParam(moduleContext,"您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (!moduleContext.isNull("index")&&!moduleContext.isNull("dataMsg")){
            int index=moduleContext.optInt("index");
            String dataMsg=moduleContext.optString("dataMsg");
            byte[] data= null;
            try {
                // As in createFaceMessage, an encoding failure reports fail and then goes on with
                // null data.
                data = dataMsg.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                callbackFail(moduleContext,e.getLocalizedMessage());
            }

            V2TIMFaceElem elem=new V2TIMFaceElem();
            elem.setIndex(index);
            elem.setData(data);

            String elemKey=UUID.randomUUID().toString();
            elemList.put(elemKey,elem);
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("status",true);
                jsonObject.put("elemKey",elemKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(jsonObject);

        }else {
            callbackParam(moduleContext,"index和dataMsg参数为必填项");
        }
    }

    // 创建合并消息
    public void jsmethod_createMergerMessage(final UZModuleContext moduleContext){
        if (!moduleContext.isNull("msgIdList") && !moduleContext.isNull("title") &&
                !moduleContext.isNull("abstractList") && !moduleContext.isNull("compatibleText")){

            JSONArray msgIdList=moduleContext.optJSONArray("msgIdList");
            final String title=moduleContext.optString("title");
            JSONArray abstractList=moduleContext.optJSONArray("abstractList");
            final String compatibleText=moduleContext.optString("compatibleText");

            List<String> tMsgIdList=new ArrayList<>();

            for (int i=0;i<msgIdList.length();i++){
                String content = null;
                try {
                    content = msgIdList.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A non-string entry leaves content null, and that null is still added to the
                // list.
                tMsgIdList.add(content);
            }

            List<String> tAbstractList=new ArrayList<>();
            for (int i=0;i<abstractList.length();i++){
                String content=null;
                try {
                    content = abstractList.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tAbstractList.add(content);
            }


            // The lookup is asynchronous, so the result comes back only through the callback
            // below; the outer method returns without answering.
            mTIMMessageManager.findMessages(tMsgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    callbackFail(moduleContext,i,s);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // The length of the found list is not compared with the length of msgIdList,
                    // so if only some of the ids are found, the merge goes ahead with those.
                    if (v2TIMMessages.size()==0){
                        callbackFail(moduleContext,"msgIdList参数值非法");
                        return;
                    }

                    V2TIMMessage message=mTIMMessageManager.createMergerMessage(v2TIMMessages,title,tAbstractList,compatibleText);

                    String messageKey= UUID.randomUUID().toString();
                    messageList.put(messageKey,message);
                    if (message==null){
                        callbackFail(moduleContext,"创建消息失败");
                        return;
                    }
                    JSONObject messageJSONObj=dataModel.jsMessage(message,false);
                    JSONObject retJSONObj=new JSONObject();
                    try {
                        retJSONObj.put("status",true);
                        retJSONObj.put("messageKey",messageKey);
                        retJSONObj.put("message",messageJSONObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Passing false keeps the callback open rather than marking it finished,
                    // unlike the other create methods, which call success with no flag.
                    moduleContext.success(retJSONObj,false);
                }
            });

        }else {
            callbackParam(moduleContext,"msgIdList、title、abstractList和compatibleText参数为必填");
        }
    }

    //创建转发消息
    public void jsmethod_createForwardMessage(final UZModuleContext moduleContext){
        if (!moduleContext.isNull("msgId")){
            String msgId=moduleContext.optString("msgId");

            List<String> msgIdList=new ArrayList<>();
            msgIdList.add(msgId);

            mTIMMessageManager.findMessages(msgIdList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    callbackFail(moduleContext,i,s);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    if (v2TIMMessages.size()==0){
                        callbackFail(moduleContext,"msgId参数值非法");
                        return;
                    }
                    // Only the first match is forwarded; a single id is requested in msgIdList
                    // above.
                    V2TIMMessage v2TIMMessage=v2TIMMessages.get(0);
                    V2TIMMessage message=mTIMMessageManager.createForwardMessage(v2TIMMessage);

                    String messageKey= UUID.randomUUID().toString();
                    messageList.put(messageKey,message);
                    if (message==null){
                        callbackFail(moduleContext,"创建消息失败");
                        return;
                    }
                    JSONObject messageJSONObj=dataModel.jsMessage(message,false);
                    JSONObject retJSONObj=new JSONObject();
                    try {
                        retJSONObj.put("status",true);
                        retJSONObj.put("messageKey",messageKey);
                        retJSONObj.put("message",messageJSONObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(retJSONObj);
                }
            });
        }else {
            callbackParam(moduleContext,"msgId参数为必填");
        }
    }


    /**
     * 创建群定向消息
     * @param moduleContext moduleContext
     * {
     *     messageKey:"",
     *     receiverList:[]
     *     }
     */
    public void jsmethod_createTargetedGroupMessage(final UZModuleContext moduleContext){

        if (!moduleContext.isNull("messageKey")&&!moduleContext.isNull("receiverList")){

            String messageKey=moduleContext.optString("messageKey");
            V2TIMMessage message=messageList.get(messageKey);
            if (message==null){
                callbackParam(moduleContext,"messageKey对应的消息不存在");
                return;
            }
            JSONArray receiverList=moduleContext.optJSONArray("receiverList");
            List<String> tReceiverList=new ArrayList<>();
            for (int i=0;i<receiverList.length();i++){
                String content=receiverList.optString(i);
                tReceiverList.add(content);
            }

            // The source message stays cached under its old key, and the targeted copy is stored
            // under a new key.
            V2TIMMessage tMessage=mTIMMessageManager.createTargetedGroupMessage(message,tReceiverList);
            if (tMessage==null){
                callbackParam(moduleContext,"创建消息失败");
                return;
            }

            String nMessagekey= UUID.randomUUID().toString();
            messageList.put(nMessagekey,tMessage);
            JSONObject messageJSONObj=dataModel.jsMessage(tMessage,false);
            JSONObject retJSONObj=new JSONObject();
            try {
                retJSONObj.put("status",true);
                retJSONObj.put("messageKey",nMessagekey);
                retJSONObj.put("message",messageJSONObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(retJSONObj);

        }else {
            callbackParam(moduleContext,"messageKey和receiverList参数为必填");
        }



    }
    //向V2TIMMessage中添加V2TIMElem
    public void jsmethod_appendElem(final UZModuleContext moduleContext){
        if (!isAuth){
            callbackParam(moduleContext,"您未注册sdktoken平台应用, 请先开通");
            return;
        }
        if (!moduleContext.isNull("messageKey")&&!moduleContext.isNull("elemKey")){

            String messageKey=moduleContext.optString("messageKey");
            String elemKey=moduleContext.optString("elemKey");
            // Neither lookup is checked, so an unknown messageKey leaves v2TIMMessage null when
            // its elem type is read.
            V2TIMMessage v2TIMMessage=messageList.get(messageKey);
            V2TIMElem v2TIMElem=elemList.get(elemKey);

            // jsElemType maps the SDK elem type to a 1 to 10 code, and each case appends to the
            // matching typed elem; any other code appends nothing yet still reports success.
            switch (dataModel.jsElemType(v2TIMMessage.getElemType())){
                case 1:
                    v2TIMMessage.getTextElem().appendElem(v2TIMElem);
                    break;
                case 2:
                    v2TIMMessage.getCustomElem().appendElem(v2TIMElem);
                    break;
                case 3:
                    v2TIMMessage.getImageElem().appendElem(v2TIMElem);
                    break;
                case 4:
                    v2TIMMessage.getSoundElem().appendElem(v2TIMElem);
                    break;
                case 5:
                    v2TIMMessage.getVideoElem().appendElem(v2TIMElem);
                    break;
                case 6:
                    v2TIMMessage.getFileElem().appendElem(v2TIMElem);
                    break;
                case 7:
                    v2TIMMessage.getLocationElem().appendElem(v2TIMElem);
                    break;
                case 8:
                    v2TIMMessage.getFaceElem().appendElem(v2TIMElem);
                    break;
                case 9:
                    v2TIMMessage.getGroupTipsElem().appendElem(v2TIMElem);
                    break;
                case 10:
                    v2TIMMessage.getMergerElem().appendElem(v2TIMElem);
                    break;

            }
            callbackSucc(moduleContext);
        }else {
            callbackParam(moduleContext,"messageKey和elemKey参数为必填");
        }
    }

    //设置消息属性
    public void jsmethod_setMessage(final UZModuleContext moduleContext){

        if (!isAuth){
            callbackParam(moduleContext,"您未注册sdktoken平台应用, 请先开通");
            return;
        }

        if (moduleContext.isNull("messageKey")){
            callbackParam(moduleContext,"messageKey参数为必填");
            return;
        }
        String messageKey=moduleContext.optString("messageKey");
        // The message is not checked for null; every field below is set only when its parameter is
        // present, and absent ones stay as they were.
        V2TIMMessage message=messageList.get(messageKey);

        if (!moduleContext.isNull("localCustomData")){
            String data=moduleContext.optString("localCustomData");
            message.setLocalCustomData(data);
        }
        if (!moduleContext.isNull("localCustomInt")){
            int data=moduleContext.optInt("localCustomInt");
            message.setLocalCustomInt(data);
        }
        if (!moduleContext.isNull("cloudCustomData")){
            String data=moduleContext.optString("cloudCustomData");
            message.setCloudCustomData(data);
        }
        if (!moduleContext.isNull("isExcludedFromUnreadCount")){
            Boolean data=moduleContext.optBoolean("isExcludedFromUnreadCount");
            message.setExcludedFromUnreadCount(data);
        }
        if (!moduleContext.isNull("isExcludedFromLastMessage")){
            Boolean data=moduleContext.optBoolean("isExcludedFromLastMessage");
            message.setExcludedFromLastMessage(data);
        }
        callbackSucc(moduleContext);
    }

    /*
     * 设置发送消息监听
     *
     */
    public void jsmethod_setSendMessageListener(final UZModuleContext moduleContext){
        // Only one listener is held at a time; a second call replaces the first, and every
        // sendMessage reports its events here, told apart by messageKey.
        mSendMessageListenCallback=moduleContext;
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("status",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The context is kept open with false so that later onProgress, onError and onSuccess
        // events from sendMessage can be delivered through this same callback.
        mSendMessageListenCallback.success(jsonObject,false);
    }

    /*
     * 移除发送消息监听
     */

    public void jsmethod_removeSendMessageListener(final UZModuleContext moduleContext){
        // The null check is redundant; clearing the field is enough to stop events for sends that
        // are still running.
        if (mSendMessageListenCallback!=null){
            mSendMessageListenCallback=null;
        }
        callbackSucc(moduleContext);
    }


    public void jsmethod_sendMessage(final UZModuleContext moduleContext){
        if (moduleContext.isNull("messageKey")){
            callbackParam(moduleContext,"messageKey参数为必填");
            return;
        }
        final String messageKey=moduleContext.optString("messageKey");

        // At least one of receiver and groupId is required; the one that is missing is passed on
        // as the empty string optString returns.
        if (moduleContext.isNull("receiver")&&moduleContext.isNull("groupId")){
            callbackParam(moduleContext,"receiver和groupId参数必须一个不为空");
            return;
        }
        // The message is not checked for null before it is handed to sendMessage.
        V2TIMMessage message=messageList.get(messageKey);
        String receiver=moduleContext.optString("receiver");
        String groupId=moduleContext.optString("groupId");
        int IMPriority=moduleContext.optInt("priority");
        // The JS priority value is mapped to the SDK's priority constant before sending.
        IMPriority=dataModel.hyMessagePriority(IMPriority);
        Boolean onlineUserOnly=moduleContext.optBoolean("onlineUserOnly");
        V2TIMOfflinePushInfo offlinePushInfo=null;
        if (!moduleContext.isNull("offlinePushInfo")){
            offlinePushInfo=new V2TIMOfflinePushInfo();

            JSONObject offlinePushInfoObj=moduleContext.optJSONObject("offlinePushInfo");

            // When offlinePushInfo is given, title and desc are both required; if either is
            // missing, the send is aborted before anything is sent.
            if (offlinePushInfoObj.isNull("title")||offlinePushInfoObj.isNull("desc")){
                callbackFail(moduleContext,"offlinePushInfo的title和desc参数为必填项");
                return;
            }
            String title=offlinePushInfoObj.optString("title");
            String desc=offlinePushInfoObj.optString("desc");
            offlinePushInfo.setTitle(title);
            offlinePushInfo.setDesc(desc);
            if (!offlinePushInfoObj.isNull("ext")){
                // getBytes() with no argument uses the platform default charset, whereas the face
                // data above is encoded explicitly as UTF-8.
                offlinePushInfo.setExt(offlinePushInfoObj.optString("ext").getBytes());
            }

            if (!offlinePushInfoObj.isNull("disablePush")){
                offlinePushInfo.disablePush(offlinePushInfoObj.optBoolean("disablePush"));
            }

            if (!offlinePushInfoObj.isNull("androidSound")){
                offlinePushInfo.setAndroidSound(offlinePushInfoObj.optString("androidSound"));
            }
            if (!offlinePushInfoObj.isNull("androidOppoChannelId")){
                offlinePushInfo.setAndroidOPPOChannelID(offlinePushInfoObj.optString("androidOppoChannelId"));
            }
            if (!offlinePushInfoObj.isNull("androidVivoClassification")){
                offlinePushInfo.setAndroidVIVOClassification(offlinePushInfoObj.optInt("androidVivoClassification"));
            }

        }
        // sendMessage returns the msgId at once, while progress and the final result arrive later
        // through the listener set with setSendMessageListener.
        String msgId=mTIMMessageManager.sendMessage(message, receiver, groupId, IMPriority, onlineUserOnly, offlinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
                // Events are dropped when no listener is set; the check is made per event, so
                // removing the listener in the middle of a send stops any further events.
                if (mSendMessageListenCallback==null){
                    return;
                }
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("eventType","onProgress");
                    jsonObject.put("messageKey",messageKey);
                    jsonObject.put("progress",i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSendMessageListenCallback.success(jsonObject,false);
            }

            @Override
            public void onError(int i, String s) {
                if (mSendMessageListenCallback==null){
                    return;
                }
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("eventType","onError");
                    jsonObject.put("messageKey",messageKey);
                    jsonObject.put("code",i);
                    jsonObject.put("msg",s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSendMessageListenCallback.success(jsonObject,false);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (mSendMessageListenCallback==null){
                    return;
                }
                // The cached message is dropped only when a listener is registered; with no
                // listener this returns first and the entry stays in messageList.
                messageList.remove(messageKey);
                JSONObject messageJSONObj=dataModel.jsMessage(v2TIMMessage,true);
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("eventType","onSuccess");
                    jsonObject.put("messageKey",messageKey);
                    jsonObject.put("message",messageJSONObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSendMessageListenCallback.success(jsonObject,false);
            }
        });

        // This reply only confirms that the send was started; the outcome arrives later as an
        // onSuccess or onError event.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("status",true);
            jsonObject.put("msgId",msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(jsonObject);
    }
}
