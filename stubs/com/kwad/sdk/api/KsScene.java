package com.kwad.sdk.api;

import java.util.Map;

/**
 * Stand-in for the Kuaishou SDK's KsScene, one ad request: the position id, how many ads, the view width,
 * the server bid's response and the extra data handed back with a reward.
 */
public class KsScene {

    private long posId;
    private int adNum = 1;
    private int width;
    private String bidResponse;
    private Map<String, String> rewardCallbackExtraData;

    long getPosId() {
        return posId;
    }

    int getAdNum() {
        return adNum;
    }

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            scene.rewardCallbackExtraData = extraData;
            return this;
        }

        /**
         * The response is kept but never read, because loads build ads from the position id alone,
         * whereas the Kuaishou SDK loads the ad the bid response names.
         */
        public Builder setBidResponse(String bidResponse) {
            scene.bidResponse = bidResponse;
            return this;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
