package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for GroMore's mediation options of an ad request (ByteDance CSJ ad SDK). Keeps what the
 * stand-in uses (mute, reward name and amount); the other options have nothing to act on here.
 */
public class MediationAdSlot implements IMediationAdSlot {

    private final boolean muted;
    private final String rewardName;
    private final int rewardAmount;

    private MediationAdSlot(Builder builder) {
        this.muted = builder.muted;
        this.rewardName = builder.rewardName;
        this.rewardAmount = builder.rewardAmount;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private boolean muted;
        private String rewardName;
        private int rewardAmount;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }

        public Builder setSplashShakeButton(boolean shakeButton) {
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
