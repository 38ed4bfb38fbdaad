/*
 * Covers per-user and per-group receive options, C2C and group history paging, modify and revoke,
 * read marks, local deletion and insertion, read receipts, and the group life cycle with its
 * listener events. Three small helpers wrap sending a C2C text, reading C2C history and flattening
 * a message list into one string, so most checks compare joined texts such as "321". Tests switch
 * users with login and read listener output through events, either by index or from the end of the
 * event list. Failures are checked by numeric code or by the exact msg text.
 */
package com.garviren.tencentim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Jobs 14 to 23: receive options, history, revoke, read state, local storage, receipts, group life. */
public class RYIMHistoryGroupTest extends RYIMTestBase {

    /**
     * Sends a C2C text from the current session and returns the msgId from the reply. Later
     * paging, delete, revoke and receipt calls take that id.
     */
    private String send(String text, String to) throws Exception {
        return call("sendC2CTextMessage", "{\"text\":\"" + text + "\",\"userId\":\"" + to + "\"}").getString("msgId");
    }

    /**
     * Fetches up to 10 C2C messages with userId. extra is spliced raw into the JSON, so it must be
     * empty or start with a comma, as in ",\"msgId\":\"...\"".
     */
    private JSONArray history(String userId, String extra) throws Exception {
        return call("getC2CHistoryMessageList", "{\"userId\":\"" + userId + "\",\"count\":10" + extra + "}").getJSONArray("messageList");
    }

