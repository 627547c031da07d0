/*
 * The five ad formats: splash, feed, full video, interaction and reward video.
 */
package com.telmeno.core.adcore.global;

/** The form an ad takes. */
public enum AdSourceType {
    SPLASH,
    FEED,
    FULL_VIDEO,
    INTERACTION,
    REWARD_VIDEO
}
