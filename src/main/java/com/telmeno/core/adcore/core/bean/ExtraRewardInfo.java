package com.telmeno.core.adcore.core.bean;

/** An extra reward that an ad network grants beyond the ad's own. */
public class ExtraRewardInfo {
}
