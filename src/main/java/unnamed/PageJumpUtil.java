/*
 * Handles a jump described as a JSON string in three stages. First it reads an optional extra
 * object: a non-empty cache id is stored in AdCore, the page source is recorded for statistics,
 * and a flag can start the app's launch activity in a new task. Then two static methods found by
 * reflection at class load may claim the jump. Only if neither returns true does the built-in
 * handler chain get it. Each Method field stays null when its class or method cannot be found.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class PageJumpUtil {
    private static Method jumpMethod = null;
    private static Method fallbackJumpMethod = null;

    static {
        try {
            Class clz = Class.forName(StringHelper.translate(""));
            jumpMethod = clz.getMethod(StringHelper.translate(""), Context.class, String.class);
        } catch (Exception e) {
            jumpMethod = null;
        }
        try {
            Class clz = Class.forName(StringHelper.translate(""));
            fallbackJumpMethod = clz.getMethod(StringHelper.translate(""), Context.class, String.class);
        } catch (Exception e) {
            fallbackJumpMethod = null;
        }
    }

    /**
     * A missing field gives an empty string, as optString does, and that is still put into the
     * intent.
     */
    public static void putJsonExtras(Intent intent, JSONObject json) {
        if (intent != null && json != null) {
            String extraJsonStr = json.optString(StringHelper.translate(""));
            intent.putExtra(StringHelper.translate(""), extraJsonStr);
        }
    }

    /**
     * Nothing is added unless recallType is non-empty, and the extra JSON goes in only when it too
     * is non-empty.
     */
    public static void putExtras(Intent intent, String recallType, String extraJsonStr) {
        if (intent != null && !TextUtils.isEmpty(recallType)) {
            intent.putExtra(StringHelper.translate(""), recallType);
            if (!TextUtils.isEmpty(extraJsonStr)) {
                intent.putExtra(StringHelper.translate(""), extraJsonStr);
            }
        }
    }

    public static void handleJump(Context context, String jumpJson) {
        boolean interrupted = false;
        // Any parse or launch failure here is swallowed, and the later stages still run with the
        // same jumpJson.
        try {
            JSONObject object = new JSONObject(jumpJson);
            JSONObject extra = object.optJSONObject(StringHelper.translate(""));
            if (extra != null) {
                String cacheId = extra.optString(StringHelper.translate(""));
                if (!TextUtils.isEmpty(cacheId)) {
                    AdCore.setCacheId(cacheId);
                }
                StatisticsManager.recordPageEnterFrom(extra.optString(StringHelper.translate("")));
                boolean isNotExitApp = extra.optBoolean(StringHelper.translate(""), false);
                if (isNotExitApp && AdCore.getConfig() != null && AdCore.getConfig().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, AdCore.getConfig().getLaunchActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {}
        // Reflective handlers get the first chance; the built-in handler chain runs only if none took the jump
        try {
            if (jumpMethod != null) {
                // The target must be a static method returning boolean. Any exception, including a
                // failed cast, counts as not handled.
                interrupted = (boolean) jumpMethod.invoke(null, context, jumpJson);
            }
        } catch (Exception e) {
            interrupted = false;
        }
        try {
            if (!interrupted && fallbackJumpMethod != null) {
                interrupted = (boolean) fallbackJumpMethod.invoke(null, context, jumpJson);
            }
        } catch (Exception e) {
        }
        if (!interrupted) {
            HandlerChain.dispatch(context, jumpJson);
        }
    }
}
