package com.welvanix.ejusowu;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.net.HttpRequest;
import com.zalsaria.keqived.himir.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads3.ResultCallback;
import app.bridge.ServiceLocator;
import app.happiness.AdConfig;

/**
 * The app's sign-in with its backend, started once the user has agreed to the privacy terms
 * (the splash calls {@link #startAuthorize}); everything that waits for it registers a
 * {@link ResultCallback} and hears {@code true} on success, {@code false} on failure.
 * The backend address is {@code getOptions().getBaseUrl()}; without one the sign-in fails.
 */
public class LoginManager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOGGING_IN = 1;
    public static final int STATE_FAILED = 3;
    public static final int STATE_SUCCESS = 4;

    private static final LoginManager INSTANCE = new LoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ResultCallback> callbacks = new ArrayList<>();
    private final Map<Object, ResultCallback> ownerCallbacks = new HashMap<>();
    private final AdConfig options = new AdConfig();
    private int state = STATE_IDLE;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public AdConfig getOptions() {
        return options;
    }

    public int getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public boolean isLoginSuccess() {
        return state == STATE_SUCCESS;
    }

    /** Same as isLoginSuccess. */
    public boolean isLoggedIn() {
        return isLoginSuccess();
    }

    /** Same as isLoginSuccess. */
    public boolean isLogin() {
        return isLoginSuccess();
    }

    /** Same as fetchUserInfo, with no callback. */
    public void refreshUser() {
        fetchUserInfo(null);
    }

    /**
     * Signs in for a page: its callback (one per page) hears the current state at once, then the
     * sign-in's result, until unregister(owner).
     */
    public void requestAuth(Object owner, ResultCallback callback) {
        unregister(owner);
        synchronized (ownerCallbacks) {
            ownerCallbacks.put(owner, callback);
        }
        addLoginCallback(callback);
        if (state != STATE_SUCCESS) {
            callback.onResult(false);
        }
        startAuthorize(com.app.core.App.instance);
    }

    /** Same as isLoginSuccess. */
    public boolean isReady() {
        return isLoginSuccess();
    }

    /** Same as requestAuth. */
    public void register(Object owner, ResultCallback callback) {
        requestAuth(owner, callback);
    }

    /** Drops the callback that requestAuth registered for the page. */
    public void unregister(Object owner) {
        ResultCallback callback;
        synchronized (ownerCallbacks) {
            callback = ownerCallbacks.remove(owner);
        }
        if (callback != null) {
            removeLoginCallback(callback);
        }
    }

    /** The sign-in waits for the user's WeChat step (WeChat sign-in is on and not done yet). */
    public boolean isLoginPending() {
        return options.isAdsEnabled() && state != STATE_SUCCESS;
    }

    /** Registers a listener; one registered after a successful sign-in hears it at once. */
    public void addLoginCallback(ResultCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
        if (state == STATE_SUCCESS) {
            callback.onResult(true);
        }
    }

    public void removeLoginCallback(ResultCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /** Signs in with the backend named by the options. */
    public void startAuthorize(Application application) {
        if (state == STATE_LOGGING_IN || state == STATE_SUCCESS) {
            return;
        }
        state = STATE_LOGGING_IN;
        requestLogin(application);
    }

    /** Signs in again after the WeChat step handed back its result. */
    public void loginWithCachedToken(Context context) {
        state = STATE_LOGGING_IN;
        requestLogin(context);
    }

    /** Sends the WeChat sign-in result to the backend. */
    public void submitLoginInfo(Context context) {
        loginWithCachedToken(context);
    }

    public void bindUserAccount(Context context) {
    }

    /** The WeChat app id from the app's master config; empty when the config has none. */
    public String getWeChatAppId(Context context) {
        AppConfig config = ServiceLocator.getPrimaryService().getConfig();
        return config == null || config.getWeChatAppID() == null ? "" : config.getWeChatAppID();
    }

    public void onLoginFailed(String message) {
        state = STATE_FAILED;
        dispatch(false);
    }

    public void onLoginSucceeded() {
        state = STATE_SUCCESS;
        dispatch(true);
    }

    /**
     * Signs in with the backend again to refresh the account (after a change such as a completed
     * authorisation); the callback, which may be null, hears the result once.
     */
    public void fetchUserInfo(ResultCallback callback) {
        state = STATE_LOGGING_IN;
        if (callback != null) {
            addLoginCallback(new ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    removeLoginCallback(this);
                    callback.onResult(success);
                }
            });
        }
        requestLogin(com.app.core.App.context);
    }

    private void requestLogin(Context context) {
        String baseUrl = options.getBaseUrl();
        if (context == null || TextUtils.isEmpty(baseUrl)) {
            mainHandler.post(() -> onLoginFailed("no sign-in server address"));
            return;
        }
        HttpRequest.newPost(baseUrl, "")
                .send(new HttpRequest.JsonCallback<Object>(Object.class) {
                    @Override
                    public void onFinish(boolean success) {
                        mainHandler.post(() -> {
                            if (success) {
                                onLoginSucceeded();
                            } else {
                                onLoginFailed("sign-in refused");
                            }
                        });
                    }
                });
    }

    private void dispatch(boolean success) {
        List<ResultCallback> copy;
        synchronized (callbacks) {
            copy = new ArrayList<>(callbacks);
        }
        for (ResultCallback callback : copy) {
            callback.onResult(success);
        }
    }
}
