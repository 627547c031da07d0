/*
 * Tests the statistics as the program sends them: load and impression events built from a winning
 * loader's StatisticsAdBean, app events queued while the Android id is disabled, the daily reward
 * page's buttons, and the heartbeat alarm. Sending fails in these tests, so every event sent ends
 * up in the StatCacheManager's file, one per line. Each test counts lines before it starts and
 * expects that count plus the events it made, so lines from earlier tests do not matter.
 * Reflection reaches private fields and the worker's loadConfig.
 */
package com.telmeno.core.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.AlarmScheduler;
import com.telmeno.core.DayRewardCompleteHolder;
import com.telmeno.core.RewardPageController;
import com.telmeno.core.TimedLogger;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.base.beans.AdModuleExcitationBean;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.telmeno.core.statistics.cache.StatCacheManager;
import com.xmile.hongbao.AppActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import unnamed.StringHelper;

/**
 * The statistics as the program runs them: events built from the ad core and the app, sent through the net
 * layer to the hidden statistics host, and kept in the cache when that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Built anew for each test, since JUnit makes one instance per test.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    /**
     * Reads the field from the class that declares it, so a field declared on a superclass, such
     * as adInfoHolder on AdLoader, can be read from a subclass instance.
     */
    private static Object field(Object owner, Class<?> declaring, String name) throws ReflectiveOperationException {
        Field field = declaring.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The events that the cache keeps, one a line. */
    private static int cached() throws Exception {
        File file = (File) field(StatCacheManager.getInstance(AdCore.getContext()).delegate, FileStatSink.class, "file");
        // A file that does not exist yet counts as zero events.
        return file.exists() ? Files.readAllLines(file.toPath()).size() : 0;
    }

    /** Lets the net layer fail until the cache keeps the number of events. */
    private static void awaitCached(int count) throws Exception {
        // Each pass sleeps 25 ms and drains the main looper, up to 200 passes (about 5 s); the
        // loop stops once count is reached, and the exact assertion after it also fails if more
        // than count were kept.
        for (int i = 0; i < 200 && cached() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, cached());
    }

    @Test
    public void anAdLoadedAndShownIsReportedAndKeptWhenItCannotBeSent() throws Exception {
        int before = cached();
        AdListener params = new AdListener();
        params.setAdContainer((ViewGroup) activity.findViewById(com.slese.kdcn.R.id.feed_container));
        AdWorkerExt worker = new AdWorkerExt(activity, new SceneAdRequest("1"), params, new SimpleAdListenerExt());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(StringHelper.translate("bmV6"));
        item.setAdId("945");
        item.setAdType(12);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(Collections.singletonList(item));
        // loadConfig is called by reflection, so the test needs no access to the method.
        Method loadConfig = AdWorkerExt.class.getDeclaredMethod("loadConfig", PositionConfigBean.class);
        loadConfig.setAccessible(true);
        loadConfig.invoke(worker, config);
        shadowOf(Looper.getMainLooper()).idle();
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // adInfoHolder is declared on AdLoader, so it is read through that class from the winning
        // loader.
        StatisticsAdBean bean = (StatisticsAdBean) field(field(worker, AdWorkerExt.class, "winner"), AdLoader.class,
                "adInfoHolder");
        // The position id is the "1" given to SceneAdRequest, the placement id the item's "945".
        assertEquals("1", bean.getPositionId());
        assertEquals("945", bean.getPlacementId());
        assertEquals(StringHelper.translate("bmV6"), bean.getSourceId());
        assertEquals(12, bean.getAdType());
        // A session id is set and the request's finish time is not before its start.
        assertTrue(bean.getSessionId() != null && bean.getFinishRequestTime() >= bean.getStartRequestTime());
        // the load and the impression (type 12 is no counter's type), none sent: both kept
        awaitCached(before + 2);
        // a flush sends what was kept again; it fails again and is kept again
        StatCacheManager.getInstance(AdCore.getContext()).flush();
        // The flush empties the file at once; the sends fail afterwards and write both events
        // back.
        assertEquals(0, cached());
        awaitCached(before + 2);
    }

    @Test
    public void appEventsWaitWhileTheAndroidIdIsDisabledAndGoWhenItIsEnabled() throws Exception {
        // Debug logging lets the warning below reach ShadowLog.
        LogUtils.setDebug(true);
        int before = cached();
        // With the Android id disabled the manager queues each event in pendingStatistics instead
        // of sending it.
        AdCore.getConfig().setDisableAndroidId(true);
        StatisticsManager manager = StatisticsManager.getIns(activity);
        StatisticsManager.recordPageEnterFrom("home");
        manager.doPageShowStatistics("wallet");
        // The page show uses up the recorded entry page and resets it to null.
        assertNull(StatisticsManager.pageEnterFrom);
        manager.uploadActivityShow("1", "AppActivity");
        manager.uploadActivityShow("1", "AppActivity");
        manager.doAppStartStatistics();
        // an activity is warned about once, at its first show
        int warnings = 0;
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            warnings += log.msg.endsWith("not registered before: AppActivity") ? 1 : 0;
        }
        assertEquals(1, warnings);
        // Four queued: the page show, the two activity shows and the app start.
        assertEquals(4, manager.pendingStatistics.size());
        // Nothing queued has reached the cache.
        assertEquals(before, cached());

        AdCore.getConfig().setDisableAndroidId(false);
        // The config flag is cleared first; this call then sends the whole queue, which is empty
        // at once, and the four events reach the cache.
        manager.disableAndroidId(false);
        assertTrue(manager.pendingStatistics.isEmpty());
        awaitCached(before + 4);
    }

    @Test
    public void theDailyRewardPageShowsTheAwardAndItsButtonsDoWhatTheySay() {
        // Records each presenter call in order, with the protocol for jumps.
        List<String> calls = new ArrayList<>();
        RewardPageController presenter = new RewardPageController() {
            @Override public void handleJump(String protocol) { calls.add("jump " + protocol); }
            @Override public void requestClose() { calls.add("close"); }
            @Override public void finishPage() { calls.add("finish"); }
            @Override public boolean isAutoPop() { return false; }
        };
        FrameLayout page = new FrameLayout(activity);
        DayRewardCompleteHolder holder = new DayRewardCompleteHolder(activity, page, presenter);
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setModuleName("sign in");
        bean.setTotalAward(300);
        // The protocol string is passed to handleJump exactly as given.
        bean.setRecommendProtocol("{\"type\":\"wheel\"}");
        holder.bindData(bean);
        // bindData adds the page's view as the one child of the container.
        assertEquals(1, page.getChildCount());

        // Continue only closes.
        page.findViewById(com.telmeno.core.R.id.continue_btn).performClick();
        assertEquals(Arrays.asList("close"), calls);
        calls.clear();
        // Earn-more and the banner each jump with the protocol, then close, then finish, so the
        // two clicks give six calls.
        page.findViewById(com.telmeno.core.R.id.earn_more_btn).performClick();
        page.findViewById(com.telmeno.core.R.id.banner).performClick();
        assertEquals(Arrays.asList("jump {\"type\":\"wheel\"}", "close", "finish",
                "jump {\"type\":\"wheel\"}", "close", "finish"), calls);
        calls.clear();
        // The close button only closes.
        page.findViewById(com.telmeno.core.R.id.close_btn).performClick();
        assertEquals(Arrays.asList("close"), calls);
    }

    @Test
    public void theHeartbeatSendsItsEventOnItsSchedule() throws Exception {
        // the scheduler's name is hidden: the registry gives none and the start stops there
        assertThrows(NullPointerException.class, TimedLogger::startReporting);

        // past that stop, with a scheduler and the alarm service: first after 5 minutes, then every 25
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The scheduler is given the activity's AlarmManager through its private field, so its
        // alarms appear on the Robolectric shadow.
        AlarmScheduler scheduler = new AlarmScheduler(AdCore.getApplication(), "heartbeat");
        Field service = AlarmScheduler.class.getDeclaredField("alarmManager");
        service.setAccessible(true);
        service.set(scheduler, alarmManager);
        // reportTimer is static (owner null); setting it makes startReporting use this scheduler.
        Field timer = TimedLogger.class.getDeclaredField("reportTimer");
        timer.setAccessible(true);
        timer.set(null, scheduler);
        int before = cached();
        TimedLogger.startReporting();
        ShadowAlarmManager shadow = shadowOf(alarmManager);
        // Exactly one alarm is set, the first heartbeat.
        assertEquals(1, shadow.getScheduledAlarms().size());
        // Some time passes between scheduling and this line, so the delay is checked to lie
        // between 4 and 5 minutes.
        long firstIn = shadow.getScheduledAlarms().get(0).getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(firstIn > 4 * 60000 && firstIn <= 5 * 60000);
        // Firing the alarm sends one heartbeat event, which fails and is kept in the cache.
        shadow.fireAlarm(shadow.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        awaitCached(before + 1);
        // After firing, the one alarm left is the next heartbeat, 24 to 25 minutes away.
        long nextIn = shadow.getScheduledAlarms().get(0).getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(nextIn > 24 * 60000 && nextIn <= 25 * 60000);
    }
}
