/*
 * Maps a stat key through a lazily loaded table. A known key yields its table value, except that
 * one sentinel value becomes an empty string. An unknown key gets a fixed suffix appended.
 */
package unnamed;

import com.telmeno.core.statistics.StatKeyTable;

public class StatKeyResolver {
    public static String resolve(String srcKey) {
        String dstKey;

        if (StatKeyTable.keyMap == null)
            StatKeyTable.loadKeyMap();
        if (StatKeyTable.keyMap.containsKey(srcKey)) {
            dstKey = StatKeyTable.keyMap.get(srcKey);
            if (StringHelper.translate("AA==").equals(dstKey)) {
                dstKey = "";
            }
        } else {
            dstKey = srcKey + StringHelper.translate("AA==");
        }
        return dstKey;
    }
}
