package com.xmile.hongbao.def;

/** The game's fixed settings. */
public class AppConfigDef {

    /** The game's app id at WeChat. */
    public static String wxAppId = "1";
}
