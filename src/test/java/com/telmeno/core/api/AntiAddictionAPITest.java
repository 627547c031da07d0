package com.telmeno.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.AppInitializer;

import com.telmeno.core.antiaddictionsdk.R;
import com.xmile.hongbao.AppActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** The anti-addiction singletons keep the session and the play time from test to test, so the tests run in name order. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AntiAddictionAPITest {

    private static class Launch implements LaunchAction {
        String answer;

        @Override
        public void onAllowed() {
            answer = "allowed";
        }

        @Override
        public void onDenied() {
            answer = "denied";
        }
    }

    @Test
    public void checkLaunchDeniesUnverifiedUserThenOpensLoginDialogOnceGameStarted() {
        Robolectric.setupActivity(AppActivity.class);
        AntiAddiction api = AntiAddictionAPI.getInstance();
        Launch launch = new Launch();
        assertFalse(api.checkLaunch(launch));
        assertEquals("denied", launch.answer);
        assertNull(ShadowDialog.getLatestDialog());

        api.setGameStarted(true);
        launch = new Launch();
        assertFalse(api.checkLaunch(launch));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // cancel reaches the listener as "cancel", which it compares with a hidden action name: no answer
        dialog.findViewById(R.id.login_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(launch.answer);
    }

    @Test
    public void loginStateFollowsLoginDialogThenVerifiedLaunchRuns() {
        Robolectric.setupActivity(AppActivity.class);
        AntiAddiction api = AntiAddictionAPI.getInstance();
        api.setGameStarted(true);
        assertEquals(0, api.getLoginState());
        Launch launch = new Launch();
        api.checkLaunch(launch);
        ShadowDialog.getLatestDialog().findViewById(R.id.login_guest).performClick();
        assertEquals(1, api.getLoginState());

        assertFalse(api.checkLaunch(launch));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.login_verify).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(1, api.getLoginState());
        ((EditText) dialog.findViewById(R.id.login_id_number)).setText("110101199003070011");
        dialog.findViewById(R.id.login_verify).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, api.getLoginState());

        assertTrue(api.checkLaunch(launch));
        assertEquals("allowed", launch.answer);
    }

    /**
     * Robolectric starts a new Application for each test in one JVM, but androidx.startup keeps what it started for
     * the first one: forget it and start this test's program again, as a new process would.
     */
    private static void restartProgram() throws ReflectiveOperationException {
        Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void playTimeCountsInForegroundOnlyThenLimitDialogExits() throws Exception {
        restartProgram();
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        AntiAddictionAPI api = (AntiAddictionAPI) AntiAddictionAPI.getInstance();
        boolean[] exited = {false};
        api.setCallback(() -> exited[0] = true);
        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4));
        assertTrue(api.checkLaunch(new Launch()));

        game.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4));
        Launch launch = new Launch();
        assertFalse(api.checkLaunch(launch));
        assertNull(launch.answer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String content = ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString();
        assertTrue(content.equals(dialog.getContext().getString(R.string.module_anti_addiction_one_and_half_hour_limit_content))
                || content.equals(dialog.getContext().getString(R.string.module_anti_addiction_three_hours_limit_content)));
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(exited[0]);
    }
}
