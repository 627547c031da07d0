/*
 * Base for ad loaders that take part in price bidding. parsePrice turns the price string returned
 * with an ad into yuan and stores it in price, which getPriceText later reads. buildReportMap
 * builds a report of a loader's eCPM and source code. notifyShowFailed passes error details to the
 * listener when it accepts them.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.HashMap;

/**
 * 计算广告返回的价格
 */
abstract class PriceAdLoader extends AdLoader {

    public PriceAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         AdRequestConfig adRequestConfig, AdListener adListener, String positionId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, positionId);
    }

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number. It marks a price
     * that was never parsed; parsePrice replaces it with a real price, -1 or -2.
     */
    private double price = Double.MIN_VALUE;
    /** Where the loader stands: 2 once it shows. */
    protected int loadState;
    @Override
    public boolean isBiddable() {
        return true;
    }

    protected void notifyShowFailed(int errorCode, String s) {
        // With no listener the failure is dropped. An ErrorInfoAdListener gets the code and
        // message, and any other listener gets only the bare callback.
        if (this.adListener != null) {
            if (this.adListener instanceof ErrorInfoAdListener) {
                ((ErrorInfoAdListener) this.adListener).onAdShowFailed(new ErrorInfo(errorCode, s));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
    }

    /**
     *  广告返回的是收益的分币，例如 1000 就是 10.00元
     */
    final double parsePrice(@Nullable String priceStr) {
        // A null or empty string gives -1 and an unparsable one gives -2. For example, "250"
        // becomes 250 / 100 = 2.5, and the result is both stored and returned.
        if (priceStr == null || priceStr.isEmpty()) {
            this.price = -1;
        } else {
            try {
                this.price = Double.parseDouble(priceStr);
                this.price /= 100; // 单位转成元
            } catch (Exception e) {
                this.price = -2; // 解析失败了
            }
        }
        return  this.price;
    }

    protected HashMap<String, Object> buildReportMap(AdLoader loader) {
        HashMap<String, Object> map = new HashMap<>();
        // A null loader yields an empty map.
        if (loader != null) {
            // The eCPM is scaled by 100 and truncated by the int cast, so 1.237 gives 123.
            Integer potentialPrice = (int) (loader.getEcpm() * 100);
            map.put(StringHelper.translate(""), potentialPrice);
            // The branches are tried in order and the first match sets the code (1 to 5, or 9). A
            // source type matching none of them gets 10.
            String sourceType = loader.getSource().getSourceType();
            if (StringHelper.translate("").equals(sourceType)) {
                Integer adSource = 1;//投放该广告的广告平台
                map.put(StringHelper.translate(""), adSource);
            } else if (StringHelper.translate("").equals(sourceType)) {
                Integer adSource = 2;//投放该广告的广告平台
                map.put(StringHelper.translate(""), adSource);
            } else if (StringHelper.translate("").equals(sourceType)) {
                Integer adSource = 3;//投放该广告的广告平台
                map.put(StringHelper.translate(""), adSource);
            } else if (StringHelper.translate("").equals(sourceType)) {
                Integer adSource = 4;//投放该广告的广告平台
                map.put(StringHelper.translate(""), adSource);
            } else if (StringHelper.translate("").equals(sourceType)) {
                Integer adSource = 5;//投放该广告的广告平台
                map.put(StringHelper.translate(""), adSource);
            } else if (StringHelper.translate("").equals(sourceType)) {
                Integer adSource = 9;//投放该广告的广告平台
                map.put(StringHelper.translate(""), adSource);
            } else {
                Integer adSource = 10;//投放该广告的广告平台
                map.put(StringHelper.translate(""), adSource);
            }
        }
        return map;
    }

    /**
     * @return 价格文案
     */
    final String getPriceText(){
        // -1 (no price string) has its own text, and the never-parsed sentinel picks its text by
        // isSpecialSource. Every other value, -2 included, translates the initial priceText.
        if (price == -1) {
            return StringHelper.translate("");
        }
        String priceText = "";
        if(price == Double.MIN_VALUE) {
            priceText = isSpecialSource() ? "" : "";
        }
        return StringHelper.translate(priceText);
    }

    final boolean isSpecialSource() {
        // Special means the position's configured ad type equals 5.
        return positionConfigItem.getAdType() == 5;
    }
}
