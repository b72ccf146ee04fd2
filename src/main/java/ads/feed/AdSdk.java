package ads.feed;

import android.app.Application;

import app.util.StringDecoder;

import ad.jsbridge.AdUtils;

import app.ads2.AdSdkManager;

import app.init2.X5Initializer;

import app.navigation.ServiceLocator;

import app.pay.PayCallback;

import app.permission.PermissionCallback;

import provider.AdProvider;

import core.StatusBarDelegate;

import dialog.UserCallbacks;

import location.SessionConfig;

import webbridge.JsBridge;

/**
 * 广告SDK入口类 / Ad SDK entry point class
 */
public final class AdSdk {

    /**
     * 初始化 / Initialize
     */
    public static void init(Application application, SessionConfig config) {
        if (application == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (config == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        X5Initializer.initSdk(application, config);
    }

    /**
     * 获取配置 / Get settings
     */
    public static UserCallbacks getSettings() {
        return ServiceLocator.getStorage();
    }

    /**
     * 设置侦听器 / Set listener
     */
    public static void setListener(PayCallback callback) {
        X5Initializer.setCallback(callback);
    }

    /**
     * 初始化并设置侦听器 / Initialize with listener
     */
    public static void initWithListener(Application application, SessionConfig config, PayCallback callback) {
        if (application == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (config == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        X5Initializer.initSdkWithCallback(application, config, callback);
    }

    /**
     * 获取广告管理器 / Get ad manager
     */
    public static JsBridge getAdManager() {
        return ServiceLocator.getCrypto();
    }

    /**
     * 获取状态栏代理 / Get status bar delegate
     */
    public static StatusBarDelegate getStatusBarDelegate() {
        return ServiceLocator.getStatusBar();
    }

    /**
     * 获取广告配置 / Get ad configuration
     */
    public static AdProvider getAdConfig() {
        return ServiceLocator.getNetwork();
    }

    /**
     * 开启SDK / Start SDK
     */
    public static void startSdk(Application application) {
        X5Initializer.initTbsEnvironment(application);
    }

    /**
     * 获取埋点管理器 / Get tracker
     */
    public static PermissionCallback getTracker() {
        return ServiceLocator.getAnalytics();
    }

    /**
     * The ad gate: risk, membership, privacy and configuration state
     */
    public static RiskTracker getInstance() {
        return RiskTracker.getInstance();
    }

    /**
     * The ad gate. The ad risk tracker reports a fired risk rule here; while one is on record, ads
     * are restricted, and a rule that asks to exit at once suspends them.
     */
    public static final class RiskTracker {
        private static final RiskTracker instance = new RiskTracker();

        private volatile boolean risky;
        private volatile boolean suspended;

        public static RiskTracker getInstance() {
            return instance;
        }

        /** A risk rule fired (tag and message say which, for the log); showExitNow suspends ads. */
        public void notifyRisk(boolean showExitNow, String tag, String message) {
            risky = true;
            if (showExitNow) {
                suspended = true;
            }
        }

        /** Whether ads are off for this user: a VIP, or (withRisk) a risk rule has fired. */
        public boolean isRestricted(boolean withRisk) {
            return AdUtils.getVipFlag() != 0 || (withRisk && risky);
        }

        /** Whether the ad configuration is still missing, so no ad can be picked. */
        public boolean getAdConfig() {
            return AdSdkManager.getInstance().getAdConfig() == null;
        }

        /** Whether the privacy agreement is not yet accepted. */
        public boolean isPrivacyLimited() {
            return !AdUtils.isAgreed();
        }

        /** Whether a risk rule suspended ads. */
        public boolean isSuspended() {
            return suspended;
        }
    }
}
