// Stand-in for Tencent GDT SDK's ServerSideVerificationOptions: the user id for reward checks, kept as given.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    final String userId;

    ServerSideVerificationOptions(Builder builder) {
        this.userId = builder.userId;
    }

    public static class Builder {
        private String userId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
