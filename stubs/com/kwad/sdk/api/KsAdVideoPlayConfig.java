// Stand-in for Kuaishou ad SDK's KsAdVideoPlayConfig: play options for a native ad's video, kept as given.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {

    final int videoAutoPlayType;

    KsAdVideoPlayConfig(Builder builder) {
        this.videoAutoPlayType = builder.videoAutoPlayType;
    }

    public static class Builder {
        private int videoAutoPlayType;

        public Builder videoAutoPlayType(int type) {
            this.videoAutoPlayType = type;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(this);
        }
    }
}
