/*
 * A plain bean with a getter and setter for each field; the ints read 0 and the strings null until
 * they are set. It holds one module's award and the user's coins, and the three recommend fields
 * describe one other module by its name, banner and protocol.
 */
package com.telmeno.core.base.beans;

/** The server's settlement of an ad module's rewards: the award, the user's coins, and a recommended module. */
public class AdModuleExcitationBean {

    private String moduleName;
    private int totalAward;
    /**
     * The user's coin balance as reported with this settlement, kept separate from the module's
     * total award.
     */
    private int userCoin;
    private String recommendModuleName;
    private String recommendModuleBanner;
    private String recommendProtocol;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getTotalAward() {
        return totalAward;
    }

    public void setTotalAward(int totalAward) {
        this.totalAward = totalAward;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }

    public String getRecommendModuleName() {
        return recommendModuleName;
    }

    public void setRecommendModuleName(String recommendModuleName) {
        this.recommendModuleName = recommendModuleName;
    }

    public String getRecommendModuleBanner() {
        return recommendModuleBanner;
    }

    public void setRecommendModuleBanner(String recommendModuleBanner) {
        this.recommendModuleBanner = recommendModuleBanner;
    }

    public String getRecommendProtocol() {
        return recommendProtocol;
    }

    public void setRecommendProtocol(String recommendProtocol) {
        this.recommendProtocol = recommendProtocol;
    }
}