    /**
     * Concatenates elem.text of each message in list order, so messages "3","2","1" give "321".
     * getString throws for a message without a text element.
     */
    private String texts(JSONArray messages) throws Exception {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < messages.length(); i++) {
            texts.append(messages.getJSONObject(i).getJSONObject("elem").getString("text"));
        }
        return texts.toString();
    }

    @Test
    public void receiveOptionsAreKeptAndNotReceiveKeepsMessagesAway() throws Exception {
        String bob = id("bob");
        String alice = id("alice");
        start(bob, alice);
        assertStatus(call("setC2CReceiveMessageOpt", "{\"userIdList\":[\"" + bob + "\"],\"opt\":1}"));
        // Options come back in request order: bob has the 1 that was just set, and alice still has
        // 0.
        JSONArray infos = call("getC2CReceiveMessageOpt", "{\"userIdList\":[\"" + bob + "\",\"" + alice + "\"]}").getJSONArray("infoList");
        assertEquals(1, infos.getJSONObject(0).getInt("opt"));
        assertEquals(0, infos.getJSONObject(1).getInt("opt"));
        // 7 is outside the accepted option values and gives 6017.
        assertError(6017, call("setC2CReceiveMessageOpt", "{\"userIdList\":[\"" + bob + "\"],\"opt\":7}"));
        assertError(7001, call("getC2CReceiveMessageOpt", "{\"userIdList\":[\"" + id("ghost") + "\"]}"));
        login(bob);
        // Because receiving from bob was set to opt 1 above, bob's text must not show up in
        // alice's history with bob.
        send("unwanted", alice);
        login(alice);
        assertEquals(0, history(bob, "").length());
        String groupId = group("Meeting", "");
        assertStatus(call("setGroupReceiveMessageOpt", "{\"groupId\":\"" + groupId + "\",\"opt\":2}"));
        // An unknown group id gives 7003 for the same option that succeeded on a real group.
        assertError(7003, call("setGroupReceiveMessageOpt", "{\"groupId\":\"" + id("none") + "\",\"opt\":2}"));
    }

    @Test
    public void historyComesNewestFirstAndPagesFromAMessage() throws Exception {
        String bob = id("bob");
        String alice = id("alice");
        start(bob, alice);
        send("1", bob);
        String second = send("2", bob);
        send("3", bob);
        // History comes newest first, so three texts sent as 1, 2, 3 read back as "321".
        assertEquals("321", texts(history(bob, "")));
        // With a msgId, paging starts after that message and leaves it out. Starting from "2",
        // only the older "1" remains.
        assertEquals("1", texts(history(bob, ",\"msgId\":\"" + second + "\"")));
        // An unknown msgId yields a fixed msg text rather than an empty list.
        assertEquals("msgId参数值非法", call("getC2CHistoryMessageList", "{\"userId\":\"" + bob + "\",\"count\":1,\"msgId\":\"none\"}").getString("msg"));
        // getType 2 without a msgId is expected to return the two oldest messages in sending
        // order, "12".
        JSONArray newer = call("getHistoryMessageList", "{\"getType\":2,\"count\":2,\"userId\":\"" + bob + "\"}").getJSONArray("messageList");
        assertEquals("12", texts(newer));
        // getType 3 from the second message returns only what lies before it, "1".
        JSONArray older = call("getHistoryMessageList", "{\"getType\":3,\"count\":5,\"userId\":\"" + bob + "\",\"msgId\":\"" + second + "\"}")
                .getJSONArray("messageList");
        assertEquals("1", texts(older));
        // getType 9 is not one of the handled types and gives 6017.
        assertError(6017, call("getHistoryMessageList", "{\"getType\":9,\"count\":2,\"userId\":\"" + bob + "\"}"));
        String groupId = group("Meeting", "", bob);
        call("sendGroupTextMessage", "{\"text\":\"a\",\"groupId\":\"" + groupId + "\"}");
        call("sendGroupTextMessage", "{\"text\":\"b\",\"groupId\":\"" + groupId + "\"}");
        // count 1 returns only the newest group message, b. As the second message in the group, it
        // carries seq 2.
        JSONArray groupHistory = call("getGroupHistoryMessageList", "{\"groupId\":\"" + groupId + "\",\"count\":1}").getJSONArray("messageList");
        assertEquals("b", texts(groupHistory));
        assertEquals(2, groupHistory.getJSONObject(0).getLong("seq"));
    }

    @Test
    public void revokeAndModifyChangeTheMessageAndTellTheReceiver() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(me, bob);
        // bobs is a message to bob that me later cannot revoke.
        String bobs = send("bob to bob", bob);
        login(me);
        // The listener is set before me sends to itself, so the modify and revoke of that message
        // arrive as received events.
        call("setAdvancedMsgListener", "{}");
        String mine = send("to me", me);
        assertStatus(call("modifyMessage", "{\"msgId\":\"" + mine + "\",\"cloudCustomData\":\"edited\"}"));
        List<JSONObject> events = events("setAdvancedMsgListener");
        // The most recent event must be the modification, and it must carry the new
        // cloudCustomData.
        assertEquals("onRecvMessageModified", events.get(events.size() - 1).getString("eventType"));
        assertEquals("edited", events.get(events.size() - 1).getJSONObject("msg").getString("cloudCustomData"));
        assertStatus(call("revokeMessage", "{\"msgId\":\"" + mine + "\"}"));
        // The earlier list's size is used as an index into a fresh read. This picks the first
        // event added after the modify; for example, index 2 when two events had been recorded.
        assertEquals("onRecvMessageRevoked", events("setAdvancedMsgListener").get(events.size()).getString("eventType"));
        // The revoked message is still the newest in history and now carries status 6.
        assertEquals(6, history(me, "").getJSONObject(0).getInt("status"));
        // Revoking bob's message from this session yields a fixed msg text instead of an error
        // code.
        assertEquals("撤回消息不存在", call("revokeMessage", "{\"msgId\":\"" + bobs + "\"}").getString("msg"));
        String toBob = send("to bob", bob);
        login(bob);
        // toBob was sent by me, so bob, as the receiver, is refused with 7005.
        assertError(7005, call("revokeMessage", "{\"msgId\":\"" + toBob + "\"}"));
    }

    @Test
    public void markingReadClearsTheUnreadState() throws Exception {
        String bob = id("bob");
        String alice = id("alice");
        start(alice, bob);
        // Alice gets one C2C text and one group text, and both are unread when she logs in.
        send("x", alice);
        String groupId = group("Meeting", "", alice);
        call("sendGroupTextMessage", "{\"text\":\"g\",\"groupId\":\"" + groupId + "\"}");
        login(alice);
        assertFalse(history(bob, "").getJSONObject(0).getBoolean("isRead"));
        assertStatus(call("markC2CMessageAsRead", "{\"userId\":\"" + bob + "\"}"));
        assertTrue(history(bob, "").getJSONObject(0).getBoolean("isRead"));
        // groupRead is reused so that the before and after checks read the same newest group
        // message.
        String groupRead = "{\"groupId\":\"" + groupId + "\",\"count\":1}";
        assertFalse(call("getGroupHistoryMessageList", groupRead).getJSONArray("messageList").getJSONObject(0).getBoolean("isRead"));
        // markAllMessageAsRead also clears the group message's unread state, not only the C2C one.
        assertStatus(call("markAllMessageAsRead", "{}"));
        assertTrue(call("getGroupHistoryMessageList", groupRead).getJSONArray("messageList").getJSONObject(0).getBoolean("isRead"));
        assertError(7003, call("markGroupMessageAsRead", "{\"groupId\":\"" + id("none") + "\"}"));
        // groupId is required; leaving it out returns a fixed msg text.
        assertEquals("groupId为必填参数", call("markGroupMessageAsRead", "{}").getString("msg"));
    }

    @Test
    public void deletingAndClearingHistory() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(bob, me);
        String first = send("1", bob);
        String second = send("2", bob);
        send("3", bob);
        assertStatus(call("deleteMessageFromLocalStorage", "{\"msgId\":\"" + first + "\"}"));
        // Local deletion hides "1" from the C2C history call, leaving "32".
        assertEquals("32", texts(history(bob, "")));
        // getType 1 still returns all three texts, so deleting from local storage does not touch
        // what this history call reads.
        assertEquals("321", texts(call("getHistoryMessageList", "{\"getType\":1,\"count\":5,\"userId\":\"" + bob + "\"}").getJSONArray("messageList")));
        // deleteMessages removes "2" from that list as well, leaving "31".
        assertStatus(call("deleteMessages", "{\"msgIdList\":[\"" + second + "\"]}"));
        assertEquals("31", texts(call("getHistoryMessageList", "{\"getType\":1,\"count\":5,\"userId\":\"" + bob + "\"}").getJSONArray("messageList")));
        // A second delete of the same id yields a fixed msg text.
        assertEquals("msgIdList参数值非法", call("deleteMessages", "{\"msgIdList\":[\"" + second + "\"]}").getString("msg"));
        assertStatus(call("clearC2CHistoryMessage", "{\"userId\":\"" + bob + "\"}"));
        assertEquals(0, history(bob, "").length());
        String groupId = group("Meeting", "");
        call("sendGroupTextMessage", "{\"text\":\"g\",\"groupId\":\"" + groupId + "\"}");
        // Clearing the group's history leaves its history list empty, the same way the C2C clear
        // did.
        assertStatus(call("clearGroupHistoryMessage", "{\"groupId\":\"" + groupId + "\"}"));
        assertEquals(0, call("getGroupHistoryMessageList", "{\"groupId\":\"" + groupId + "\",\"count\":5}").getJSONArray("messageList").length());
    }

    @Test
    public void insertedMessagesStayInTheLocalStorageOfOneUser() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(bob, me);
        // createTextMessage returns a messageKey for an unsent message. The insert calls use that
        // key to store the message with a chosen sender.
        String key = call("createTextMessage", "{\"text\":\"kept here\"}").getString("messageKey");
        String msgId = call("insertC2CMessageToLocalStorage", "{\"messageKey\":\"" + key + "\",\"userId\":\"" + bob + "\",\"sender\":\"" + bob + "\"}")
                .getString("msgId");
        JSONObject inserted = call("findMessages", "{\"msgIdList\":[\"" + msgId + "\"]}").getJSONArray("messageList").getJSONObject(0);
        // The inserted message has status 5 and is not the caller's own, because its sender is
        // bob.
        assertEquals(5, inserted.getInt("status"));
        assertEquals(bob, inserted.getString("sender"));
        assertFalse(inserted.getBoolean("isSelf"));
        String groupId = group("Meeting", "");
        String groupKey = call("createTextMessage", "{\"text\":\"g\"}").getString("messageKey");
        // The size of calls is taken first, so the next lines can check that the rejected insert
        // adds exactly one entry.
        int before = calls.size();
        // No members were passed to group, so inserting with bob as the sender gives 7004.
        assertError(7004, call("insertGroupMessageToLocalStorage", "{\"messageKey\":\"" + groupKey + "\",\"groupId\":\"" + groupId + "\",\"sender\":\"" + bob + "\"}"));
        assertEquals(before + 1, calls.size());
        assertEquals("messageKey对应的消息不存在", call("insertC2CMessageToLocalStorage", "{\"messageKey\":\"none\",\"userId\":\"" + bob
                + "\",\"sender\":\"" + bob + "\"}").getString("msg"));
        // The same groupKey still works after the failed attempt when the sender is me. History
        // then holds that one message.
        call("insertGroupMessageToLocalStorage", "{\"messageKey\":\"" + groupKey + "\",\"groupId\":\"" + groupId + "\",\"sender\":\"" + me + "\"}");
        assertEquals(1, call("getGroupHistoryMessageList", "{\"groupId\":\"" + groupId + "\",\"count\":5}").getJSONArray("messageList").length());
        login(bob);
        // The inserted message cannot be found from bob's session, so it lives only in the
        // inserting user's storage.
        assertEquals("查找消息不存在", call("findMessages", "{\"msgIdList\":[\"" + msgId + "\"]}").getString("msg"));
        assertError(110, call("searchLocalMessages", "{\"keywordList\":[\"kept\"],\"pageSize\":5,\"pageIndex\":0}"));
    }

    @Test
    public void readReceiptsForC2CAndGroupMessages() throws Exception {
        String bob = id("bob");
        String carol = id("carol");
        String alice = id("alice");
        start(bob, carol, alice);
        String c2c = send("read me", bob);
        String groupId = group("Meeting", "", bob, carol);
        String groupMsg = call("sendGroupTextMessage", "{\"text\":\"g\",\"groupId\":\"" + groupId + "\"}").getString("msgId");
        login(carol);
        // carol is not a party to the C2C message, and sending a receipt for it yields a fixed msg
        // text.
        assertEquals("撤回消息不存在", call("sendMessageReadReceipts", "{\"msgIdList\":[\"" + c2c + "\"]}").getString("msg"));
        // carol reads the group message and bob does not, so the group counts end up at 1 read and
        // 1 unread.
        assertStatus(call("sendMessageReadReceipts", "{\"msgIdList\":[\"" + groupMsg + "\"]}"));
        login(bob);
        // bob, as the receiver, sends the receipt for the C2C message, so isPeerRead turns true
        // for the sender.
        assertStatus(call("sendMessageReadReceipts", "{\"msgIdList\":[\"" + c2c + "\"]}"));
        login(alice);
        // Receipts come back in request order: the C2C one first, the group one second.
        JSONArray receipts = call("getMessageReadReceipts", "{\"msgIdList\":[\"" + c2c + "\",\"" + groupMsg + "\"]}").getJSONArray("receiptList");
        assertTrue(receipts.getJSONObject(0).getBoolean("isPeerRead"));
        assertEquals(1, receipts.getJSONObject(1).getInt("readCount"));
        assertEquals(1, receipts.getJSONObject(1).getInt("unreadCount"));
        // filter 0 lists the readers (carol only) and filter 1 lists the non-readers (bob). Each
        // list fits within count 5, so isFinished is true.
        JSONObject read = call("getGroupMessageReadMemberList", "{\"msgId\":\"" + groupMsg + "\",\"filter\":0,\"count\":5}");
        assertEquals(carol, read.getJSONArray("members").getJSONObject(0).getString("userId"));
        assertTrue(read.getBoolean("isFinished"));
        JSONObject unread = call("getGroupMessageReadMemberList", "{\"msgId\":\"" + groupMsg + "\",\"filter\":1,\"count\":5}");
        assertEquals(bob, unread.getJSONArray("members").getJSONObject(0).getString("userId"));
    }

    @Test
    public void groupLifeAndItsEvents() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(bob, me);
        // The add form of the listener call is expected to fail with 110; the test uses only
        // setGroupListener.
        assertError(110, call("addGroupListener", "{}"));
        call("setGroupListener", "{}");
        String work = group("Work", "");
        // Creating the group raises onGroupCreated as the first event.
        assertEquals("onGroupCreated", events("setGroupListener").get(0).getString("eventType"));
        String named = id("named");
        // A caller-chosen groupId is kept as given, and reusing it gives 7007.
        assertEquals(named, call("createGroup", "{\"groupType\":\"Public\",\"groupName\":\"p\",\"groupId\":\"" + named + "\"}").getString("groupId"));
        assertError(7007, call("createGroup", "{\"groupType\":\"Public\",\"groupName\":\"p\",\"groupId\":\"" + named + "\"}"));
        // Club is not an accepted groupType and gives 6017.
        assertError(6017, call("createGroup", "{\"groupType\":\"Club\",\"groupName\":\"p\"}"));
        String meeting = group("Meeting", "");
        login(bob);
        // bob cannot join the Work group and gets 7005.
        assertError(7005, call("joinGroup", "{\"groupId\":\"" + work + "\",\"msg\":\"hi\"}"));
        // Joining the Public group succeeds as a request, but bob is not yet a member, so sending
        // to it gives 7004.
        assertStatus(call("joinGroup", "{\"groupId\":\"" + named + "\",\"msg\":\"let me in\"}"));
        assertError(7004, call("sendGroupTextMessage", "{\"text\":\"x\",\"groupId\":\"" + named + "\"}"));
        // The Meeting group lets bob in at once, which raises onMemberEnter.
        assertStatus(call("joinGroup", "{\"groupId\":\"" + meeting + "\",\"msg\":\"hi\"}"));
        assertEquals("onMemberEnter", events("setGroupListener").get(events("setGroupListener").size() - 1).getString("eventType"));
        // bob cannot dismiss the group (7005) but can quit it. The creator's dismiss below
        // succeeds.
        assertError(7005, call("dismissGroup", "{\"groupId\":\"" + meeting + "\"}"));
        assertStatus(call("quitGroup", "{\"groupId\":\"" + meeting + "\"}"));
        assertEquals("onQuitFromGroup", events("setGroupListener").get(events("setGroupListener").size() - 1).getString("eventType"));
        login(me);
        assertStatus(call("dismissGroup", "{\"groupId\":\"" + meeting + "\"}"));
        List<JSONObject> events = events("setGroupListener");
        assertEquals("onGroupDismissed", events.get(events.size() - 1).getString("eventType"));
        // A listenerId that matches nothing still returns a status.
        assertStatus(call("removeGroupListener", "{\"listenerId\":\"none\"}"));
        call("removeGroupListener", "{}");
        assertStatus(call("removeGroupListener", "{}"));
        group("Meeting", "");
        // After removal, the new group raises no event, so the list keeps the size it had after
        // the dismiss.
        assertEquals(events.size(), events("setGroupListener").size());
    }
}
