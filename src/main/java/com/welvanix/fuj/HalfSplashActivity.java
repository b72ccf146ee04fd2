/*
 * Shows a splash ad in its own activity, then one or two feed slots when the config asks for them,
 * and then closes. The static show methods first request a banner ad with the slot code. Only when
 * that request succeeds do they start this activity and store the caller's listener in a static
 * field. Each exit path (finishSplash, finishWithError or the close button) notifies that listener
 * and then clears it. onCreate reads the code and config back from the intent and loads the
 * splash; when the splash completes, the activity either swaps to the feed containers or finishes.
 * A main-thread handler runs the delayed close-button and auto-close tasks, and onDestroy cancels
 * them and releases every ad it created.
 */
package com.welvanix.fuj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalsaria.model.AdInfo;
import com.app.ad.model.AdConfig;
import com.mobile.core.config.AdSlotConfig;
import navigate.gnskchdt.gaonengdrive.R;

import java.util.ArrayList;
import java.util.List;

import ad.jsbridge.AdUtils;

import ads.feed.AdSdk;

import app.ads11.AdSlotManager;

import app.device4.LoadCallback;

import app.ui6.AdViewBinder;

import ad.slot.AdSlot2;

import codec.StringDecoder;

public class HalfSplashActivity extends AppCompatActivity {
    // Listener of the pending splash; cleared once it has been notified.
    private static LoadCallback adListener;
    /**
     * Runs the delayed close-button and auto-close tasks on the main thread; onDestroy removes all
     * of them, so none fires after the activity is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds each feed slot that loadFeed created, so onDestroy can release it.
     */
    private final List<AdViewBinder> feedAds = new ArrayList<>();
    /**
     * Read from the intent in onCreate; it is null when the activity was started through
     * showWithCid.
     */
    private AdSlotConfig adConfig;
    // Feed slots shown after the splash, and how many of them failed.
    private int feedCount = 0;
    /**
     * When failedFeedCount reaches feedCount, every configured feed has failed and the activity
     * finishes with false.
     */
    private int failedFeedCount = 0;
    private AdSlot2 splashAd;
    private AdInfo adContent;

