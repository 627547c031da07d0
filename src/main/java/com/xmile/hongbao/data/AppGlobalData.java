package com.xmile.hongbao.data;

/** The game's state shared by its parts. */
public class AppGlobalData {

    /** Whether the player is new to the game; the game sets it when the player logs in. */
    public static boolean isNewPlayer;
}
