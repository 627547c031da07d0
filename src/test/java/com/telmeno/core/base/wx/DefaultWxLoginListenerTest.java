/*
 * Checks that DefaultWxLoginListener turns each login outcome into a WxBindResult sent as JSON
 * text through the CompletionHandlerWrapper, whose callback here just collects the strings.
 * Results arrive asynchronously, so the test drains the main looper until three are in, then reads
 * them in call order: a login failure, a null user and a user with an open id.
 */
package com.telmeno.core.base.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.web.CompletionHandlerWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultWxLoginListenerTest {

    @Test
    public void bindResultReachesTheJsCallbackOnLoginSuccessAndFailure() throws InterruptedException {
        RuntimeEnvironment.getApplication();
        List<String> js = new ArrayList<>();
        DefaultWxLoginListener listener = new DefaultWxLoginListener(new CompletionHandlerWrapper(js::add));
        WxUserInfo info = new WxUserInfo();
        info.setOpenId("open-1");

        listener.onLoginFail("denied");
        listener.onLoginSuccess(null);
        listener.onLoginSuccess(info);
        // Up to 100 rounds of idling and 50 ms sleeps, about 5 seconds; the loop stops as soon as
        // three results are in, and the count is asserted after it.
        for (int i = 0; i < 100 && js.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(3, js.size());
        WxBindResult failed = JSON.parseObject(js.get(0), WxBindResult.class);
        assertFalse(failed.isSuccess());
        assertEquals(-1, failed.getCode());
        assertEquals("denied", failed.getMsg());
        // A null user still yields a result, but one without a message.
        assertNull(JSON.parseObject(js.get(1), WxBindResult.class).getMsg());
        WxBindResult bind = JSON.parseObject(js.get(2), WxBindResult.class);
        assertFalse(bind.isSuccess());
        assertEquals(-1, bind.getCode());
        assertNotNull(bind.getMsg());
    }
}
