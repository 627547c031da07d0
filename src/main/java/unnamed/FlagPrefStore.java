/*
 * Persists a single boolean in its own preferences file through SharePrefenceUtils.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

public class FlagPrefStore {
    private final SharePrefenceUtils prefs;
    public FlagPrefStore() {
        prefs = new SharePrefenceUtils(AdCore.getContext(), StringHelper.translate(""));
    }

    public void setFlag(boolean flag) {
        // 将标志保存到SharedPreferences
        prefs.putBoolean(StringHelper.translate(""), flag);
    }


    public boolean getFlag() {
        // Default true: a flag never saved reads as set.
        return prefs.getBoolean(StringHelper.translate(""), true);
    }

}