    /**
     * Reports onError(-1, ...) without starting anything when activity is null or neither cid nor
     * the config's cid is set. A failed banner request is passed straight to the listener, so the
     * activity is never shown in that case.
     */
    private static void launchSplash(Activity activity, String cid, AdSlotConfig adConfig, LoadCallback listener) {
        if (activity == null || (TextUtils.isEmpty(cid) && (adConfig == null || TextUtils.isEmpty(adConfig.getCid())))) {
            if (listener != null)
                listener.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }

        // An explicit cid takes priority, otherwise the config's splash code is used; a platform
        // value of 2 sets the flag passed to requestAd.
        String finalCid = TextUtils.isEmpty(cid) ? adConfig.getCidS() : cid;
        boolean isDefaultPlatform = adConfig != null && adConfig.getSPlatform() == 2;
        AdSdk.getAdConfig().createBannerAd(activity).requestAd(finalCid, isDefaultPlatform, new AdSlotManager.ActionListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, HalfSplashActivity.class);
                // Passes the raw cid, which may be null; onCreate then falls back to the config's
                // splash code.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), cid);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adConfig);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
                // Stored statically because the new activity has no other way to reach the
                // caller's listener; a later launch overwrites it.
                adListener = listener;
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null)
                    listener.onError(code, message);

            }
        });
    }

    public static void show(Activity activity, AdSlotConfig adConfig, LoadCallback listener) {
        launchSplash(activity, null, adConfig, listener);
    }

    public static void showWithCid(Activity activity, String cid, LoadCallback listener) {
        launchSplash(activity, cid, null, listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_splash);
        String cid = null;
        Intent intent = getIntent();
        if (intent != null) {
            // These keys must match the ones written in launchSplash, or cid and adConfig come
            // back null and the activity finishes with an error.
            cid = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adConfig = (AdSlotConfig) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (TextUtils.isEmpty(cid) && adConfig != null) cid = adConfig.getCidS();
        if (TextUtils.isEmpty(cid)) {
            finishWithError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        loadSplashAd(cid);
        // Without feed slots the close button appears after 3 s; with feed slots it is scheduled
        // for 2 s after the splash completes instead.
        boolean hasF = adConfig != null && (adConfig.getF1Platform() != 0 || adConfig.getF2Platform() != 0);
        if (!hasF) {
            scheduleShowCloseButtonAfter(3000L);
        }
    }

    private void loadSplashAd(String cid) {
        AdConfig adSlotConfig = new AdConfig.Builder()
                .adCode(cid)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdUtils.getSessionId())
                .build();
        // Platform 2 selects createDrawAd, any other value createDrawFeedAd; a null result ends
        // the activity with error -1.
        if (adConfig != null && adConfig.getSPlatform() == 2) {
            splashAd = AdSdk.getAdConfig().createDrawAd(adSlotConfig, this);
        } else {
            splashAd = AdSdk.getAdConfig().createDrawFeedAd(adSlotConfig, this);
        }

        if (splashAd == null) {
            finishWithError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        splashAd.populate(findViewById(R.id.fl_splash_container), new LoadCallback() {
            @Override
            public void onError(int code, String message) {
                finishWithError(code, message);
            }

            @Override
            public void onStart(@NonNull AdInfo adInfo) {
                if (adListener != null) {
                    adListener.onStart(adInfo);
                }
            }

            @Override
            public void onDone(boolean result, @NonNull AdInfo adInfo) {
            }

            @Override
            public void onShow(@NonNull AdInfo adInfo) {
            }

            // Saves adInfo so every later onComplete call, including the close button's, passes it
            // to the listener. It also prefetches the configured feed slots with a null listener,
            // so their results are not handled here.
            @Override
            public void onCancel(@NonNull AdInfo adInfo) {
                adContent = adInfo;
                if (adListener != null) {
                    adListener.onCancel(adInfo);
                }

                // Request the feed slots up front so they are ready once the splash ends.
                if (adConfig != null) {
                    if (adConfig.getF1Platform() != 0) {
                        AdSlotManager slotManager = AdSdk.getAdConfig().createBannerAd(HalfSplashActivity.this);
                        boolean isDefaultPlatform = adConfig.getF1Platform() == 2;
                        slotManager.requestAd(adConfig.getCidF1(), isDefaultPlatform, null);
                    }

                    if (adConfig.getF2Platform() != 0) {
                        AdSlotManager slotManager = AdSdk.getAdConfig().createBannerAd(HalfSplashActivity.this);
                        boolean isDefaultPlatform = adConfig.getF2Platform() == 2;
                        slotManager.requestAd(adConfig.getCidF2(), isDefaultPlatform, null);
                    }

                }
            }

            @Override
            public void onComplete(boolean result, @NonNull AdInfo adInfo) {
                // Recounts the configured feeds on each completion; for example, F1 set and F2 at
                // 0 gives feedCount 1, and one failure then finishes the activity.
                failedFeedCount = 0;
                feedCount = 0;

                if (adConfig != null) {
                    if (adConfig.getF1Platform() != 0)
                        feedCount++;

                    if (adConfig.getF2Platform() != 0)
                        feedCount++;

                }

                if (feedCount > 0) {
                    scheduleShowCloseButtonAfter(2000L);
                    // The splash container is hidden and the feed container shown before the feeds
                    // load into their two child containers.
                    findViewById(R.id.fl_splash_container).setVisibility(View.INVISIBLE);
                    findViewById(R.id.fl_feed_container).setVisibility(View.VISIBLE);
                    // loadFeed returns at once for platform 0, so only configured slots are
                    // created and counted.
                    loadFeed(adConfig.getF1Platform(), findViewById(R.id.fl_feed_container_f1), adConfig.getCidF1());
                    loadFeed(adConfig.getF2Platform(), findViewById(R.id.fl_feed_container_f2), adConfig.getCidF2());
                    startAutoCloseTimer();
                } else {
                    // With no feeds, the splash result goes straight to the listener.
                    finishSplash(result);
                }
            }
        }, true);
    }

    /**
     * Builds a slot for one feed (platform 2 uses createSplashAd, others createDownloadAd) and
     * binds it into container. A null slot or a bind error counts as one failure; for example,
     * with feedCount 2, the second failure calls finishSplash(false).
     */
    private void loadFeed(int feedPlatform, ViewGroup container, String fcid) {
        if (feedPlatform == 0) return;

        boolean isFDefaultPlatform = feedPlatform == 2;
        AdConfig adSlotConfig = new AdConfig.Builder()
                .adCode(fcid)
                .build();
        AdViewBinder adSlot;
        if (isFDefaultPlatform) {
            adSlot = AdSdk.getAdConfig().createSplashAd(adSlotConfig, this);
        } else {
            adSlot = AdSdk.getAdConfig().createDownloadAd(adSlotConfig, this);
        }

        if (adSlot == null) {
            failedFeedCount++;
            if (failedFeedCount == feedCount)
                finishSplash(false);

            return;
        }

        // Tracked only after a slot was created, so onDestroy releases just real slots.
        feedAds.add(adSlot);

        adSlot.bindAd(container, new AdViewBinder.DislikeListener() {
            @Override
            public void onError(int code, String message) {
                failedFeedCount++;
                if (failedFeedCount == feedCount) {
                    finishSplash(false);
                }
            }

            @Override
            public void onStart(@NonNull AdInfo adInfo) {
            }

            @Override
            public void onDone(boolean result, @NonNull AdInfo adInfo) {
            }

            @Override
            public void onShow(@NonNull AdInfo adInfo) {
            }

            @Override
            public void onDislike() {
            }

            @Override
            public void onCancel(@NonNull AdInfo adInfo) {
            }

            @Override
            public void onComplete(boolean result, @NonNull AdInfo adInfo) {

            }
        });
    }

    private void startAutoCloseTimer() {
        if (adConfig == null) return;

        // A value of 0 or less disables auto-close; for example, 5 posts onAutoClose after 5000
        // ms, which finishes with false.
        int delaySeconds = adConfig.getAutoCloseSecond();
        if (delaySeconds <= 0) return;

        handler.postDelayed(
                this::onAutoClose,
                delaySeconds * 1000L
        );
    }

    private void onAutoClose() {
        finishSplash(false);
    }

    private void scheduleShowCloseButtonAfter(long delayMillis) {
        handler.postDelayed(
                this::showCloseButton,
                delayMillis
        );
    }

    /**
     * Does nothing if the layout has no close view.
     */
    private void showCloseButton() {
        View closeView = findViewById(R.id.tv_close);
        if (closeView == null) return;

        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Reports onComplete(false, adContent) at most once, then clears the listener so finishSplash
     * or finishWithError cannot report again.
     */
    private void onCloseClicked(View v) {
        if (adListener != null) {
            adListener.onComplete(false, adContent);
            adListener = null;
        }

        finish();
    }

    private void finishSplash(boolean result) {
        // Reads the static listener once and clears it after notifying, so each launch gets a
        // single completion callback; the activity finishes whether or not a listener exists.
        LoadCallback callback = adListener;

        if (callback != null) {
            callback.onComplete(result, adContent);
            adListener = null;
        }

        finish();
    }

    private void finishWithError(int code, String msg) {
        // Same single-notification rule as finishSplash, but through onError; it is also used
        // before any ad loads, when adContent is still null.
        LoadCallback callback = adListener;

        if (callback != null) {
            callback.onError(code, msg);
            adListener = null;
        }

        finish();
    }

    // Back is ignored while the splash is shown.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // Pending tasks are removed first so a delayed close or auto-close never runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (splashAd != null) splashAd.destroy();

        for (AdViewBinder slot : feedAds) {
            if (slot != null) slot.release();
        }
    }
}
