/*
 * Holds one shared instance of each of five service interfaces. Each instance is built once, when
 * the class is initialized, and its getter returns that same object on every call. The field
 * initializers fix which implementation backs each interface, so callers never construct the
 * implementations themselves.
 */
package app.navigation;

import provider.AdProvider;

import core.StatusBarDelegate;

import app.bridge3.RiskAdManager;

import ad.bridge.BridgeAdHandler;

import app.ads10.AdSdkAdapter;

import app.user.UserManager;

import app.launch.ActivityLauncher;

import app.permission.PermissionCallback;

import dialog.UserCallbacks;

import webbridge.JsBridge;

public class ServiceLocator {

    /**
     * The fields are final, so no implementation can be swapped at runtime; using another one
     * means changing these initializers.
     */
    private static final UserCallbacks storage = new UserManager();
    private static final AdProvider network = new AdSdkAdapter();
    private static final PermissionCallback analytics = new ActivityLauncher();
    private static final JsBridge crypto = new BridgeAdHandler();
    private static final StatusBarDelegate statusBar = new RiskAdManager();

    public static UserCallbacks getStorage() {
        return  storage ;
    }

    public static AdProvider getNetwork() {
        return network;
    }

    public static PermissionCallback getAnalytics() {
        return analytics;
    }

    public static JsBridge getCrypto() {
        return crypto;
    }

    public static StatusBarDelegate getStatusBar() {
        return statusBar;
    }
}
