/*
 * Base for splash pages that show one ad and record its events in AdManager under adId. showAd
 * builds a loader from adSlot and adRequest, then calls the subclass hooks. A render or an error
 * leads to onAdFinished, and onAdPresented follows the request in every case. skipAd runs
 * prepareExit, clears a prefixed adId key and closes the page with a fade. adSlot, adRequest,
 * adConfig and adId must be set before showAd or onAdEvent are used.
 */
package com.app.splash;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalsaria.model.AdInfo;
import com.app.ad.model.AdConfig;
import com.base.activity.TransitActivity;
import navigate.gnskchdt.gaonengdrive.R;

import app.ui6.AdViewBinder;

import strings.StringDecoder;

import app.belrarex.AdProviderFactory;

import app.adcache.AdManager;

import app.util.StringChecks;

abstract public class BaseSplashActivity extends TransitActivity {
    public int duration;
    public String placeId;
    public RelativeLayout container;
    public ImageView logoImage;
    public ImageView splashImage;
    public ImageView backgroundImage;
    public TextView skipText;
    public ImageView closeView;

    public AdViewBinder adLoader;
    public com.zalsaria.ad.AdInfo adSlot;
    public com.zalsaria.menu.AdInfo adConfig;
    public AdConfig adRequest;

    public boolean adReady;
    public boolean adRendered = false;
    public boolean adDismissed = false;
    public CountDownTimer countDownTimer;
    public String adId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and releasing the loader stops ticks and ad callbacks from arriving
        // after the page is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (adLoader != null)
            adLoader.release();
    }

    public void skipAd() {
        prepareExit();
        // This prefixed key is the same one listenForSkip watches; the plain adId entry written by
        // onAdEvent is left in place.
        AdManager.getInstance().remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    public void onAdEvent(String adEvent) {
        // Nothing is saved when the event or adId is empty.
        if (StringChecks.isEmpty(adEvent) || StringChecks.isEmpty(adId))
            return;
        // Some events also close the page.
        if (adEvent.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || adEvent.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || adEvent.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The event is stored before skipAd, so the closing events are recorded just like the
            // others.
            AdManager.getInstance().save(adId, adEvent);
            skipAd();
        } else {
            AdManager.getInstance().save(adId, adEvent);
        }
    }

    public void listenForSkip() {
        // Any value delivered for the prefixed key closes the page; the value itself is ignored.
        AdManager.getInstance().query(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId, new AdManager.KeyValueCallback() {
            @Override
            public void onValue(String value) {
                skipAd();
            }
        });
    }

    public void showAd(RelativeLayout container) {
        // A null loader means the factory gave no provider for this slot, and the flow goes
        // straight to onAdFinished.
        adLoader = AdProviderFactory.create(adSlot, adRequest, this);
        if (adLoader != null) {
            setupViews();
            // True when there is no adConfig or its noCache is 0; for example, noCache = 1 gives
            // false.
            boolean noCache = adConfig == null || adConfig.noCache == 0;
            adLoader.showAd(container, new AdViewBinder.DislikeListener() {
                @Override
                public void onDone(boolean success, @NonNull AdInfo ad) {

                }

                @Override
                public void onRendered(@NonNull AdInfo ad) {
                    // Set before onAdFinished so a subclass can tell a rendered ad from the error
                    // path, which leaves it false.
                    adRendered = true;
                    onAdFinished();
                }

                @Override
                public void onClick(@NonNull AdInfo ad) {

                }

                @Override
                public void onDislike() {

                }

                @Override
                public void onAdDismissed(@NonNull AdInfo ad) {
                    adDismissed = true;
                    // Uses the container passed to showAd, not the field of the same name.
                    if (container != null) {
                        container.removeAllViews();
                    }
                }

                @Override
                public void onComplete(boolean success, @NonNull AdInfo ad) {

                }

                @Override
                public void onError(int errcode, String msg) {
                    onAdFinished();
                }
            }, noCache);
        } else {
            onAdFinished();
        }
        // Runs right after the show request without waiting for render, so it may come before or
        // after onAdFinished.
        onAdPresented();
    }

    abstract public void onAdPresented();

    abstract public void onAdFinished();

    abstract public void setupViews();

    abstract public void prepareExit();
}
