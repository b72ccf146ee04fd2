/*
 * Shows a self-refreshing banner ad in a RelativeLayout, with refresh as the single entry point.
 * refresh throttles to one load per refreshInterval and waits for the first layout so the measured
 * height is known. It then creates the ad loader once and hands off to loadAd, which binds an ad
 * and schedules the next refresh on the main-thread handler. Pause, detach and stopRefresh clear
 * pending refreshes, and a lifecycle observer restarts refreshing on resume. Load outcomes reach
 * the optional LoadListener as a boolean.
 */
package com.meltafen.etubuxix;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalsaria.model.AdInfo;
import com.app.ad.model.AdConfig;
import navigate.gnskchdt.gaonengdrive.R;

import ad.jsbridge.AdUtils;

import ads.feed.AdSdk;

import app.device.ItemBinder;

import annotation.ContextSource;

import app.device4.LoadCallback;

import app.media.DensityUtil;

/**
 * @Describe: banner
 */
public class BannerAdView extends RelativeLayout {
    /**
     * Minimum milliseconds between loads, and also the delay before the next automatic refresh; it
     * is 30000 when the XML attribute is absent.
     */
    private long refreshInterval;
    private final String adCode;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // With the auto-load attribute true, the first refresh runs during construction, and the
        // context checks in refresh still apply there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        refreshInterval = typedArray.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30000);
        adCode = typedArray.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean loadAd = typedArray.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        typedArray.recycle();
        if (loadAd) {
            refresh();
        }
    }

    /**
     * Null until the first global layout after refresh; while it is null, loadAd only reports
     * failure.
     */
    private ItemBinder adLoader;

    private LoadListener callback;
    /**
     * Uptime of the last load; zero means no load yet, or a reset by stopRefresh, and disables the
     * throttle in refresh.
     */
    private long lastLoadTime;
    /**
     * Every scheduled refresh goes through this handler, so removeCallbacksAndMessages(null)
     * cancels all pending ones at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LifecycleEventObserver lifecycleObserver;

    private void loadAd() {
        if (adLoader == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        lastLoadTime = SystemClock.uptimeMillis();
        adLoader.unbind();
        adLoader.bind(this, new LoadCallback() {
            @Override
            public void onStart(@NonNull @ContextSource AdInfo info) {

            }

            @Override
            public void onClick(@NonNull @ContextSource AdInfo info) {

            }

            // onCancel reports true to the listener, while onComplete and onError report false;
            // onStart, onClick and onDone report nothing.
            @Override
            public void onCancel(@NonNull @ContextSource AdInfo info) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onComplete(boolean ok, @NonNull @ContextSource AdInfo info) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onDone(boolean ok, @NonNull @ContextSource AdInfo info) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
        // Clearing first keeps at most one refresh pending, so each load restarts the interval
        // countdown.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::refresh, refreshInterval);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is removed on detach, so re-attaching registers it again; it is only
        // created after the context was checked to be a FragmentActivity, so the cast holds.
        if (lifecycleObserver != null) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        if (adLoader != null) {
            adLoader.unbind();
        }
        if (lifecycleObserver != null) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(lifecycleObserver);
        }
        super.onDetachedFromWindow();
    }

    public void setCallback(LoadListener callback) {
        this.callback = callback;
    }

    public void stopRefresh() {
        handler.removeCallbacksAndMessages(null);
        // Resetting to zero lets the next refresh load at once instead of waiting out the
        // interval.
        lastLoadTime = 0;
    }

    public void refresh() {
        long uptimeMillis = SystemClock.uptimeMillis();
        // Too soon, so the call reschedules for the remaining time: with interval 30000, last load
        // at 100000 and now 110000, the delay is 30000 - 110000 + 100000 = 20000 ms.
        if (lastLoadTime != 0 && uptimeMillis - lastLoadTime < refreshInterval) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::refresh, refreshInterval - uptimeMillis + lastLoadTime);
            return;
        }

        Context context = getContext();
        // Loading needs a live FragmentActivity; otherwise nothing loads and nothing is scheduled.
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (this.adLoader == null) { // 等待View大小确定
            this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself at once, so the loader is built on the first
                    // layout only.
                    BannerAdView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    // The accepted ad width is the full screen width, not this view's width; the
                    // height is this view's measured height.
                    int width = DensityUtil.getScreenWidth(fragmentActivity.getApplicationContext());
                    AdConfig adConfig = new AdConfig.Builder()
                            .adCode(adCode)
                            .adViewAcceptedSize(width, BannerAdView.this.getMeasuredHeight())
                            .userId(AdUtils.getOaid())
                            .build();
                    adLoader = AdSdk.getAdConfig().createAdConfig(adConfig, fragmentActivity);

                    if (lifecycleObserver == null) {
                        lifecycleObserver = this::onLifecycleChanged;
                        fragmentActivity.getLifecycle().addObserver(lifecycleObserver);
                    }

                    loadAd();
                }

                private void onLifecycleChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Resume goes through refresh, so the throttle still applies; pause cancels
                    // pending refreshes without resetting lastLoadTime.
                    if (event == Lifecycle.Event.ON_RESUME) {
                        refresh();
                    } else if (event == Lifecycle.Event.ON_PAUSE) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            });
        } else {
            loadAd();
        }
    }

    public void setRefreshInterval(long refreshInterval) {
        // A new interval takes effect at once, since refresh then reschedules or loads against it.
        this.refreshInterval = refreshInterval;
        this.refresh();
    }

    public interface LoadListener {
        void onResult(boolean success);
    }
}
