/*
 * Writes the game's debug messages to LogUtils at debug level under the tag Game.
 */
package com.xmile.hongbao.utils;

import com.telmeno.core.base.utils.log.LogUtils;

/** The game's debug log. */
public class LogUtil {

    private static final String TAG = "Game";

    public static void log(String msg) {
        LogUtils.logd(TAG, msg);
    }
}
