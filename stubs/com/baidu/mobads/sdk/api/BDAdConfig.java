package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Baidu ad SDK's BDAdConfig, the SDK's start with the app's name and Baidu app id; the
 * stand-in's loads need nothing from it.
 */
public class BDAdConfig {

    private BDAdConfig() {
    }

    public void init() {
    }

    public static class Builder {

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
