/*
 * Loads one feed ad through the KsAdSDK load manager and shows it by adding its feed view to the
 * request's container. loadAd sizes the request to the container width and waits until the SDK is
 * ready. The load callback keeps the first ad, mutes its video and installs a listener that passes
 * clicks, impressions and dislikes to adListener. showAd reuses that listener, and
 * getResponseObject reads the ad's internal data by reflection, so both need a successful load
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * @description: ( 快手信息流广告 )
 */
public class KsFeedAdLoader extends KuaishouBaseLoader {
  /**
   * Null until onFeedAdLoad accepts a result; getResponseObject uses it without a null check.
   */
  @Nullable private KsFeedAd feedAd;
  @Nullable private KsFeedAd.AdInteractionListener interactionListener;

  public KsFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionCfg, AdRequestConfig config, AdListener listener, String positionKeyWX) {
    super(context, adSource, positionCfg, config, listener, positionKeyWX);
  }

  @Override
  public boolean isBiddable() {
    return true;
  }

  private void loadFeedAd(KsScene.Builder builder) {
    KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {

      @Override
      public void onError(int code, String msg) {
        // On failure, control passes to the next source through loadNext, and then the code and
        // message are recorded, joined by a translated separator.
        LogUtils.loge(logTag, StringHelper.translate("") + code + StringHelper.translate("") + msg);

        // 加载失败
        loadNext();
        loadFailStat(code + StringHelper.translate("") + msg);
      }

      @Override
      public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        LogUtils.loge(logTag, StringHelper.translate(""));
        // A null list, an empty list and a null first entry all count as failure and are handled
        // the same way as onError.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
          loadNext();
          loadFailStat(StringHelper.translate(""));
          return;
        }
        feedAd = list.get(0);
        feedAd.setVideoSoundEnable(false);
        interactionListener = new KsFeedAd.AdInteractionListener() {
          @Override
          public void onAdClicked() {
            LogUtils.logi(logTag, StringHelper.translate(""));
            if (adListener != null) adListener.onAdClicked();
          }

          @Override
          public void onAdShow() {
            LogUtils.logi(logTag, StringHelper.translate(""));
            if (adListener != null) adListener.onAdShowed();
          }

          @Override
          public void onDislikeClicked() {
            LogUtils.logi(logTag, StringHelper.translate(""));
            // A dislike is reported to adListener as a close.
            if (adListener != null) adListener.onAdClosed();
          }

          @Override
          public void onDownloadTipsDialogShow() {
          }

          @Override
          public void onDownloadTipsDialogDismiss() {
          }
        };
        feedAd.setAdInteractionListener(interactionListener);
        // The listener is attached before onAdLoaded, so callbacks already reach adListener once
        // the load is announced.
        if (adListener != null) adListener.onAdLoaded();
      }
    });
  }

  @Override
  protected void loadAd() {
    KsScene.Builder builder = buildScene();
    builder.adNum(1);
    if (params != null && params.getAdContainer() != null) {
      int width = params.getAdContainer().getWidth();
      // getWidth is 0 until the container has been laid out, and then the scene keeps its default
      // width. A container 1080 pixels wide requests width 1080.
      if (width != 0) {
        builder.width(width); // 按容器宽度加载
      }
    }
    runIfSdkReady(() -> loadFeedAd(builder));
  }

  /**
   * showAd returns early when there is no loaded ad, activity or container, or when the feed view
   * already has a parent, so the view is not added twice. The listener is set again before the
   * view is added.
   */
  @Override
  protected void showAd(Activity activity) {
    // 将广告添加到父容器中
    if (feedAd == null || activity == null || feedAd.getFeedView(activity).getParent() != null || params == null || params.getAdContainer() == null) return;
    feedAd.setAdInteractionListener(interactionListener);
    params.getAdContainer().addView(feedAd.getFeedView(activity));
  }

  @Override
  protected Object getResponseObject() throws Throwable {
    Class<? extends KsFeedAd> aClass = feedAd.getClass();
    // getDeclaredField searches only the concrete ad class, not its superclasses. A missing field
    // throws NoSuchFieldException, and the value read is cast to AdInfo.
    Field ksNativeAd = aClass.getDeclaredField(StringHelper.translate(""));
    ksNativeAd.setAccessible(true);
    return (AdInfo) ksNativeAd.get(feedAd);
  }
}
