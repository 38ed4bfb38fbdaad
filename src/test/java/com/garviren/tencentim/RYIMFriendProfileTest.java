/*
 * Covers conversation settings and groups, profiles and user status, the blacklist, friends,
 * friend applications and friend groups, all through the call, events, last, login and start
 * helpers of RYIMTestBase. Many tests call login for one user after another, so each call acts for
 * whichever user logged in last. One user sets state such as allowType, a subscription or a
 * pending application, another acts on it, and a later login shows the outcome. Replies are
 * checked for status, numeric error codes, argument messages and per-item resultCode entries in
 * result lists.
 */
package com.garviren.tencentim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Jobs 30 to 39: conversation settings and groups, profiles, status, blacklist, friends. */
public class RYIMFriendProfileTest extends RYIMTestBase {

    /**
     * Builds a JSON array of quoted ids; for example a and b give ["a","b"], and no ids give [].
     * The comma goes in once the builder holds more than the opening bracket.
     */
    private String users(String... ids) {
        StringBuilder list = new StringBuilder("[");
        for (String id : ids) {
            list.append(list.length() > 1 ? "," : "").append('"').append(id).append('"');
        }
        return list.append(']').toString();
    }

    /**
     * Sends every field getConversationListByFilter requires, with nextSeq 0 and count 10, and
     * returns the list array of the reply.
     */
    private JSONArray filtered(int type, int markType, String groupName) throws Exception {
        return call("getConversationListByFilter", "{\"type\":" + type + ",\"nextSeq\":0,\"count\":10,\"markType\":" + markType
                + ",\"groupName\":\"" + groupName + "\"}").getJSONArray("list");
    }

    @Test
    public void conversationSettingsAndFilters() throws Exception {
        String bob = id("bob");
        String carol = id("carol");
        String me = id("me");
        start(bob, carol, me);
        // These two sends open the conversations with bob and carol that the steps below pin,
        // draft, mark and delete.
        call("sendC2CTextMessage", "{\"text\":\"x\",\"userId\":\"" + bob + "\"}");
        call("sendC2CTextMessage", "{\"text\":\"y\",\"userId\":\"" + carol + "\"}");
        assertStatus(call("pinConversation", "{\"conversationId\":\"c2c_" + bob + "\",\"isPinned\":true}"));
        JSONArray all = call("getConversationList", "{\"count\":5}").getJSONArray("conversationList");
        // The pinned conversation comes first in the list and reports isPinned true.
        assertEquals("c2c_" + bob, all.getJSONObject(0).getString("conversationId"));
        assertTrue(all.getJSONObject(0).getBoolean("isPinned"));
        assertStatus(call("setConversationDraft", "{\"conversationId\":\"c2c_" + carol + "\",\"draftText\":\"typing\"}"));
        assertEquals("typing", call("getConversation", "{\"conversationId\":\"c2c_" + carol + "\"}")
                .getJSONObject("conversation").getString("draftText"));
        // Results follow the id order: 0 for the existing conversation and 7301 for one that was
        // never opened.
        JSONArray custom = call("setConversationCustomData", "{\"conversationIdList\":[\"c2c_" + carol + "\",\"c2c_" + id("ghost") + "\"],\"customData\":\"d\"}")
                .getJSONArray("resultList");
        assertEquals(0, custom.getJSONObject(0).getInt("resultCode"));
        assertEquals(7301, custom.getJSONObject(1).getInt("resultCode"));
        call("markConversation", "{\"conversationIdList\":[\"c2c_" + carol + "\"],\"markType\":1,\"enableMark\":true}");
        // After marking with type 1, a filter on markType 1 finds the one conversation and a
        // filter on type 2 finds none.
        assertEquals(1, filtered(1, 1, "").length());
        assertEquals(0, filtered(2, 0, "").length());
        call("markConversation", "{\"conversationIdList\":[\"c2c_" + carol + "\"],\"markType\":4,\"enableMark\":true}");
        assertEquals(1, filtered(0, 0, "").length());
        // markType 9 is rejected with 6017.
        assertError(6017, call("markConversation", "{\"conversationIdList\":[\"c2c_" + carol + "\"],\"markType\":9}"));
        // Giving only type gets the argument message that lists all five required fields.
        assertEquals("type、nextSeq、count、markType和groupName参数为必填", call("getConversationListByFilter", "{\"type\":1}").getString("msg"));
        assertStatus(call("deleteConversation", "{\"conversationId\":\"c2c_" + bob + "\"}"));
        // Deleting the conversation also empties its history, and deleting it again answers 7301.
        assertEquals(0, call("getC2CHistoryMessageList", "{\"userId\":\"" + bob + "\",\"count\":5}").getJSONArray("messageList").length());
        assertError(7301, call("deleteConversation", "{\"conversationId\":\"c2c_" + bob + "\"}"));
        login(carol);
        // Logged in as carol, the total unread count is the one message sent to her.
        assertEquals(1, call("getTotalUnreadMessageCount", "{}").getLong("total"));
    }

