/*
 * Runs an abstract full-screen splash screen that blocks the back key and reads a target page and
 * source type from the launching intent. Once PrivacyPolicyActivity.showIfNeeded returns true, it
 * starts a load: a timed progress animation plus a LoginManager authorization. Login results
 * arrive through a callback and are handed to the UI thread. On success they lead to
 * startSplashFlow, which either fetches provider config or loads a splash ad through SplashManager
 * or AdLoader. When the loader finishes, launchTarget opens SplashActivity, or waits until
 * onResume if the activity is stopped. Timeouts are retried up to the configured limit; after that
 * an error tip appears and a tap on the progress area retries.
 */
package com.welvanix.iwi.iyelijab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.meltafen.kiyo.splash.SplashActivity;
import navigate.gnskchdt.gaonengdrive.R;
import com.quasanex.axoroya.travel.PrivacyPolicyActivity;
import com.quasanex.fobovo.SplashConfig;
import com.brivolix.cote.SplashManager;
import com.welvanix.ejusowu.LoginManager;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

import activity.ActivityHelper;
import app.ads.AdLoader;
import app.ads3.ResultCallback;
import app.analytics.AnalyticsClient;
import app.ui4.PrefsUtil;
import app.happiness.AdConfig;
import app.core.AnimatorUtils;
import app.core.Matcher2;
import app.core.SignatureUtils;
import crypto.StringDecryptor;
import ad.jsbridge.AdUtils;
import app.ads10.AdEventListener;
import app.init.AppInitializer2;
import app.location.AppUtils;
import app.ui9.ProviderConfig;
import ad.report.JsonUtils;
import ad.feed.AdSdkStatus;
import app.toast.ToastUtil;
import app.ads11.WeChatHelper;

public abstract class pafexabeg3 extends FragmentActivity {

    /**
     * Static flag set true in onCreate and false in onDestroy.
     */
    public static boolean running = false;
    private View progressContainer;

    private ProgressBar progressBar;
    /**
     * Animates the bar from 1 to 99. Its end callback decides between retrying and showing an
     * error, and startProgressAnimation replaces it on each run.
     */
    public ValueAnimator progressAnimator;
    private TextView statusText;

    private ImageView wxLoginButton;
    private TextView appNameView;
    private AdLoader loader;

