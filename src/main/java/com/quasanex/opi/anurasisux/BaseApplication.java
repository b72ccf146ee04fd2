/*
 * Sets up the application in every process, then does the heavier setup only in the main process.
 * It initializes the app config if that has not happened yet. In the main process only, it
 * publishes the subclass's WebView class, runs the subclass's initModules, and registers a login
 * callback. The ad and config SDK setup in initSdks2 runs only when that callback reports
 * agreement. The class also supplies splash permission tips and turns on crash reporting.
 */
package com.quasanex.opi.anurasisux;

import com.zalsaria.uma.molif.WebViewState;
import com.meltafen.ecesul.CoreApplication;
import com.meltafen.gococor.efemosuko.WXEntryActivity;
import com.quasanex.fobovo.SplashConfig;
import com.welvanix.ejusowu.LoginManager;
import com.alvania.core.AppModule;

import ad.jsbridge.AdUtils;

import config.ConfigCallback;

import ad.feed.AdSdkStatus;

import strings.StringDecoder;

import app.location.AppUtils;

public abstract class BaseApplication extends CoreApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // The isInitialized check skips re-initializing when the config is already set up.
        if (!getAppConfig().isInitialized()) {
            getAppConfig().initialize();
        }
        // Everything in this block runs only in the main process; other processes get just the
        // config setup above.
        if (AppUtils.isMainProcess(this)) {
            // This static field is set before initModules is called, so it already holds the
            // subclass's class while modules initialize.
            WebViewState.WebViewClass = getWebViewClass();
            initModules();
            LoginManager.getInstance().addLoginCallback(this::onAgreed);
        }
    }

    /**
     * A false answer leaves the SDKs uninitialized; only a true answer reaches initSdks2.
     */
    private void onAgreed(boolean agreed) {
        if (agreed) {
            initSdks2();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public abstract void initModules();

    // 返回App程序所使用的WebView实现
    public abstract Class getWebViewClass();

    @Override
    public SplashConfig getStatConfig() {
        SplashConfig config = new SplashConfig();
        String storagePermissionTip = StringDecoder.decode(new byte[]{}, new byte[]{});
        config.setStoragePermissionTips(storagePermissionTip);

        String storagePermissionWithPhoneNumber = StringDecoder.decode(new byte[]{}, new byte[]{});
        config.setPhonePermissionTips(storagePermissionWithPhoneNumber);
        return config;
    }

    /**
     * Runs in a fixed order: the ad utilities, then the config callback, then the splash whitelist
     * entry, then the ad status query.
     */
    public void initSdks2() {
        AdUtils.noopInit(this);
        ConfigCallback.init();
        addSplashWhiteList();
        AdSdkStatus.isAdAllowed();
    }

    public void addSplashWhiteList() {
        // Adds the WeChat entry activity's class name to the shared static splash whitelist.
        AppModule.splashWhiteList.add(WXEntryActivity.class.getName());
    }


    @Override
    public boolean isCrashReportEnabled() {
        return true;
    }
}
