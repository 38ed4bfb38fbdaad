package com.garviren.tencentim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs RYIM as the module host does: jsmethod_ calls with JSON params, callbacks recorded. */
@RunWith(RobolectricTestRunner.class)
public abstract class RYIMTestBase {

    /** Each callback as [method, ret, err]. */
    protected final List<Object[]> calls = new CopyOnWriteArrayList<>();

    protected UZWebView webView;

    protected RYIM im;

    private static int ids;

    @Before
    public void setUpModule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback's JSON is copied when it is made, as the engine hands it to JS then.
        webView = new UZWebView(activity, (method, ret, err) -> calls.add(new Object[] {method, copy(ret), err}));
        im = new RYIM(webView);
        // A new app process: the SDK client starts uninitialized; the service keeps its state.
        V2TIMManager.getInstance().unInitSDK();
    }

    /**
     * A round trip through text, so later changes to the callback's object don't reach the
     * recorded one. The JSONException is rethrown unchecked because the lambda that calls this
     * can't throw it.
     */
    private static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls jsmethod_<method> and gives the first callback it made: its ret, or its error's ret. */
    protected JSONObject call(String method, String params) throws Exception {
        // Only callbacks made during this call count, so earlier ones under the same method name
        // are skipped. Gives null when the call made no callback under its own name.
        int before = calls.size();
        // getMethod finds public methods only. An exception thrown inside jsmethod_ arrives
        // wrapped in InvocationTargetException.
        RYIM.class.getMethod("jsmethod_" + method, UZModuleContext.class)
                .invoke(im, new UZModuleContext(webView, method, new JSONObject(params)));
        for (int i = before; i < calls.size(); i++) {
            if (calls.get(i)[0].equals(method)) {
                return (JSONObject) calls.get(i)[1];
            }
        }
        return null;
    }

    /** The ret JSON of every callback made to method's context that has an eventType. */
    protected List<JSONObject> events(String method) {
        List<JSONObject> events = new ArrayList<>();
        for (Object[] call : calls) {
            // Plain results on the same context have no eventType and are left out.
            if (call[0].equals(method) && ((JSONObject) call[1]).has("eventType")) {
                events.add((JSONObject) call[1]);
            }
        }
        return events;
    }

    /** The eventType of the last event given to method's context. */
    protected String last(String method) {
        // Throws when method's context has had no event yet.
        List<JSONObject> events = events(method);
        return events.get(events.size() - 1).optString("eventType");
    }

    /** Creates a group of the type, with the extra groupInfo JSON fields and members; gives its id. */
    protected String group(String type, String extra, String... members) throws Exception {
        StringBuilder list = new StringBuilder();
        for (String member : members) {
            // Member ids are put into the JSON without escaping.
            list.append(list.length() > 0 ? "," : "").append("{\"userId\":\"").append(member).append("\"}");
        }
        // extra is placed right after the group name, so it must be empty or start with a comma,
        // as in ",\"introduction\":\"x\"".
        return call("createGroupWithMemberList", "{\"groupInfo\":{\"groupType\":\"" + type + "\",\"groupName\":\"g\"" + extra
                + "},\"memberList\":[" + list + "]}").getString("groupId");
    }

    protected static void assertStatus(JSONObject ret) throws Exception {
        assertTrue(String.valueOf(ret), ret.getBoolean("status"));
    }

    protected static void assertError(int code, JSONObject ret) throws Exception {
        assertEquals(String.valueOf(ret), code, ret.getInt("code"));
    }

    /** A user id no other test uses: the service's state lives as long as the process. */
    protected static synchronized String id(String name) {
        // The counter is shared by every test in the process, so ids never repeat: id("bob") then
        // id("me") give "bob-1" and "me-2".
        return name + "-" + (++ids);
    }

    /** init without the auth server, then each user logs in once; the last stays logged in. */
    protected void start(String... users) throws Exception {
        // init runs again in every test even though the service keeps its state. The users log in
        // in turn, and the last login stands.
        assertStatus(call("init", "{\"sdkAppId\":1400000001,\"config\":{\"logLevel\":3}}"));
        for (String user : users) {
            login(user);
        }
    }

    protected void login(String user) throws Exception {
        assertStatus(call("login", "{\"userId\":\"" + user + "\",\"userSig\":\"sig\"}"));
    }

    /** Runs init with isServerAuth on another thread, as the JS bridge does, idling the main looper. */
    protected JSONObject initWithServerAuth() throws Exception {
        // A one-element array lets the thread hand back its result. If the call throws, the thread
        // ends with ret[0] still null.
        JSONObject[] ret = new JSONObject[1];
        Thread bridge = new Thread(() -> {
            try {
                ret[0] = call("init", "{\"sdkAppId\":1400000001,\"isServerAuth\":true}");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        bridge.start();
        // Once isAlive turns false, everything the thread wrote, ret[0] included, is visible here.
        while (bridge.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ret[0];
    }
}
