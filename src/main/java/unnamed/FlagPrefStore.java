package unnamed;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

public class FlagPrefStore {
    private final SharePrefenceUtils prefs;
    public FlagPrefStore() {
        prefs = new SharePrefenceUtils(AdCore.getContext(), StringDecoder.decode(""));
    }

    public void setFlag(boolean flag) {
        // 将标志保存到SharedPreferences
        prefs.putBoolean(StringDecoder.decode(""), flag);
    }


    public boolean getFlag() {
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

}
