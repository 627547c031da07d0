/*
 * Persists an ad config string, a token with the time it was saved, and a last-time value in one
 * MMKV instance. Every accessor opens that instance by ID through getStore. Getters fall back to
 * an empty string or 0 when a key was never written.
 */
package unnamed;

import com.telmeno.core.base.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

public class AdPrefsStore {

    private static final String storeId = StringHelper.translate("");
    private static final String tokenKey = StringHelper.translate("");
    private static final String tokenTimeKey = StringHelper.translate("");
    private static final String lastTimeKey = StringHelper.translate("");
    private static final String configKey = StringHelper.translate("");
    public static String getConfig(){
        MMKV mmkv = getStore();
        return mmkv.getString(configKey,"");
    }
    public static String getToken(){
        MMKV mmkv = getStore();
        return mmkv.getString(tokenKey,"");

    }
    public static long getTokenTime(){
        MMKV mmkv = getStore();
        return mmkv.getLong(tokenTimeKey,0);
    }

    public static long getLastTime(){
        MMKV mmkv = getStore();
        return mmkv.getLong(lastTimeKey,0);
    }

    /**
     * Each accessor calls this again instead of holding the instance, so every read and write goes
     * to the store named by storeId.
     */
    public static MMKV getStore(){
        return MMKVUtils.mmkvWithID(storeId);
    }

    public static void setConfig(String config) {
        MMKV mmkv = getStore();
        mmkv.encode(configKey,config);
    }

    /**
     * Stamps tokenTimeKey with the current wall-clock millis in the same call, so getTokenTime
     * reports when the token was last saved here.
     */
    public static void saveToken(String token) {
        MMKV mmkv = getStore();
        mmkv.encode(tokenKey,token);
        mmkv.encode(tokenTimeKey,System.currentTimeMillis());
    }

    public static void saveLastTime(long time) {
        MMKV mmkv = getStore();
        mmkv.encode(lastTimeKey,time);
    }
}
