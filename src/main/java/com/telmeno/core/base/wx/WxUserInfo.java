/*
 * Plain holder for the three ids a WeChat login gives. WxBindManager sends appId, openId and
 * unionId to the server when binding. All three stay null until set.
 */
package com.telmeno.core.base.wx;

/** The WeChat user a login gave: the WeChat app logged into and the user's ids there. */
public class WxUserInfo {

    private String appId;
    private String openId;
    private String unionId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
