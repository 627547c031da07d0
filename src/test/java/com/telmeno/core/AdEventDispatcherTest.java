/*
 * Drives real ad workers under Robolectric and checks two things: what the event dispatcher's
 * counters log, and what the show listener hears. show() passes a one-item position config to the
 * worker's private loadConfig and idles the main looper so the load finishes. It then forces the
 * winner's ecpm, shows the ad and idles again. counted() reads the counter lines logged under the
 * dispatcher's tag and clears them. The events list, the activity and its container belong to each
 * test instance. The install time, the dispatcher's trackers and the shadow log are process state
 * that the tests set or clear themselves.
 */
package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.slese.kdcn.R;
import com.xmile.hongbao.AppActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.StringHelper;

/** The eCPM counters and the show trackers that the program registers, as ads load and show through the worker. */
@RunWith(RobolectricTestRunner.class)
public class AdEventDispatcherTest {

    /**
     * One day in milliseconds, used to place the faked first-install time relative to now.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final List<String> events = new ArrayList<>();
    /**
     * The activity is built and set up when the test instance is constructed, so each test gets
     * its own activity and its own feed container to show into.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    private final ViewGroup container = activity.findViewById(R.id.feed_container);

    /** Loads a CSJ ad of the code id and type through a worker, prices it as bidding would, and shows it. */
    private AdLoader show(String codeId, int adType, double ecpm) throws Exception {
        AdListener params = new AdListener();
        params.setAdContainer(container);
        // The listener records only show success and show failures, with the failure code, into
        // events, which both tests assert on.
        AdWorkerExt worker = new AdWorkerExt(activity, new SceneAdRequest("1"), params, new SimpleAdListenerExt() {
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdShowFailed(ErrorInfo errorInfo) { events.add("showFailed " + errorInfo.getCode()); }
        });
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(StringHelper.translate("bmV6"));
        item.setAdId(codeId);
        item.setAdType(adType);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(Collections.singletonList(item));
        // loadConfig is private, so reflection is needed; it makes the single item above the only
        // ad source for this worker.
        Method loadConfig = AdWorkerExt.class.getDeclaredMethod("loadConfig", PositionConfigBean.class);
        loadConfig.setAccessible(true);
        loadConfig.invoke(worker, config);
        // The winner field is read on the next line, so the posted load work must have run by
        // then.
        shadowOf(Looper.getMainLooper()).idle();
        AdLoader winner = (AdLoader) field(AdWorkerExt.class, "winner").get(worker);
        // the price comes from the bidding server, whose host is hidden
        field(AdLoader.class, "ecpm").set(winner, ecpm);
        worker.show(activity);
        // Show callbacks and counter logs must land before counted() is called.
        shadowOf(Looper.getMainLooper()).idle();
        return winner;
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Registers package info for the app's own package with a first install time of millis before
     * now, so checks on install age see that age.
     */
    private static void installedAgo(long millis) {
        PackageInfo info = new PackageInfo();
        info.packageName = AdCore.getContext().getPackageName();
        info.firstInstallTime = System.currentTimeMillis() - millis;
        shadowOf(AdCore.getContext().getPackageManager()).installPackage(info);
    }

    /** What the counters answered since the last call: "type: value". */
    private static List<String> counted() {
        // Only lines starting with "counter " are kept, with that prefix cut off. Clearing the log
        // afterwards makes each call report only what was logged since the previous call.
        List<String> answers = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdEventDispatcher")) {
            if (item.msg.startsWith("counter ")) {
                answers.add(item.msg.substring("counter ".length()));
            }
        }
        ShadowLog.clear();
        return answers;
    }

    @Test
    public void showsAddUpAndTheCountersAnswerByTheirRules() throws Exception {
        // counted() reads the counters' answers from the log, so debug logging is switched on
        // before any show.
        LogUtils.setDebug(true);
        installedAgo(DAY / 2);
        // Worked numbers: with ecpm 50, counters 10029 and 10 both answer 5.000 (a tenth of it), 7
        // answers the ecpm 50.0, and 5 counts the show as 1.
        show("887", 6, 50);
        assertEquals(Arrays.asList("10029: 5.000", "10: 5.000", "7: 50.0", "5: 1"), counted());
        // a later show: the first day's sum goes on; the daily one answers again (its stored day is renewed)
        show("887", 6, 30);
        assertEquals(Arrays.asList("10029: 8.000", "10: 3.000", "7: 30.0", "5: 2"), counted());
        // the forwarder and the load counter only take ad types 6 and 4, not 12
        show("888", 12, 20);
        assertEquals(Arrays.asList("10029: 10.000", "10: 2.000"), counted());
        // no answer when the ARPU stays the same, and none from the first-day sum a day after the install
        show("887", 6, 0);
        assertEquals(Arrays.asList("7: 0.0", "5: 3"), counted());
        installedAgo(2 * DAY);
        // With the install two days back, counter 10029 stops answering; counter 10 answers 1.000
        // for ecpm 10.
        show("887", 6, 10);
        assertEquals(Arrays.asList("10: 1.000", "7: 10.0", "5: 4"), counted());
        // All five shows reached onAdShowed; none was refused.
        assertEquals(Collections.nCopies(5, "showed"), events);
    }

    @Test
    public void aShowPastTheLimitsIsRefusedAndTheListenerTold() throws Exception {
        ShowLimiter limiter = new ShowLimiter();
        // Configured as (60, 2), the limiter lets the first two shows through and refuses the
        // third with code 6.
        limiter.configure(60, 2);
        AdEventDispatcher.getInstance().addEventTracker(limiter);
        show("887", 6, 10);
        show("887", 6, 10);
        show("887", 6, 10);
        assertEquals(Arrays.asList("showed", "showed", "showFailed 6"), events);

        events.clear();
        // Trackers stay registered on the singleton dispatcher. The limiter is therefore
        // reconfigured to (0, 0), under which the next show is not refused.
        limiter.configure(0, 0);
        FrequencyCapFilter filter = new FrequencyCapFilter();
        // The listed "1" matches the scene id that show() passes in SceneAdRequest.
        filter.setConfig(100, Collections.singletonList("1"));
        AdEventDispatcher.getInstance().addEventTracker(filter);
        AdLoader loader = show("887", 6, 10);
        // the SDK fails a show with the no-ad code: the source's next show is refused, another source's goes on
        ErrorInfoAdListener callback = (ErrorInfoAdListener) field(AdLoader.class, "adListener").get(loader);
        callback.onAdShowFailed(new ErrorInfo(20001, ""));
        show("887", 6, 10);
        show("889", 6, 10);
        // Expected order: the first show succeeds, the played failure is reported as 20001, the
        // next show of 887 is refused with 5, and 889 still shows.
        assertEquals(Arrays.asList("showed", "showFailed 20001", "showFailed 5", "showed"), events);
    }
}
