// Stand-in for Alibaba Cloud HTTPDNS InitConfig: the resolver's settings, built with its Builder.
package com.alibaba.sdk.android.httpdns;

public class InitConfig {
    private InitConfig() {
    }

    public static class Builder {
        public Builder setRegion(Region region) {
            return this;
        }

        public Builder setEnableHttps(boolean enableHttps) {
            return this;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            return this;
        }

        public Builder setEnableCacheIp(boolean enableCacheIp) {
            return this;
        }

        public Builder setEnableExpiredIp(boolean enableExpiredIp) {
            return this;
        }

        public Builder setPreResolveAfterNetworkChanged(boolean preResolve) {
            return this;
        }

        public Builder setNotUseHttpDnsFilter(NotUseHttpDnsFilter filter) {
            return this;
        }

        public InitConfig build() {
            return new InitConfig();
        }
    }
}
