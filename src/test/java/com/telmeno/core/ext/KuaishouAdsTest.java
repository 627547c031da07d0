/*
 * Tests that each Kuaishou ad type, loaded by AdWorkerExt from a config of one or more items, ends
 * in the right SDK ad and that the SDK's callbacks reach the listener as named events. A shared
 * events list records each listener call in order. loadAndShow clears that list, loads the config,
 * drains the main looper, shows the ad, and reads the SDK ad from the worker's winning loader by
 * reflection, so each test can fire that ad's perform* callbacks. JUnit makes a new instance per
 * test, so every test gets its own activity, container and worker.
 */
package com.telmeno.core.ext;

import static com.telmeno.core.ext.AdWorkerExtTest.config;
import static com.telmeno.core.ext.AdWorkerExtTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.slese.kdcn.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.xmile.hongbao.AppActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.KuaishouAdSource;
import unnamed.StringHelper;

/** The Kuaishou loaders, built by the worker through the Kuaishou factory, load, show and report their events. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdsTest {

    /**
     * Each listener callback below appends one string here, so asserting the whole list checks
     * both which events fired and their order; a show failure carries its error code, e.g.
     * "showFailed 3".
     */
    private final List<String> events = new ArrayList<>();
    private final SimpleAdListenerExt listener = new SimpleAdListenerExt() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed"); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdShowFailed(ErrorInfo info) { events.add("showFailed " + info.getCode()); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onVideoFinish() { events.add("videoFinish"); }
        @Override public void onSkippedVideo() { events.add("skipped"); }
        @Override public void onRewardFinish() { events.add("rewardFinish"); }
        @Override public void onStimulateSuccess() { events.add("stimulate"); }
        @Override public void onAdExtraReward(ExtraRewardInfo info) { events.add("extraReward"); }
    };
    /**
     * Field initializers run in declaration order: the activity is built first, the container is
     * looked up in it, and createWorker then uses both; moving worker above these two would hand
     * createWorker a null activity and container.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    private final ViewGroup container = activity.findViewById(R.id.feed_container);
    private final AdWorkerExt worker = createWorker();

    private AdWorkerExt createWorker() {
        // This AdListener only carries the container as the worker's parameters; the callbacks go
        // to the SimpleAdListenerExt passed beside it.
        AdListener params = new AdListener();
        params.setAdContainer(container);
        return new AdWorkerExt(activity, new SceneAdRequest("1"), params, listener);
    }

    /** A Kuaishou config item: the Kuaishou source type is hidden, so its platform is the empty string. */
    private static PositionConfigBean.PositionConfigItem ksItem(String posId, int adType, int adStyle, boolean bidding) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(StringHelper.translate(""));
        item.setAdId(posId);
        item.setAdType(adType);
        item.setAdStyle(adStyle);
        // With bidding true the worker asks for a server bid before the waterfall, which
        // failedServerBidFallsBackToTheWaterfall relies on.
        item.setBidding(bidding);
        return item;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so posted load and show work is done
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads the ad type at the position, shows it, and gives the SDK's ad the winning loader keeps. */
    @SuppressWarnings("unchecked")
    private <T> T loadAndShow(int adType, int adStyle, String sdkAdField) throws Exception {
        // Cleared so events from an earlier pass of a test's loop are not counted again.
        events.clear();
        // The position id is "6" followed by the type, e.g. type 5 gives "65", and the fake SDK ad
        // shows that id in its text ("Kuaishou splash ad 65").
        worker.loadConfig(config(ksItem("6" + adType, adType, adStyle, false)));
        idle();
        // Confirms this item is the one the worker loaded before showing it.
        assertEquals("6" + adType, worker.getAdInfo().getAdId());
        worker.show(activity);
        idle();
        // Reads the worker's winning loader, then that loader's SDK ad field by name; the
        // unchecked cast lets each caller choose T.
        return (T) field(field(worker, "winner"), sdkAdField);
    }

    /**
     * Walks the view tree depth first and stops at the first TextView whose text equals text;
     * contentEquals compares any CharSequence, so styled text matches too.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Before
    public void kuaishouFirst() throws ReflectiveOperationException {
        // Runs before every test with KuaishouAdSource, before any worker is used.
        AdWorkerExtTest.startedFirst(KuaishouAdSource.class);
    }

    @Test
    public void splashShowsInTheContainerAndReportsClickAndEnd() throws Exception {
        KsSplashScreenAd ad = loadAndShow(5, 0, "splashAd");
        assertTrue(showsText(container, "Kuaishou splash ad 65"));
        ad.performClick();
        // The end of the splash show reaches the listener as "closed".
        ad.performShowEnd();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void splashTheSdkCannotShowReportsTheFailure() throws Exception {
        KsSplashScreenAd ad = loadAndShow(5, 0, "splashAd");
        ((KsSplashScreenAd.SplashScreenAdInteractionListener) field(ad, "interactionListener")).onAdShowError(3, "render");
        assertEquals(Arrays.asList("loaded", "showed", "showFailed 3"), events);
    }

    @Test
    public void drawAndBackupDrawShowInTheContainerAndReportClick() throws Exception {
        // Types 8 and 27 both give a KsDrawAd (ids "68" and "627"); the container is emptied each
        // pass so showsText cannot match the previous pass's view.
        for (int adType : new int[]{8, 27}) {
            container.removeAllViews();
            KsDrawAd ad = loadAndShow(adType, 0, "drawAd");
            assertTrue(showsText(container, "Kuaishou draw ad 6" + adType));
            ad.performClick();
            assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
        }
    }

    @Test
    public void feedShowsInTheContainerAndClosesOnDislike() throws Exception {
        KsFeedAd ad = loadAndShow(4, 0, "feedAd");
        assertTrue(showsText(container, "Kuaishou feed ad 64"));
        ad.performClick();
        // A dislike on a feed ad closes it, so it is reported as "closed".
        ad.performDislike();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    /** Native (feed template style 1) and interaction (interaction template style 1) ads show in their template. */
    @Test
    public void nativeAndInteractionShowInTheirTemplateAndReportClick() throws Exception {
        // With style 1, types 1 and 7 both give a KsNativeAd, shown with the texts "Kuaishou ad
        // 61" and "Kuaishou ad 67".
        for (int adType : new int[]{1, 7}) {
            container.removeAllViews();
            KsNativeAd ad = loadAndShow(adType, 1, "nativeAd");
            assertTrue(showsText(container, "Kuaishou ad 6" + adType));
            ad.performClick();
            assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
        }
    }

    @Test
    public void interstitialShowsAndReportsClickSkipAndDismiss() throws Exception {
        KsInterstitialAd ad = loadAndShow(12, 0, "interstitialAd");
        assertTrue(ad.isShowing());
        ad.performClick();
        ad.performSkip();
        ad.performClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "skipped", "closed"), events);
    }

    @Test
    public void rewardVideoReportsRewardExtraRewardAndClose() throws Exception {
        KsRewardVideoAd ad = loadAndShow(15, 0, "ksRewardAd");
        assertTrue(ad.isShowing());
        ad.performClick();
        ad.performVideoEnd();
        ad.performRewardVerify();
        // Two extra-reward callbacks give one "extraReward" in the expected list.
        ad.performExtraReward(1);
        ad.performExtraReward(2);
        ad.performClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "stimulate", "extraReward",
                "rewardFinish", "closed"), events);
    }

    @Test
    public void fullScreenVideoReportsSkipEndAndClose() throws Exception {
        KsFullScreenVideoAd ad = loadAndShow(16, 0, "fullScreenAd");
        assertTrue(ad.isShowing());
        ad.performClick();
        ad.performSkip();
        // For a full-screen video the end of the video gives both "videoFinish" and
        // "rewardFinish".
        ad.performVideoEnd();
        ad.performClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "skipped", "videoFinish", "rewardFinish", "closed"),
                events);
    }

    /** The server bid is asked through requestQuery at the hidden address, fails, and the waterfall item loads. */
    @Test
    public void failedServerBidFallsBackToTheWaterfall() throws Exception {
        // The bidding item (701, type 15) is tried first; the waterfall item (702, type 4) is what
        // should load.
        worker.loadConfig(config(ksItem("701", 15, 0, true), ksItem("702", 4, 0, false)));
        // The bid request does not finish on the main looper, so each pass sleeps 25 ms and drains
        // it, up to 200 passes (about 5 s), until any event arrives.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Only "loaded": the failed bid never reaches onAdFailed.
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("702", worker.getAdInfo().getAdId());
        // The failed bid leaves its error, starting with "504", in the worker's lastError.
        assertTrue(String.valueOf(field(worker, "lastError")).startsWith("504"));
    }

    /** Position id 0 is no position for the SDK: the load fails through its error and the next item loads. */
    @Test
    public void failedLoadHandsOnToTheNextItem() {
        // Both items with id "0" fail and the third, 703, loads; one drain of the looper is enough
        // for the whole chain.
        worker.loadConfig(config(ksItem("0", 15, 0, false), ksItem("0", 8, 0, false), ksItem("703", 16, 0, false)));
        idle();
        // The earlier failures never reach the listener; only the final load is reported.
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("703", worker.getAdInfo().getAdId());
    }
}
