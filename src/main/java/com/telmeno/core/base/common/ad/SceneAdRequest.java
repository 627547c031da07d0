package com.telmeno.core.base.common.ad;

/** A request for the ads of one scene (ad position) of the app. */
public class SceneAdRequest {

    private final String adPosition;

    public SceneAdRequest(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdPosition() {
        return adPosition;
    }
}
