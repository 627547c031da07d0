/*
 * Handles a JSON message that asks to open a web page. When the message's type field matches one
 * fixed value and it carries an extra object, the handler copies many fields from that object into
 * an Intent. Boolean fields take a default of true or false when absent. The handler then appends
 * an ad path to the URL, picks one of two web view activities by the style number and starts it.
 * It returns true only after the activity is started. A non-matching message, a missing extra,
 * unparsable JSON or any thrown exception gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUtil;

import org.json.JSONObject;

public class WebPageJumpHandler extends ChainedAdHandler {

    @Override
    public boolean canHandle(Context context, String message) {
        try {
            // A message that is not valid JSON throws here and ends in the catch below with a
            // false result.
            JSONObject jsonObject = new JSONObject(message);
            String type = jsonObject.optString(StringHelper.translate(""));
            JSONObject extra = jsonObject.optJSONObject(StringHelper.translate(""));
            // All three conditions are required; a matching type without an extra object is not
            // handled.
            if (!TextUtils.isEmpty(type) && type.equals(StringHelper.translate("")) && extra != null){
                // optInt yields 0 when the key is absent or not numeric, which later selects the
                // default activity.
                int style = extra.optInt(StringHelper.translate(""));
                Intent intent = new Intent();
                intent.putExtra(StringHelper.translate(""), style);
                intent.putExtra(StringHelper.translate(""), extra.optString(StringHelper.translate("")));
                String webUrl = extra.optString(StringHelper.translate(""));
                intent.putExtra(StringHelper.translate(""), webUrl);
                // Boolean fields use the default given in each optBoolean call, so a missing key
                // becomes true for some fields and false for others.
                intent.putExtra(StringHelper.translate("")
                               , extra.optBoolean(StringHelper.translate(""), true));

                intent.putExtra(StringHelper.translate("")
                       , extra.optBoolean(StringHelper.translate(""), false));

                intent.putExtra(StringHelper.translate("")
                       , extra.optBoolean(StringHelper.translate(""), false));

                intent.putExtra(StringHelper.translate("")
                              , extra.optString(StringHelper.translate("")));

                intent.putExtra(StringHelper.translate("")
                       , extra.optBoolean(StringHelper.translate(""), false));

                intent.putExtra(StringHelper.translate("")
                       , extra.optBoolean(StringHelper.translate(""), false));

                intent.putExtra(StringHelper.translate("")
                       , extra.optBoolean(StringHelper.translate(""), false));


                intent.putExtra(StringHelper.translate("")
                       , extra.optBoolean(StringHelper.translate(""), true));

                intent.putExtra(StringHelper.translate("")
                       , extra.optString(StringHelper.translate("")));
                intent.putExtra(StringHelper.translate("")
                       , extra.optBoolean(StringHelper.translate(""), false));
                intent.putExtra(StringHelper.translate("")
                       , extra.optString(StringHelper.translate("")));
                intent.putExtra(StringHelper.translate("")
                       , extra.optString(StringHelper.translate("")));
                intent.putExtra(StringHelper.translate("")
                       , extra.optString(StringHelper.translate("")));
                intent.putExtra(StringHelper.translate("")
                       , extra.optString(StringHelper.translate("")));
                intent.putExtra(StringHelper.translate("")
                       , extra.optString(StringHelper.translate("")));
                intent.putExtra(StringHelper.translate("")
                       , extra.optString(StringHelper.translate("")));
                intent.putExtra(StringHelper.translate("")
                       , extra.optBoolean(StringHelper.translate(""), true));
                intent.putExtra(StringHelper.translate("")
                       , extra.optBoolean(StringHelper.translate(""), true));
                // The module id and title id are sent as their own extras and are also used to
                // build the ad path below.
                String adModuleId = extra.optString(StringHelper.translate(""));
                String titleId = extra.optString(StringHelper.translate(""));
                intent.putExtra(StringHelper.translate(""), adModuleId);
                intent.putExtra(StringHelper.translate(""), titleId);
                // The original webUrl stays in its own extra; pathUrl is the same URL with the
                // path built from these two ids inserted, stored under a separate key.
                String pathUrl = StatisticsUtil.insertAdPathToUrl(webUrl, new SceneAdPath(adModuleId, titleId));
                intent.putExtra(StringHelper.translate(""), pathUrl);
                // The context may not be an Activity, and starting an activity from such a context
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // This optBoolean has no explicit default, so a missing key gives false.
                intent.putExtra(StringHelper.translate(""), extra.optBoolean(StringHelper.translate("")));

                // These run after the explicit extras; if they write a key already set, the last
                // put replaces the earlier value.
                PageJumpUtil.putJsonExtras(intent, extra);
                PageJumpUtil.putExtras(intent, StringHelper.translate(""), webUrl);

                // Style 1 opens the alternate web view activity and forces two boolean extras to
                // false, written after all earlier puts. Every other style, including the default
                // 0, opens the common web view activity.
                if(style == 1){
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringHelper.translate(""), false);
                    intent.putExtra(StringHelper.translate(""), false);
                }else{
                    String activityClassName = extra.optString(StringHelper.translate(""));
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // If the launch throws, the catch below logs it and the method returns false.
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

}
