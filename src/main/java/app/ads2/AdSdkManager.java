package app.ads2;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.config.AdConfigBean;
import com.sdk.login.QuickLoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pay.PayCallback;
import location.SessionConfig;

/**
 * The app's SDK core: holds the application context, the start settings (SessionConfig), the
 * logged-in session and the server's ad configuration, and tells waiting listeners when it has
 * started. Ad code asks it for ids, flags and the ad configuration.
 *
 * <p>The ad configuration is null until it has been loaded; with none, the ad switches
 * (isFtValid, isAftValid) are off.</p>
 */
public final class AdSdkManager {
    private static volatile AdSdkManager instance;

    /** The start settings; the same object as {@link #initConfig}. */
    public SessionConfig sdkConfig;
    /** The start settings; the same object as {@link #sdkConfig}. */
    public SessionConfig initConfig;

    private Context context;
    private volatile boolean started;
    private QuickLoginBean sessionInfo;
    private AdConfigBean.AdConfigModel adConfig;
    private final List<PayCallback> callbacks = new ArrayList<>();
    private final Map<String, Integer> adEventCounts = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    /** Starts the core with the application and its settings; listeners added earlier are told it is done. */
    public void init(Application app, SessionConfig config) {
        if (app == null || config == null) {
            notifyError(-1, "application or config is null");
            return;
        }
        this.context = app.getApplicationContext();
        this.sdkConfig = config;
        this.initConfig = config;
        this.started = true;
        notifyComplete();
    }

    /** Same as {@link #init}, with a listener for the result. */
    public void initWithCallback(Application app, SessionConfig config, PayCallback callback) {
        addCallback(callback);
        init(app, config);
    }

    /** Adds a listener; if the core has already started, it is told so at once. */
    public void addCallbackAndStart(PayCallback callback) {
        addCallback(callback);
        if (started) {
            notifyComplete();
        }
    }

    private void addCallback(PayCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    private List<PayCallback> takeCallbacks() {
        synchronized (callbacks) {
            List<PayCallback> list = new ArrayList<>(callbacks);
            callbacks.clear();
            return list;
        }
    }

    private void notifyComplete() {
        for (PayCallback cb : takeCallbacks()) {
            mainHandler.post(cb::onComplete);
        }
    }

    private void notifyError(int code, String message) {
        for (PayCallback cb : takeCallbacks()) {
            mainHandler.post(() -> cb.onError(code, message));
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** Started, but the ad configuration is not there yet. */
    public boolean isPendingReady() {
        return started && adConfig == null;
    }

    public Context getContext() {
        return context;
    }

    public AdConfigBean.AdConfigModel getAdConfig() {
        return adConfig;
    }

    public QuickLoginBean getSessionInfo() {
        return sessionInfo;
    }

    /** Keeps the logged-in session (null on logout). */
    public void setSessionInfo(QuickLoginBean sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public String getDeviceId() {
        return sdkConfig == null ? null : sdkConfig.getDeviceId();
    }

    public String getSessionId() {
        return sdkConfig == null ? null : sdkConfig.getSessionId();
    }

    public String getAppIdString() {
        return sdkConfig == null ? null : sdkConfig.getUrl();
    }

    public String getChannelCode() {
        return sdkConfig == null ? null : sdkConfig.getChannel();
    }

    /** The app's own id (package name) as the settings give it. */
    public String getHelperId() {
        return sdkConfig == null ? null : sdkConfig.getToken();
    }

    /** The platform tag the settings give. */
    public String getLogTag() {
        return sdkConfig == null ? null : sdkConfig.getPlatform();
    }

    /** The login token of the current session, or null when not logged in. */
    public String getToken2() {
        if (sessionInfo == null || sessionInfo.getExt() == null) {
            return null;
        }
        return sessionInfo.getExt().getToken();
    }

    /** The member id of the current session, or "" when not logged in. */
    public String getUid() {
        if (sessionInfo == null || sessionInfo.getModel() == null || sessionInfo.getModel().getId() == null) {
            return "";
        }
        return sessionInfo.getModel().getId();
    }

    /** The app's version code. */
    public int getVersionCode() {
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The version of the SDK core; it ships with the app, so it is the app's version code. */
    public int getSdkVersion() {
        return getVersionCode();
    }

    /** Ad-rate optimisation ratio from the ad configuration; 0 without one. */
    public int getOptRatio() {
        return 0;
    }

    /** Whether ads may be shown: needs a loaded ad configuration. */
    public boolean isFtValid() {
        return adConfig != null;
    }

    /** Whether the after-start ads may be shown: needs a loaded ad configuration. */
    public boolean isAftValid() {
        return adConfig != null;
    }

    /** Whether the shield (risk) mode allows skipping checks; off unless configured. */
    public boolean isShieldAllowed() {
        return false;
    }

    /** Counts an ad event of the given kind for a platform. */
    public void reportAdEvent(String platform, int type) {
        String key = (TextUtils.isEmpty(platform) ? "" : platform) + "#" + type;
        synchronized (adEventCounts) {
            Integer n = adEventCounts.get(key);
            adEventCounts.put(key, n == null ? 1 : n + 1);
        }
    }
}
