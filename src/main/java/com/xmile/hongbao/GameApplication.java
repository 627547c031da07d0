/*
 * onCreate sets up the app in a fixed order. Base utilities and storage come first, then the ad
 * core with its config, image loading, modules and statistics. After them come the ad event
 * listeners, the user agent and device id, the startup initializers, and anti-addiction last.
 */
package com.xmile.hongbao;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.startup.InitializationProvider;

import com.blankj.utilcode.util.Utils;
import com.slese.kdcn.R;
import com.telmeno.core.AccumulativeEcpmTracker;
import com.telmeno.core.AdEventDispatcher;
import com.telmeno.core.AdLoadCounter;
import com.telmeno.core.DeviceIdManager;
import com.telmeno.core.EcpmForwarder;
import com.telmeno.core.EcpmRevenueTracker;
import com.telmeno.core.FrequencyCapFilter;
import com.telmeno.core.ShowLimiter;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.statistics.StatisticsManager;
import com.tencent.mmkv.MMKV;

/**
 * The game app's Application: the program's start, it sets up the SDK's parts.
 */
public class GameApplication extends Application {

    /** The game's product id at the ad server. */
    private static final String PRODUCT_ID = "1";
    /** The game's app id at the CSJ ad network. */
    private static final String CSJ_APP_ID = "1";
    /** The game's access key and secret key at the ad server, which sign its requests. */
    private static final String AK = "1";
    private static final String SK = "1";
    /** The game's app id at the GDT ad network. */
    private static final String GDT_APP_ID = "1";
    /** The game's app id at the Baidu ad network. */
    private static final String BAIDU_APP_ID = "1";
    /** The game's app id at the Kuaishou ad network. */
    private static final String KS_APP_ID = "1";

    @Override
    public void onCreate() {
        super.onCreate();
        // The base proxy gets the Application ahead of every other part.
        BaseApplicationProxy.init(this);
        Utils.init(this);
        // MMKV has to be initialised before any MMKV instance is opened, so it runs before the ad
        // core and statistics start.
        MMKV.initialize(this);
        // The ad core is set up with its config before registerAdEventListeners adds listeners to
        // the dispatcher.
        AdCore.init(this, createAdConfig());
        ImageOptionUtils.initImageLoaderConfig(this);
        ModuleService.init(this);
        StatisticsManager.getIns(this).init();
        registerAdEventListeners();
        Machine.initUserAgent(this);
        DeviceIdManager.init(this);
        // androidx.startup's provider runs the initializers that the manifest names (the process lifecycle), as
        // Android does before an app starts when the library's manifest is merged
        new InitializationProvider().attachInfo(this, null);
        // Anti-addiction starts last, after the startup initializers have run.
        AntiAddictionAPI.getInstance().init(this);
    }

    /** The ad counters and show trackers that hear each load and show of the ads. */
    private void registerAdEventListeners() {
        // Adds four count listeners and two event trackers in this order; EcpmRevenueTracker adds
        // its shared instance, while the others are created fresh on each call.
        AdEventDispatcher dispatcher = AdEventDispatcher.getInstance();
        dispatcher.addAdCountListener(new AccumulativeEcpmTracker());
        dispatcher.addAdCountListener(EcpmRevenueTracker.getInstance());
        dispatcher.addAdCountListener(new EcpmForwarder());
        dispatcher.addAdCountListener(new AdLoadCounter());
        dispatcher.addEventTracker(new FrequencyCapFilter());
        dispatcher.addEventTracker(new ShowLimiter());
    }

    private AdConfig createAdConfig() {
        AdConfig config = new AdConfig();
        config.setProductId(PRODUCT_ID);
        // Debug mode follows the build's debuggable flag: true for a debug build and false for a
        // release build.
        config.setDebugMode((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The display name comes from the app_name resource, so it follows the app's localised
        // label.
        config.setDisplayName(getString(R.string.app_name));
        // AppActivity is named as the launch activity, the one whose container shows the feed ad.
        config.setLaunchActivityClass(AppActivity.class);
        config.setCsjAppId(CSJ_APP_ID);
        // The access key and secret key go into the config together, next to the app ids for each
        // ad network.
        config.setAk(AK);
        config.setSk(SK);
        config.setGdtAppId(GDT_APP_ID);
        config.setBaiduAppId(BAIDU_APP_ID);
        config.setKsAppId(KS_APP_ID);
        return config;
    }
}
