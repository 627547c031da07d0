/*
 * Immutable request for one ad position, with an optional SceneAdPath. The entrance and source
 * getters pass through to the path and return null when no path was given. The product id is read
 * from AdCore on every call.
 */
package com.telmeno.core.base.common.ad;

import com.telmeno.core.adcore.core.AdCore;

/** A request for the ads of one scene (ad position) of the app, and where the user came to it from. */
public class SceneAdRequest {

    private final String adPosition;
    private final SceneAdPath adPath;

    /**
     * Builds a request with no path, so getActivityEntrance and getActivitySource both return
     * null.
     */
    public SceneAdRequest(String adPosition) {
        this(adPosition, null);
    }

    public SceneAdRequest(String adPosition, SceneAdPath adPath) {
        this.adPosition = adPosition;
        this.adPath = adPath;
    }

    public String getAdPosition() {
        return adPosition;
    }

    /** The scene's ad position id, which the statistics read as a number. */
    public String getSceneAdIdInt() {
        return adPosition;
    }

    public String getAdProductId() {
        return AdCore.getProductId();
    }

    public String getActivityEntrance() {
        return adPath != null ? adPath.getActivityEntrance() : null;
    }

    public String getActivitySource() {
        return adPath != null ? adPath.getActivitySource() : null;
    }
}
