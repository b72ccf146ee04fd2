/*
 * Mutable settings for one reward prompt: title, ad code, multiple count, text, reward count and
 * reward unit. All of them are supplied through the constructor and can be replaced by setters.
 */
package com.zalsaria.adsdk.bean;

public class RewardConfig {
    private String adCode;
    private String title;
    private int multipleCount;
    private String text;
    /**
     * The reward count is kept as a String, unlike multipleCount, so nothing here parses or checks
     * it as a number.
     */
    private String rewardCount;
    private String rewardUnit;

    /**
     * Title comes before adCode here, the reverse of the field order, and both are Strings, so
     * callers must keep this argument order or the two values swap silently.
     */
    public RewardConfig(String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        this.text = text;
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
