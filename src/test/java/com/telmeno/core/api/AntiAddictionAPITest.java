/*
 * Walks the anti-addiction singleton through launch checks and its login dialog. Launch records
 * which callback checkLaunch gave, and stays null when neither ran. The second test starts from
 * the state the first leaves behind: the game started and nobody logged in.
 */
package com.telmeno.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;


import com.telmeno.core.antiaddictionsdk.R;
import com.xmile.hongbao.AppActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The anti-addiction singletons keep the session and the play time from test to test, so the tests run in name order. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AntiAddictionAPITest {

    /**
     * PlayTimeLimitTest reuses this class; answer stays null until one of the callbacks runs.
     */
    static class Launch implements LaunchAction {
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
        // Before the game starts, an unverified user is denied at once and no dialog appears.
        assertFalse(api.checkLaunch(launch));
        assertEquals("denied", launch.answer);
        assertNull(ShadowDialog.getLatestDialog());

        api.setGameStarted(true);
        launch = new Launch();
        // Once the game has started, checkLaunch returns false and opens the login dialog instead
        // of answering.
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
        // Login state goes 0 before any login, 1 after a guest login, and 2 after ID verification.
        assertEquals(0, api.getLoginState());
        Launch launch = new Launch();
        api.checkLaunch(launch);
        ShadowDialog.getLatestDialog().findViewById(R.id.login_guest).performClick();
        assertEquals(1, api.getLoginState());

        assertFalse(api.checkLaunch(launch));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.login_verify).performClick();
        // Verify with an empty ID number keeps the dialog open and the state at 1.
        assertTrue(dialog.isShowing());
        assertEquals(1, api.getLoginState());
        ((EditText) dialog.findViewById(R.id.login_id_number)).setText("110101199003070011");
        // With an ID number entered, verify closes the dialog and the state moves to 2.
        dialog.findViewById(R.id.login_verify).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, api.getLoginState());

        // Once the user is verified, the same Launch is allowed and checkLaunch returns true.
        assertTrue(api.checkLaunch(launch));
        assertEquals("allowed", launch.answer);
    }
}
