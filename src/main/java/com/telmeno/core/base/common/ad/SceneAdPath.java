/*
 * Immutable value: both strings are fixed at construction and only read back. SceneAdRequest
 * passes them through, or returns null when it has no path.
 */
package com.telmeno.core.base.common.ad;

/** Where the user came to an ad from: the activity's entrance (the module) and its source (the title). */
public class SceneAdPath {

    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String adModuleId, String titleId) {
        this.activityEntrance = adModuleId;
        this.activitySource = titleId;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
