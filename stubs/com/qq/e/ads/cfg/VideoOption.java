package com.qq.e.ads.cfg;

/** Stand-in for the GDT SDK's VideoOption: how a video ad plays (the stand-in plays none). */
public class VideoOption {

    /**
     * These fields have no getters, so nothing reads them, while the GDT SDK applies them to
     * playback.
     */
    private boolean autoPlayMuted = true;
    private boolean detailPageMuted;
    private int autoPlayPolicy;

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
