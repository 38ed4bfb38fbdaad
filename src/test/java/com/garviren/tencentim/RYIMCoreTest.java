/*
 * Tests the IM SDK bridge through RYIMTestBase helpers. call takes a method name and a JSON
 * argument string and its reply is read as a JSONObject, while events returns what the listener
 * named by its set method has recorded. The tests cover init with server auth and destroy, the log
 * listener, version and server time, the SDK listener, login state, simple text and custom
 * messages, and send errors. They assert status replies, numeric error codes and the exact message
 * text of argument errors.
 */
package com.garviren.tencentim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 1 to 7: the SDK's start and end, its log, facts and events, login, simple messages. */
public class RYIMCoreTest extends RYIMTestBase {

    /**
     * Exact message text expected when addSDKListener is refused after an init with server auth.
     */
    private static final String REFUSED = "您未注册sdktoken平台应用, 请先开通";

    @Test
    public void initWithServerAuthEndsRefusedThenDestroy() throws Exception {
        assertStatus(initWithServerAuth());
        // After the server-auth init, addSDKListener answers error 110 with the REFUSED text.
        JSONObject refused = call("addSDKListener", "{}");
        assertError(110, refused);
        assertEquals(REFUSED, refused.getString("msg"));
        assertStatus(call("destroy", "{}"));
        // Once destroyed, init checks its arguments again, and a missing sdkAppId and an sdkAppId
        // of 0 give different messages.
        assertEquals("sdkAppId为必填参数", call("init", "{}").getString("msg"));
        assertEquals("初始化失败", call("init", "{\"sdkAppId\":0}").getString("msg"));
    }

    @Test
    public void logListenerGetsLinesAtOrAboveTheLevelUntilRemoved() throws Exception {
        // logLevel 6 in the init config sets the threshold. The one send to an unknown user then
        // yields a single level 6 log line naming that user.
        assertStatus(call("init", "{\"sdkAppId\":1,\"config\":{\"logLevel\":6}}"));
        call("setLogListener", "{}");
        String user = id("log");
        login(user);
        call("sendC2CTextMessage", "{\"text\":\"x\",\"userId\":\"nobody\"}");
        List<JSONObject> lines = events("setLogListener");
        assertEquals(1, lines.size());
        assertEquals(6, lines.get(0).getInt("logLevel"));
        assertTrue(lines.get(0).getString("logContent").contains("nobody"));
        call("removeLogListener", "{}");
        call("sendC2CTextMessage", "{\"text\":\"x\",\"userId\":\"nobody\"}");
        // After removeLogListener the count stays at 1 although the send is repeated.
        assertEquals(1, events("setLogListener").size());
    }

    @Test
    public void versionAndServerTime() throws Exception {
        start();
        assertFalse(call("getVersion", "{}").getString("version").isEmpty());
        long now = System.currentTimeMillis() / 1000;
        // serverTime is in seconds and must be within two seconds of the local clock.
        assertTrue(Math.abs(call("getServerTime", "{}").getLong("serverTime") - now) <= 2);
    }

    @Test
    public void sdkListenerIsSetAndRemovedButAddIsRefused() throws Exception {
        start();
        assertStatus(call("setSDKListener", "{}"));
        assertStatus(call("removeSDKListener", "{}"));
        // Removing the listener a second time still answers with status, while addSDKListener is
        // refused with 110.
        assertStatus(call("removeSDKListener", "{}"));
        assertError(110, call("addSDKListener", "{}"));
    }

    @Test
    public void loginLogoutAndStatus() throws Exception {
        String user = id("login");
        start();
        // userId without userSig fails with an argument message, and userSig without userId
        // answers 110.
        assertEquals("userSig参数为必填", call("login", "{\"userId\":\"" + user + "\"}").getString("msg"));
        assertError(110, call("login", "{\"userSig\":\"s\"}"));
        // The status is 3 before login and 1 after it; logout brings it back to 3 and leaves no
        // userId.
        assertEquals(3, call("getLoginStatus", "{}").getInt("loginStatus"));
        login(user);
        assertEquals(user, call("getLoginUser", "{}").getString("userId"));
        assertEquals(1, call("getLoginStatus", "{}").getInt("loginStatus"));
        assertStatus(call("logout", "{}"));
        assertEquals(3, call("getLoginStatus", "{}").getInt("loginStatus"));
        assertFalse(call("getLoginUser", "{}").has("userId"));
    }

    @Test
    public void simpleMessageToOneselfReachesTheListenerUntilRemoved() throws Exception {
        String user = id("simple");
        start(user);
        // addSimpleMsgListener is refused, so the set form is used. Both messages sent to oneself
        // arrive in order, text first, with the same msgId and sender.
        assertError(110, call("addSimpleMsgListener", "{}"));
        call("setSimpleMsgListener", "{}");
        String msgId = call("sendC2CTextMessage", "{\"text\":\"hello\",\"userId\":\"" + user + "\"}").getString("msgId");
        call("sendC2CCustomMessage", "{\"customMsg\":\"{\\\"k\\\":1}\",\"userId\":\"" + user + "\"}");
        List<JSONObject> received = events("setSimpleMsgListener");
        assertEquals(2, received.size());
        assertEquals("onRecvC2CTextMessage", received.get(0).getString("eventType"));
        assertEquals(msgId, received.get(0).getString("msgId"));
        assertEquals("hello", received.get(0).getString("text"));
        assertEquals(user, received.get(0).getJSONObject("sender").getString("userId"));
        // The custom message's JSON string arrives unchanged as customData.
        assertEquals("{\"k\":1}", received.get(1).getString("customData"));
        call("removeSimpleMsgListener", "{}");
        // A second remove still answers with status, and the message sent after removal adds no
        // event.
        assertStatus(call("removeSimpleMsgListener", "{}"));
        call("sendC2CTextMessage", "{\"text\":\"again\",\"userId\":\"" + user + "\"}");
        assertEquals(2, events("setSimpleMsgListener").size());
    }

    @Test
    public void sendsAnswerErrorsForUnknownTargetsAndMissingParams() throws Exception {
        start();
        int before = calls.size();
        // The failing send still adds exactly one entry to calls.
        assertError(6014, call("sendC2CTextMessage", "{\"text\":\"x\",\"userId\":\"u\"}"));
        assertEquals(before + 1, calls.size());
        String user = id("sender");
        login(user);
        // After login, group sends to ids never created as groups answer 7003 for both text and
        // custom, and a custom message to an unknown user answers 7001.
        assertError(7003, call("sendGroupTextMessage", "{\"text\":\"x\",\"groupId\":\"" + id("nogroup") + "\"}"));
        assertError(7003, call("sendGroupCustomMessage", "{\"customMsg\":\"x\",\"groupId\":\"g\",\"priority\":1}"));
        assertError(7001, call("sendC2CCustomMessage", "{\"customMsg\":\"x\",\"userId\":\"" + id("nobody") + "\"}"));
        // A text send without groupId gets the argument message, and a custom send without
        // customMsg answers 110.
        assertEquals("text和groupId参数为必填", call("sendGroupTextMessage", "{\"text\":\"x\"}").getString("msg"));
        assertError(110, call("sendC2CCustomMessage", "{\"userId\":\"u\"}"));
    }
}
