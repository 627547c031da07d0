/*
 * Tests the Wx login manager and the device-id manager against the app's shared Volley queue,
 * whose finished requests are recorded as body strings. Before each test, the listener is
 * registered and the test waits for the start-up token work to finish. That means the init result
 * holds FMAgent's token and some sent body contains it. waitFor drives the main looper and sleeps,
 * up to 100 rounds of 50 ms, then asserts the condition.
 */
package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;

import cn.tongdun.android.shell.FMAgent;

import java.util.ArrayList;

import org.json.JSONObject;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdPrefsStore;

/** Hosts, paths and JSON keys are hidden (""): every request fails on its empty URL, and a body keeps only its last field. */
@RunWith(RobolectricTestRunner.class)
public class WxLoginAndDeviceIdTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> sentBodies = new ArrayList<>();
    /**
     * If reading a body throws, the exception becomes an AssertionError so the test fails instead
     * of the exception being lost in the queue's callback.
     */
    private final RequestQueue.RequestFinishedListener<Object> onFinished = request -> {
        try {
            sentBodies.add(new String(request.getBody()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    };

    /** Also waits for the start's device-token work: it writes the store's one hidden key that WxUserLoginManager reads. */
    @Before
    public void watchRequestsAndWaitForTheStart() {
        NetWorker.getRequestQueue(app).addRequestFinishedListener(onFinished);
        waitFor(() -> DeviceIdManager.initResult != null && DeviceIdManager.initResult.first.equals(FMAgent.onEvent(app))
                && sentBodies.stream().anyMatch(b -> b.contains(FMAgent.onEvent(app))));
    }

    @After
    public void stopWatching() {
        // The queue is shared by the whole process, so the listener is removed; otherwise later
        // tests' requests would be added to an old list.
        NetWorker.getRequestQueue(app).removeRequestFinishedListener(onFinished);
    }

    @Test
    public void loginBindAndUserSyncFailOnTheHiddenHost() {
        WxUserLoginManager manager = new WxUserLoginManager(app);
        List<VolleyError> errors = new ArrayList<>();
        Response.Listener<WxUserLoginResult> noSuccess = result -> fail();
        WxLoginResult wx = new WxLoginResult();
        wx.setOpenId("open-1");
        wx.setUnionId("union-1");

        // Four of these calls take an error listener. The Wx bind has none, so its request is
        // recognised by its body containing "union-2".
        manager.login(noSuccess, errors::add);
        manager.loginWithWx(wx, noSuccess, errors::add);
        manager.fetchUserInfo(null, errors::add);
        manager.bindWxAccount("icon", "name", "union-2", "open-2");
        manager.bindAliAccount("ali", null, errors::add);

        waitFor(() -> errors.size() == 4 && sentBodies.stream().anyMatch(b -> b.contains("union-2")));
        // The loginWithWx body carries the union id it was given.
        assertTrue(sentBodies.stream().anyMatch(b -> b.contains("union-1")));
        // None of the failed calls stored a login result.
        assertNull(manager.getUserLoginResult());
    }

    /** The user service gives the user of a login whose answer holds one (the key of its id in a request's head is hidden). */
    @Test
    public void userOfTheLoginIsTheServicesUser() throws Exception {
        IUserService userService = ModuleService.getService(IUserService.class);
        // handleWxLoginSuccess is private and is called on the service's own login manager, so the
        // service reads the state it sets.
        java.lang.reflect.Method answer = WxUserLoginManager.class.getDeclaredMethod("handleWxLoginSuccess", JSONObject.class);
        answer.setAccessible(true);
        answer.invoke(userService.getLoginManager(), new JSONObject().put("userId", "u-7"));
        assertEquals("u-7", userService.getWxUserInfo().getUserId());
    }

    @Test
    public void deviceTokenComesFromTongdunAndIsHandedOutAndReported() {
        String token = FMAgent.onEvent(app);
        // the token's event report (its init answer, type 1) and a timing report (its JSON string) are sent too
        waitFor(() -> sentBodies.contains("{\"\":{\"\":1}}") && sentBodies.stream().anyMatch(b -> b.contains("\\\"\\\":false")));

        List<String> given = new ArrayList<>();
        DeviceIdManager.requestDeviceId(given::add);
        // Exactly one answer is handed out, and it is FMAgent's token.
        assertEquals(List.of(token), given);
        // The token's save time was written within the last minute.
        assertTrue(System.currentTimeMillis() - AdPrefsStore.getTokenTime() < 60_000);

        // A later run with no SDK answer yet reads the kept token; its time, kept under the same hidden key, replaced it.
        DeviceIdManager.callbackResult = null;
        // Clearing both static results makes requestDeviceId fall back to the stored value;
        // given.get(1) is that second answer.
        DeviceIdManager.initResult = null;
        DeviceIdManager.requestDeviceId(given::add);
        assertEquals(String.valueOf(AdPrefsStore.getTokenTime()), given.get(1));
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
