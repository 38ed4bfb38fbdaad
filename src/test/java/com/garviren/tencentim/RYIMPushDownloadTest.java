/*
 * Drives the RYIM module through the base class's call and events helpers. The tests cover friend
 * groups, how background and foreground change the user's status, downloading a merged message,
 * and sending a video whose files end up on disk. Each test takes fresh user ids from id(),
 * because the service's state lasts as long as the process. Each then logs in with start, or with
 * init and login. Results come from each call's first callback or from the events recorded for a
 * listener's context.
 */
package com.garviren.tencentim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Jobs 39 to 41: friend groups, offline push, media downloads. */
public class RYIMPushDownloadTest extends RYIMTestBase {

    @Test
    public void friendGroupsListRenameAndChange() throws Exception {
        String bob = id("bob");
        String me = id("me");
        // start logs in bob and then me, so bob exists on the service while every later call runs
        // as me.
        start(bob, me);
        call("addFriend", "{\"userId\":\"" + bob + "\",\"addType\":1}");
        call("createFriendGroup", "{\"groupName\":\"work\",\"userIdList\":[]}");
        call("createFriendGroup", "{\"groupName\":\"play\",\"userIdList\":[]}");
        // bob is paired with a user who never logged in. The checks below expect resultList in
        // request order: code 0 for bob at index 0 and 7402 for the unknown user at index 1.
        JSONArray added = call("addFriendsToFriendGroup", "{\"groupName\":\"work\",\"userIdList\":[\"" + bob + "\",\"" + id("ghost") + "\"]}")
                .getJSONArray("resultList");
        assertEquals(0, added.getJSONObject(0).getInt("resultCode"));
        assertEquals(7402, added.getJSONObject(1).getInt("resultCode"));
        assertStatus(call("renameFriendGroup", "{\"oldName\":\"work\",\"newName\":\"job\"}"));
        // The group is found under its new name with bob still in it, so renaming keeps the
        // members.
        JSONObject job = call("getFriendGroupList", "{\"groupNameList\":[\"job\"]}").getJSONArray("groupList").getJSONObject(0);
        assertEquals("job", job.getString("groupName"));
        assertEquals(1, job.getInt("userCount"));
        assertEquals(bob, job.getJSONArray("friendList").getString(0));
        assertEquals(0, call("deleteFriendsFromFriendGroup", "{\"groupName\":\"job\",\"userIdList\":[\"" + bob + "\"]}")
                .getJSONArray("resultList").getJSONObject(0).getInt("resultCode"));
        assertStatus(call("deleteFriendGroup", "{\"groupNameList\":[\"play\"]}"));
        // Only "job" is left after "play" is deleted, and it has no members because bob was
        // removed above.
        JSONArray all = call("getFriendGroupList", "{}").getJSONArray("groupList");
        assertEquals(1, all.length());
        assertEquals(0, all.getJSONObject(0).getInt("userCount"));
        // A group that is already deleted gives 7406 both when it is deleted again and when it is
        // renamed.
        assertError(7406, call("deleteFriendGroup", "{\"groupNameList\":[\"play\"]}"));
        assertError(7406, call("renameFriendGroup", "{\"oldName\":\"play\",\"newName\":\"x\"}"));
    }

    @Test
    public void backgroundKeepsTheUnreadCountAndShowsOffline() throws Exception {
        String me = id("me");
        // The log listener is set before login and before doBackground. The check below reads
        // index 1, so it expects exactly one earlier log event; any extra log line before
        // doBackground would shift it.
        assertStatus(call("init", "{\"sdkAppId\":1,\"config\":{\"logLevel\":4}}"));
        call("setLogListener", "{}");
        login(me);
        assertStatus(call("doBackground", "{\"unreadCount\":3}"));
        assertTrue(events("setLogListener").get(1).getString("logContent").contains("unreadCount=3"));
        String status = "{\"userIdList\":[\"" + me + "\"]}";
        // The same logged-in user is expected to report status 2 while in the background and 1
        // after doForeground.
        assertEquals(2, call("getUserStatus", status).getJSONArray("userStatusList").getJSONObject(0).getInt("statusType"));
        assertStatus(call("doForeground", "{}"));
        assertEquals(1, call("getUserStatus", status).getJSONArray("userStatusList").getJSONObject(0).getInt("statusType"));
        // Leaving out unreadCount gives a msg saying that the parameter is required.
        assertEquals("unreadCount参数为必填", call("doBackground", "{}").getString("msg"));
        assertError(110, call("setOfflinePushConfig", "{\"businessId\":1,\"deviceToken\":\"t\"}"));
    }

