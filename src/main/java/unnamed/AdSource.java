/*
 * Abstract base for an ad source. Subclasses must implement init and getSourceType, and a volatile
 * ready flag records how initialization went. initSucceed sets the flag, initFailed clears it, and
 * isReady reads whichever was called last. Before either call, isReady returns false. The other
 * hooks return fixed defaults or do nothing until a subclass overrides them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.utils.log.LogUtils;

public abstract class AdSource {

    protected boolean needHandleActivityStart = true;
    /**
     * Volatile so that a value written by initSucceed on one thread is seen by isReady on another
     * without extra locking.
     */
    private volatile boolean ready = false;

    /**
     * Defaults to getSourceType, and setRealSourceType ignores its argument here, so the two agree
     * unless a subclass overrides them.
     */
    public  String getRealSourceType(){
        return  getSourceType();
    }


    /**
     * Protected, while initSucceed is public, so only subclasses and classes in this package can
     * clear the ready flag.
     */
    protected void initFailed() {
        ready = false;
    }

    public void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void setRealSourceType(String realSourcetype){}

    /**
     * 初始化
     */
    public abstract void init(Context context, AdConfig config);

    /**
     * The default only logs at warn level, prefixed with getSourceType, and ignores enable without
     * changing any state.
     */
    public void personalEnable(boolean enable){
        LogUtils.logw(null,getSourceType()+StringHelper.translate(""));
    }

    public void initWhenActivityStart(Activity activity){

    }

    /**
     * 获取渠道的广告类型
     */
    public abstract String getSourceType();

    /**
     * 是否支持预缓存
     */
    @Deprecated
    public boolean canCache(int adTYpe) {
        return true;
    }

    /**
     * 获取渠道版本号
     */
    public String getVersionName() {
        return null;
    }

    /**
     * 获取渠道versionCode
     */
    public int getVersionCode() {
        return 0;
    }

    /**
     * 视频广告
     */
    @Deprecated
    public boolean isVideoAd(int positionType) {
        return false;
    }
}
