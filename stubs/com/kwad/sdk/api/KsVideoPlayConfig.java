package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou SDK's KsVideoPlayConfig, how a video ad plays (orientation, sound). The stand-in
 * plays no video, so the settings are kept and not used.
 */
public class KsVideoPlayConfig {

    private boolean showLandscape;
    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.showLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