    @Test
    public void downloadMergeMessageGivesTheMergedMessages() throws Exception {
        String bob = id("bob");
        String me = id("me");
        start(bob, me);
        String first = call("sendC2CTextMessage", "{\"text\":\"one\",\"userId\":\"" + bob + "\"}").getString("msgId");
        String second = call("sendC2CTextMessage", "{\"text\":\"two\",\"userId\":\"" + bob + "\"}").getString("msgId");
        String key = call("createMergerMessage", "{\"msgIdList\":[\"" + first + "\",\"" + second + "\"],\"title\":\"T\",\"abstractList\":[\"a\"],\"compatibleText\":\"c\"}")
                .getString("messageKey");
        // The merged message is built from the two texts' ids and sent like any created message,
        // through its messageKey.
        String merged = call("sendMessage", "{\"messageKey\":\"" + key + "\",\"receiver\":\"" + bob + "\"}").getString("msgId");
        JSONObject ret = call("downloadMergeMessage", "{\"msgId\":\"" + merged + "\"}");
        JSONArray messages = ret.getJSONArray("messageList");
        assertEquals(2, messages.length());
        assertEquals("one", messages.getJSONObject(0).getJSONObject("elem").getString("text"));
        // The answer holds both originals, oldest first, and the merged message itself with
        // elemType 10.
        assertEquals(10, ret.getJSONObject("message").getInt("elemType"));
        assertEquals("msgId参数值非法", call("downloadMergeMessage", "{\"msgId\":\"none\"}").getString("msg"));
        // A message that is not a merged one is rejected with the same msg as an id that doesn't
        // exist.
        assertEquals("msgId参数值非法", call("downloadMergeMessage", "{\"msgId\":\"" + first + "\"}").getString("msg"));
    }

    @Test
    public void downloadCallsStayBehindTheLicenceButJsonDownloadsLandTheFiles() throws Exception {
        String me = id("me");
        start(me);
        // For each kind, the method names are built from the kind, and every one is expected to
        // answer 110.
        for (String kind : new String[] {"Image", "Snapshot", "Video", "Sound", "File"}) {
            assertError(110, call("setDownload" + kind + "Listener", "{}"));
            assertError(110, call("removeDownload" + kind + "Listener", "{}"));
            assertError(110, call("download" + kind, "{\"msgId\":\"m\",\"type\":0}"));
        }
        File video = new File(webView.getActivity().getCacheDir(), "clip.mp4");
        File snapshot = new File(webView.getActivity().getCacheDir(), "clip.png");
        // The video and the snapshot get different sizes, 700 and 70 bytes, so the length checks
        // below can tell the two files apart.
        Files.write(video.toPath(), new byte[700]);
        Files.write(snapshot.toPath(), new byte[70]);
        // The send listener is set before sending, so the send event is recorded and the last
        // event below is this message's.
        call("setSendMessageListener", "{}");
        String key = call("createVideoMessage", "{\"videoFilePath\":\"" + video + "\",\"type\":\"mp4\",\"duration\":1,\"snapshotPath\":\"" + snapshot + "\"}")
                .getString("messageKey");
        call("sendMessage", "{\"messageKey\":\"" + key + "\",\"receiver\":\"" + me + "\"}");
        JSONObject elem = events("setSendMessageListener").get(events("setSendMessageListener").size() - 1).getJSONObject("message").getJSONObject("elem");
        assertEquals(700, new File(elem.getString("path")).length());
        assertEquals(70, new File(elem.getJSONObject("snapshot").getString("path")).length());
        // The snapshot is expected to have been copied into the module's download folder, keeping
        // its 70 bytes.
        assertTrue(elem.getJSONObject("snapshot").getString("path").contains("tencentIM/download/snapshot/"));
    }
}
