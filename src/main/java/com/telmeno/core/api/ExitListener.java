/*
 * A single-method callback, returned by AntiAddiction.getCallback, for a forced exit.
 */
package com.telmeno.core.api;

/**
 * Called when the player has to leave the game.
 */
public interface ExitListener {

    void onExit();
}
