/*
 * Covers the signaling flow (invite, accept, reject, cancel, and invites that are pushed or sent
 * in a group), delivery of what arrives while a user is logged out, creation of each kind of
 * message, and sending a created message with progress and download events. Created messages are
 * referenced by the messageKey a create call returns and are sent with sendMessage, while sent
 * messages are referenced by msgId. Media tests write files of a set size and check that sizes and
 * bytes survive the round trip. Listener checks read events after a set call and confirm that
 * remove stops further events.
 */
package com.garviren.tencentim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 8 to 13: signaling, message events, composing and sending messages. */
public class RYIMMessageTest extends RYIMTestBase {

    /**
     * Writes size zero bytes to name in the cache directory reached through webView, replacing any
     * earlier file with that name, and returns the file. Its size is later checked in message
     * fields.
     */
    private File file(String name, int size) throws Exception {
        File file = new File(webView.getActivity().getCacheDir(), name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /**
     * Runs a create call, asserts that it succeeded, and returns the messageKey that sendMessage
     * and the other key-based calls take.
     */
    private String created(String method, String params) throws Exception {
        JSONObject ret = call(method, params);
        assertStatus(ret);
        return ret.getString("messageKey");
    }

    @Test
    public void invitationToOneselfReachesTheSignalingListenerUntilRemoved() throws Exception {
        String me = id("caller");
        start(me);
        assertError(110, call("addSignalingListener", "{}"));
        call("setSignalingListener", "{}");
        // An invite to oneself is received by the same session, so exactly one event must follow.
        String inviteId = call("invite", "{\"invitee\":\"" + me + "\",\"data\":\"call?\"}").getString("inviteId");
        List<JSONObject> events = events("setSignalingListener");
        assertEquals(1, events.size());
        assertEquals("onReceiveNewInvitation", events.get(0).getString("eventType"));
        assertEquals(inviteId, events.get(0).getString("inviteId"));
        assertEquals(me, events.get(0).getJSONArray("inviteeList").getString(0));
        // Removing the listener twice is allowed, and a later invite then adds no event.
        call("removeSignalingListener", "{}");
        assertStatus(call("removeSignalingListener", "{}"));
        call("invite", "{\"invitee\":\"" + me + "\",\"data\":\"again\"}");
        assertEquals(1, events("setSignalingListener").size());
    }

    @Test
    public void whatCameWhileLoggedOutIsReportedOnceAtLogin() throws Exception {
        String bob = id("bob");
        String alice = id("alice");
        start(bob, alice);
        call("setAdvancedMsgListener", "{}");
        call("setSimpleMsgListener", "{}");
        call("setSignalingListener", "{}");
        call("sendC2CTextMessage", "{\"text\":\"one\",\"userId\":\"" + bob + "\"}");
        call("sendC2CTextMessage", "{\"text\":\"two\",\"userId\":\"" + bob + "\"}");
        String inviteId = call("invite", "{\"invitee\":\"" + bob + "\",\"data\":\"call?\"}").getString("inviteId");
        // Two texts and one invite wait for bob. At login they are reported as two message events,
        // two texts in send order, and the invite.
        login(bob);
        assertEquals(2, events("setAdvancedMsgListener").size());
        List<JSONObject> texts = events("setSimpleMsgListener");
        assertEquals("one two", texts.get(0).getString("text") + " " + texts.get(1).getString("text"));
        assertEquals(inviteId, events("setSignalingListener").get(0).getString("inviteId"));
        assertStatus(call("accept", "{\"inviteId\":\"" + inviteId + "\",\"data\":\"yes\"}"));
        login(alice);
        // alice sees bob's accept as the latest signaling event when she logs in.
        assertEquals("onInviteeAccepted", last("setSignalingListener"));
        // Logging bob in again adds exactly one entry to calls, so nothing already reported is
        // delivered a second time.
        int before = calls.size();
        login(bob);
        assertEquals(before + 1, calls.size());
    }

    @Test
    public void acceptRejectAndCancelChangeTheInvitation() throws Exception {
        String other = id("callee");
        String me = id("caller");
        start(other, me);
        call("setSignalingListener", "{}");
        call("setAdvancedMsgListener", "{}");
        String own = call("invite", "{\"invitee\":\"" + me + "\",\"data\":\"call?\"}").getString("inviteId");
        assertStatus(call("accept", "{\"inviteId\":\"" + own + "\",\"data\":\"yes\"}"));
        // The self-invite raises an invitation at index 0, and the accept raises onInviteeAccepted
        // at index 1.
        assertEquals("onInviteeAccepted", events("setSignalingListener").get(1).getString("eventType"));
        // A cancel after the invite has been accepted gives 7102.
        assertError(7102, call("cancel", "{\"inviteId\":\"" + own + "\",\"data\":\"late\"}"));
        List<JSONObject> received = events("setAdvancedMsgListener");
        // The accept also arrives as a message. Its msgId is fed to getSignalingInfo, which maps
        // it back to the invite with actionType 3.
        String acceptMsgId = received.get(received.size() - 1).getJSONObject("message").getString("msgId");
        JSONObject info = call("getSignalingInfo", "{\"msgId\":\"" + acceptMsgId + "\"}").getJSONObject("signalingInfo");
        assertEquals(own, info.getString("inviteId"));
        assertEquals(3, info.getInt("actionType"));

        String toOther = call("invite", "{\"invitee\":\"" + other + "\",\"data\":\"hi\"}").getString("inviteId");
        // The inviter cannot reject its own invite to another user (7005) but can cancel it.
        assertError(7005, call("reject", "{\"inviteId\":\"" + toOther + "\",\"data\":\"no\"}"));
        assertStatus(call("cancel", "{\"inviteId\":\"" + toOther + "\",\"data\":\"bye\"}"));
        // An unknown invite id gives 7101, and a reject without data gives a fixed msg text.
        assertError(7101, call("accept", "{\"inviteId\":\"" + id("nope") + "\",\"data\":\"x\"}"));
        assertEquals("inviteId和data为必填参数", call("reject", "{\"inviteId\":\"x\"}").getString("msg"));

        String pushed = id("pushed");
        // addInvitedSignaling records an invite from other to me without a send, after which me
        // can reject it by its id.
        assertStatus(call("addInvitedSignaling", "{\"inviteId\":\"" + pushed + "\",\"inviter\":\"" + other
                + "\",\"inviteeList\":[\"" + me + "\"],\"actionType\":1}"));
        assertStatus(call("reject", "{\"inviteId\":\"" + pushed + "\",\"data\":\"busy\"}"));
        // An unknown group id gives 7003. The group created next with other as a member lets other
        // accept the group invite.
        assertError(7003, call("inviteInGroup", "{\"groupId\":\"" + id("g") + "\",\"inviteeList\":[\"" + other + "\"],\"data\":\"d\"}"));
        String groupId = call("createGroupWithMemberList", "{\"groupInfo\":{\"groupType\":\"Meeting\",\"groupName\":\"m\"},\"memberList\":[{\"userId\":\""
                + other + "\"}]}").getString("groupId");
        String inGroup = call("inviteInGroup", "{\"groupId\":\"" + groupId + "\",\"inviteeList\":[\"" + other + "\"],\"data\":\"d\"}").getString("inviteId");
        login(other);
        assertStatus(call("accept", "{\"inviteId\":\"" + inGroup + "\",\"data\":\"ok\"}"));
    }

    @Test
    public void mediaMessageToOneselfArrivesAndIsDownloaded() throws Exception {
        String me = id("media");
        start(me);
        assertError(110, call("addAdvancedMsgListener", "{}"));
        call("setAdvancedMsgListener", "{}");
        // The file is 5000 bytes, and its content is compared with the downloaded copy below.
        File source = file("note.txt", 5000);
        String key = created("createFileMessage", "{\"filePath\":\"" + source + "\",\"fileName\":\"note.txt\"}");
        call("sendMessage", "{\"messageKey\":\"" + key + "\",\"receiver\":\"" + me + "\"}");
        List<JSONObject> events = events("setAdvancedMsgListener");
        JSONObject last = events.get(events.size() - 1);
        assertEquals("onRecvNewMessage", last.getString("eventType"));
        // elemType 6 is the value the received file message is expected to carry.
        assertEquals(6, last.getInt("elemType"));
        assertEquals("onSuccess", last.getJSONObject("download").getString("eventType"));
        // The first event's download is onProgress and the last event's is onSuccess, so progress
        // is reported before completion.
        assertEquals("onProgress", events.get(0).getJSONObject("download").getString("eventType"));
        String uuid = last.getJSONObject("message").getJSONObject("elem").getString("uuid");
        // The downloaded copy is named by the elem uuid inside the download folder under the files
        // directory, and it must match the source byte for byte.
        File downloaded = new File(webView.getActivity().getFilesDir(), "fs/tencentIM/download/" + uuid);
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(downloaded.toPath()));
        call("removeAdvancedMsgListener", "{}");
        assertStatus(call("removeAdvancedMsgListener", "{}"));
        call("sendC2CTextMessage", "{\"text\":\"x\",\"userId\":\"" + me + "\"}");
        // The listener was removed, so the text adds no event and the count equals the earlier
        // snapshot.
        assertEquals(events.size(), events("setAdvancedMsgListener").size());
    }

    @Test
    public void composesEachKindOfMessage() throws Exception {
        String me = id("composer");
        start(me);
        // One 300-byte file serves both as the image and as the video snapshot, so both report
        // size 300.
        String image = file("p.png", 300).getPath();
        JSONObject text = call("createTextMessage", "{\"text\":\"t\"}").getJSONObject("message");
        assertEquals("t", text.getJSONObject("elem").getString("text"));
        JSONObject at = call("createTextAtMessage", "{\"text\":\"t\",\"userIdList\":[\"u\",\"atAll\"]}").getJSONObject("message");
        // The "atAll" entry is replaced by a fixed marker string that keeps its place in the list.
        assertEquals("__kImSDK_MesssageAtALL__", at.getJSONArray("groupAtUserList").getString(1));
        JSONObject custom = call("createCustomMessage", "{\"customMsg\":\"c\",\"description\":\"d\",\"extension\":\"e\"}")
                .getJSONObject("message").getJSONObject("elem");
        assertEquals("c|d|e", custom.getString("customMsg") + "|" + custom.getString("description") + "|" + custom.getString("extension"));
        JSONObject img = call("createImageMessage", "{\"img\":\"" + image + "\"}").getJSONObject("message").getJSONObject("elem");
        // A single image yields three imageList entries, and the first has the file's own size.
        assertEquals(3, img.getJSONArray("imageList").length());
        assertEquals(300, img.getJSONArray("imageList").getJSONObject(0).getInt("size"));
        assertEquals(4, call("createSoundMessage", "{\"path\":\"" + file("s.mp3", 10) + "\",\"duration\":2}")
                .getJSONObject("message").getInt("elemType"));
        JSONObject video = call("createVideoMessage", "{\"videoFilePath\":\"" + file("v.mp4", 20) + "\",\"type\":\"mp4\",\"duration\":3.7,\"snapshotPath\":\""
                + image + "\"}").getJSONObject("message").getJSONObject("elem");
        // A duration of 3.7 comes back as 3, so the fraction is dropped, not rounded.
        assertEquals(3, video.getInt("duration"));
        assertEquals(300, video.getJSONObject("snapshot").getInt("size"));
        // A delta of 0 requires the longitude to come back exactly.
        assertEquals(1.5, call("createLocationMessage", "{\"desc\":\"here\",\"longitude\":1.5,\"latitude\":2}")
                .getJSONObject("message").getJSONObject("elem").getDouble("longitude"), 0);
        assertEquals("smile", call("createFaceMessage", "{\"index\":3,\"dataMsg\":\"smile\"}")
                .getJSONObject("message").getJSONObject("elem").getString("data"));
        // A path to a missing file gives a fixed msg text instead of a message.
        assertEquals("创建消息失败", call("createImageMessage", "{\"img\":\"/no/such.png\"}").getString("msg"));

        // A real sent message is needed because the merger and forward calls take msgIds, not
        // messageKeys.
        String sent = call("sendC2CTextMessage", "{\"text\":\"orig\",\"userId\":\"" + me + "\"}").getString("msgId");
        JSONObject merged = call("createMergerMessage", "{\"msgIdList\":[\"" + sent + "\"],\"title\":\"T\",\"abstractList\":[\"a\"],\"compatibleText\":\"c\"}")
                .getJSONObject("message");
        // The merged message carries elemType 10 and the given title, and a forward copies the
        // original text.
        assertEquals(10, merged.getInt("elemType"));
        assertEquals("T", merged.getJSONObject("elem").getString("title"));
        assertEquals("orig", call("createForwardMessage", "{\"msgId\":\"" + sent + "\"}").getJSONObject("message")
                .getJSONObject("elem").getString("text"));
        // An unknown msgId gives a fixed msg text for forwarding.
        assertEquals("msgId参数值非法", call("createForwardMessage", "{\"msgId\":\"none\"}").getString("msg"));
        String textKey = created("createTextMessage", "{\"text\":\"only you\"}");
        assertStatus(call("createTargetedGroupMessage", "{\"messageKey\":\"" + textKey + "\",\"receiverList\":[\"u\"]}"));
        // An unknown messageKey gives 110 here rather than a msg text.
        assertError(110, call("createTargetedGroupMessage", "{\"messageKey\":\"none\",\"receiverList\":[\"u\"]}"));
    }

    @Test
    public void elementCallsStayBehindTheLicence() throws Exception {
        start(id("elems"));
        // Each element-level method gets the same params, holding both text and messageKey, and
        // every one of them must give 110.
        for (String method : new String[] {"createTextElem", "createCustomElem", "createLocationElem", "createFaceElem", "appendElem", "setMessage"}) {
            assertError(110, call(method, "{\"text\":\"t\",\"messageKey\":\"k\"}"));
        }
    }

    @Test
    public void sendMessageReportsProgressThenSuccessToTheListener() throws Exception {
        String me = id("sender");
        String other = id("peer");
        start(other, me);
        call("setSendMessageListener", "{}");
        String key = created("createImageMessage", "{\"img\":\"" + file("q.png", 100) + "\"}");
        // priority 1 is echoed back in the message carried by the success event.
        String msgId = call("sendMessage", "{\"messageKey\":\"" + key + "\",\"receiver\":\"" + other + "\",\"priority\":1}").getString("msgId");
        List<JSONObject> events = events("setSendMessageListener");
        assertEquals("onProgress", events.get(0).getString("eventType"));
        // The 100-byte image yields an onProgress event with progress 100, followed by onSuccess.
        assertEquals(100, events.get(0).getInt("progress"));
        assertEquals("onSuccess", events.get(1).getString("eventType"));
        JSONObject message = events.get(1).getJSONObject("message");
        assertEquals(msgId, message.getString("msgId"));
        assertEquals(other, message.getString("userId"));
        assertEquals(2, message.getInt("status"));
        assertEquals(1, message.getInt("priority"));
        // A messageKey is used up by a successful send, so sending it again gives a fixed msg
        // text.
        assertEquals("messageKey对应的消息不存在", call("sendMessage", "{\"messageKey\":\"" + key + "\",\"receiver\":\"" + other + "\"}").getString("msg"));
        // A fresh key sent to a user that start never set up reports failure through the listener
        // as onError.
        call("sendMessage", "{\"messageKey\":\"" + created("createTextMessage", "{\"text\":\"y\"}") + "\",\"receiver\":\"" + id("nobody") + "\"}");
        assertEquals("onError", last("setSendMessageListener"));
        // Without a receiver, sendMessage gives 110.
        assertError(110, call("sendMessage", "{\"messageKey\":\"" + key + "\"}"));
        // The event count is noted before the listener is removed, so the next send can be shown
        // to add no event.
        int sent = events("setSendMessageListener").size();
        call("removeSendMessageListener", "{}");
        String another = created("createTextMessage", "{\"text\":\"x\"}");
        call("sendMessage", "{\"messageKey\":\"" + another + "\",\"receiver\":\"" + other + "\"}");
        assertEquals(sent, events("setSendMessageListener").size());
        // events still refers to the list read earlier, which must hold the progress and success
        // events.
        assertFalse(events.isEmpty());
        // After the sends, the download folder is expected to exist under the files directory.
        assertTrue(new File(webView.getActivity().getFilesDir(), "fs/tencentIM/download").isDirectory());
    }
}
