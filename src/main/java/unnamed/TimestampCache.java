/*
 * Keeps one long timestamp in shared preferences with an in-memory copy. The getter reloads from
 * storage while the copy is more than 30000 ms behind the clock, so a value never set, still 0, is
 * read back from storage on every call.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

public class TimestampCache {
    private final SharePrefenceUtils prefs;
    private long cachedTime;

    public TimestampCache() {
        prefs = new SharePrefenceUtils(AdCore.getContext(), StringHelper.translate(""));
        cachedTime = 0;
    }

    public void setCachedTime(long value) {
        prefs.putLong(StringHelper.translate(""), value);
        cachedTime = value;
    }

    public long getCachedTime() {
        // Re-read the stored value once the in-memory copy is older than 30 seconds
        if (System.currentTimeMillis() - cachedTime > 30000L) {
            cachedTime = prefs.getLong(StringHelper.translate(""));
        }
        return cachedTime;
    }

    public long getExpiryMillis() {
        return 30000;
    }
}
