/*
 * Describes one reward option: icon URL, title, ad code, multiplier count, text, and a reward
 * amount with its unit. The constructor supplies all seven values, and each one can be replaced
 * through its setter.
 */
package com.app.bean;

public class MultipleRewardItem {
    private String iconUrl;
    private String title;
    private String adCode;
    /**
     * Plain int with no range check, so the constructor and setMultipleCount accept zero or
     * negative values as given.
     */
    private int multipleCount;
    private String text;
    //奖励
    private String rewardCount;
    //币的单位
    private String rewardUnit;

    /**
     * Takes its arguments in field order. rewardCount arrives as a String rather than a number, so
     * any arithmetic on it needs a parse first.
     */
    public MultipleRewardItem(String iconUrl, String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        this.iconUrl = iconUrl;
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

    public String getIconUrl() {
        return iconUrl;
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

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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
