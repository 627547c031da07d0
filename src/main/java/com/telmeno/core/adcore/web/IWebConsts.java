/*
 * Defines the constant keys and names shared by the web view code. They fall into bundle keys,
 * launch parameter keys, JavaScript method names and integer tip type codes. Every string constant
 * is set from StringHelper.translate when the interface is first initialized. Because they are
 * interface fields, all of them are implicitly public, static and final.
 */
package com.telmeno.core.adcore.web;

import unnamed.StringHelper;

public interface IWebConsts {
    /**
     * Keys for the top level entries of a data bundle: a head, a data body and an ad head.
     */
    interface Key {

        String KEY_PHEAD = StringHelper.translate("");

        String KEY_DATA = StringHelper.translate("");

        String KEY_AD_HEAD = StringHelper.translate("");

    }

    /**
     * Keys for the options that configure a web page launch, covering title, URL, POST data,
     * toolbar and status bar look, back handling, injected scripts and ad identity.
     */
    interface ParamsKey {

        String TITLE = StringHelper.translate("");

        String URL = StringHelper.translate("");

        String WITHHEAD = StringHelper.translate("");

        String USEPOST = StringHelper.translate("");

        String SHOW_TOOLBAR = StringHelper.translate("");


        String BACK_LAUNCH_PARAMS = StringHelper.translate("");

        String TAKEOVER_BACK_PRESSED = StringHelper.translate("");

        String CALL_BACK_WHEN_RESUM_AND_PAUSE = StringHelper.translate("");

        String IS_FULL_SCREEN = StringHelper.translate("");

        String SHOW_TITLE = StringHelper.translate("");


        String POST_DATA = StringHelper.translate("");


        String CONTROL_PAGE_BACK = StringHelper.translate("");


        String SHARE_ACTION = StringHelper.translate("");

        String INJECT_JS = StringHelper.translate("");

        String INJECT_JSInterface = StringHelper.translate("");

        String IS_SHOW_PROGRESS_BAR = StringHelper.translate("");

        String WHEN_LOGIN_RELOAD_PAGE = StringHelper.translate("");

        String STYLE = StringHelper.translate("");

        String EXTRA_PARAM = StringHelper.translate("");

        String START_FROM = StringHelper.translate("");

        String AD_ID = StringHelper.translate("");

        String ACTIONBAR_COLOR = StringHelper.translate("");

        String ACTIONBAR_TITLE_COLOR = StringHelper.translate("");

        String BACK_ICON_LIGHT = StringHelper.translate("");

        String STATUS_BAR_LIGHT = StringHelper.translate("");

    }

    /**
     * Names of the JavaScript methods the native side uses, grouped as lifecycle, back, refresh,
     * message and ad listener calls.
     */
    interface JS {
        String METHOD_GET_H5_DATA = StringHelper.translate("");
        String METHOD_REFRESH = StringHelper.translate("");
        String METHOD_ON_BACKPRESSED = StringHelper.translate("");
        String METHOD_ON_NOTIFY_WEB_MESSAGE = StringHelper.translate("");
        String METHOD_ON_RESUME = StringHelper.translate("");
        String METHOD_ON_PAUSE = StringHelper.translate("");
        String METHOD_HANDLE_EVENT =StringHelper.translate("");
        String METHOD_CLOSEAD = StringHelper.translate("");
        String METHOD_SDK_AD_LISTENER = StringHelper.translate("");

        String METHOD_AD_VIEW_LISTENER = StringHelper.translate("");
    }

    /**
     * Codes come in show and hide pairs: 1 and 2 for the energy countdown tip, 3 and 4 for its
     * close tip.
     */
    interface TipType {
        int SHOW_ENERGY_COUNTDOWN_TIP = 1;
        int HIDE_ENERGY_COUNTDOWN_TIP = 2;
        int SHOW_ENERGY_COUNTDOWN_CLOSE_TIP = 3;
        int HIDE_ENERGY_COUNTDOWN_CLOSE_TIP = 4;
    }
}
