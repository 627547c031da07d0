/*
 * keyMap is null until loadKeyMap runs, and each call replaces it with a new empty map.
 */
package com.telmeno.core.statistics;

import java.util.HashMap;
import java.util.Map;

/** The statistic keys that are reported under another name; none until the table is loaded with entries. */
public class StatKeyTable {

    public static Map<String, String> keyMap;

    public static void loadKeyMap() {
        keyMap = new HashMap<>();
    }
}
