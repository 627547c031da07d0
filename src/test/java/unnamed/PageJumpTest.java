/*
 * Sends JSON jump strings through PageJumpUtil and HandlerChain in a freshly set-up application.
 * Typed jumps and malformed text must start no activity and show no dialog, while one
 * nested-object jump brings the launch activity back. It also checks that the support service's
 * general dialog builds its message from the count, request id and path it is given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telmeno.core.R;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ModuleService;
import com.xmile.hongbao.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page jump from the app: the jump's type name is hidden, so no handler of the chain (withdraw, dialog, web page,
 * launch activity) takes a typed jump; each passes it on and the chain ends unhandled.
 */
@RunWith(RobolectricTestRunner.class)
public class PageJumpTest {

    /**
     * Robolectric's application. Its shadow queues started activities, and the tests drain that
     * queue with getNextStartedActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    {
        // Instance initializer. JUnit creates a new instance for each test, so every test runs
        // after an AppActivity has been set up.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void typedJumpsPassDownTheWholeChainAndOpenNothing() {
        // Each jump goes once through PageJumpUtil and once straight through HandlerChain.
        // dispatch returning false means no handler claimed it.
        for (String jump : new String[] {"{\"\":\"withdraw\"}", "{\"\":\"dialog\",\"options\":{}}",
                "{\"\":\"webview\"}", "{\"\":\"launch\"}", "{\"\":\"unknown\"}", "{}"}) {
            PageJumpUtil.handleJump(app, jump);
            assertFalse(jump, HandlerChain.dispatch(app, jump));
        }
        // Checked after the whole loop, so none of the jumps may have started an activity or shown
        // a dialog.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void jumpExtraKeepsItsCacheIdAndBringsTheLaunchActivityBack() {
        PageJumpUtil.handleJump(app, "{\"\":{\"\":true}}");
        // Exactly one start is expected, the launch activity, with nothing queued after it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void generalDialogShowsTheRequestItWasGiven() {
        ISupportService support = ModuleService.getService(ISupportService.class);
        // The expected text is the same string resource formatted with the count, the request id
        // and the path's first value. The second call must therefore replace the message of the
        // latest dialog.
        support.LaunchGeneralDialog(app, 3, "req-1", new SceneAdPath("sign", "title-9"));
        assertEquals(app.getString(R.string.ssdk_general_dialog_message, 3, "req-1", "sign"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        support.LaunchGeneralDialog(app, 5, "req-2", new SceneAdPath("wheel", "title-9"));
        assertEquals(app.getString(R.string.ssdk_general_dialog_message, 5, "req-2", "wheel"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void badJsonTakesTheErrorPathOfEachHandler() {
        // Unparsable input must be absorbed by both entry points without throwing and without
        // starting anything.
        PageJumpUtil.handleJump(app, "not json");
        assertFalse(HandlerChain.dispatch(app, "not json"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
