/*
 * Declares the calls a reward page offers its view holders: follow a jump protocol, ask to close,
 * and finish.
 */
package com.telmeno.core;

/** The reward page that shows the holders: it follows a jump protocol, closes and finishes. */
public interface RewardPageController {

    void handleJump(String protocol);

    void requestClose();

    void finishPage();

    /** Whether the page popped up by itself rather than at the user's tap. */
    boolean isAutoPop();
}
