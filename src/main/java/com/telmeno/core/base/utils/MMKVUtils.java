/*
 * Opens MMKV stores whose IDs carry a per-process prefix, so a process whose name contains a
 * certain marker keeps its stores apart from processes without it.
 */
package com.telmeno.core.base.utils;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

import unnamed.StringHelper;

public class MMKVUtils {

    /**
     * Computed lazily; null means not yet computed, and an empty string means IDs are used
     * unprefixed.
     */
    static private String prefix;

    static private void initPrefix(){
        if (prefix == null) {
            String process = ProcessUtils.getCurrentProcessName();
            if (process.contains(StringHelper.translate(""))) {
                // The prefix is the process name after a regex replacement, with a fixed suffix
                // appended.
                prefix = process.replaceAll(StringHelper.translate(""), StringHelper.translate(""));
                prefix += StringHelper.translate("");
            } else {
                prefix = "";
            }
        }
    }

    /**
     * Every store opened through here gets the same prefix for the life of the process.
     */
    static public MMKV mmkvWithID(String id) {
        initPrefix();
        return MMKV.mmkvWithID(prefix + id);
    }

}
