/*
 * Holds the settings for one ad request: slot code, view size, user, task and action ids, channel,
 * orientation, reward and splash display options. Callers fill an AdConfig.Builder through chained
 * calls and then call build(), which creates a new AdConfig and copies the builder's fields into
 * it. After building, errChannel, param and the other-splash flag can still change through their
 * setters. The remaining values can only be read through getters.
 */
package com.app.ad.model;

/**
 * 用于封装ad的相关配置类
 */

public class AdConfig {
    /**
     * <p>垂直</p>
     */
    public static int VIDEO_ORIENTATION_VERTICAL = 0;
    /**
     * <p>水平</p>
     */
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;
    /**
     * 广告请求的广告位
     */
    private String adCode;
    /**
     * ad广告view的宽
     */
    private int adWidth;
    /**
     * ad广告view的高
     */
    private int adHeight;
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 活动id
     */
    private String actionId;
    /**
     * 渠道
     */
    private String channel;
    /**
     * 指定是横向视频还是竖向视频
     */
    private int orientation;
    /**
     * Copied unchanged from Builder.interactionType; no range is checked on it.
     */
    private int interactionType;
    /**
     * False unless Builder.isOtherSplash(true) is called, and it can still be changed after build
     * through setOtherSplash.
     */
    private boolean isOtherSplash;
    /**
     * 奖励名字
     */
    private String rewardName;
    /**
     * 奖励数量
     */
    private int rewardAmount;
    /**
     * The builder never sets this, so a built config holds 0 here until setParam is called.
     */
    private int param;
    /**
     * 开屏界面是否显示摇一摇按钮
     */
    private boolean splashShakeBtn;
    /**
     * Free-form string copied from the builder; it is null when Builder.showType was never called.
     */
    private String showType;
    /**
     * 是否显示开屏广告的关闭按钮
     */
    private boolean showAdClose;

    /**
     * Like param, this has no builder method; it stays null until setErrChannel is called on the
     * built config.
     */
    private String errChannel;

    public String getActionId() {
        return actionId;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getChannel() {
        return channel;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Returns whatever int was passed to Builder.orientation, so it is not limited to
     * VIDEO_ORIENTATION_VERTICAL (0) and VIDEO_ORIENTATION_HORIZONTAL (1). A builder that never
     * sets orientation yields 0, which reads the same as vertical.
     */
    public int getOrientation() {
        return orientation;
    }

    public int getParam() {
        return param;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }


    public String getShowType() {
        return showType;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    public boolean isShowAdClose() {
        return showAdClose;
    }

    public boolean isSplashShakeBtn() {
        return splashShakeBtn;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
    }

    public void setOtherSplash(boolean otherSplash) {
        isOtherSplash = otherSplash;
    }

    public void setParam(int param) {
        this.param = param;
    }

    /**
     * Each setter stores its argument and returns this, so calls can be chained; fields never set
     * keep Java defaults (null, 0, false). The builder is not cleared by build, so calling build
     * again returns another new AdConfig with the builder's current values.
     */
    public static class Builder {
        private String adCode;
        private String userId;
        private String actionId;
        private String taskId;
        private String channel;
        private int orientation;
        private int interactionType;
        private boolean isOtherSplash = false;
        private String rewardName;
        private int rewardAmount;
        //信息流广告宽
        private int adWidth;
        //高
        private int adHeight;
        //开屏摇一摇按钮显示控制
        private boolean splashShakeBtn;
        private String showType;
        private boolean showAdClose;

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            return this;
        }

        /**
         * Sets width and height together, since neither has its own setter; zero or negative sizes
         * are stored as given.
         */
        public Builder adViewAcceptedSize(int adWidth, int adHeight) {
            this.adWidth = adWidth;
            this.adHeight = adHeight;
            return this;
        }

        /**
         * Copies fields one by one, so a field added to both classes must also be copied here, or
         * every built config keeps its default value. param and errChannel are left unset here
         * because the builder has no such fields.
         */
        public AdConfig build() {
            AdConfig config = new AdConfig();
            config.adCode = this.adCode;
            config.adWidth = this.adWidth;
            config.adHeight = this.adHeight;
            config.userId = userId;
            config.actionId = actionId;
            config.taskId = taskId;
            config.channel = channel;
            config.orientation = this.orientation;
            config.interactionType = this.interactionType;
            config.isOtherSplash = this.isOtherSplash;
            config.rewardName = this.rewardName;
            config.rewardAmount = this.rewardAmount;
            config.splashShakeBtn = splashShakeBtn;
            config.showType = showType;
            config.showAdClose = showAdClose;
            return config;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;
            return this;
        }

        public Builder isOtherSplash(boolean isOtherSplash) {
            this.isOtherSplash = isOtherSplash;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder rewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder rewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder showAdClose(boolean showAdClose) {
            this.showAdClose = showAdClose;
            return this;
        }

        public Builder showType(String showType) {
            this.showType = showType;
            return this;
        }

        public Builder splashShakeBtn(boolean splashShakeBtn) {
            this.splashShakeBtn = splashShakeBtn;
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