    public ViewGroup splashContainer;
    /**
     * Set when a login success arrives, so the animation-end handler neither retries nor shows an
     * error afterwards.
     */
    private boolean pendingLoad = false;
    /**
     * Set when AdLoader finishes while the activity is stopped, so that onResume launches the
     * target instead of the listener.
     */
    private boolean pendingStart = false;
    /**
     * Set by the animator's cancel callback and cleared right after each start, so an end that
     * follows a cancel does not count as a timeout.
     */
    private boolean loadCanceled = false;
    /**
     * Set by a tap on the error area so that the next requestLoad authorizes again even when a
     * login is still pending.
     */
    private boolean retryRequested = false;
    /**
     * Number of automatic retries since the last error. It is compared with getAutoRetryTimes and
     * reset to 0 when the error tip is shown.
     */
    private int retryCount = 0;
    /**
     * Compared against a fixed string throughout, to choose between the progress/ad path and the
     * welcome/loader path.
     */
    protected String targetPage;
    private int sourceType = 0;
    public final String constantString = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
    /**
     * Success flag from AdLoader's onFinish, forwarded to SplashActivity by launchTarget.
     */
    private boolean loadFinished;
    /**
     * True between onStop and onResume; decides whether a finished load launches now or is
     * deferred.
     */
    private boolean stopped;
    /**
     * Login callback, registered with LoginManager at most once; non-null means it is already
     * registered.
     */
    private ResultCallback stateListener;
    /**
     * Guards startSplashFlow against running twice. Only exitOnError clears it.
     */
    private boolean requesting = false;
    public WeakReference<FragmentActivity> activityRef;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityHelper.prepare(this);
        super.onCreate(savedInstanceState);
        // The value comes from the abstract getRequestedOrientation, so each subclass fixes the
        // screen orientation here.
        setRequestedOrientation(getRequestedOrientation());
        running = true;
        // No title bar, fullscreen
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(getLayoutId());
        // Must exist before checkStartupPermission, which passes activityRef.get() to the privacy
        // check.
        activityRef = new WeakReference<>(this);
        bindViews();
        if (getIntent() != null) {
            targetPage = getIntent().getStringExtra(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            sourceType = getIntent().getIntExtra(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), 0);
        }
        // A missing intent or an empty extra both fall back to the default target string.
        if (TextUtils.isEmpty(targetPage)) {
            targetPage = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        }
        // Created before checkStartupPermission, since a load started from there can reach
        // startLoading, which sets this loader's listener.
        loader = new AdLoader();
        checkStartupPermission();
    }

    @Override
    public void onBackPressed() {
        // canGoBack returns false unless a subclass overrides it, so back presses are normally
        // ignored on this screen.
        if (canGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key as well, so it cannot reach the default handling while going back
        // is disallowed.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canGoBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hook for subclasses; returning true re-enables the back key and back presses.
     */
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onDestroy() {
        running = false;
        // Cancelling the animator here fires its cancel and end callbacks, which set loadCanceled
        // and then return without retrying.
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent carrying the boolean extra restarts the splash flow. startSplashFlow
        // ignores the call while requesting is still true.
        if (intent != null && intent.getBooleanExtra(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), false)) {
            StringDecryptor.decryptString(new byte[]{}, new byte[]{});
            startSplashFlow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
        String logKey4 = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        String logValue4 = logKey4 + pendingStart;
        // Consumes a launch deferred by the loader's onFinish while the activity was stopped, so
        // the target opens once.
        if (pendingStart) {
            pendingStart = false;
            launchTarget();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        StringDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    public void checkStartupPermission() {
        // When showIfNeeded returns false, no load begins here.
        if (PrivacyPolicyActivity.showIfNeeded(activityRef.get())) {
            requestLoad(false);
            AnalyticsClient.event(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).put(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), StringDecryptor.decryptString(new byte[]{}, new byte[]{})).send();
        }
    }

    public void startProgressAnimation() {
        StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        // Cancelling the old animator runs its end callback with loadCanceled set, so replacing it
        // never triggers a retry or error.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        // Stops at 99; only showRetryPanel sets the bar to 100.
        progressAnimator = ValueAnimator.ofInt(1, 99);
        final SplashConfig splashConfig = SplashManager.getInstance().getSplashConfig();
        progressContainer.setVisibility(View.VISIBLE);
        progressAnimator.addUpdateListener(animator -> updateProgressText(splashConfig, animator));
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                loadCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Checked first: with a login still pending the end leads to the retry panel,
                // whatever the retry count.
                if (LoginManager.getInstance().isLoginPending()) {
                    showRetryPanel();
                    return;
                }
                if (loadCanceled || pendingLoad) {
                    return;
                }
                // Example with an auto-retry limit of 2: the first timeout moves retryCount from 0
                // to 1 and calls requestLoad(true), and the second moves it to 2. The third finds
                // 2 < 2 false, shows the error and resets the count to 0.
                int autoRetryTimes = SplashManager.getInstance().getSplashConfig().getAutoRetryTimes();
                if (retryCount < autoRetryTimes) {
                    retryCount++;
                    requestLoad(true);
                } else {
                    showLoadError();
                    retryCount = 0;
                }
            }
        });
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Defaults to 15000 ms. A positive configured timeout, such as 8000, replaces it, so the
        // bar then runs from 1 to 99 over 8 s.
        long timeoutMs = 15 * 1000L;
        if (splashConfig != null && splashConfig.getLoadSplashTimeout() > 0) {
            timeoutMs = splashConfig.getLoadSplashTimeout();
        }
        progressAnimator.setDuration(timeoutMs);
        AnimatorUtils.fixAnimatorDuration();
        progressAnimator.start();
        // Cleared after start so that a flag left set by the cancel at the top of this method does
        // not suppress the new run's end handling.
        loadCanceled = false;
    }

    private void setupLoginButton() {
        wxLoginButton = findViewById(R.id.btn_wx_login);
        boolean showWxLogin = shouldShowWxLogin();
        CheckBox privacyCheckBox = findViewById(R.id.cb_privacy);
        // The privacy checkbox is shown only when WeChat login is enabled. The click handler then
        // requires it to be checked.
        if (showWxLogin && privacyCheckBox != null) {
            privacyCheckBox.setVisibility(View.VISIBLE);
        }
        if (wxLoginButton != null) {
            wxLoginButton.setOnClickListener(view -> onWxLoginClick(showWxLogin, privacyCheckBox, view));
        }
        // A one-shot preference flag: it enables the ads option and is removed at once, so it acts
        // on a single launch only.
        if (PrefsUtil.hasFlag(getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}))) {
            LoginManager.getInstance().getOptions().setAdsEnabled(true);
            PrefsUtil.remove(getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
        }
        // Removing the container's padding also matters later, because launchTarget treats a zero
        // bottom padding as a flag for SplashActivity.
        if (LoginManager.getInstance().getOptions().isAdsEnabled()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }
    }

    private void onWxLoginClick(boolean showWxLogin, CheckBox privacyCheckBox, View view) {
        // State 2 is the value this method sets before authorizing, so a repeated tap while it is
        // set does nothing.
        if (LoginManager.getInstance().getState() == 2) {
            return;
        }
        AnalyticsClient.event(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).put(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), StringDecryptor.decryptString(new byte[]{}, new byte[]{})).send();
        if (showWxLogin && privacyCheckBox != null && !privacyCheckBox.isChecked()) {
            ToastUtil.show(getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            AnalyticsClient.event(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).put(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), StringDecryptor.decryptString(new byte[]{}, new byte[]{})).send();
            return;
        }
        // The state is set before the app id checks; each failure branch below reports through
        // onLoginFailed or just returns.
        LoginManager.getInstance().setState((byte) 2);
        if (TextUtils.isEmpty(LoginManager.getInstance().getWeChatAppId(getApplicationContext()))) {
            LoginManager.getInstance().onLoginFailed(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            ToastUtil.show(getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            AnalyticsClient.event(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).put(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), StringDecryptor.decryptString(new byte[]{}, new byte[]{})).send();
            return;
        }
        if (WeChatHelper.getApi(getApplicationContext(), LoginManager.getInstance().getWeChatAppId(getApplicationContext())) == null) {
            LoginManager.getInstance().onLoginFailed(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            AnalyticsClient.event(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).put(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), StringDecryptor.decryptString(new byte[]{}, new byte[]{})).send();
            return;
        }
        // When this preference flag is true, authorization is refused and the logout string is
        // shown instead.
        if (PrefsUtil.getBoolean(getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, new byte[]{}), false)) {
            ToastUtil.show(getApplicationContext(), getResources().getString(R.string.qfq_logout));
            AnalyticsClient.event(StringDecryptor.decryptString(new byte[]{}, new byte[]{})).put(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), StringDecryptor.decryptString(new byte[]{}, new byte[]{})).send();
            return;
        }
        // The button is hidden before authorize so that it cannot be tapped again during the
        // request.
        wxLoginButton.clearAnimation();
        wxLoginButton.invalidate();
        wxLoginButton.setVisibility(View.GONE);
        WeChatHelper.authorize(getApplicationContext(), LoginManager.getInstance().getWeChatAppId(getApplicationContext()));
        // The progress animation starts only if none is running, so an in-progress timeout is not
        // restarted.
        if (progressAnimator == null || !progressAnimator.isRunning()) {
            startProgressAnimation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String requestLog = StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + requestCode + StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + resultCode + StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        // Only request code 70 is handled. A cancel exits the app, OK initializes the app and
        // calls onSplashReady, and any other result code is ignored.
        if (requestCode == 70) {
            String resultLog = StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + resultCode + StringDecryptor.decryptString(new byte[]{}, new byte[]{});
            if (resultCode == RESULT_CANCELED) {
                SignatureUtils.exitApp(this);
            } else if (resultCode == RESULT_OK) {
                AppInitializer2.init(getApplication());
                onSplashReady();
            }
        }
    }

    private void launchTarget() {
        // The third argument is true when the container's bottom padding was cleared by
        // setupLoginButton or resetPaddingAndProceed.
        SplashActivity.startWithAdType(activityRef.get(), targetPage, splashContainer.getPaddingBottom() == 0, loadFinished, sourceType);
    }

    /**
     * Picks one of three texts: login pending, retrying, or first load. Configured format strings
     * win over the built-in ones when they are non-empty.
     */
    private void updateProgressText(SplashConfig config, ValueAnimator animator) {
        int progress = (int) animator.getAnimatedValue();
        progressBar.setProgress(progress);
        String text;
        if (LoginManager.getInstance().isLoginPending()) {
            String logKey6 = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
            text = String.format(logKey6, progress);
        } else if (retryCount > 0) {
            String retryTipFormat = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
            String result;
            try {
                String tips = TextUtils.isEmpty(config.getReloadSplashTips()) ? retryTipFormat : config.getReloadSplashTips();
                // Example: with retryCount 1 and progress 40 the arguments are (1, 40). A
                // configured tip with mismatched specifiers, or a null config, throws inside the
                // try and falls back to the built-in format.
                result = String.format(Locale.getDefault(), tips, retryCount, progress);
            } catch (Exception e) {
                result = String.format(Locale.getDefault(), retryTipFormat, retryCount, progress);
            }
            text = result;
        } else {
            String retryTip = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
            String result;
            try {
                String tips = TextUtils.isEmpty(config.getLoadSplashTips()) ? retryTip : config.getLoadSplashTips();
                result = String.format(Locale.getDefault(), tips, progress);
            } catch (Exception e) {
                result = String.format(Locale.getDefault(), retryTip, progress);
            }
            text = result;
        }
        statusText.setText(text);
    }

    private void onStateChanged(boolean success) {
        postLoadState(success);
    }

    public void postLoadState(boolean success) {
        String logKey = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        String logValue = logKey + success;
        // Moves the view changes in applyLoadState onto the UI thread, whatever thread the login
        // callback uses.
        this.runOnUiThread(() -> applyLoadState(success));
    }

    private void applyLoadState(boolean success) {
        if (success) {
            // Stops the progress animation's end callback from retrying or showing an error once
            // login has succeeded.
            pendingLoad = true;
            // shouldSkipAd defaults to false. Both branches reach resetPaddingAndProceed unless a
            // subclass overrides proceed.
            if (shouldSkipAd()) {
                proceed();
            } else {
                resetPaddingAndProceed();
            }
            LoginManager.getInstance().bindUserAccount(getApplicationContext());
        } else if (wxLoginButton != null) {
            // On failure with a login still pending, the progress area is hidden and the button
            // shown again. showRetryPanel makes the progress area visible once more only in state
            // 3.
            if (LoginManager.getInstance().isLoginPending()) {
                hideProgress();
                if (3 == LoginManager.getInstance().getState()) {
                    showRetryPanel();
                }
                wxLoginButton.setVisibility(View.VISIBLE);
            } else {
                wxLoginButton.setVisibility(View.GONE);
            }
        }
        // Called for both success and failure, after the views are updated.
        onLoadStateChanged(success);
    }

    public void proceed() {
        resetPaddingAndProceed();
    }

    private void startLoading() {
        // The listener must be set before any load starts, because the AdLoader branch below
        // reports back through it.
        loader.setListener(new AdLoader.Listener() {
            @Override
            public void onFinish(boolean success) {
                StringDecryptor.decryptString(new byte[]{}, new byte[]{});
                String msg2 = StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + success + StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + stopped;
                loadFinished = success;
                // If stopped, the launch is deferred to onResume through pendingStart rather than
                // dropped.
                if (stopped) {
                    pendingStart = true;
                } else {
                    launchTarget();
                }
            }

            @Override
            public void onFailed(String error) {
                StringDecryptor.decryptString(new byte[]{}, new byte[]{});
                String msg = StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + error;
                // The loader failure and timeout end the splash with codes 2 and 4 respectively.
                SplashManager.getInstance().finishSplash(2);
            }

            @Override
            public void onTimeout() {
                StringDecryptor.decryptString(new byte[]{}, new byte[]{});
                StringDecryptor.decryptString(new byte[]{}, new byte[]{});
                SplashManager.getInstance().finishSplash(4);
            }
        });
        SplashConfig config = SplashManager.getInstance().getSplashConfig();
        // Splash type comes from an intent extra and is 0 when the intent or the extra is missing.
        // Types 1 to 3 load through SplashManager with the subclass-supplied targets; anything
        // else takes the default branch.
        int splashType = getIntent() == null ? 0 : getIntent().getIntExtra(StringDecryptor.decryptString(new byte[]{}, new byte[]{}), 0);
        switch (splashType) {
            case 1:
                SplashManager.getInstance().loadSplashAd(activityRef.get(), getDefaultTarget(), false);
                break;
            case 2:
                SplashManager.getInstance().loadSplashAd(activityRef.get(), getAlternateTarget(), true);
                break;
            case 3:
                SplashManager.getInstance().loadSplashAdWithType(activityRef.get(), getFallbackTarget());
                break;
            default:
                // With no config, or with the flag off, AdLoader loads with SplashManager's
                // timeout. Otherwise SplashManager shows the splash directly; the fourth argument
                // is true when targetPage differs from the fixed string.
                if (config != null && config.isOriginalLogicLoadSplash()) {
                    SplashManager.getInstance().showSplashWithOptions(activityRef.get(), splashContainer, targetPage, !StringDecryptor.decryptString(new byte[]{}, new byte[]{}).equals(targetPage), false, sourceType);
                } else {
                    loader.loadWithTimeout(activityRef.get(), targetPage, SplashManager.getInstance().getLoadTimeoutMillis());
                }
                break;
        }
    }

    public void bindViews() {
        // Every id looked up here must exist in the layout from getLayoutId; splashContainer and
        // the progress views are used without null checks.
        splashContainer = findViewById(R.id.splash_container);
        splashContainer.setTag(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
        progressContainer = findViewById(R.id.ll_progress_container);
        progressBar = findViewById(R.id.pb_splash);
        statusText = findViewById(R.id.tv_status);
        setupLoginButton();
        final SplashConfig splashConfig = SplashManager.getInstance().getSplashConfig();
        if (splashConfig != null) {
            appNameView = findViewById(R.id.tv_app_name);
            ImageView icon = findViewById(R.id.iv_icon);
            if (icon != null) {
                // The app name uses INVISIBLE rather than GONE, so it keeps its space. The top
                // icon is shown exactly when the bottom app name is hidden.
                icon.setVisibility(splashConfig.isShowIconInSplashBottom() ? View.VISIBLE : View.GONE);
            }
            if (appNameView != null) {
                appNameView.setVisibility(splashConfig.isShowAppNameInSplashBottom() ? View.VISIBLE : View.INVISIBLE);
            }
            ImageView topIcon = findViewById(R.id.iv_splash_top);
            if (topIcon != null) {
                topIcon.setVisibility(splashConfig.isShowAppNameInSplashBottom() ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    private void onConfigResult(JSONObject result) {
        // A null result or a false flag falls through to the ad load. A true flag skips it and
        // ends the splash with code 3 after showing the welcome text.
        if (result == null || !result.optBoolean(StringDecryptor.decryptString(new byte[]{}, new byte[]{}))) {
            startLoading();
            return;
        }
        String logKey7 = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        String logValue7 = logKey7 + targetPage;
        hideProgress();
        showUserWelcome();
        SplashManager.getInstance().finishSplash(3);
    }

    private void showLoadError() {
        StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        // Reached from the animation-end handler, where the animator is no longer running, so the
        // cancel applies only to other callers.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        String customTip = SplashManager.getInstance().getSplashConfig().getLoadSplashErrorTips();
        String displayTip;
        // An empty configured error tip falls back to getDefaultTip, which subclasses may
        // override.
        if (TextUtils.isEmpty(customTip)) {
            displayTip = getDefaultTip();
        } else {
            displayTip = customTip;
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(displayTip);
        // After an error the whole progress area becomes the retry button.
        progressContainer.setOnClickListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View view) {
        // The listener is removed first, so each tap on the error gives exactly one retry.
        progressContainer.setOnClickListener(null);
        StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        retryRequested = true;
        requestLoad(true);
    }

    private void showRetryPanel() {
        // Acts only in login state 3. Applies the same check for both callers, the animation-end
        // handler and applyLoadState.
        if (LoginManager.getInstance().getState() != 3) {
            return;
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressBar.setProgress(100);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
        progressContainer.setVisibility(View.VISIBLE);
    }

    public void requestLoad(boolean retry) {
        String logKey5 = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        String logValue5 = logKey5 + targetPage;
        // Only the fixed target page gets the progress animation; any other target shows the
        // welcome text instead.
        if (StringDecryptor.decryptString(new byte[]{}, new byte[]{}).equals(targetPage)) {
            startProgressAnimation();
        } else {
            showUserWelcome();
        }
        if (stateListener == null) {
            stateListener = success -> onStateChanged(success);
            LoginManager.getInstance().addLoginCallback(stateListener);
        }
        // A retry always re-authorizes. The first load authorizes only when no login is already
        // pending, to avoid a duplicate request.
        if (retryRequested || retryCount > 0) {
            retryRequested = false;
            StringDecryptor.decryptString(new byte[]{}, new byte[]{});
            LoginManager.getInstance().startAuthorize(getApplication());
        } else if (!LoginManager.getInstance().isLoginPending()) {
            LoginManager.getInstance().startAuthorize(getApplication());
        }
        // The subclass hook runs after authorization has been requested, on every load and retry.
        onLoadStarted();
    }

    public void hideProgress() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressContainer.setVisibility(View.GONE);
    }

    public boolean shouldSkipAd() {
        return false;
    }

    public void showUserWelcome() {
        AdConfig config = LoginManager.getInstance().getOptions();
        // The text appears only when tracking is enabled and AdUtils returns a non-empty OAID, and
        // it hides itself after 500 ms.
        if (config != null && config.isTrackingEnabled()) {
            String openId = AdUtils.getOaid();
            if (TextUtils.isEmpty(openId)) {
                return;
            }
            TextView welcome = findViewById(R.id.tv_user);
            welcome.setVisibility(View.VISIBLE);
            String template = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
            String content = JsonUtils.formatText(template, openId, AdSdkStatus.getSlotType());
            welcome.setText(content);
            welcome.postDelayed(() -> welcome.setVisibility(View.GONE), 500L);
        }
    }

    /**
     * Subclass-overridable strings: the error tip for showLoadError, and the targets used by
     * splash types 1, 2 and 3 in startLoading.
     */
    public String getDefaultTip() {
        return StringDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    public String getFallbackTarget() {
        return StringDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    public String getAlternateTarget() {
        return StringDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    /**
     * Redeclaring this Activity method as abstract forces each subclass to supply the orientation
     * that onCreate applies.
     */
    @Override
    public abstract int getRequestedOrientation();

    public boolean shouldShowWxLogin() {
        // WeChat login is shown only when the manifest metadata equals the expected string and the
        // ads option is enabled.
        String metaData = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        return StringDecryptor.decryptString(new byte[]{}, new byte[]{}).equals(AppUtils.getMetaData(getApplicationContext(), metaData))
                && LoginManager.getInstance().getOptions().isAdsEnabled();
    }

    public void startSplashFlow() {
        // The pause check returns before requesting is set, so a later call can still start the
        // flow once the pause is lifted.
        if (StringDecryptor.decryptString(new byte[]{}, new byte[]{}).equals(targetPage)) {
            SplashConfig config = SplashManager.getInstance().getSplashConfig();
            if (config != null && config.isPauseStartSplash()) {
                String log1 = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
                String logMsg1 = log1 + targetPage;
                return;
            }
        }
        if (requesting) {
            return;
        }
        String log2 = StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        String logMsg2 = log2 + targetPage;
        requesting = true;
        // A listener is added each time the guard is passed. Any state change from SplashManager
        // finishes this activity through exitOnError.
        SplashManager.getInstance().addListener(new AdEventListener() {
            @Override
            public void onStateChanged(int state) {
                exitOnError(state);
            }

            @Override
            public void onResult2(String data2, String data3, String data4) {
                hideProgress();
                showUserWelcome();
            }
        });
        if (StringDecryptor.decryptString(new byte[]{}, new byte[]{}).equals(targetPage)) {
            Matcher2 matcher = SplashManager.getInstance().getSplashListener();
            // With no matcher, or one that does not reject the target, provider config decides
            // whether to load. A rejection ends the splash at once with code 3.
            if (matcher == null || !matcher.rejects(targetPage)) {
                ProviderConfig.getInstance().fetchConfig(result -> onConfigResult(result));
            } else {
                hideProgress();
                showUserWelcome();
                SplashManager.getInstance().finishSplash(3);
            }
        } else {
            startLoading();
        }
    }

    public abstract void onSplashReady();

    public abstract void onLoadStarted();

    public abstract void onLoadStateChanged(boolean value4);

    public void exitOnError(int errorCode) {
        // Clearing requesting lets a later startSplashFlow run again before the activity finishes
        // with a fade.
        requesting = false;
        showUserWelcome();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public String getDefaultTarget() {
        return StringDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    public int getLayoutId() {
        // Subclasses may swap the layout but must keep every id that bindViews and
        // setupLoginButton look up.
        return R.layout.activity_qfq_splash;
    }

    public void resetPaddingAndProceed() {
        StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        // The padding is cleared only for targets other than the fixed one, and launchTarget later
        // reads that padding.
        if (!StringDecryptor.decryptString(new byte[]{}, new byte[]{}).equals(targetPage)) {
            splashContainer.setPadding(0, 0, 0, 0);
        }
        startSplashFlow();
    }
}
