/*
 * Shows a native feed ad in a shared container for one scene and reports each step to page script.
 * The static create factory reads the show limits, wires the ad worker to this listener and
 * returns the manager. After that, showAndSchedule drives everything: it either makes a real show
 * or just re-shows the container, starts a load when none is running, and sets a timer that calls
 * it again. The SDK callbacks below move loadState between 0 (idle), 1 (loading) and 2 (loaded),
 * and onAdLoaded finishes a show that was asked for before the ad was ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.utils.CommonUtils;
import com.xmile.hongbao.utils.LogUtil;
import com.xmile.hongbao.view.FeedContainerManager;
import com.xmile.hongbao.view.FeedNativeAdView;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdManager extends SimpleAdListenerExt {

    private String sceneId;
    private Activity activity;
    private int posX = 0;
    private float posY = 0;
    private float posScale = 0;
    private AdWorkerExt adWorker;
    /**
     * 0 means no load is running, 1 means a load is in flight and 2 means an ad has arrived;
     * load() and showAndSchedule only start a new load from 0.
     */
    private int loadState;
    /**
     * Set when a show was requested, so the next onAdLoaded shows the ad at once.
     */
    private boolean adLoaded;
    /**
     * Starts equal to maxShowCount so the first showAndSchedule call cannot be a re-show and
     * always goes down the full show path.
     */
    private int showCount = 3;
    private long lastShowTime = 0;
    private int maxShowCount = 3;
    private int maxShowSeconds = 10;
    private CountDownTimer countDownTimer;
    private Handler handler = new Handler(Looper.getMainLooper());
    private String logTag = "FEED -> ";
    private boolean isOnlyShow = false;
    /**
     * Static, so show reports are numbered across every instance rather than per scene.
     */
    private static int showSequence = 0;

    public static FeedAdManager create(Activity activity, String sceneId) {
        FeedAdManager feedAdManager = new FeedAdManager();
        feedAdManager.activity = activity;
        feedAdManager.sceneId = sceneId;
        feedAdManager.setLogTag("FEED_" + sceneId + "-> ");
        // The array holds the seconds first and the count second; Integer.valueOf throws
        // NumberFormatException if either entry is not a number.
        String[] configs = AdConfigHolder.getInstance().getFeedShowConfig();
        if (configs != null && configs.length == 2) {
            feedAdManager.maxShowCount = Integer.valueOf(configs[1]);
            feedAdManager.maxShowSeconds = Integer.valueOf(configs[0]);
        }
        com.telmeno.core.adcore.core.AdListener adListener = new com.telmeno.core.adcore.core.AdListener();
        adListener.setAdContainer(FeedContainerManager.getInstance().getContainer());
        // Each native ad is drawn into the same shared feed container, whatever style code the SDK
        // passes in.
        adListener.setNativeRenderFactory(new NativeRenderFactory() {
            @Override
            public NativeAdRender createRender(int styleCode, Context context, ViewGroup viewGroup, BaseNativeAd<?> adContent) {
                return new FeedNativeAdView(
                        feedAdManager.activity, FeedContainerManager.getInstance().getContainer());
            }
        });
        SceneAdRequest adRequest = new SceneAdRequest(feedAdManager.sceneId);
        feedAdManager.adWorker = new AdWorkerExt(activity, adRequest, adListener, feedAdManager);
        return feedAdManager;
    }

    /**
     * 显示广告
     */
    private void showFeedView() {
        FeedContainerManager.getInstance().getContainer().setVisibility(View.VISIBLE);
        CommonUtils.setViewPosition(FeedContainerManager.getInstance().getContainer(), posX, posY, posScale);
        JsBridgeManager.getInstance().callJs("xm_jsbridge_showexpressback_" + sceneId + "('start')");
    }

    /**
     * Does nothing until the worker holds ad info, so a show with no ad behind it is never
     * reported.
     */
    private void reportShowEvent(){
        if(adWorker == null){
            return;
        }
        com.telmeno.core.adcore.ad.data.AdInfo adInfo = adWorker.getAdInfo();
        if(adInfo == null){
            return;
        }
        boolean isFirstReward = false;

        // The first-load flag is true only once per new player, because the stored sign blocks
        // every later report.
        if(AppGlobalData.isNewPlayer && TextUtils.isEmpty(CommonUtils.getString("FIRTST_LOAD_FEED_SIGN", ""))){
            isFirstReward = true;
            CommonUtils.putString("FIRTST_LOAD_FEED_SIGN","sign");
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(EventKeys.KEY_AD_ID,adInfo.getAdId());
            jsonObject.put(EventKeys.KEY_CHANNEL,"信息流");
            jsonObject.put(EventKeys.KEY_SCENE_ID,sceneId);
            jsonObject.put(EventKeys.KEY_IS_FIRST_LOAD,isFirstReward);
            // Pre-increment, so the first report of the process carries sequence 1.
            jsonObject.put(EventKeys.KEY_SHOW_SEQUENCE,++showSequence);
            jsonObject.put(EventKeys.KEY_EXTRA,"");
            EventReporter.report(EventKeys.EVENT_AD_SHOW,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A real show restarts the repeat window: the time is reset and the count goes back to 0. A
     * re-show only moves and reveals the container again.
     */
    private void showAd() {
        if (!isOnlyShow) {
            lastShowTime = System.currentTimeMillis();
            showCount = 0;
            showFeedView();
            adWorker.show(activity);
        } else {// 重复展示不需要调用show
            showFeedView();
        }
    }

    public void close() {
        // The container is hidden before anything else, so it disappears even in re-show mode,
        // where the worker itself is left open.
        FeedContainerManager.getInstance().getContainer().setVisibility(View.GONE);// 优先执行隐藏
        LogUtil.log(logTag + " close isOnlyShow:" + isOnlyShow);
        if (!isOnlyShow) {
            adWorker.close();
            adLoaded = false;
            loadState = 0;
        }
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    public void load() {
        if (loadState == 0) {
            JsBridgeManager.getInstance().callJs("xm_jsbridge_loadexpressback_" + sceneId + "('start')");
            adWorker.load();
            adLoaded = false;
            loadState = 1;
        }
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * With the defaults of 3 shows and 10 s, the first call makes a real show and sets showCount
     * to 1. Calls within 10 s then only re-show, raising the count to 2 and then 3. The next call
     * makes a real show again.
     */
    public void showAndSchedule(int x, float topMargin, float scale) {
        posX = x;
        posScale = scale;
        posY = topMargin;
        long passTime = System.currentTimeMillis() - lastShowTime;
        LogUtil.log(logTag + " showCount:" + showCount + ", passtime: " + passTime);
        // 重复设置展示
        isOnlyShow = showCount < maxShowCount && passTime < maxShowSeconds * 1000;
        if (!isOnlyShow) {
            // If the ad is not ready yet, adLoaded stays true, so onAdLoaded performs the show
            // once the load finishes.
            if (adWorker.isReady()) {
                showAd();
            }
            adLoaded = true;
            LogUtil.log(logTag + " onAdLoaded:" + adLoaded + ", mLoadState: " + loadState);
            if (loadState == 0) {
                adWorker.load();
                loadState = 1;
            }
        } else {
            showFeedView();
        }
        ++showCount;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Firing 3 s after the window ends (13 s by default) means passTime is already past the
        // limit. The timer's own call therefore makes a real show rather than a re-show.
        countDownTimer = new CountDownTimer(maxShowSeconds * 1000 + 3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showAndSchedule(posX, posY, posScale);
            }
        }.start();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        LogUtil.log(logTag + " adinfo:" + new Gson().toJson(adWorker.getAdInfo()));
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Back to idle, so the next load() or showAndSchedule call fetches a fresh ad.
        loadState = 0;
        LogUtil.log(logTag + " onAdClosed");
    }

    @Override
    public void onAdFailed(String msg) {
        LogUtil.log(logTag + " onAdFailed: " + msg);
        JsBridgeManager.getInstance().callJs("xm_jsbridge_loadexpressback_" + sceneId + "('fail')");
        super.onAdFailed(msg);
        loadState = 0;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LogUtil.log(logTag + " onAdLoaded:" + adLoaded + ", info:" + adWorker.getAdInfo().getSourceType());
        JsBridgeManager.getInstance().callJs("xm_jsbridge_loadexpressback_" + sceneId + "('success')");
        try {
            if (adWorker.getAdInfo() != null && !TextUtils.isEmpty(adWorker.getAdInfo().toString())) {
                JSONObject adData = new JSONObject();
                adData.put("cmd", "adInfo");
                adData.put("param", new JSONObject(new Gson().toJson(adWorker.getAdInfo())));
                // Backslashes are doubled first and quotes escaped after, so the JSON can sit
                // inside a single-quoted script string. For example, it's becomes it\'s. Reversing
                // the order would double the backslashes just added for the quotes.
                String adDataText = adData.toString().replace("\\", "\\\\").replace("'", "\\'");
                JsBridgeManager.getInstance().callJs("xm_jsbridge_loadexpressback_" + sceneId + "('" + adDataText + "')");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Marked loaded before the pending show, so showAd runs with the state already final.
        loadState = 2;
        if (adLoaded) {
            showAd();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        LogUtil.log(logTag + " onAdShowed");
        reportShowEvent();
    }
}
