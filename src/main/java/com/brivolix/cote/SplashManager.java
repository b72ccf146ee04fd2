/*
 * Runs splash ads for the app through one shared instance. Once the login callback reports true
 * and ads are allowed, it watches the process lifecycle. When the app returns to the foreground
 * after a long enough stay in the background, it launches the configured splash activity with an
 * ad code. That activity then calls one of the show or load methods, which build an ad slot, run
 * it, and on complete, skip, error or timeout either move to the next queued ad code or end the
 * splash. Ending goes through finishSplash, which clears the in-progress and pending flags and
 * gives each live listener one result code before removing it. A main-looper message enforces a
 * load timeout shared by the load paths, and a FIFO of ad codes lets several splashes play back to
 * back.
 */
package com.brivolix.cote;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.zalsaria.model.AdInfo;
import com.app.ad.model.AdConfig;
import com.meltafen.gococor.efemosuko.ConfigLoader;
import com.quasanex.fobovo.SplashConfig;
import com.welvanix.ejusowu.LoginManager;
import com.app.ads.AdHelper;
import com.alvania.core.AppModule;
import com.welvanix.iwi.iyelijab.LoginActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import ad.jsbridge.AdUtils;

import app.task.TaskRunner;

import ad.feed.AdSdkStatus;

import app.core.Matcher2;

import ad.slot.AdSlot2;

import app.ui4.PrefsUtil;
import app.analytics.AnalyticsClient;

import ad.report.JsonUtils;

import app.auth3.StringFogDecryptor;

import app.location.AppUtils;
import app.device4.LoadCallback;

import app.ui9.ProviderConfig;
import app.ui9.InputSubmitListener;
import app.ui9.AdCallbacks;

import app.util.ScreenUtil2;

import map.route.StringListStore;

import ads.feed.AdSdk;

import app.valderia.StatsRecorder;

import app.util3.ActivityUtils;

import app.ads10.AdEventListener;

import app.config3.DialogOptions;

import org.jetbrains.annotations.NotNull;

