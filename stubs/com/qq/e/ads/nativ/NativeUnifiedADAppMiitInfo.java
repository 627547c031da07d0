package com.qq.e.ads.nativ;

/** Stand-in for the GDT SDK's facts of an app ad's app (the stand-in's ads are no app ads). */
public class NativeUnifiedADAppMiitInfo {

    /**
     * Never set in this stub, so every getter gives null.
     */
    private String versionName;
    private String authorName;
    private String privacyAgreement;
    private String permissionsUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }
}
