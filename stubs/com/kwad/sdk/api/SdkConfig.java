package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou SDK's SdkConfig: the app's id and name at the network, and the debug switch.
 */
public class SdkConfig {

    String appId;
    String appName;
    boolean debug;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
