/*
 * Chained handler that parses the incoming string as JSON and, when its type field equals one
 * fixed value, opens the launch activity set in the ad core config.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCore;

import org.json.JSONObject;

public class ActivityLaunchHandler extends ChainedAdHandler {
    @Override
    public boolean canHandle(Context context, String uri) {
        try {
            JSONObject jsonObject = new JSONObject(uri);
            String type = jsonObject.optString(StringHelper.translate(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringHelper.translate(""))){
                if (AdCore.getConfig() != null && AdCore.getConfig().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, AdCore.getConfig().getLaunchActivityClass());
                    // NEW_TASK is needed because the context passed in need not be an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // A matching type returns true even when no config or launch class is set and
                // nothing is started.
                return true;
            }
        } catch (Exception e) {
        }
        // Malformed JSON or any other type returns false; exceptions are swallowed silently.
        return false;
    }
}
