/**
 * Stand-in for the IM SDK's V2TIMSignalingManager: invitations, sent as custom messages that carry
 * the invitation as JSON. The service keeps each invitation's state: waiting, or accepted,
 * rejected, cancelled or timed out.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2TIMSignalingManager {

    public static final int SIGNALING_ACTION_TYPE_INVITE = 1;

    public static final int SIGNALING_ACTION_TYPE_CANCEL_INVITE = 2;

    public static final int SIGNALING_ACTION_TYPE_ACCEPT_INVITE = 3;

    public static final int SIGNALING_ACTION_TYPE_REJECT_INVITE = 4;

    public static final int SIGNALING_ACTION_TYPE_INVITE_TIMEOUT = 5;

    static final int ERR_NO_SUCH_INVITATION = 7101;

    static final int ERR_INVITATION_HANDLED = 7102;

    static final V2TIMSignalingManager INSTANCE = new V2TIMSignalingManager();

    /** An invitation: what was sent, when, and what became of it. */
    private static final class Invitation {

        V2TIMSignalingInfo info;

        long sentAt;

        int state = SIGNALING_ACTION_TYPE_INVITE;
    }

    private static final Map<String, Invitation> invitations = new HashMap<>();

    V2TIMSignalingManager() {
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        IMServer.signalingListeners.add(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        IMServer.signalingListeners.remove(listener);
    }

    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
            int timeout, V2TIMCallback callback) {
        List<String> invitees = new ArrayList<>();
        invitees.add(invitee);
        return start(null, invitees, data, onlineUserOnly, offlinePushInfo, timeout, callback);
    }

    public String inviteInGroup(String groupID, List<String> inviteeList, String data, boolean onlineUserOnly, int timeout,
            V2TIMCallback callback) {
        return start(groupID, inviteeList, data, onlineUserOnly, null, timeout, callback);
    }

    private static String start(String groupID, List<String> invitees, String data, boolean onlineUserOnly,
            V2TIMOfflinePushInfo offlinePushInfo, int timeout, V2TIMCallback callback) {
        String[] inviteID = new String[1];
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            if (invitees == null || invitees.isEmpty()) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "nobody to invite");
            }
            for (String invitee : invitees) {
                if (groupID == null) {
                    IMServer.user(invitee);
                } else if (!IMServer.joinedGroup(groupID).members.containsKey(invitee)) {
                    throw IMServer.fail(IMServer.ERR_NOT_GROUP_MEMBER, invitee + " is not in group " + groupID);
                }
            }
            Invitation invitation = new Invitation();
            invitation.info = new V2TIMSignalingInfo();
            invitation.info.inviteID = "invite-" + IMServer.next();
            invitation.info.inviter = self;
            invitation.info.groupID = groupID;
            invitation.info.inviteeList = new ArrayList<>(invitees);
            invitation.info.data = data;
            invitation.info.timeout = timeout;
            invitation.info.actionType = SIGNALING_ACTION_TYPE_INVITE;
            invitation.sentAt = System.currentTimeMillis();
            invitations.put(invitation.info.inviteID, invitation);
            inviteID[0] = invitation.info.inviteID;
            signal(invitation.info, SIGNALING_ACTION_TYPE_INVITE, self, data, onlineUserOnly, offlinePushInfo);
            if (invitation.info.inviteeList.contains(self)) {
                IMServer.fire(IMServer.signalingListeners,
                        l -> l.onReceiveNewInvitation(inviteID[0], self, groupID, invitees, data));
            }
            // The others are logged out: they hear of it at their next login if it is still waiting.
            for (String invitee : invitation.info.inviteeList) {
                if (!onlineUserOnly && !invitee.equals(self)) {
                    IMServer.later(invitee, () -> {
                        try {
                            waiting(invitation.info.inviteID);
                        } catch (IMServer.Failure handled) {
                            return;
                        }
                        IMServer.fire(IMServer.signalingListeners,
                                l -> l.onReceiveNewInvitation(invitation.info.inviteID, self, groupID, invitees, data));
                    });
                }
            }
        });
        return inviteID[0];
    }

    /** Sends the signaling message of an action on an invitation. */
    private static void signal(V2TIMSignalingInfo info, int actionType, String from, String data, boolean onlineOnly,
            V2TIMOfflinePushInfo offlinePushInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("inviteID", info.inviteID);
            json.put("inviter", info.inviter);
            json.put("groupID", info.groupID);
            json.put("inviteeList", new JSONArray(info.inviteeList));
            json.put("data", data);
            json.put("timeout", info.timeout);
            json.put("actionType", actionType);
            json.put("businessID", info.businessID);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.data = json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        elem.description = "signaling";
        V2TIMMessage message = IMServer.newMessage(elem);
        message.offlinePushInfo = offlinePushInfo;
        message.excludedFromUnreadCount = true;
        String peer = from.equals(info.inviter) ? info.inviteeList.get(0) : info.inviter;
        IMServer.send(message, info.groupID == null ? peer : null, info.groupID, V2TIMMessage.V2TIM_PRIORITY_HIGH, onlineOnly);
    }

    /** The waiting invitation; one past its timeout is timed out and told so. */
    private static Invitation waiting(String inviteID) {
        Invitation invitation = inviteID == null ? null : invitations.get(inviteID);
        if (invitation == null) {
            throw IMServer.fail(ERR_NO_SUCH_INVITATION, "unknown invitation " + inviteID);
        }
        // A timeout is only noticed here when the invitation is next looked up, and
        // onInvitationTimeout fires at that moment. The IM SDK instead reports it to inviter and
        // invitees once the timeout runs out, with no further call needed.
        if (invitation.state == SIGNALING_ACTION_TYPE_INVITE && invitation.info.timeout > 0
                && System.currentTimeMillis() - invitation.sentAt > invitation.info.timeout * 1000L) {
            invitation.state = SIGNALING_ACTION_TYPE_INVITE_TIMEOUT;
            String self = IMServer.loginUser;
            if (self.equals(invitation.info.inviter) || invitation.info.inviteeList.contains(self)) {
                IMServer.fire(IMServer.signalingListeners,
                        l -> l.onInvitationTimeout(inviteID, invitation.info.inviteeList));
            }
        }
        if (invitation.state != SIGNALING_ACTION_TYPE_INVITE) {
            throw IMServer.fail(ERR_INVITATION_HANDLED, "invitation " + inviteID + " is no longer waiting");
        }
        return invitation;
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            Invitation invitation = waiting(inviteID);
            if (!self.equals(invitation.info.inviter)) {
                throw IMServer.fail(IMServer.ERR_NO_PERMISSION, "only the inviter cancels");
            }
            invitation.state = SIGNALING_ACTION_TYPE_CANCEL_INVITE;
            signal(invitation.info, SIGNALING_ACTION_TYPE_CANCEL_INVITE, self, data, false, null);
            if (invitation.info.inviteeList.contains(self)) {
                IMServer.fire(IMServer.signalingListeners, l -> l.onInvitationCancelled(inviteID, self, data));
            }
        });
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        answerInvitation(inviteID, data, SIGNALING_ACTION_TYPE_ACCEPT_INVITE, callback);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        answerInvitation(inviteID, data, SIGNALING_ACTION_TYPE_REJECT_INVITE, callback);
    }

    private static void answerInvitation(String inviteID, String data, int actionType, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            String self = IMServer.self();
            Invitation invitation = waiting(inviteID);
            if (!invitation.info.inviteeList.contains(self)) {
                throw IMServer.fail(IMServer.ERR_NO_PERMISSION, self + " was not invited");
            }
            invitation.state = actionType;
            signal(invitation.info, actionType, self, data, false, null);
            // The invitee who answers is logged in: the inviter hears of it now if that is the same
            // user, else at its next login.
            Runnable answered = () -> IMServer.fire(IMServer.signalingListeners, l -> {
                if (actionType == SIGNALING_ACTION_TYPE_ACCEPT_INVITE) {
                    l.onInviteeAccepted(inviteID, self, data);
                } else {
                    l.onInviteeRejected(inviteID, self, data);
                }
            });
            if (self.equals(invitation.info.inviter)) {
                answered.run();
            } else {
                IMServer.later(invitation.info.inviter, answered);
            }
        });
    }

    /** The invitation a signaling message carries; null for any other message. */
    public V2TIMSignalingInfo getSignalingInfo(V2TIMMessage msg) {
        V2TIMCustomElem elem = msg == null ? null : msg.getCustomElem();
        if (elem == null || elem.data == null || !"signaling".equals(elem.description)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(elem.data, java.nio.charset.StandardCharsets.UTF_8));
            V2TIMSignalingInfo info = new V2TIMSignalingInfo();
            info.inviteID = json.getString("inviteID");
            info.inviter = json.getString("inviter");
            info.groupID = json.optString("groupID", null);
            info.inviteeList = new ArrayList<>();
            JSONArray invitees = json.getJSONArray("inviteeList");
            for (int i = 0; i < invitees.length(); i++) {
                info.inviteeList.add(invitees.getString(i));
            }
            info.data = json.optString("data", null);
            info.timeout = json.optInt("timeout");
            info.actionType = json.getInt("actionType");
            info.businessID = json.optInt("businessID");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Takes in an invitation learned of outside the service, so that it can be answered. */
    public void addInvitedSignaling(V2TIMSignalingInfo info, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.self();
            if (info == null || info.inviteID == null || info.inviteID.isEmpty() || info.inviter == null
                    || info.inviteeList == null || info.actionType != SIGNALING_ACTION_TYPE_INVITE) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "not an invitation");
            }
            if (!invitations.containsKey(info.inviteID)) {
                Invitation invitation = new Invitation();
                invitation.info = info;
                invitation.sentAt = System.currentTimeMillis();
                invitations.put(info.inviteID, invitation);
            }
        });
    }
}
