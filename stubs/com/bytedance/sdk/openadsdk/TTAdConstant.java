package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ SDK's TTAdConstant: the video orientation, interaction type and show scene in use.
 */
public interface TTAdConstant {

    int VERTICAL = 1;

    /** The interaction type of an ad that opens a landing page (the stand-in ads all do). */
    int INTERACTION_TYPE_LANDING_PAGE = 3;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
