/*
 * Checks that CsjAdLoaderFactory.createAdLoader gives, for each ad type in TYPES, a loader of
 * exactly the listed class, and that the loader reports one onAdLoaded after its load and a drain
 * of the main looper. A type not in the table, or a source other than the one the test calls csj,
 * gives no loader.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.ext.SimpleAdListenerExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The CSJ factory gives, for each ad type it knows, the loader of that form, and that loader loads its ad. */
@RunWith(RobolectricTestRunner.class)
public class CsjAdLoaderFactoryTest {

    /**
     * Pairs each ad type with its expected loader class; several types share a class, e.g. 6 and
     * 22, 12 and 23, 8 and 27.
     */
    private static final Object[][] TYPES = {
            {1, TTNativeAdLoader.class}, {2, TouTiaoNativeAdSource.class}, {4, FeedAdAdapter.class},
            {5, CsjSplashAdLoader.class}, {6, ToutiaoNativeExpressLoader.class}, {7, ActivityAdLoader.class},
            {8, DrawFeedAdLoader.class}, {12, ToutiaoExpressAd.class}, {15, TouTiaoRewardVideoAd.class},
            {16, TtFullScreenVideoAdapter.class}, {17, FullScreenVideoAdWorker.class}, {20, RewardVideoAdapter.class},
            {21, SplashAdLoader.class}, {22, ToutiaoNativeExpressLoader.class}, {23, ToutiaoExpressAd.class},
            {25, TouTiaoRewardVideoAd.class}, {26, TtFullScreenVideoAdapter.class}, {27, DrawFeedAdLoader.class},
    };

    private static PositionConfigBean.PositionConfigItem item(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(StringHelper.translate("bmV6"));
        // The position id is "9" followed by the type, e.g. "95" for type 5.
        item.setAdId("9" + adType);
        item.setAdType(adType);
        return item;
    }

    @Test
    public void eachTypeGetsTheLoaderOfItsFormAndItLoads() {
        AdSource csj = AdCore.getAdSource(StringHelper.translate("bmV6"));
        for (Object[] type : TYPES) {
            // A one-element array so the anonymous listener can count loads.
            int[] loaded = {0};
            AdLoader loader = CsjAdLoaderFactory.createAdLoader(AdCore.getContext(), csj, item((int) type[0]),
                    new SimpleAdListenerExt() {
                        @Override
                        public void onAdLoaded() {
                            loaded[0]++;
                        }
                    }, new AdListener(), "pos");
            // Compares classes exactly, so a subclass of the expected loader fails.
            assertEquals("type " + type[0], type[1], loader.getClass());
            loader.load();
            shadowOf(Looper.getMainLooper()).idle();
            // The loader must be loaded and have reported onAdLoaded exactly once.
            assertTrue("type " + type[0] + " loads", loader.isLoaded() && loaded[0] == 1);
        }
    }

    @Test
    public void unknownTypeOrOtherSourceGetsNoLoader() {
        AdSource csj = AdCore.getAdSource(StringHelper.translate("bmV6"));
        // Type 3 is not in TYPES and gives null.
        assertNull(CsjAdLoaderFactory.createAdLoader(AdCore.getContext(), csj, item(3), new SimpleAdListenerExt(), new AdListener(), "pos"));
        // A known type with a NullAdSource also gives null.
        assertNull(CsjAdLoaderFactory.createAdLoader(AdCore.getContext(), new NullAdSource(), item(5), new SimpleAdListenerExt(), new AdListener(), "pos"));
    }
}
