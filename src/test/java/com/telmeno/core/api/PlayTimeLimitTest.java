/*
 * Checks that play time counts only while the game activity is in the foreground. Four hours idled
 * while the activity is stopped still allow a launch. Four more in the foreground bring up the
 * limit dialog, and its confirm button runs the exit callback set on the API. The session is
 * logged in with login(true) before the clock runs.
 */
package com.telmeno.core.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.telmeno.core.antiaddictionsdk.R;
import com.xmile.hongbao.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.UserSession2;

/**
 * The minor's play-time limit, as the process lifecycle drives it. The process lifecycle starts once a process,
 * with the first program start, so this test runs in a JVM of its own (pom.xml's surefire execution "play-time").
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeLimitTest {

    @Test
    public void playTimeCountsInForegroundOnlyThenLimitDialogExits() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // The cast reaches setCallback on the API's implementation.
        AntiAddictionAPI api = (AntiAddictionAPI) AntiAddictionAPI.getInstance();
        boolean[] exited = {false};
        api.setCallback(() -> exited[0] = true);
        UserSession2.getInstance().login(true);
        AntiAddictionAPITest.Launch launch = new AntiAddictionAPITest.Launch();
        // Stopping the activity first puts the app in the background for the first four hours.
        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4));
        assertTrue(api.checkLaunch(launch));

        game.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4));
        launch = new AntiAddictionAPITest.Launch();
        // Past the limit, checkLaunch returns false and calls neither callback; the limit dialog
        // shows instead.
        assertFalse(api.checkLaunch(launch));
        assertNull(launch.answer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String content = ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString();
        // Either the one-and-a-half-hour or the three-hour limit text is accepted.
        assertTrue(content.equals(dialog.getContext().getString(R.string.module_anti_addiction_one_and_half_hour_limit_content))
                || content.equals(dialog.getContext().getString(R.string.module_anti_addiction_three_hours_limit_content)));
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Confirming the dialog runs the callback set above.
        assertTrue(exited[0]);
    }
}
