/*
 * Saves a JSONObject as one string entry in its own preferences file and parses it back on load.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPrefStore {
    private final SharePrefenceUtils prefs;

    public JsonPrefStore() {
        prefs = new SharePrefenceUtils(AdCore.getContext(), StringHelper.translate(""));
    }

    public void saveJson(JSONObject data) {
        // 将数据保存到SharedPreferences
        prefs.putString(StringHelper.translate(""), data.toString());
    }



    public JSONObject loadJson() {
        // 从SharedPreferences中读取保存的数据
        String data = prefs.getString(StringHelper.translate(""));
        JSONObject json;
        // Nothing saved yet gives an empty object, while stored text that fails to parse gives
        // null, so callers must handle both.
        if (TextUtils.isEmpty(data)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
        }
        return json;

    }
}
