/*
 * Chained handler that parses the incoming string as JSON. When its type equals one fixed value
 * and an options object is present, it reads a dialog type, a request id and a source scene path
 * and ad id. It then asks the support service to open a general dialog with them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ModuleService;

import org.json.JSONObject;

public class DialogUrlHandler extends ChainedAdHandler {
    @Override
    public boolean canHandle(Context context, String uri) {
        try {
            JSONObject jsonObject = new JSONObject(uri);
            String type = jsonObject.optString(StringHelper.translate(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringHelper.translate(""))){
                JSONObject options = jsonObject.optJSONObject(StringHelper.translate(""));
                // If the type matches but there is no options object, the method still returns
                // false.
                if (options != null) {
                    // Missing option fields become 0 or empty strings through optInt and
                    // optString; they do not cause a failure.
                    int dialogType = options.optInt(StringHelper.translate(""));
                    String reqId = options.optString(StringHelper.translate(""));
                    String sourceScenePath = options.optString(StringHelper.translate(""));
                    String sourceSceneAdId = options.optString(StringHelper.translate(""));
                    SceneAdPath requestPath = new SceneAdPath(sourceScenePath, sourceSceneAdId);
                    ModuleService.getService(ISupportService.class).LaunchGeneralDialog(context, dialogType, reqId, requestPath);
                    return true;
                }
            }
        } catch (Exception e) {
            // Parse or service errors are printed, and the method then returns false.
            e.printStackTrace();
        }
        return false;
    }
}
