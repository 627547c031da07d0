/*
 * Keeps one string in a preference file opened with the AdCore context. saveValue writes its
 * argument under one fixed key, and loadValue reads it back.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

public class SharedPrefStore {
    private final SharePrefenceUtils prefs;

    public SharedPrefStore() {
        prefs = new SharePrefenceUtils(AdCore.getContext(), StringHelper.translate(""));
    }

    public void saveValue(String key) {
        prefs.putString(StringHelper.translate(""), key);
    }
    public String loadValue() {
        return prefs.getString(StringHelper.translate(""));
    }
}
