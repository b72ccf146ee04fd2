package com.baidu.navisdk.adapter.struct;

import com.baidu.navisdk.adapter.IBaiduNaviManager;

/**
 * Stand-in for Baidu car-navigation SDK's BNaviInitConfig: settings of engine init.
 */
public class BNaviInitConfig {

    private final IBaiduNaviManager.INaviInitListener naviInitListener;
    private final String sdcardRootPath;

    private BNaviInitConfig(Builder builder) {
        this.naviInitListener = builder.naviInitListener;
        this.sdcardRootPath = builder.sdcardRootPath;
    }

    public IBaiduNaviManager.INaviInitListener getNaviInitListener() {
        return naviInitListener;
    }

    public static class Builder {

        private IBaiduNaviManager.INaviInitListener naviInitListener;
        private String sdcardRootPath;

        public Builder naviInitListener(IBaiduNaviManager.INaviInitListener listener) {
            this.naviInitListener = listener;
            return this;
        }

        public Builder sdcardRootPath(String path) {
            this.sdcardRootPath = path;
            return this;
        }

        public BNaviInitConfig build() {
            return new BNaviInitConfig(this);
        }
    }
}
