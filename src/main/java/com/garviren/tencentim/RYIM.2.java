package com.garviren.tencentim;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.imsdk.v2.V2TIMSignalingManager;
import com.tencent.imsdk.v2.V2TIMTextElem;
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

	private static Boolean isAuth;
	private RYIMDataModel dataModel;

	// 信令管理器
	private V2TIMSignalingManager mSignalingManager;
	// 信令监听者
	private HashMap<String, RYSignalingListener> mSignalingListenerList;

	private UZModuleContext mSignalingListenCallback;
	private RYSignalingListener mSignalingListener;

	// 消息监听
	private V2TIMMessageManager mTIMMessageManager;
	private HashMap<String, RYAdvancedMsgListener> mAdvancedMsgListenerList;

	private UZModuleContext mAdvancedMsgListenCallback;
	private RYAdvancedMsgListener mAdvancedMsgListener;

	// 已创建的消息和元素
	private HashMap<String, V2TIMMessage> messageList;
	private HashMap<String, V2TIMElem> elemList;

	public void jsmethod_addSignalingListener(final UZModuleContext moduleContext) {
		// Listener registration is refused until the module is authorized; the set variants below
		// perform no such check.
		if (!RYIM.isAuth) {
			callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
			return;
		}
		// A random UUID keys the wrapper, so several listeners can coexist and each is removed on
		// its own by this id.
		String listenerId = UUID.randomUUID().toString();
		RYSignalingListener signalingListener = new RYSignalingListener();
		signalingListener.setCallback(moduleContext);
		V2TIMSignalingListener listener = signalingListener.getListener();
		mSignalingManager.addSignalingListener(listener);
		mSignalingListenerList.put(listenerId, signalingListener);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("listenerId", listenerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The false flag keeps this callback context open, so the same JS callback keeps receiving
		// signaling events after this first status reply.
		moduleContext.success(jsonObject, false);
	}

	public void jsmethod_setSignalingListener(final UZModuleContext moduleContext) {
		// Only one such listener is held; a second call replaces the fields, but the previous SDK
		// listener stays registered because nothing removes it here.
		this.mSignalingListenCallback = moduleContext;
		this.mSignalingListener = new RYSignalingListener();
		this.mSignalingListener.setCallback(this.mSignalingListenCallback);
		V2TIMSignalingListener listener = this.mSignalingListener.getListener();
		mSignalingManager.addSignalingListener(listener);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The status reply goes through the stored context with the false flag, so later events
		// reuse this same callback.
		this.mSignalingListenCallback.success(jsonObject, false);
	}

	public void jsmethod_removeSignalingListener(final UZModuleContext moduleContext) {
		if (!moduleContext.isNull("listenerId")) {
			String listenerId = moduleContext.optString("listenerId");
			if (this.mSignalingListenerList.containsKey(listenerId)) {
				RYSignalingListener signalingListener = this.mSignalingListenerList.get(listenerId);
				V2TIMSignalingListener listener = signalingListener.getListener();
				mSignalingManager.removeSignalingListener(listener);
				this.mSignalingListenerList.remove(listenerId);
			}
		}
		if (this.mSignalingListenCallback != null) {
			this.mSignalingListenCallback = null;
		}

		// The single listener registered by setSignalingListener is detached on every call here,
		// including after a keyed listener was removed above, so one call can drop both.
		V2TIMSignalingListener listener = this.mSignalingListener.getListener();
		mSignalingManager.removeSignalingListener(listener);
		this.mSignalingListener = null;

		callbackSucc(moduleContext);
	}

	public void jsmethod_invite(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("invitee") || moduleContext.isNull("data")) {
			callbackParam(moduleContext, "invitee和data为必填参数");
			return;
		}
		String invitee = moduleContext.optString("invitee");
		String inviterData = moduleContext.optString("data");
		// Defaults to false, so offline users are also invited unless asked otherwise.
		Boolean onlineUserOnly = moduleContext.optBoolean("onlineUserOnly", false);
		V2TIMOfflinePushInfo offlinePushInfo = null;
		if (!moduleContext.isNull("offlinePushInfo")) {
			offlinePushInfo = new V2TIMOfflinePushInfo();
			JSONObject jsoninfo = moduleContext.optJSONObject("offlinePushInfo");
			// title and desc are both required once offlinePushInfo is given; the other push
			// fields are optional.
			if (jsoninfo.isNull("title") || jsoninfo.isNull("desc")) {
				callbackFail(moduleContext, "offlinePushInfo的title和desc参数为必填");
				return;
			}
			String title = jsoninfo.optString("title");
			String desc = jsoninfo.optString("desc");
			offlinePushInfo.setTitle(title);
			offlinePushInfo.setDesc(desc);
			if (!jsoninfo.isNull("ext")) {
				String ext = jsoninfo.optString("ext");
				// ext is encoded with the platform default charset, unlike the UTF-8 used for
				// custom messages.
				offlinePushInfo.setExt(ext.getBytes());
			}
			if (!jsoninfo.isNull("disablePush")) {
				Boolean disablePush = jsoninfo.optBoolean("disablePush");
				offlinePushInfo.disablePush(disablePush);
			}
			if (!jsoninfo.isNull("androidSound")) {
				String androidSound = jsoninfo.optString("androidSound");
				offlinePushInfo.setAndroidSound(androidSound);
			}
			if (!jsoninfo.isNull("androidOppoChannelId")) {
				String androidOppoChannelId = jsoninfo.optString("androidOppoChannelId");
				offlinePushInfo.setAndroidOPPOChannelID(androidOppoChannelId);
			}
			if (!jsoninfo.isNull("androidVivoClassification")) {
				int androidVivoClassification = jsoninfo.optInt("androidVivoClassification");
				offlinePushInfo.setAndroidVIVOClassification(androidVivoClassification);
			}
		}

		// 0 is passed when no timeout is given.
		int timeout = 0;
		if (!moduleContext.isNull("timeout")) {
			timeout = moduleContext.optInt("timeout");
		}

		// The invite id is returned synchronously and reported as success at once; an SDK error
		// arrives later through onError on the same context.
		String inviteIDParam = mSignalingManager.invite(invitee, inviterData, onlineUserOnly, offlinePushInfo, timeout, new V2TIMCallback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String desc) {
				callbackFail(moduleContext, code, desc);
			}
		});

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("inviteId", inviteIDParam);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(jsonObject);
	}

	public void jsmethod_inviteInGroup(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("groupId") || moduleContext.isNull("inviteeList") || moduleContext.isNull("data")) {
			callbackParam(moduleContext, "groupId、inviteeList和data为必填参数");
			return;
		}

		String groupID = moduleContext.optString("groupId");
		JSONArray inviteeListParam = moduleContext.optJSONArray("inviteeList");
		String inviterData = moduleContext.optString("data");
		List<String> inviteList = new ArrayList<>();
		// Entries keep their order in the list handed to the SDK.
		for (int i = 0; i < inviteeListParam.length(); i++) {
			String inv = null;
			try {
				inv = inviteeListParam.getString(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			inviteList.add(inv);
		}
		Boolean onlineUserOnly = moduleContext.optBoolean("onlineUserOnly", false);

		int timeout = 0;
		if (!moduleContext.isNull("timeout")) {
			timeout = moduleContext.optInt("timeout");
		}

		// Same pattern as invite: the id comes back at once and errors are reported afterwards
		// through onError.
		String inviteIDParam = mSignalingManager.inviteInGroup(groupID, inviteList, inviterData, onlineUserOnly, timeout, new V2TIMCallback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String desc) {
				callbackFail(moduleContext, code, desc);
			}
		});

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("inviteId", inviteIDParam);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(jsonObject);
	}

	public void jsmethod_cancel(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("inviteId") || moduleContext.isNull("data")) {
			callbackFail(moduleContext, "inviteId和data为必填参数");
			return;
		}

		String inviteIDParam = moduleContext.optString("inviteId");
		String data = moduleContext.optString("data");
		mSignalingManager.cancel(inviteIDParam, data, new V2TIMCallback() {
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

	public void jsmethod_accept(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("inviteId") || moduleContext.isNull("data")) {
			callbackFail(moduleContext, "inviteId和data为必填参数");
			return;
		}

		String inviteIDParam = moduleContext.optString("inviteId");
		String data = moduleContext.optString("data");
		mSignalingManager.accept(inviteIDParam, data, new V2TIMCallback() {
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

	public void jsmethod_reject(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("inviteId") || moduleContext.isNull("data")) {
			callbackFail(moduleContext, "inviteId和data为必填参数");
			return;
		}

		String inviteIDParam = moduleContext.optString("inviteId");
		String data = moduleContext.optString("data");
		mSignalingManager.reject(inviteIDParam, data, new V2TIMCallback() {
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

	public void jsmethod_getSignalingInfo(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("msgId")) {
			callbackParam(moduleContext, "msgId为必填参数");
			return;
		}

		String msgID = moduleContext.optString("msgId");
		List<String> msgIDs = new ArrayList<>();
		msgIDs.add(msgID);
		mTIMMessageManager.findMessages(msgIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
			@Override
			public void onSuccess(List<V2TIMMessage> messages) {
				// An empty result means no local message has this id.
				if (messages.size() == 0) {
					callbackFail(moduleContext, "msgId参数值非法");
					return;
				}

				// Only the first match is used, since exactly one id was requested.
				V2TIMMessage message = messages.get(0);
				V2TIMSignalingInfo signalingInfo = mSignalingManager.getSignalingInfo(message);
				JSONObject json = dataModel.jsSignalingInfo(signalingInfo);
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("status", true);
					jsonObject.put("signalingInfo", json);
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

	public void jsmethod_addInvitedSignaling(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("inviteId") ||
				moduleContext.isNull("inviter") ||
				moduleContext.isNull("inviteeList") ||
				moduleContext.isNull("actionType")) {
			callbackParam(moduleContext, "inviteId、inviter、inviteeList和actionType参数为必填");
			return;
		}
		String inviteID = moduleContext.optString("inviteId");
		String inviter = moduleContext.optString("inviter");
		JSONArray inviteeListParam = moduleContext.optJSONArray("inviteeList");
		List<String> inviteeList = new ArrayList<>();
		for (int i = 0; i < inviteeListParam.length(); i++) {
			// optString turns a missing or non-string entry into an empty string, so the list
			// length always matches the JSON array.
			inviteeList.add(inviteeListParam.optString(i));
		}
		int actionType = moduleContext.optInt("actionType");
		// The JS-side action type is mapped by the data model before it is stored in the signaling
		// info.
		actionType = dataModel.hySignalingActionType(actionType);

		// data stays null when absent, unlike the required fields above.
		String data = moduleContext.optString("data", null);
		// timeout defaults to 0 when not supplied.
		int timeout = moduleContext.optInt("timeout", 0);
		V2TIMSignalingInfo info = new V2TIMSignalingInfo();
		info.setInviteID(inviteID);
		info.setInviter(inviter);
		info.setInviteeList(inviteeList);
		info.setData(data);
		info.setActionType(actionType);
		info.setTimeout(timeout);
		if (!moduleContext.isNull("groupId")) {
			info.setGroupID(moduleContext.optString("groupId"));
		}
		if (!moduleContext.isNull("businessId")) {
			info.setBusinessID(moduleContext.optInt("businessId"));
		}

		mSignalingManager.addInvitedSignaling(info, new V2TIMCallback() {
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

	public void jsmethod_addAdvancedMsgListener(final UZModuleContext moduleContext) {
		if (!RYIM.isAuth) {
			callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
			return;
		}
		String listenerId = UUID.randomUUID().toString();
		// isProgress is read but does not affect the listener set up here.
		Boolean isProgress = moduleContext.optBoolean("isProgress", true);
		RYAdvancedMsgListener messageListener = new RYAdvancedMsgListener();
		messageListener.setCallback(moduleContext);
		V2TIMAdvancedMsgListener listener = messageListener.getListener();
		mTIMMessageManager.addAdvancedMsgListener(listener);
		mAdvancedMsgListenerList.put(listenerId, messageListener);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("listenerId", listenerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The false flag keeps the context open so message events reach the same JS callback;
		// listenerId is the only handle removeAdvancedMsgListener accepts for this listener.
		moduleContext.success(jsonObject, false);
	}

	public void jsmethod_setAdvancedMsgListener(final UZModuleContext moduleContext) {
		// A second call overwrites these fields without removing the earlier SDK listener, so both
		// keep delivering events.
		this.mAdvancedMsgListenCallback = moduleContext;
		this.mAdvancedMsgListener = new RYAdvancedMsgListener();
		this.mAdvancedMsgListener.setCallback(this.mAdvancedMsgListenCallback);
		V2TIMAdvancedMsgListener listener = this.mAdvancedMsgListener.getListener();
		mTIMMessageManager.addAdvancedMsgListener(listener);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The context stays open with the false flag, so incoming messages are delivered to this
		// callback after the status reply.
		this.mAdvancedMsgListenCallback.success(jsonObject, false);
	}

	public void jsmethod_removeAdvancedMsgListener(final UZModuleContext moduleContext) {
		if (!moduleContext.isNull("listenerId")) {
			String listenerId = moduleContext.optString("listenerId");
			if (this.mAdvancedMsgListenerList.containsKey(listenerId)) {
				RYAdvancedMsgListener messageListener = this.mAdvancedMsgListenerList.get(listenerId);
				V2TIMAdvancedMsgListener listener = messageListener.getListener();
				mTIMMessageManager.removeAdvancedMsgListener(listener);
				this.mAdvancedMsgListenerList.remove(listenerId);
				// Returning here leaves the single listener from setAdvancedMsgListener attached;
				// it is detached only when no known listenerId is given.
				return;
			}
		}
		if (this.mAdvancedMsgListenCallback != null) {
			this.mAdvancedMsgListenCallback = null;
		}

		V2TIMAdvancedMsgListener listener = this.mAdvancedMsgListener.getListener();
		mTIMMessageManager.removeAdvancedMsgListener(listener);
		this.mAdvancedMsgListener = null;

        callbackSucc(moduleContext);
	}

	public void jsmethod_createTextMessage(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("text")) {
		    callbackParam(moduleContext, "text为必填字段");
			return;
		}
		String text = moduleContext.optString("text");
		V2TIMMessage message = mTIMMessageManager.createTextMessage(text);
		// The key handed back to JS is a fresh UUID, so later calls find this message by
		// messageKey rather than by an SDK message id.
		String messageId = UUID.randomUUID().toString();
		// The entry is stored before the null check, so a failed creation still leaves a key in
		// the map.
		this.messageList.put(messageId, message);
		if (message == null) {
			callbackFail(moduleContext, "创建消息失败");
			return;
		}
		JSONObject msg = dataModel.jsMessage(message, false);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("messageKey", messageId);
			jsonObject.put("message", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(jsonObject);
	}

	public void jsmethod_createTextElem(final UZModuleContext moduleContext) {
		if (!RYIM.isAuth) {
			callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
			return;
		}
		if (moduleContext.isNull("text")) {
			callbackParam(moduleContext, "text为必填字段");
			return;
		}
		String text = moduleContext.optString("text");
		V2TIMTextElem textElem = new V2TIMTextElem();
		textElem.setText(text);
		String elemId = UUID.randomUUID().toString();
		// The element is kept under its UUID key so later calls can refer to it through elemKey.
		this.elemList.put(elemId, textElem);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("elemKey", elemId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(jsonObject);
	}

	public void jsmethod_createTextAtMessage(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("text") || moduleContext.isNull("userIdList")) {
			callbackParam(moduleContext, "text和userIdList参数为必填");
			return;
		}
		String text = moduleContext.optString("text");
		JSONArray userIdListParam = moduleContext.optJSONArray("userIdList");
		List<String> userList = new ArrayList<>();
		for (int i = 0; i < userIdListParam.length(); i++) {
			String userId = null;
			try {
				userId = userIdListParam.getString(i);
				// The literal "atAll" from JS is mapped to the SDK's at-everyone marker; every
				// other id passes through unchanged.
				if ("atAll".equals(userId)) {
					// @所有人
					userId = "__kImSDK_MesssageAtALL__";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Entries keep the input order; a non-string entry adds null.
			userList.add(userId);
		}
		V2TIMMessage message = mTIMMessageManager.createTextAtMessage(text, userList);
		String messageId = UUID.randomUUID().toString();
		this.messageList.put(messageId, message);
		if (message == null) {
			callbackFail(moduleContext, "创建消息失败");
			return;
		}
		JSONObject msg = dataModel.jsMessage(message, false);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("messageKey", messageId);
			jsonObject.put("message", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(jsonObject);
	}

	public void jsmethod_createCustomMessage(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("customMsg")) {
			callbackParam(moduleContext, "customMsg为必填字段");
			return;
		}
		String name = moduleContext.optString("customMsg");
		byte customMsg[] = null;
		try {
			// The payload is sent as UTF-8 bytes, so JS receives the same text back on decode.
			customMsg = name.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Execution continues after this failure with customMsg still null.
			callbackFail(moduleContext, e.getLocalizedMessage());
		}
		V2TIMMessage message;
		String description;
		String extension;
		byte[] ext;
		// The three-argument form is used only when description or extension is present; a missing
		// one is then read as an empty string.
		if (moduleContext.isNull("description") && moduleContext.isNull("extension")) {
			message = mTIMMessageManager.createCustomMessage(customMsg);
		} else {
			description = moduleContext.optString("description");
			extension = moduleContext.optString("extension");
			try {
				ext = extension.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				callbackFail(moduleContext, e.getLocalizedMessage());
				return;
			}
			message = mTIMMessageManager.createCustomMessage(customMsg, description, ext);
		}
		String messageId = UUID.randomUUID().toString();
		this.messageList.put(messageId, message);
		if (message == null) {
			callbackFail(moduleContext, "创建消息失败");
			return;
		}
		JSONObject msg = dataModel.jsMessage(message, false);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("messageKey", messageId);
			jsonObject.put("message", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(jsonObject);
	}

	public void jsmethod_createCustomElem(final UZModuleContext moduleContext) {
		if (!RYIM.isAuth) {
			callbackParam(moduleContext, "您未注册sdktoken平台应用, 请先开通");
			return;
		}
		if (moduleContext.isNull("customMsg")) {
			callbackParam(moduleContext, "customMsg为必填字段");
			return;
		}
		String name = moduleContext.optString("customMsg");
		byte customMsg[];
		try {
			customMsg = name.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			callbackFail(moduleContext, e.getLocalizedMessage());
			return;
		}
		V2TIMCustomElem customElem = new V2TIMCustomElem();
		String description;
		String extension;
		byte[] ext;
		// With neither description nor extension, only the data bytes are set on the element.
		if (moduleContext.isNull("description") && moduleContext.isNull("extension")) {
			customElem.setData(customMsg);
		} else {
			description = moduleContext.optString("description");
			extension = moduleContext.optString("extension");
			try {
				ext = extension.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				callbackFail(moduleContext, e.getLocalizedMessage());
				return;
			}
			customElem.setData(customMsg);
			customElem.setDescription(description);
			customElem.setExtension(ext);
		}
		String elemId = UUID.randomUUID().toString();
		// Stored under a fresh UUID, returned to JS as elemKey.
		this.elemList.put(elemId, customElem);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("elemKey", elemId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(jsonObject);
	}

	public void jsmethod_createImageMessage(final UZModuleContext moduleContext) {
		if (moduleContext.isNull("img")) {
			callbackParam(moduleContext, "img为必填字段");
			return;
		}
		String img = moduleContext.optString("img");
		// Paths not starting with "/" are treated as app-relative and resolved to an absolute file
		// path.
		if (!img.startsWith("/")) {
			img = moduleContext.makeRealPath(img);
		}
		V2TIMMessage message = mTIMMessageManager.createImageMessage(img);
		String messageId = UUID.randomUUID().toString();
		this.messageList.put(messageId, message);
		if (message == null) {
			callbackFail(moduleContext, "创建消息失败");
			return;
		}
		JSONObject msg = dataModel.jsMessage(message, false);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", true);
			jsonObject.put("messageKey", messageId);
			jsonObject.put("message", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(jsonObject);
	}
}
