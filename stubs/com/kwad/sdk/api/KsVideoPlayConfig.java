// Stand-in for Kuaishou ad SDK's KsVideoPlayConfig: play options for full-screen ads, kept as given.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    final boolean videoSoundEnable;
    final boolean showLandscape;

    KsVideoPlayConfig(Builder builder) {
        this.videoSoundEnable = builder.videoSoundEnable;
        this.showLandscape = builder.showLandscape;
    }

    public static class Builder {
        private boolean videoSoundEnable = true;
        private boolean showLandscape;

        public Builder videoSoundEnable(boolean enable) {
            this.videoSoundEnable = enable;
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            this.showLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
