/*
 * Exercises group, community-topic and conversation calls end to end by sending each method name
 * with a hand-built JSON parameter string through call and reading fields of the JSONObject it
 * returns. Each test sets up users with id, start and login, then switches sessions with login to
 * repeat an operation as a member, an outsider or a non-owner. Listener behaviour is read through
 * last and events after a setXxxListener call, so each listener is set before the actions whose
 * events the test reads. Failures are checked by numeric code with assertError or by the exact msg
 * text.
 */
package com.garviren.tencentim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Jobs 24 to 30: group info, attributes, members, applications, topics; conversations. */
public class RYIMGroupConversationTest extends RYIMTestBase {

    /**
     * Looks up a single group through getGroupsInfo and returns the first result entry. Callers
     * read groupInfo from it for a known group and resultCode for an unknown one.
     */
    private JSONObject info(String groupId) throws Exception {
        return call("getGroupsInfo", "{\"groupIdList\":[\"" + groupId + "\"]}").getJSONArray("groupResultList").getJSONObject(0);
    }

    @Test
    public void joinedGroupsTheirInfoAndSetGroupInfo() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(bob, me);
        // The listener is set before the group is created and renamed, so that last can read the
        // onGroupInfoChanged event that setGroupInfo raises.
        call("setGroupListener", "{}");
        String groupId = group("Work", "", bob);
        // Only one group has been joined at this point, so the first entry of the joined list must
        // be the new group.
        assertEquals(groupId, call("getJoinedGroupList", "{}").getJSONArray("groupList").getJSONObject(0).getString("groupId"));
        assertStatus(call("setGroupInfo", "{\"groupId\":\"" + groupId + "\",\"groupName\":\"renamed\",\"notification\":\"n\",\"customInfo\":{\"k\":\"v\"}}"));
        assertEquals("onGroupInfoChanged", last("setGroupListener"));
        JSONObject group = info(groupId).getJSONObject("groupInfo");
        assertEquals("renamed", group.getString("groupName"));
        assertEquals("n", group.getString("notification"));
        assertEquals("v", group.getJSONObject("customInfo").getString("k"));
        // memberCount 2 counts the caller plus bob, the one member passed to group.
        assertEquals(2, group.getInt("memberCount"));
        assertEquals(300, group.getInt("role"));
        // An unknown group does not make getGroupsInfo fail as a whole; its own result entry
        // carries resultCode 7003 instead.
        assertEquals(7003, info(id("none")).getInt("resultCode"));
        // groupType is not accepted as a change, so a call that sets only the type is expected to
        // fail with 6017.
        assertError(6017, call("setGroupInfo", "{\"groupId\":\"" + groupId + "\",\"groupType\":\"Public\"}"));
        assertError(110, call("searchGroups", "{\"keywordList\":[\"g\"]}"));
        // From bob's session the same kind of rename is expected to be refused with 7005, unlike
        // the earlier rename.
        login(bob);
        assertError(7005, call("setGroupInfo", "{\"groupId\":\"" + groupId + "\",\"groupName\":\"mine\"}"));
    }

    @Test
    public void groupAttributes() throws Exception {
        String me = id("me");
        start(me);
        String groupId = group("Community", "");
        // The three steps take the attributes from a=1,b=2 to a=1,b=3,c=4 to b=3,c=4. set
        // overwrites an existing key and adds a new one, while delete removes only the listed key.
        assertStatus(call("initGroupAttributes", "{\"groupId\":\"" + groupId + "\",\"attributeList\":{\"a\":\"1\",\"b\":\"2\"}}"));
        assertStatus(call("setGroupAttributes", "{\"groupId\":\"" + groupId + "\",\"attributeList\":{\"b\":\"3\",\"c\":\"4\"}}"));
        assertStatus(call("deleteGroupAttributes", "{\"groupId\":\"" + groupId + "\",\"keyList\":[\"a\"]}"));
        JSONArray all = call("getGroupAttributes", "{\"groupId\":\"" + groupId + "\"}").getJSONArray("attributeList");
        // The list is compared as an exact string, so the entries must come back as key/value
        // objects in the order b then c.
        assertEquals("[{\"key\":\"b\",\"value\":\"3\"},{\"key\":\"c\",\"value\":\"4\"}]", all.toString());
        // A keyList narrows the result to the listed keys, here only c.
        JSONArray one = call("getGroupAttributes", "{\"groupId\":\"" + groupId + "\",\"keyList\":[\"c\"]}").getJSONArray("attributeList");
        assertEquals(1, one.length());
        // A user outside the group is expected to get 7004 when reading its attributes.
        login(id("outsider"));
        assertError(7004, call("getGroupAttributes", "{\"groupId\":\"" + groupId + "\"}"));
    }

    @Test
    public void membersListedPagedChangedAndRanked() throws Exception {
        // Six extra users are made. Five join the group at creation, and the sixth, others[5],
        // stays outside for the invite and kick checks.
        String[] others = new String[6];
        for (int i = 0; i < others.length; i++) {
            others[i] = id("m" + i);
        }
        String me = id("owner");
        start(others);
        // The owner logs in after the others are started, so the calls that follow run in the
        // owner's session.
        login(me);
        call("setGroupListener", "{}");
        String groupId = group("Meeting", "", others[0], others[1], others[2], others[3], others[4]);
        assertEquals(1, call("getGroupOnlineMemberCount", "{\"groupId\":\"" + groupId + "\"}").getInt("count"));
        // The group holds six members (the owner plus five). A first page of five and a second
        // page of one shows a page size of five. The nextSeq from the first reply is passed back
        // as-is to continue the list.
        JSONObject first = call("getGroupMemberList", "{\"groupId\":\"" + groupId + "\",\"filter\":0,\"nextSeq\":0}");
        assertEquals(5, first.getJSONArray("memberList").length());
        JSONObject second = call("getGroupMemberList", "{\"groupId\":\"" + groupId + "\",\"filter\":0,\"nextSeq\":" + first.getLong("nextSeq") + "}");
        assertEquals(1, second.getJSONArray("memberList").length());
        // A nextSeq of 0 on the second page marks the end of the member list.
        assertEquals(0, second.getLong("nextSeq"));
        assertStatus(call("setGroupMemberRole", "{\"groupId\":\"" + groupId + "\",\"userId\":\"" + others[0] + "\",\"role\":200}"));
        assertEquals("onGrantAdministrator", last("setGroupListener"));
        // filter 2 is expected to return only the member just given role 200.
        JSONArray admins = call("getGroupMemberList", "{\"groupId\":\"" + groupId + "\",\"filter\":2,\"nextSeq\":0}").getJSONArray("memberList");
        assertEquals(others[0], admins.getJSONObject(0).getString("userId"));
        assertEquals(200, admins.getJSONObject(0).getInt("role"));
        assertStatus(call("setGroupMemberInfo", "{\"groupId\":\"" + groupId + "\",\"info\":{\"userId\":\"" + others[1] + "\",\"nameCard\":\"card\"}}"));
        assertStatus(call("muteGroupMember", "{\"groupId\":\"" + groupId + "\",\"userId\":\"" + others[1] + "\",\"seconds\":60}"));
        assertEquals("onMemberInfoChanged", last("setGroupListener"));
        JSONObject member = call("getGroupMembersInfo", "{\"groupId\":\"" + groupId + "\",\"memberList\":[\"" + others[1] + "\"]}")
                .getJSONArray("memberList").getJSONObject(0);
        assertEquals("card", member.getString("nameCard"));
        // muteUntil is compared with the current time in seconds, so after a 60-second mute it
        // must lie in the future in those units.
        assertTrue(member.getLong("muteUntil") > System.currentTimeMillis() / 1000);
        // Results come back in request order. others[5] is not yet a member and gets 1, others[2]
        // already is a member and gets 0, and the unknown id gets 2.
        JSONArray invited = call("inviteUserToGroup", "{\"groupId\":\"" + groupId + "\",\"userIdList\":[\"" + others[5] + "\",\"" + others[2] + "\",\"" + id("ghost") + "\"]}")
                .getJSONArray("resultList");
        // The three result codes are joined into one string, so a single assert checks all of them
        // in order.
        assertEquals("1,0,2", invited.getJSONObject(0).getInt("result") + "," + invited.getJSONObject(1).getInt("result") + "," + invited.getJSONObject(2).getInt("result"));
        // Kicking others[5], who was invited in the step above, reports 1 and raises
        // onMemberKicked.
        assertEquals(1, call("kickGroupMember", "{\"groupId\":\"" + groupId + "\",\"memberList\":[\"" + others[5] + "\"],\"reason\":\"r\"}")
                .getJSONArray("resultList").getJSONObject(0).getInt("result"));
        assertEquals("onMemberKicked", last("setGroupListener"));
        assertStatus(call("markGroupMemberList", "{\"groupId\":\"" + groupId + "\",\"memberList\":[\"" + others[2] + "\"],\"markType\":1,\"enableMark\":true}"));
        assertError(110, call("searchGroupMembers", "{\"keywordList\":[\"m\"]}"));
        // After the transfer the owner field read through info names others[2].
        assertStatus(call("transferGroupOwner", "{\"groupId\":\"" + groupId + "\",\"userId\":\"" + others[2] + "\"}"));
        assertEquals(others[2], info(groupId).getJSONObject("groupInfo").getString("owner"));
        // others[0] holds role 200, and an attempt from that session to kick the new owner is
        // expected to report 0 for that member.
        login(others[0]);
        assertEquals(0, call("kickGroupMember", "{\"groupId\":\"" + groupId + "\",\"memberList\":[\"" + others[2] + "\"],\"reason\":\"r\"}")
                .getJSONArray("resultList").getJSONObject(0).getInt("result"));
        // others[3] was never given a raised role, so editing or muting another member is expected
        // to fail with 7005.
        login(others[3]);
        assertError(7005, call("setGroupMemberInfo", "{\"groupId\":\"" + groupId + "\",\"info\":{\"userId\":\"" + others[4] + "\",\"nameCard\":\"x\"}}"));
        assertError(7005, call("muteGroupMember", "{\"groupId\":\"" + groupId + "\",\"userId\":\"" + others[4] + "\",\"seconds\":5}"));
    }

    @Test
    public void applicationsToAGroupThatApproves() throws Exception {
        String ann = id("ann");
        String ben = id("ben");
        String owner = id("owner");
        start(ann, ben, owner);
        String groupId = group("Public", "");
        login(ann);
        // The join replies are not checked. The two requests only need to exist so the owner can
        // handle them, ann's first and ben's second.
        call("joinGroup", "{\"groupId\":\"" + groupId + "\",\"msg\":\"me please\"}");
        login(ben);
        call("joinGroup", "{\"groupId\":\"" + groupId + "\",\"msg\":\"me too\"}");
        login(owner);
        // The test expects 911 here, before the owner has fetched the application list. The same
        // call by index succeeds once getGroupApplicationList has run.
        assertError(911, call("refuseGroupApplication", "{\"index\":0,\"reason\":\"r\"}"));
        JSONObject list = call("getGroupApplicationList", "{}");
        // Both requests are still unread, and they are listed in the order they were sent, with
        // ann's first.
        assertEquals(2, list.getInt("unreadCount"));
        assertEquals("me please", list.getJSONArray("applicationList").getJSONObject(0).getString("requestMsg"));
        // Index 2 is past the end of the two-entry list, so this call is also expected to fail
        // with 911.
        assertError(911, call("acceptGroupApplication", "{\"index\":2,\"reason\":\"welcome\"}"));
        assertStatus(call("acceptGroupApplication", "{\"index\":0,\"reason\":\"welcome\"}"));
        assertStatus(call("refuseGroupApplication", "{\"index\":1,\"reason\":\"full\"}"));
        // An application that has already been handled cannot be refused a second time and gives
        // 6017.
        assertError(6017, call("refuseGroupApplication", "{\"index\":1,\"reason\":\"again\"}"));
        // Only ann was accepted, so the group holds its creator plus ann.
        assertEquals(2, info(groupId).getJSONObject("groupInfo").getInt("memberCount"));
        assertStatus(call("setGroupApplicationRead", "{}"));
        JSONObject after = call("getGroupApplicationList", "{}");
        assertEquals(0, after.getInt("unreadCount"));
        // Entry 0 (accepted) is checked through handleStatus and entry 1 (refused) through
        // handleResult.
        assertEquals(2, after.getJSONArray("applicationList").getJSONObject(0).getInt("handleStatus"));
        assertEquals(1, after.getJSONArray("applicationList").getJSONObject(1).getInt("handleResult"));
        // reason is required alongside index. Leaving it out returns a fixed msg text instead of
        // running the accept.
        assertEquals("index和reason参数值不能为空", call("acceptGroupApplication", "{\"index\":0}").getString("msg"));
    }

    @Test
    public void topicTakesMessagesFromTheCommunitysMembers() throws Exception {
        String bob = id("bob");
        String carol = id("carol");
        start(bob, carol, id("alice"));
        // The second argument to group is a JSON fragment, starting with a comma, that is spliced
        // into the creation request. Here it turns on topic support.
        String community = group("Community", ",\"isSupportTopic\":true", bob);
        // topic holds a ready "groupId":"<topicId>" pair, so the topic id is passed in the groupId
        // field of the send and history calls.
        String topic = "\"groupId\":\"" + call("createTopicInCommunity", "{\"groupId\":\"" + community
                + "\",\"topicInfo\":{\"topicName\":\"news\"}}").getString("topicId") + "\"";
        assertStatus(call("sendGroupTextMessage", "{\"text\":\"first\"," + topic + "}"));
        assertStatus(call("sendGroupTextMessage", "{\"text\":\"second\"," + topic + "}"));
        login(bob);
        // An empty topicIdList returns the community's topics. Only one topic was created, so
        // entry 0 is that topic.
        JSONObject info = call("getTopicInfoList", "{\"groupId\":\"" + community + "\",\"topicIdList\":[]}").getJSONArray("resultList")
                .getJSONObject(0).getJSONObject("topicInfo");
        // Both texts are unread for bob, and the later text, "second", is the lastMessage.
        assertEquals(2, info.getInt("unreadCount"));
        assertEquals("second", info.getJSONObject("lastMessage").getJSONObject("elem").getString("text"));
        assertEquals(2, call("getGroupHistoryMessageList", "{" + topic + ",\"count\":5}").getJSONArray("messageList").length());
        login(carol);
        // carol was not passed to group, so sending to the topic is expected to fail with 7004.
        assertError(7004, call("sendGroupTextMessage", "{\"text\":\"x\"," + topic + "}"));
    }

    @Test
    public void communityTopics() throws Exception {
        start(id("me"));
        String community = group("Community", ",\"isSupportTopic\":true");
        assertEquals(community, call("getJoinedCommunityList", "{}").getJSONArray("groupInfoList").getJSONObject(0).getString("groupId"));
        String topicId = call("createTopicInCommunity", "{\"groupId\":\"" + community + "\",\"topicInfo\":{\"topicName\":\"news\"}}").getString("topicId");
        assertStatus(call("setTopicInfo", "{\"topicId\":\"" + topicId + "\",\"introduction\":\"about\",\"draftText\":\"draft\"}"));
        JSONObject topic = call("getTopicInfoList", "{\"groupId\":\"" + community + "\",\"topicIdList\":[]}").getJSONArray("resultList")
                .getJSONObject(0).getJSONObject("topicInfo");
        // The three fields are joined with "|" so that a single assert checks them all.
        assertEquals("news|about|draft", topic.getString("topicName") + "|" + topic.getString("introduction") + "|" + topic.getString("draftText"));
        // Deletion reports per topic in request order. The real topic gives 0 and the made-up id x
        // gives 7201.
        JSONArray deleted = call("deleteTopicFromCommunity", "{\"groupId\":\"" + community + "\",\"topicIdList\":[\"" + topicId + "\",\"x\"]}")
                .getJSONArray("resultList");
        assertEquals(0, deleted.getJSONObject(0).getInt("errorCode"));
        assertEquals(7201, deleted.getJSONObject(1).getInt("errorCode"));
        // Once deleted, the topic cannot be edited and gives the same 7201.
        assertError(7201, call("setTopicInfo", "{\"topicId\":\"" + topicId + "\",\"topicName\":\"x\"}"));
        // A Meeting group is created inline. Topics cannot be created in it, so the call gives
        // 6017.
        assertError(6017, call("createTopicInCommunity", "{\"groupId\":\"" + group("Meeting", "") + "\",\"topicInfo\":{}}"));
    }

    @Test
    public void conversationEventsAndUnreadCounts() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(me, bob);
        // Both texts are sent before me logs in, so the c2c conversation with bob starts with two
        // unread messages.
        call("sendC2CTextMessage", "{\"text\":\"1\",\"userId\":\"" + me + "\"}");
        call("sendC2CTextMessage", "{\"text\":\"2\",\"userId\":\"" + me + "\"}");
        login(me);
        assertError(110, call("addConversationListener", "{}"));
        // setConversationListener is called twice. The final count of three events shows that the
        // second call does not double the deliveries.
        call("setConversationListener", "{}");
        call("setConversationListener", "{}");
        JSONObject conversation = call("getConversation", "{\"conversationId\":\"c2c_" + bob + "\"}").getJSONObject("conversation");
        assertEquals(2, conversation.getInt("unreadCount"));
        assertEquals("2", conversation.getJSONObject("lastMessage").getJSONObject("elem").getString("text"));
        // Marking the messages read raises two events in order: first the changed conversation
        // with unreadCount 0, then the new total of 0.
        call("markC2CMessageAsRead", "{\"userId\":\"" + bob + "\"}");
        List<JSONObject> events = events("setConversationListener");
        assertEquals("onConversationChanged", events.get(0).getString("eventType"));
        assertEquals(0, events.get(0).getJSONArray("conversationList").getJSONObject(0).getInt("unreadCount"));
        assertEquals("onTotalUnreadMessageCountChanged", events.get(1).getString("eventType"));
        assertEquals(0, events.get(1).getLong("totalUnreadCount"));
        // This text goes from me to me, a conversation that did not exist before, so the third
        // event is onNewConversation.
        call("sendC2CTextMessage", "{\"text\":\"3\",\"userId\":\"" + me + "\"}");
        assertEquals("onNewConversation", events("setConversationListener").get(2).getString("eventType"));
        // Removing the listener twice is allowed; the second call still returns a status.
        call("removeConversationListener", "{}");
        assertStatus(call("removeConversationListener", "{}"));
        call("sendC2CTextMessage", "{\"text\":\"4\",\"userId\":\"" + me + "\"}");
        // With the listener removed, the fourth text adds no event and the count stays at three.
        assertEquals(3, events("setConversationListener").size());
    }

    @Test
    public void conversationListPagesAndLooksUpById() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(bob, me);
        call("sendC2CTextMessage", "{\"text\":\"x\",\"userId\":\"" + bob + "\"}");
        String groupId = group("Meeting", "");
        call("sendGroupTextMessage", "{\"text\":\"y\",\"groupId\":\"" + groupId + "\"}");
        // The group text was sent after the c2c text. With count 1 the newest conversation, the
        // group one, comes first and the list is not finished.
        JSONObject first = call("getConversationList", "{\"count\":1}");
        assertFalse(first.getBoolean("isFinished"));
        assertEquals("group_" + groupId, first.getJSONArray("conversationList").getJSONObject(0).getString("conversationId"));
        // The nextSeq from the first page continues the list. Count 5 covers the one remaining
        // conversation, so isFinished turns true.
        JSONObject rest = call("getConversationList", "{\"count\":5,\"nextSeq\":" + first.getLong("nextSeq") + "}");
        assertTrue(rest.getBoolean("isFinished"));
        assertEquals("c2c_" + bob, rest.getJSONArray("conversationList").getJSONObject(0).getString("conversationId"));
        JSONArray both = call("getConversationListWithId", "{\"conversationIdList\":[\"c2c_" + bob + "\",\"group_" + groupId + "\"]}")
                .getJSONArray("conversationList");
        assertEquals(2, both.length());
        // A conversation id built from an unknown user is expected to fail with 7301.
        assertError(7301, call("getConversation", "{\"conversationId\":\"c2c_" + id("ghost") + "\"}"));
        // count is required; leaving it out returns a fixed msg text.
        assertEquals("count为参数为必填项", call("getConversationList", "{}").getString("msg"));
    }
}