    @Test
    public void conversationGroups() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(bob, me);
        call("sendC2CTextMessage", "{\"text\":\"x\",\"userId\":\"" + bob + "\"}");
        call("setConversationListener", "{}");
        String conversation = "\"c2c_" + bob + "\"";
        // Creating a group fires onConversationGroupCreated carrying the group name, and creating
        // the same name again answers 7007.
        assertStatus(call("createConversationGroup", "{\"groupName\":\"fav\",\"conversationIdList\":[]}"));
        assertEquals("onConversationGroupCreated", last("setConversationListener"));
        assertEquals("fav", events("setConversationListener").get(events("setConversationListener").size() - 1).getString("groupName"));
        assertError(7007, call("createConversationGroup", "{\"groupName\":\"fav\",\"conversationIdList\":[]}"));
        assertStatus(call("addConversationsToGroup", "{\"groupName\":\"fav\",\"conversationIdList\":[" + conversation + "]}"));
        assertEquals("onConversationsAddedToGroup", last("setConversationListener"));
        // After the rename the group list holds only best, and a filter on that name finds the
        // conversation added earlier.
        assertStatus(call("renameConversationGroup", "{\"oldName\":\"fav\",\"newName\":\"best\"}"));
        assertEquals("[\"best\"]", call("getConversationGroupList", "{}").getJSONArray("groupList").toString());
        assertEquals(1, filtered(0, 0, "best").length());
        // Once the conversation is removed the filter finds nothing; deleting the group fires
        // onConversationGroupDeleted, and a second delete answers 7302.
        assertStatus(call("deleteConversationsFromGroup", "{\"groupName\":\"best\",\"conversationIdList\":[" + conversation + "]}"));
        assertEquals(0, filtered(0, 0, "best").length());
        assertStatus(call("deleteConversationGroup", "{\"groupName\":\"best\"}"));
        assertEquals("onConversationGroupDeleted", last("setConversationListener"));
        assertError(7302, call("deleteConversationGroup", "{\"groupName\":\"best\"}"));
    }

    @Test
    public void profilesAndSelfInfo() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(bob, me);
        call("setSDKListener", "{}");
        // setSelfInfo makes onSelfInfoUpdated the first event recorded on the SDK listener,
        // carrying the new nickname.
        assertStatus(call("setSelfInfo", "{\"nickName\":\"Me\",\"gender\":2,\"customInfo\":{\"k\":\"v\"}}"));
        JSONObject updated = events("setSDKListener").get(0);
        assertEquals("onSelfInfoUpdated", updated.getString("eventType"));
        assertEquals("Me", updated.getJSONObject("info").getString("nickName"));
        // infoList follows the order of userIdList, so index 0 is me with gender 2 and the custom
        // field, and index 1 is bob.
        JSONArray infos = call("getUsersInfo", "{\"userIdList\":" + users(me, bob) + "}").getJSONArray("infoList");
        assertEquals(2, infos.getJSONObject(0).getInt("gender"));
        assertEquals("v", infos.getJSONObject(0).getJSONObject("customInfo").getString("k"));
        assertEquals(bob, infos.getJSONObject(1).getString("userId"));
        // gender 7 answers 6017, and an id never passed to start or login answers 7001.
        assertError(6017, call("setSelfInfo", "{\"gender\":7}"));
        assertError(7001, call("getUsersInfo", "{\"userIdList\":" + users(id("ghost")) + "}"));
    }

    @Test
    public void userStatusAndSubscriptions() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(bob, me);
        call("setSDKListener", "{}");
        // Results follow the order asked: statusType 1 for me and 3 for bob.
        JSONArray statuses = call("getUserStatus", "{\"userIdList\":" + users(me, bob) + "}").getJSONArray("userStatusList");
        assertEquals(1, statuses.getJSONObject(0).getInt("statusType"));
        assertEquals(3, statuses.getJSONObject(1).getInt("statusType"));
        // setSelfStatus reports the custom status in the first SDK listener event.
        assertStatus(call("setSelfStatus", "{\"customStatus\":\"busy\"}"));
        assertEquals("busy", events("setSDKListener").get(0).getJSONArray("userStatusList").getJSONObject(0).getString("customStatus"));
        assertError(7001, call("subscribeUserStatus", "{\"userIdList\":" + users(id("ghost")) + "}"));
        // bob subscribes to me. After me and then bob log in again, the second event recorded is
        // onUserStatusChanged about me.
        login(bob);
        assertStatus(call("subscribeUserStatus", "{\"userIdList\":" + users(me) + "}"));
        login(me);
        login(bob);
        JSONObject changed = events("setSDKListener").get(1);
        assertEquals("onUserStatusChanged", changed.getString("eventType"));
        assertEquals(me, changed.getJSONArray("userStatusList").getJSONObject(0).getString("userId"));
        // After unsubscribing, the same round of logins adds no event, so the count stays at 2.
        assertStatus(call("unsubscribeUserStatus", "{}"));
        login(me);
        login(bob);
        assertEquals(2, events("setSDKListener").size());
    }

    @Test
    public void blacklistKeepsMessagesOut() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(bob, me);
        call("setFriendListener", "{}");
        // Adding bob answers resultCode 0 for him and fires onBlackListAdd, and the blacklist then
        // lists him.
        assertEquals(0, call("addToBlackList", "{\"userIdList\":" + users(bob) + "}").getJSONArray("resultList").getJSONObject(0).getInt("resultCode"));
        assertEquals("onBlackListAdd", last("setFriendListener"));
        assertEquals(bob, call("getBlackList", "{}").getJSONArray("infoList").getJSONObject(0).getString("userId"));
        login(bob);
        // As bob, sending to the user who blacklisted him answers 7006.
        assertError(7006, call("sendC2CTextMessage", "{\"text\":\"x\",\"userId\":\"" + me + "\"}"));
        login(me);
        // Removing him fires onBlackListDeleted and leaves the blacklist empty.
        assertEquals(0, call("deleteFromBlackList", "{\"userIdList\":" + users(bob) + "}").getJSONArray("resultList").getJSONObject(0).getInt("resultCode"));
        assertEquals("onBlackListDeleted", last("setFriendListener"));
        assertEquals(0, call("getBlackList", "{}").getJSONArray("infoList").length());
    }

    @Test
    public void friendsAddedAsTheAllowTypeDecides() throws Exception {
        String open = id("open");
        String shy = id("shy");
        String closed = id("closed");
        String me = id("me");
        start(open, shy);
        // allowType 1 and then 2 are set by whichever user is logged in at each point, which
        // decides how the adds below end.
        call("setSelfInfo", "{\"allowType\":1}");
        login(closed);
        call("setSelfInfo", "{\"allowType\":2}");
        login(me);
        // addFriendListener is refused with 110, so the set form is used.
        assertError(110, call("addFriendListener", "{}"));
        call("setFriendListener", "{}");
        // A direct add with remark O answers resultCode 0 and fires onFriendListAdded.
        JSONObject added = call("addFriend", "{\"userId\":\"" + open + "\",\"friendRemark\":\"O\",\"addType\":1}").getJSONObject("result");
        assertEquals(0, added.getInt("resultCode"));
        assertEquals("onFriendListAdded", last("setFriendListener"));
        // The adds to shy and closed answer 7403 and 7404 inside result, while an unknown id fails
        // the whole call with 7001.
        assertEquals(7403, call("addFriend", "{\"userId\":\"" + shy + "\",\"addType\":2}").getJSONObject("result").getInt("resultCode"));
        assertEquals(7404, call("addFriend", "{\"userId\":\"" + closed + "\",\"addType\":2}").getJSONObject("result").getInt("resultCode"));
        assertError(7001, call("addFriend", "{\"userId\":\"" + id("ghost") + "\"}"));
        JSONArray friends = call("getFriendList", "{}").getJSONArray("infoList");
        assertEquals(1, friends.length());
        assertEquals("O", friends.getJSONObject(0).getString("friendRemark"));
        assertStatus(call("setFriendInfo", "{\"userId\":\"" + open + "\",\"friendRemark\":\"Open\"}"));
        assertEquals("onFriendInfoChanged", last("setFriendListener"));
        JSONObject info = call("getFriendsInfo", "{\"userIdList\":" + users(open) + "}").getJSONArray("resultList").getJSONObject(0);
        // The friend shows relation 3 and the remark changed by setFriendInfo; editing shy, who is
        // no friend, answers 7402.
        assertEquals(3, info.getInt("relation"));
        assertEquals("Open", info.getJSONObject("friendInfo").getString("friendRemark"));
        assertError(7402, call("setFriendInfo", "{\"userId\":\"" + shy + "\",\"friendRemark\":\"x\"}"));
        // Results follow the list order: relation type 3 for open and 0 for shy; searchFriends
        // answers 110.
        JSONArray checked = call("checkFriend", "{\"userIdList\":" + users(open, shy) + ",\"checkType\":1}").getJSONArray("resultList");
        assertEquals(3, checked.getJSONObject(0).getInt("relationType"));
        assertEquals(0, checked.getJSONObject(1).getInt("relationType"));
        assertError(110, call("searchFriends", "{\"keywordList\":[\"o\"]}"));
        // Deleting with deleteType 2 fires onFriendListDeleted and empties the list. After the
        // listener is removed twice, a new add records no event.
        assertEquals(0, call("deleteFromFriendList", "{\"userIdList\":" + users(open) + ",\"deleteType\":2}").getJSONArray("resultList")
                .getJSONObject(0).getInt("resultCode"));
        assertEquals("onFriendListDeleted", last("setFriendListener"));
        assertEquals(0, call("getFriendList", "{}").getJSONArray("infoList").length());
        call("removeFriendListener", "{}");
        assertStatus(call("removeFriendListener", "{}"));
        int events = events("setFriendListener").size();
        call("addFriend", "{\"userId\":\"" + open + "\",\"addType\":1}");
        assertEquals(events, events("setFriendListener").size());
    }

    @Test
    public void friendApplicationsReachTheOtherUser() throws Exception {
        String ann = id("ann");
        String ben = id("ben");
        String me = id("me");
        start(me);
        // me sets allowType 1, then ann, with wording, and ben each apply to me with addType 2.
        call("setSelfInfo", "{\"allowType\":1}");
        login(ann);
        call("addFriend", "{\"userId\":\"" + me + "\",\"addWording\":\"hi\",\"addType\":2}");
        login(ben);
        call("addFriend", "{\"userId\":\"" + me + "\",\"addType\":2}");
        login(me);
        // Accept, refuse and delete by index answer 911 when no list has been fetched yet or the
        // index lies beyond it, as index 2 does with two entries.
        assertError(911, call("acceptFriendApplication", "{\"index\":0,\"type\":1}"));
        JSONObject list = call("getFriendApplicationList", "{}");
        assertEquals(2, list.getInt("unreadCount"));
        assertError(911, call("refuseFriendApplication", "{\"index\":2}"));
        // Entries come in arrival order, ann first with her wording and type 2.
        JSONObject first = list.getJSONArray("applicationList").getJSONObject(0);
        assertEquals(ann, first.getString("userId"));
        assertEquals("hi", first.getString("addWording"));
        assertEquals(2, first.getInt("type"));
        // Accepting index 0 with type 1 makes ann a friend with relation type 3; the list is
        // fetched again so index 0 now points at ben's entry.
        assertEquals(0, call("acceptFriendApplication", "{\"index\":0,\"type\":1}").getJSONObject("result").getInt("resultCode"));
        JSONObject relation = call("checkFriend", "{\"userIdList\":" + users(ann) + ",\"checkType\":1}").getJSONArray("resultList").getJSONObject(0);
        assertEquals(3, relation.getInt("relationType"));
        call("getFriendApplicationList", "{}");
        // setFriendApplicationRead brings unreadCount to 0, and refusing ben's entry empties the
        // list.
        assertStatus(call("setFriendApplicationRead", "{}"));
        assertEquals(0, call("getFriendApplicationList", "{}").getInt("unreadCount"));
        assertStatus(call("refuseFriendApplication", "{\"index\":0}"));
        assertEquals(0, call("getFriendApplicationList", "{}").getJSONArray("applicationList").length());
        assertError(911, call("deleteFriendApplication", "{\"index\":0}"));
        login(ben);
        // ben's own list is empty after the refusal. He applies again and deletes that pending
        // entry from his side, yet me still sees the application.
        assertEquals(0, call("getFriendApplicationList", "{}").getJSONArray("applicationList").length());
        call("addFriend", "{\"userId\":\"" + me + "\",\"addType\":2}");
        call("getFriendApplicationList", "{}");
        assertStatus(call("deleteFriendApplication", "{\"index\":0}"));
        assertEquals(0, call("getFriendApplicationList", "{}").getJSONArray("applicationList").length());
        login(me);
        assertEquals(1, call("getFriendApplicationList", "{}").getJSONArray("applicationList").length());
        // Leaving out type gets the argument message.
        assertEquals("index和type参数为必填", call("acceptFriendApplication", "{\"index\":0}").getString("msg"));
    }

    @Test
    public void acceptedApplicationPutsTheFriendInItsPresetGroup() throws Exception {
        String ann = id("ann");
        String bob = id("bob");
        start(ann);
        call("setSelfInfo", "{\"allowType\":1}");
        login(bob);
        // bob's application carries remark A and group vip. Once ann accepts, bob's friend entry
        // is in vip and the vip group lists ann.
        call("addFriend", "{\"userId\":\"" + ann + "\",\"friendRemark\":\"A\",\"friendGroup\":\"vip\",\"addType\":2}");
        login(ann);
        call("getFriendApplicationList", "{}");
        call("acceptFriendApplication", "{\"index\":0,\"type\":1}");
        login(bob);
        assertEquals("[\"vip\"]", call("getFriendList", "{}").getJSONArray("infoList").getJSONObject(0).getJSONArray("friendGroups").toString());
        assertEquals("[\"" + ann + "\"]", call("getFriendGroupList", "{}").getJSONArray("groupList").getJSONObject(0)
                .getJSONArray("friendList").toString());
    }

    @Test
    public void createFriendGroupTakesFriendsOnly() throws Exception {
        String bob = id("bob");
        String carol = id("carol");
        String me = id("me");
        start(bob, carol, me);
        // Only bob is a friend, so createFriendGroup gives resultCode 0 for bob and 7402 for
        // carol, and bob's entry joins work.
        call("addFriend", "{\"userId\":\"" + bob + "\",\"addType\":1}");
        JSONArray results = call("createFriendGroup", "{\"groupName\":\"work\",\"userIdList\":" + users(bob, carol) + "}").getJSONArray("resultList");
        assertEquals(0, results.getJSONObject(0).getInt("resultCode"));
        assertEquals(7402, results.getJSONObject(1).getInt("resultCode"));
        assertEquals("[\"work\"]", call("getFriendList", "{}").getJSONArray("infoList").getJSONObject(0).getJSONArray("friendGroups").toString());
        // A repeated group name answers 7007, and a call without userIdList returns a reply with
        // no status field.
        assertError(7007, call("createFriendGroup", "{\"groupName\":\"work\",\"userIdList\":[]}"));
        assertFalse(call("createFriendGroup", "{\"groupName\":\"x\"}").has("status"));
    }
}
