/*
 * Parses a JSON message and, when its type field matches one fixed value, opens the withdraw page
 * through the support service, returning true. A non-matching or empty type, or a message that
 * fails to parse, returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 跳转提现页
 */
public class WithdrawJumpHandler extends ChainedAdHandler {
    @Override
    public boolean canHandle(Context context, String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String type = jsonObject.optString(StringHelper.translate(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringHelper.translate(""))){
                // The support service is resolved at call time through ModuleService, and it
                // starts the page with the given context.
                ModuleService.getService(ISupportService.class).launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
