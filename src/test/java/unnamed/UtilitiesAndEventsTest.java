/*
 * Runs under Robolectric, so each test gets a real activity window and a main looper whose clock
 * the test advances by hand. One test puts translucent bar flags on a started AppActivity and
 * checks the view the tint adds to the decor. The others check times formatted by pattern, a latch
 * counted down by id, a runnable posted with its own delay, and the getters and setters of the
 * event classes. The tests share no state, so they can run in any order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.xmile.hongbao.AppActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SystemBarTint, DateFormatter, CompletionLatch, DelayedRunnable and the events. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesAndEventsTest {

    @Test
    public void systemBarTintTintsTheTranslucentStatusBar() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The count is taken after the flags are set and before the tint exists, so any view the
        // tint adds shows up as a rise from this number.
        int children = decor.getChildCount();

        SystemBarTint tint = new SystemBarTint(activity);
        tint.setBarColor(Color.RED);
        tint.setStatusBarVisible(true);

        // the navigation bar's size is read under a hidden resource name: no bar is found, so only the status bar is tinted
        assertEquals(children + 1, decor.getChildCount());
        // The tint's view is expected as the last child, right after the decor's own children.
        View statusBar = decor.getChildAt(children);
        assertEquals(View.VISIBLE, statusBar.getVisibility());
        assertEquals(Color.RED, ((ColorDrawable) statusBar.getBackground()).getColor());
        // Hiding sets GONE instead of removing the view, so the same reference still answers for
        // its visibility.
        tint.setStatusBarVisible(false);
        assertEquals(View.GONE, statusBar.getVisibility());
    }

    @Test
    public void dateFormatterFormatsByPattern() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops every field of the current time, milliseconds included, so the instant is
        // exactly 14:07:09.000 in the default time zone.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5, 14, 7, 9);
        long ms = calendar.getTimeInMillis();
        // The expected strings are read back in that same default zone, so the test holds whatever
        // zone the run uses.
        assertEquals("2024-03-05 14:07:09", DateFormatter.formatTime(ms, "yyyy-MM-dd HH:mm:ss"));
        assertEquals("14:07", DateFormatter.formatTime(ms, "HH:mm"));
        // A pattern that cannot be parsed gives an empty string, and the call does not throw.
        assertEquals("", DateFormatter.formatTime(ms, "not a pattern"));
        // an empty pattern falls back to the default pattern, a hidden string
        assertEquals("", DateFormatter.formatTime(ms, null));
    }

    @Test
    public void completionLatchWaitsForEachIdOnce() throws Exception {
        CompletionLatch latch = new CompletionLatch(2);
        latch.countDown(1);
        // Counting id 1 twice still leaves id 2 uncounted, so the 10 ms wait below times out and
        // returns false.
        latch.countDown(1);
        assertFalse(latch.await(10, TimeUnit.MILLISECONDS));
        latch.countDown(2);
        // With both ids counted, await returns true within its timeout.
        assertTrue(latch.await(10, TimeUnit.MILLISECONDS));
    }

    @Test
    public void delayedRunnableRunsItsTargetOnceAfterItsDelay() {
        int[] runs = {0};
        DelayedRunnable runnable = new DelayedRunnable(() -> runs[0]++, 500);
        // The post uses the runnable's own delayMillis, so the test depends on the value given to
        // the constructor.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, runnable.delayMillis);
        // idleFor moves the looper clock forward: at 499 ms the task is not yet due, and one more
        // millisecond makes it run exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs[0]);
        // Calling run() again by hand leaves the count at 1, so the target runs only once.
        runnable.run();
        assertEquals(1, runs[0]);
        // The target throws, and the test passes only because run() does not pass the exception
        // on.
        new DelayedRunnable(() -> { throw new IllegalStateException("swallowed"); }, 0).run();
    }

    @Test
    public void eventsCarryTheirCodeAndValue() {
        assertEquals(7, new CodeEvent(7).getWhat());
        MessageEvent message = new MessageEvent(3, "done");
        assertEquals(3, message.getWhat());
        assertEquals("done", message.getData());
        // getSecond returns the second string given to TextPair, here "value".
        AdDataEvent data = new AdDataEvent(1, new TextPair("key", "value"));
        assertEquals("value", data.getData().getSecond());
        // An IntegerEvent built with only a code has null data.
        assertNull(new IntegerEvent(5).getData());
        // AdEvent also has a no-argument form whose code and data are filled in by setters.
        AdEvent ad = new AdEvent();
        ad.setWhat(2);
        ad.setData("shown");
        assertEquals("shown", ad.getData());
    }
}
