/*
 * Plain mutable beans for one position's config, with a nested item per ad source. Getters return
 * the held lists, not copies, so changes a caller makes to them show in the bean. AdLoader reads
 * an item's adId as its code id, its adType for statistics and counters, and its adStyle to pick
 * the native template.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/** The ad server's config of one ad position: the ad sources to try, in order. */
public class PositionConfigBean {

    private String positionId;
    /**
     * Null until set, and kept in the order it is stored.
     */
    private List<PositionConfigItem> adConfig;
    /** The limit strategy and the limited ad ids and platforms of the position, which the statistics carry. */
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /** One ad source of the position: the network, its code id, and the form of its ad. */
    public static class PositionConfigItem {

        private String adPlatform;
        /**
         * AdLoader takes this as codeId and reports it as the placement id.
         */
        private String adId;
        /**
         * AdLoader.getEventType returns this (or -1 when there is no item), and it is copied into
         * the request statistics.
         */
        private int adType;
        /**
         * Chooses the render factory's render or the native template in AdLoader.showNativeAd.
         */
        private int adStyle;
        private int adPositionType;
        private boolean useIcon;
        private boolean bidding;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        /** The source bids server to server for this position. */
        public boolean isBidding() {
            return bidding;
        }

        public void setBidding(boolean bidding) {
            this.bidding = bidding;
        }
    }
}
