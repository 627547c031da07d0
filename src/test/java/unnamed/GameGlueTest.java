/*
 * Exercises the glue the game calls: the WeChat share helper, the push notifier and the clipboard
 * helpers, each against a Robolectric activity. The share test first checks the warning logged
 * under the App tag for null info. It then swaps the default uncaught exception handler to catch
 * the worker thread on which drawing the share card fails, restoring the handler and debug logging
 * in finally. The notification test fetches the posted notification by id, inflates its remote
 * layout and clicks its button to check which activity starts. The clipboard test checks that the
 * copy helper leaves no clip and that the reader joins the text of every item.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.slese.kdcn.R;
import com.telmeno.core.base.utils.log.LogUtils;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.ShareInfoBean;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's calls into its glue: WeChat share, notification, clipboard. */
@RunWith(RobolectricTestRunner.class)
public class GameGlueTest {

    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    @Test
    public void shareWarnsOnEmptyInfoAndDrawsTheCardOnItsOwnThreadUpToItsHiddenBackground() throws Exception {
        // Debug logging is switched on for the share calls and switched off again in finally.
        LogUtils.setDebug(true);
        WxShareHelper helper = WxShareHelper.getInstance();
        helper.registerWithWeChat();
        helper.shareToWeChat(null);
        assertTrue(ShadowLog.getLogsForTag("App").stream().anyMatch(log -> log.msg.equals("分享信息为空")));

        CompletableFuture<Thread> failedThread = new CompletableFuture<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Completes the future with whichever thread died, so the get below returns the drawing
        // thread once it fails.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failedThread.complete(thread));
        try {
            ShareInfoBean info = new ShareInfoBean();
            info.setQrcodeUrl("https://example.com/invite?code=42");
            info.setQuery("42");
            helper.shareToWeChat(info);
            // the card's background asset is named by a hidden string: it is not found and the drawing stops there
            assertNotSame(Thread.currentThread(), failedThread.get(10, TimeUnit.SECONDS));
        } finally {
            // The default handler is process-wide, so it is put back even when the assertion
            // fails.
            Thread.setDefaultUncaughtExceptionHandler(handler);
            LogUtils.setDebug(false);
        }
    }

    @Test
    public void notificationShowsItsLayoutWhoseButtonOpensTheGame() {
        new PushNotifier().showNotification(activity);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // 666 is the id the notifier posts under; getNotification returns null for any other id.
        Notification notification = shadowOf(manager).getNotification(666);
        assertEquals("push_channel", notification.getChannelId());
        assertEquals(R.layout.notific_0, notification.contentView.getLayoutId());

        // apply inflates the RemoteViews into a real view, so clicking its button fires the
        // pending intent attached to it.
        View view = notification.contentView.apply(activity, null);
        view.findViewById(R.id.notific_candraw_btn2).performClick();
        // The application's shadow records the activity the button's intent started.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        // as Android 12 and later ask of it, the button's intent is immutable
        assertNotNull(PendingIntent.getActivity(activity, 0, new Intent(activity, AppActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
    }

    @Test
    public void clipboardCopyStopsAtItsHiddenServiceNameAndReadJoinsTheItems() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardUtils.copyToClipboard(activity, "invite 42");
        // copyToClipboard leaves no primary clip, and readClipboard gives an empty string when
        // there is none.
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals("", WxShareHelper.getInstance().readClipboard());

        ClipData clip = ClipData.newPlainText("code", "invite ");
        // The clip holds two items; readClipboard joins their texts in order, giving "invite "
        // plus "42".
        clip.addItem(new ClipData.Item("42"));
        clipboard.setPrimaryClip(clip);
        assertEquals("invite 42", WxShareHelper.getInstance().readClipboard());
    }
}
