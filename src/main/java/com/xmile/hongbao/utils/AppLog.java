/*
 * Sends the game's info and warning messages to LogUtils under the single tag App, so both levels
 * can be filtered together.
 */
package com.xmile.hongbao.utils;

import com.telmeno.core.base.utils.log.LogUtils;

/** The game's app log: information and warnings. */
public class AppLog {

    private static final String TAG = "App";

    public static void info(String msg) {
        LogUtils.logi(TAG, msg);
    }

    public static void warn(String msg) {
        LogUtils.logw(TAG, msg);
    }
}
