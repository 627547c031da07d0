/*
 * Holds the two share values as plain mutable fields with getters and setters; nothing is checked,
 * so either value is null until its setter runs.
 */
package com.xmile.hongbao.data;

/** What the game shares to WeChat: the URL the card's QR code opens, and the line written on the card. */
public class ShareInfoBean {

    private String qrcodeUrl;
    private String query;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
