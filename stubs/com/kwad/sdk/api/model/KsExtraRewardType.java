package com.kwad.sdk.api.model;

/**
 * Stand-in for the Kuaishou SDK's KsExtraRewardType, the annotation on the int that says which extra reward
 * a reward video grants.
 */
public @interface KsExtraRewardType {
}
