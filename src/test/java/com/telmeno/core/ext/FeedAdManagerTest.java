/*
 * Takes FeedAdManager, the game's feed ad for scene "7", through one life: a failed server load, a
 * config given by hand, a show at a position and scale in the game's feed container, a repeat
 * show, its own scheduled refresh and close. The game hears of each step as script strings, which
 * ScriptBridge.evaluated records; the test notes the count before it starts and reads only what
 * was added since, so lines from earlier tests do not interfere.
 */
package com.telmeno.core.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.slese.kdcn.R;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.utils.CommonUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import game.engine.ScriptBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BaseNativeAd;
import unnamed.FeedAdManager;
import unnamed.StringHelper;

/** The game's feed ad of a scene: load, show at a place in the game's container, show again, close. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdManagerTest {

    /**
     * The callback names end in the scene id "7" passed to FeedAdManager.create.
     */
    private static final String LOAD_BACK = "xm_jsbridge_loadexpressback_7";
    private static final String SHOW_BACK = "xm_jsbridge_showexpressback_7('start')";

    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    private final ViewGroup container = activity.findViewById(R.id.feed_container);

    /**
     * subList is a view over the bridge's list, so callers read it before more lines are
     * evaluated.
     */
    private static List<String> scriptSince(int from) {
        List<String> lines = ScriptBridge.evaluated();
        return lines.subList(from, lines.size());
    }

    @Test
    public void feedAdLoadsShowsRepeatsAndCloses() throws Exception {
        AppGlobalData.isNewPlayer = true;
        int start = ScriptBridge.evaluated().size();
        FeedAdManager feed = FeedAdManager.create(activity, "7");

        // the ad server is a hidden host: the load fails and the game hears it
        feed.load();
        // Waits up to about 5 seconds for the start and fail callbacks, idling the looper after
        // each sleep.
        for (int i = 0; i < 200 && scriptSince(start).size() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(LOAD_BACK + "('start')", LOAD_BACK + "('fail')"), scriptSince(start));

        // the scene's config as the server would give it: one CSJ feed ad
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(StringHelper.translate("bmV6"));
        // The code id ends in a single quote so the escaping of the ad info into script can be
        // checked below.
        item.setAdId("903'");
        item.setAdType(4);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(Arrays.asList(item));
        // adWorker is FeedAdManager's private worker; handing it the config directly takes the
        // place of the failed server fetch.
        AdWorkerExt worker = (AdWorkerExt) field(FeedAdManager.class, "adWorker", feed);
        worker.loadConfig(config);
        shadowOf(Looper.getMainLooper()).idle();
        // start + 2 skips the start and fail lines of the first load.
        List<String> loaded = scriptSince(start + 2);
        assertEquals(LOAD_BACK + "('success')", loaded.get(0));
        assertTrue(loaded.get(1), loaded.get(1).startsWith(LOAD_BACK + "('{\"cmd\":\"adInfo\",\"param\":{")
                && loaded.get(1).endsWith("}')"));
        // the ad info goes to the game as a script string: its quote is escaped, and the string reads back as sent
        String adData = loaded.get(1).substring((LOAD_BACK + "('").length(), loaded.get(1).length() - 2);
        // The pattern matches any quote preceded by something other than a backslash; it must not
        // match, so quotes inside the data are escaped.
        assertFalse(adData, adData.matches("(?s).*[^\\\\]'.*"));
        // Undoing the quote escapes and then the doubled backslashes gives JSON again, whose adId
        // still reads 903' with its quote.
        JSONObject sent = new JSONObject(adData.replace("\\'", "'").replace("\\\\", "\\"));
        assertEquals("903'", sent.getJSONObject("param").getString("adId"));

        // winner's nativeAdData is a BaseNativeAd whose nativeAd is the SDK feed ad; it is kept so
        // it can be switched to a video creative later.
        Object nativeAdData = field(AdLoader.class, "nativeAdData", field(AdWorkerExt.class, "winner", worker));
        TTFeedAd videoAd = (TTFeedAd) field(BaseNativeAd.class, "nativeAd", nativeAdData);
        // x 20, y 100 and scale 0.5, each checked on the container below.
        feed.showAndSchedule(20, 100f, 0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(20f, container.getX(), 0);
        assertEquals(100f, container.getY(), 0);
        assertEquals(0.5f, container.getScaleX(), 0);
        TextView title = container.findViewById(R.id.feed_ad_title);
        assertFalse(title.getText().toString().isEmpty());
        assertEquals("sign", CommonUtils.getString("FIRTST_LOAD_FEED_SIGN", "")); // the show event ran
        // start + 4 skips the four lines of both loads: start, fail, success and the ad info.
        assertEquals(SHOW_BACK, scriptSince(start + 4).get(0));
        assertTrue(((ViewGroup) container.findViewById(R.id.feed_ad_banner)).getChildAt(0) instanceof ImageView);

        // within its show count and seconds it only shows again, at the new place
        View adView = container.getChildAt(0);
        feed.showAndSchedule(40, 60f, 1f);
        assertEquals(40f, container.getX(), 0);
        assertEquals(adView, container.getChildAt(0));
        assertEquals(Arrays.asList(SHOW_BACK, SHOW_BACK), scriptSince(start + 4));

        // it schedules itself: once past its show count it shows the ad anew, here with a video creative
        videoAd.setVideoCreative(true);
        // 26 seconds of looper time pass the scheduled refresh, which adds two more show lines and
        // replaces the view, now with the SDK ad's own video view in the banner slot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        assertEquals(4, scriptSince(start + 4).size());
        assertTrue(adView != container.getChildAt(0));
        assertSame(videoAd.getAdView(), ((ViewGroup) container.findViewById(R.id.feed_ad_banner)).getChildAt(0));

        // After close the container stays hidden and the line count stays at 4 through 30 more
        // seconds, so no scheduled show runs after close.
        feed.close();
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(worker.isReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(4, scriptSince(start + 4).size());
    }

    /**
     * Reads the field from the given declaring class only, not its parents, so callers pass the
     * class that declares it.
     */
    private static Object field(Class<?> type, String name, Object owner) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