public class SplashManager {
    /**
     * Preferences key that loadConfig reads to find a SplashConfig saved as JSON.
     */
    private static final String CONFIG_KEY = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    /**
     * timeoutHandler, cancelLoadTimeout and scheduleLoadTimeout use the literal 46 rather than
     * this constant, so the two must be changed together.
     */
    private static final int LOAD_TIMEOUT_WHAT = 46;
    private static final String TAG = SplashManager.class.getSimpleName();
    /**
     * Eager singleton; the private constructor makes getInstance the only way in, so all flags and
     * the queue below are process-wide.
     */
    private static final SplashManager INSTANCE = new SplashManager();
    /**
     * System.nanoTime stamp taken when the app goes to the background. Zero means no background
     * stay is recorded; it is reset to zero on every foreground, so isMaxTimeoutExceeded stays
     * false until the next ON_STOP.
     */
    private long lastRequestNanos;
    /**
     * Wall-clock time of the latest slot onCancel callback; onComplete compares against it to
     * decide whether to drop the rest of the queue.
     */
    private long lastShowMillis;
    /**
     * FIFO of ad codes to play in sequence. Null and empty both mean nothing is queued;
     * queueAdCode creates it lazily and clearPendingAdCodes sets it back to null.
     */
    private ArrayList<String> pendingAdCodes;
    /**
     * Null until initWithConfig runs in the main process; after that loadConfig leaves it
     * non-null. getLoadTimeoutMillis and the shouldCache reads check it for null.
     */
    private SplashConfig splashConfig;
    /**
     * True while a slot built in loadAndShow is running, which makes canShowSplash refuse. It is
     * cleared by finishSplash, by the host activity's ON_DESTROY, or by setSplashInProgress.
     */
    private boolean splashInProgress = false;
    /**
     * Set when a foreground start requests a splash. It is cleared once an ad reports on screen
     * (onCancel, onAdImpression, onInput), on any finish, or when a whitelisted top activity
     * suppresses the launch.
     */
    private boolean splashPending = false;
    private int splashMode = 1;
    /**
     * Listener order matters because addListenerAt can insert at a position. finishSplash empties
     * the list, so listeners have to be added again for each splash.
     */
    private final List<AdEventListener> listeners = new ArrayList();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bound to the main looper, so the timeout's finishSplash runs on the main thread. In this
     * class it only ever receives message 46.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 46) {
                String str = SplashManager.TAG;
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                // Code 4 marks a load timeout; finishSplash skips cancelLoadTimeout for 4 because
                // this message is the one being delivered.
                SplashManager.this.finishSplash(4);
            }
        }
    };
    /**
     * DEFAULT_AD_CODE and ALTERNATE_AD_CODE are the two codes resolveAdCode rotates between, and
     * the only codes startSplashActivity checks against the whitelist.
     */
    public static final String DEFAULT_AD_CODE = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    public static final String ALTERNATE_AD_CODE = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    private String currentAdCode;
    public static final String BACKUP_AD_CODE = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    /**
     * Optional gate. When set, startSplashActivity launches only for codes it accepts, and
     * finishes with code 3 otherwise.
     */
    private Matcher2 splashListener;

    private SplashManager() {
    }

    /**
     * Emptying the queue makes the next showNextPendingSplash return false, so the running slot's
     * outcome ends the splash.
     */
    private void clearPendingAdCodes() {
        ArrayList<String> arrayList = this.pendingAdCodes;
        if (arrayList != null) {
            arrayList.clear();
            this.pendingAdCodes = null;
        }
    }

    /**
     * Besides deciding whether to chain, this lets notifyAdLoaded hold back listener results while
     * more codes wait, so listeners hear only about the last ad of a chain.
     */
    private boolean hasPendingAdCodes() {
        ArrayList<String> arrayList = this.pendingAdCodes;
        return arrayList != null && arrayList.size() > 0;
    }

    /**
     * Returns the head of the queue, or an empty string when the queue is null or empty; removing
     * index 0 keeps FIFO order. The string built from the queue size does not affect the result.
     */
    private String popPendingAdCode() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        ArrayList<String> arrayList = this.pendingAdCodes;
        sb.append(arrayList == null ? "" : Integer.valueOf(arrayList.size()));
        sb.toString();
        ArrayList<String> arrayList2 = this.pendingAdCodes;
        return (arrayList2 == null || arrayList2.isEmpty()) ? "" : this.pendingAdCodes.remove(0);
    }

    public static SplashManager getInstance() {
        return INSTANCE;
    }

    /**
     * Activity class names during which a rotating-code foreground splash is suppressed; see
     * startSplashActivity.
     */
    public static Set<String> getSplashWhiteList() {
        return AppModule.splashWhiteList;
    }

    /**
     * Clears every message and callback on timeoutHandler, but only when a timeout is waiting.
     * Because that handler carries nothing else here, this cancels just the load timeout.
     */
    private void cancelLoadTimeout() {
        if (this.timeoutHandler.hasMessages(46)) {
            this.timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * z is the value from the login callback. With z true and ads allowed, it attaches an observer
     * to ConfigLoader's lifecycle owner. ON_STOP stamps the background time; ON_START decides
     * whether to request a splash.
     */
    private void registerLifecycleCallbacks(final Application application, boolean z) {
        if (z && AdSdkStatus.isAdAllowed()) {
            ConfigLoader.getLifecycleOwner().getLifecycle().addObserver(new LifecycleObserver() {
                // The int read from the fetched JSON (0 when the key is absent or the JSON is
                // null) becomes the value argument of startSplashWithValue, which puts it in the
                // launch bundle. resolveAdCode picks the code, rotating on each start.
                private void startSplashWithConfig(Application app, JSONObject jSONObject) {
                    SplashManager.startSplashWithValue(app, SplashManager.this.resolveAdCode(), jSONObject != null ? jSONObject.optInt(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), 0) : 0);
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onBackground() {
                    String str = SplashManager.TAG;
                    StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                    // Stamp consumed by isMaxTimeoutExceeded on the next foreground.
                    SplashManager.this.lastRequestNanos = System.nanoTime();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onForeground() {
                    // canShowSplash reads lastRequestNanos, so it must run before the reset below.
                    boolean canShowSplash = SplashManager.this.canShowSplash();
                    String str = SplashManager.TAG;
                    String str2 = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + canShowSplash;
                    if (canShowSplash) {
                        SplashManager.this.splashPending = true;
                        ProviderConfig.getInstance().fetchConfig(jSONObject -> startSplashWithConfig(application, jSONObject));
                    }
                    // Reset, so a later ON_START without a new ON_STOP does not reuse an old
                    // background stay.
                    SplashManager.this.lastRequestNanos = 0L;
                }
            });
        }
    }

    /**
     * Precedence is saved JSON in prefs, then the passed config, then a default SplashConfig.
     * Example: nothing saved and a null argument gives new SplashConfig(); anything saved
     * overrides the argument.
     */
    private void loadConfig(Context context, SplashConfig splashConfig) {
        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        SplashConfig splashConfig2 = JsonUtils.fromJson(PrefsUtil.getString(context, CONFIG_KEY), SplashConfig.class);
        if (splashConfig2 == null) {
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        } else {
            splashConfig = splashConfig2;
        }
        if (splashConfig == null) {
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            splashConfig = new SplashConfig();
        }
        this.splashConfig = splashConfig;
    }

    /**
     * Returns false on an empty queue so the caller can finish with its own code. Otherwise it
     * destroys the previous slot and cancels the load timeout before loading the next queued code.
     * The cancel matters because loadAndShow with no source re-arms the timeout and would return
     * early if the old one were still pending. str is only the fallback code when the pop yields
     * nothing.
     */
    private boolean showNextPendingSplash(Activity activity, AdSlot2 adSlot2, ViewGroup viewGroup, String str, boolean z, int i) {
        if (!hasPendingAdCodes()) {
            return false;
        }
        if (adSlot2 != null) {
            adSlot2.destroy();
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        }
        cancelLoadTimeout();
        loadAndShow(activity, viewGroup, str, null, z, i);
        return true;
    }

    /**
     * str is the fallback ad code. A non-empty str2 selects createRewardAd with that value;
     * otherwise createDrawAd is used. z is passed as isOtherSplash, and i is a show time limit in
     * seconds, active only when above zero.
     */
    private void loadAndShow(Activity activity, ViewGroup viewGroup, String str, String str2, boolean z, int i) {
        // Without a source code the next queued ad code is used; otherwise the given ad code is kept.
        String str3;
        if (TextUtils.isEmpty(str2)) {
            str3 = popPendingAdCode();
        } else {
            str3 = str;
        }
        // Example: showSplashAndQueue("X") queues X, the pop returns X and leaves the queue empty;
        // when the slot completes, showNextPendingSplash returns false and the splash finishes
        // with 1.
        if (TextUtils.isEmpty(str3)) {
            str3 = str;
        }
        // A code listed in StringListStore is skipped without loading: the next queued code is
        // tried, or the splash finishes with 0.
        if (StringListStore.getInstance().contains(str3)) {
            String.format(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), str3, str2);
            if (showNextPendingSplash(activity, null, viewGroup, str, z, i)) {
                return;
            }
            finishSplash(0);
            return;
        }
        // Height offered to the ad is screen height plus status bar height minus the container's
        // bottom padding. Example: 2340 + 80 - 0 = 2420 px.
        int statusBarHeight = (ScreenUtil2.getScreenHeight(activity.getApplicationContext()) + AdUtils.getStatusBarHeight(activity)) - viewGroup.getPaddingBottom();
        String.format(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), str3, str2, Integer.valueOf(statusBarHeight));
        AdConfig build = new AdConfig.Builder().adCode(str3).adViewAcceptedSize(ScreenUtil2.getScreenWidth(activity.getApplicationContext()), statusBarHeight).isOtherSplash(z).build();
        AdSlot2 createSplashWithCode;
        // On the draw path a load timeout is armed here. If one is already pending, this call
        // returns without creating a slot and the earlier load keeps the timeout.
        if (TextUtils.isEmpty(str2)) {
            if (scheduleLoadTimeout()) {
                return;
            }
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            createSplashWithCode = AdSdk.getAdConfig().createDrawAd(build, activity);
        } else {
            // The reward path arms no timeout of its own.
            createSplashWithCode = AdSdk.getAdConfig().createRewardAd(build, str2, activity);
        }
        // No slot could be created: try the next queued code, otherwise finish with 2.
        if (createSplashWithCode == null) {
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            if (!showNextPendingSplash(activity, null, viewGroup, str, z, i)) {
                finishSplash(2);
            }
            return;
        }
        AnalyticsClient.event(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).send();
        SplashConfig config = this.splashConfig;
        // Caching is off when no config is loaded.
        boolean shouldCache = config != null ? config.isShouldCache() : false;
        // Set before populate so canShowSplash refuses while this slot runs.
        this.splashInProgress = true;
        final String str6 = str3;
        // Show timer enabled only for i > 0; each terminal callback below removes timeoutRunnable
        // first when it is on.
        final boolean z2 = i > 0;
        createSplashWithCode.populate(viewGroup, new LoadCallback() {
            // Assigned in onCancel when the show timer starts; the other callbacks cancel it.
            private Runnable timeoutRunnable;

            // Runs i seconds after onCancel if no other outcome came first. It plays the next
            // queued code (destroying the current slot) or finishes with 6.
            private void onShowTimeout(String str7, Activity activity, AdSlot2 adSlot2, ViewGroup viewGroup, String str8, boolean z3, int i2) {
                String str9 = SplashManager.TAG;
                String str10 = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + str7;
                TaskRunner.handler.removeCallbacks(timeoutRunnable);
                if (SplashManager.this.showNextPendingSplash(activity, adSlot2, viewGroup, str8, z3, i2)) {
                    return;
                }
                SplashManager.this.finishSplash(6);
            }

            // Example: with a multi-splash interrupt time of 5000 ms, completing 3000 ms after the
            // last onCancel clears the queue and finishes with 1. Completing 8000 ms after it
            // moves on to the next queued code. A zero or negative interrupt time disables the
            // check.
            @Override
            public void onComplete(boolean z3, @NonNull @NotNull AdInfo adInfo) {
                String str7 = SplashManager.TAG;
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                if (z2) {
                    TaskRunner.handler.removeCallbacks(timeoutRunnable);
                }
                long currentTimeMillis = System.currentTimeMillis();
                long multiSplashInterruptTime = SplashManager.this.splashConfig.getMultiSplashInterruptTime();
                if (multiSplashInterruptTime > 0 && currentTimeMillis - SplashManager.this.lastShowMillis <= multiSplashInterruptTime) {
                    SplashManager.this.clearPendingAdCodes();
                }
                if (SplashManager.this.showNextPendingSplash(activity, createSplashWithCode, viewGroup, str, z, i)) {
                    return;
                }
                SplashManager.this.finishSplash(1);
            }

            // On the draw path (empty str2) the same code is retried once through loadAndShow with
            // a non-empty source, so it goes through createRewardAd and does not pop the queue. An
            // error on that reward path cannot retry again; it chains or finishes with 2. The load
            // timeout armed by the first attempt stays pending and still bounds the retry.
            @Override
            public void onError(int i2, String str7) {
                if (z2) {
                    TaskRunner.handler.removeCallbacks(timeoutRunnable);
                }
                String str8 = SplashManager.TAG;
                String str9 = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + i2 + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + str7 + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                if (TextUtils.isEmpty(str2)) {
                    SplashManager.this.loadAndShow(activity, viewGroup, str6, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), z, i);
                } else if (SplashManager.this.showNextPendingSplash(activity, createSplashWithCode, viewGroup, str, z, i)) {
                } else {
                    SplashManager.this.finishSplash(2);
                }
            }

            // Counts the event with StatsRecorder code 1 and relays it to listeners through
            // notifyAdClicked.
            @Override
            public void onStart(@NonNull @NotNull AdInfo adInfo) {
                String str7 = SplashManager.TAG;
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                StatsRecorder.getInstance().record(1);
                SplashManager.this.notifyAdClicked();
            }

            // Stamps lastShowMillis, clears pending and reports the code id and eCPM to listeners,
            // which is held back while codes are still queued. With a limit it then starts the
            // show timer; for example i = 5 gives 5000 ms.
            @Override
            public void onCancel(@NonNull @NotNull AdInfo adInfo) {
                SplashManager.this.lastShowMillis = System.currentTimeMillis();
                String str7 = SplashManager.TAG;
                String str8 = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + str6 + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + i;
                SplashManager.this.splashPending = false;
                SplashManager.this.notifyAdLoaded(str6, adInfo.getCodeId(), adInfo.getEcpm());
                if (z2) {
                    String str9 = SplashManager.TAG;
                    String str10 = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + i * 1000;
                    int i2 = i;
                    TaskRunner.runDelayed(i2 * 1000, timeoutRunnable = () -> onShowTimeout(str6, activity, createSplashWithCode, viewGroup, str, z, i2));
                }
            }

            // Skipping plays the next queued code or finishes with 0.
            @Override
            public void onSkipped(@NonNull @NotNull AdInfo adInfo) {
                if (z2) {
                    TaskRunner.handler.removeCallbacks(timeoutRunnable);
                }
                String str7 = SplashManager.TAG;
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                if (SplashManager.this.showNextPendingSplash(activity, createSplashWithCode, viewGroup, str, z, i)) {
                    return;
                }
                SplashManager.this.finishSplash(0);
            }

            @Override
            public void onDone(boolean z3, @NonNull @NotNull AdInfo adInfo) {
            }
        }, shouldCache);
        // Only ComponentActivity hosts get cleanup. On ON_DESTROY the observer removes itself,
        // destroys the slot and clears splashInProgress so canShowSplash can pass again. No
        // listener is notified and splashPending is left as it is.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycleOwner.getLifecycle().removeObserver(this);
                        createSplashWithCode.destroy();
                        if (SplashManager.this.splashInProgress) {
                            SplashManager.this.splashInProgress = false;
                        }
                        String str7 = SplashManager.TAG;
                        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                    }
                }
            });
        }
    }

    // Alternates between the default and the alternate ad code, starting with the default one.
    public String resolveAdCode() {
        String str = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + this.currentAdCode;
        String str2 = this.currentAdCode;
        // currentAdCode is assigned only in loadSplashAdWithType's impression callback, so until
        // then this returns DEFAULT_AD_CODE. After that, DEFAULT gives ALTERNATE, and any other
        // value gives DEFAULT.
        if (str2 == null) {
            return DEFAULT_AD_CODE;
        }
        String str3 = DEFAULT_AD_CODE;
        return str2.equals(str3) ? ALTERNATE_AD_CODE : str3;
    }

    public static void startDefaultSplash(Context context) {
        startSplash(context, null);
    }

    public static void startSplash(Context context, String str) {
        startSplashWithValue(context, str, -1);
    }

    /**
     * startSplash passes -1 when no value is given. The third argument of startSplashActivity is
     * fixed at 0 on this path.
     */
    public static void startSplashWithValue(Context context, String str, int i) {
        startSplashActivity(context, str, 0, i);
    }

    /**
     * Launch paths: a rotating code with a whitelisted top activity is dropped silently. A code
     * the listener rejects, or one listed in StringListStore, finishes with 3. Otherwise the
     * configured splash activity starts with the code and both ints in its extras.
     */
    public static void startSplashActivity(Context context, String str, int i, int i2) {
        String str2 = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + str;
        // A null code matches neither rotating code, so the whitelist check is skipped for it.
        if (DEFAULT_AD_CODE.equals(str) || ALTERNATE_AD_CODE.equals(str)) {
            ComponentName topComponent = ActivityUtils.getTopComponent(context);
            if (topComponent != null) {
                String className = topComponent.getClassName();
                String str4 = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + className;
                for (String str5 : AppModule.splashWhiteList) {
                    if (str5.equals(className)) {
                        getInstance().splashPending = false;
                        return;
                    }
                }
            }
        }
        Matcher2 splashListener = getInstance().getSplashListener();
        if (splashListener != null && !splashListener.accepts(str)) {
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            getInstance().finishSplash(3);
            return;
        } else if (StringListStore.getInstance().contains(str)) {
            String.format(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), str);
            getInstance().finishSplash(3);
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), str);
            bundle.putInt(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), i2);
            bundle.putInt(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), i);
            // getSplashConfig() is dereferenced here, so initWithConfig must have run in this
            // process first.
            Intent intent = new Intent(context, getInstance().getSplashConfig().getSplashActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(bundle);
            ActivityUtils.startActivity(context, intent);
            // Drops the transition animation of the calling activity as well as the launched one.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }

    public void init(Application application) {
        initWithConfig(application, null);
    }

    /**
     * Does nothing outside the main process, so other processes keep a null config. The lifecycle
     * observer is added only when the login callback later reports true.
     */
    public void initWithConfig(Application application, SplashConfig splashConfig) {
        if (!AppUtils.isMainProcess(application)) {
            return;
        }
        loadConfig(application, splashConfig);
        LoginManager.getInstance().addLoginCallback(z -> registerLifecycleCallbacks(application, z));
    }

    public void setSplashListener(Matcher2 matcher2) {
        this.splashListener = matcher2;
    }

    public Matcher2 getSplashListener() {
        return this.splashListener;
    }

    /**
     * Result codes passed in this class: 0 skipped or blocked, 1 finished after showing, 2 load
     * error, 3 refused at launch, 4 load timeout, 6 show time limit reached. Each listener is
     * called once and removed, while the queue is left untouched.
     */
    public void finishSplash(final int i) {
        if (i != 4) {
            cancelLoadTimeout();
        }
        this.splashInProgress = false;
        this.splashPending = false;
        Iterator<AdEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            AdEventListener next = it.next();
            // Destroyed activities are dropped without a callback.
            if ((next instanceof Activity) && ((Activity) next).isDestroyed()) {
                it.remove();
            } else {
                next.onStateChanged(i);
                it.remove();
            }
        }
    }

    /**
     * Cancels the load timeout because an ad has come in. Listeners stay registered here, unlike
     * in finishSplash.
     */
    public void notifyAdLoaded(final String str, final String str2, final String str3) {
        cancelLoadTimeout();
        // While more codes are queued, only the last ad of a chain reaches listeners.
        if (hasPendingAdCodes()) {
            return;
        }
        Iterator<AdEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            AdEventListener next = it.next();
            if ((next instanceof Activity) && ((Activity) next).isDestroyed()) {
                it.remove();
            } else {
                next.onResult2(str, str2, str3);
            }
        }
    }

    public void notifyAdClicked() {
        Iterator<AdEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            AdEventListener next = it.next();
            if ((next instanceof Activity) && ((Activity) next).isDestroyed()) {
                it.remove();
            } else {
                next.onAdClicked();
            }
        }
    }

    /**
     * Returns false after arming the timer, telling the caller to proceed, and true when a timeout
     * is already pending, telling the caller to back off. The delay is getLoadTimeoutMillis, 15000
     * ms by default.
     */
    public boolean scheduleLoadTimeout() {
        if (!this.timeoutHandler.hasMessages(46)) {
            this.timeoutHandler.sendEmptyMessageDelayed(46, getLoadTimeoutMillis());
            return false;
        }
        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        return true;
    }

    public void removeListener(AdEventListener adEventListener) {
        this.listeners.remove(adEventListener);
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public void addListener(final AdEventListener adEventListener) {
        if (adEventListener == null || this.listeners.contains(adEventListener)) {
            return;
        }
        String str = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + adEventListener;
        this.listeners.add(adEventListener);
    }

    /**
     * ArrayList.add throws IndexOutOfBoundsException unless i lies from 0 to the current size.
     */
    public void addListenerAt(int i, final AdEventListener adEventListener) {
        if (adEventListener == null || this.listeners.contains(adEventListener)) {
            return;
        }
        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        this.listeners.add(i, adEventListener);
    }

    /**
     * With z2 false, str is queued and then popped on the draw path with a load timeout. With z2
     * true nothing is queued and the reward path runs with a fixed source string and no load
     * timeout. i = 0 disables the show timer either way.
     */
    public void showSplashMaybeQueue(Activity activity, ViewGroup viewGroup, String str, boolean z, boolean z2) {
        if (!z2) {
            queueAdCode(str);
        }
        loadAndShow(activity, viewGroup, str, z2 ? StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) : null, z, 0);
    }

    public void showSplashAndQueue(Activity activity, ViewGroup viewGroup, String str, boolean z) {
        showSplashMaybeQueue(activity, viewGroup, str, z, false);
    }

    /**
     * Appends at the tail; duplicates are kept and each plays in turn.
     */
    public void queueAdCode(String str) {
        if (this.pendingAdCodes == null) {
            this.pendingAdCodes = new ArrayList<>();
        }
        String str2 = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + str;
        this.pendingAdCodes.add(str);
    }

    /**
     * Same as showSplashAndQueue with isOtherSplash set to true.
     */
    public void showSplashNow(Activity activity, ViewGroup viewGroup, String str) {
        showSplashAndQueue(activity, viewGroup, str, true);
    }

    /**
     * Same as showSplashMaybeQueue, plus a show time limit of i seconds when i > 0.
     */
    public void showSplashWithOptions(final Activity activity, final ViewGroup viewGroup, final String str, boolean z, boolean z2, int i) {
        if (!z2) {
            queueAdCode(str);
        }
        loadAndShow(activity, viewGroup, str, z2 ? StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) : null, z, i);
    }

    /**
     * A blocked code finishes with 0, and a pending load timeout makes this return without
     * loading. Otherwise an interaction ad of type 2 is shown: load maps to finish 1 and error to
     * finish 2, while impression clears pending and notifies listeners.
     */
    public void loadSplashAdWithType(Activity activity, final String str) {
        if (rejectIfBlocked(str) || scheduleLoadTimeout()) {
            return;
        }
        DialogOptions dialogOptions = new DialogOptions().setMessage(str);
        SplashConfig config = this.splashConfig;
        AdHelper.showInteractionAdInner(activity, 2, dialogOptions.setEnabled(config != null && config.isShouldCache()), new AdCallbacks.AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onError(int i, String str2) {
                SplashManager.this.finishSplash(2);
            }

            @Override
            public void onAdLoaded(boolean z, String str2) {
                SplashManager.this.finishSplash(1);
            }

            @Override
            public void onAdImpression(String str2) {
                SplashManager.this.splashPending = false;
                // currentAdCode, which resolveAdCode rotates from, changes only when str matches
                // one of the two strings compared here.
                if (str.equals(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})) || str.equals(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))) {
                    SplashManager.this.currentAdCode = str;
                }
                SplashManager.this.notifyAdLoaded(str, null, null);
            }

            @Override
            public void onAdClicked() {
                SplashManager.this.notifyAdClicked();
            }
        });
    }

    /**
     * Returns silently before init. Otherwise it clears the pause flag and then relaunches the
     * splash activity with a boolean extra set to true.
     */
    public void resumeSplashActivity(Context context) {
        SplashConfig splashConfig = getInstance().getSplashConfig();
        if (splashConfig == null) {
            return;
        }
        splashConfig.setPauseStartSplash(false);
        Intent intent = new Intent(context, getInstance().getSplashConfig().getSplashActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), true);
        ActivityUtils.startActivity(context, intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * All four must hold: login succeeded, the background stay exceeded the maximum, no slot is
     * running, and LoginActivity is not launching.
     */
    public boolean canShowSplash() {
        return LoginManager.getInstance().isLoginSuccess() && isMaxTimeoutExceeded() && !this.splashInProgress && !LoginActivity.isLaunching;
    }

    public boolean isSplashPending() {
        return this.splashPending;
    }

    public void setSplashMode(int i) {
        this.splashMode = i;
    }

    public int getSplashMode() {
        return this.splashMode;
    }

    /**
     * Listed codes end the splash with 0 at once.
     */
    public boolean rejectIfBlocked(String str) {
        if (StringListStore.getInstance().contains(str)) {
            String.format(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), str);
            getInstance().finishSplash(0);
            return true;
        }
        return false;
    }

    /**
     * A positive configured timeout is used as is. Zero, a negative value or a missing config
     * gives 15000 ms; for example 8000 stays 8000.
     */
    public long getLoadTimeoutMillis() {
        SplashConfig splashConfig = this.splashConfig;
        return (splashConfig == null || splashConfig.getLoadSplashTimeout() <= 0) ? 15000L : this.splashConfig.getLoadSplashTimeout();
    }

    /**
     * The same guards as loadSplashAdWithType apply, and z is passed as the ad mode.
     */
    public void loadSplashAd(Activity activity, final String str, boolean z) {
        if (rejectIfBlocked(str) || scheduleLoadTimeout()) {
            return;
        }
        DialogOptions dialogOptions = new DialogOptions().setMessage(str);
        SplashConfig config = this.splashConfig;
        AdHelper.showAdByTypeCode(activity, dialogOptions.setEnabled(config != null && config.isShouldCache()).setMode(z), new InputSubmitListener() {
            private boolean cancelled;

            // Remembered so that a later successful result finishes with 0 instead of 1.
            @Override
            public void onCancel() {
                this.cancelled = true;
            }

            @Override
            public void onResult(boolean z, String str2) {
                if (z) {
                    SplashManager.this.finishSplash(!this.cancelled ? 1 : 0);
                } else {
                    SplashManager.this.finishSplash(2);
                }
            }

            // Clears pending and reports str2 to listeners as the third value.
            @Override
            public void onInput(String str2) {
                SplashManager.this.splashPending = false;
                SplashManager.this.notifyAdLoaded(str, null, str2);
            }
        });
    }

    /**
     * External override; setting it true blocks canShowSplash until a finish or a host destroy
     * clears it.
     */
    public void setSplashInProgress(boolean z) {
        this.splashInProgress = z;
    }

    public SplashConfig getSplashConfig() {
        return this.splashConfig;
    }

    // True only when timeout tracking is on and the app stayed in the background longer than the configured maximum.
    public boolean isMaxTimeoutExceeded() {
        SplashConfig splashConfig = this.splashConfig;
        boolean z = false;
        if (splashConfig != null && splashConfig.isSupportTimeoutStarted()) {
            if (this.lastRequestNanos == 0) {
                return false;
            }
            // Nanoseconds are divided down to milliseconds, and the comparison is strict. Example:
            // 45,000,000,000 ns / 1,000,000 = 45000 ms, which is greater than a 30000 max, so the
            // result is true.
            if ((System.nanoTime() - this.lastRequestNanos) / 1000000 > this.splashConfig.getMaxTimeout()) {
                z = true;
            }
        }
        return z;
    }
}
