/*
 * Reads and writes string values in the app's private "game" preferences file, and moves and
 * scales a view on the screen.
 */
package com.xmile.hongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;

/** The game's small helpers: its saved values, and placing a view on the game screen. */
public class CommonUtils {

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("game", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so a
        // getString right after already sees it.
        prefs().edit().putString(key, value).apply();
    }

    /** Puts the view's top left corner at (x, top) of its parent, scaled from that corner. */
    public static void setViewPosition(ViewGroup view, int x, float top, float scale) {
        // A pivot of (0, 0) keeps the top left corner fixed while scaling: with x 100 and scale
        // 0.5 the corner stays at 100 and the view draws at half size.
        view.setPivotX(0);
        view.setPivotY(0);
        view.setX(x);
        view.setY(top);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
