package com.kwad.sdk.core.response.model;

/** Stand-in for the Kuaishou SDK's AdInfo, what a loaded ad tells of itself (its app and text). */
public class AdInfo {

    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
