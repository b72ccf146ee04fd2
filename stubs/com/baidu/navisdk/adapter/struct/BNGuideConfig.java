package com.baidu.navisdk.adapter.struct;

import android.os.Bundle;

/**
 * Stand-in for Baidu car-navigation SDK's BNGuideConfig: settings of the guidance page.
 */
public class BNGuideConfig {

    private final Bundle params;

    private BNGuideConfig(Builder builder) {
        this.params = builder.params;
    }

    public static class Builder {

        private Bundle params;

        public Builder params(Bundle params) {
            this.params = params;
            return this;
        }

        public BNGuideConfig build() {
            return new BNGuideConfig(this);
        }
    }
}
