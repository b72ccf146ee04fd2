/*
 * Wraps the full-screen video adapter as an ad that reports ad type 5 and report type 1. Showing
 * the ad goes through onSelectedChanged with a wrapper callback that relays every event to the
 * caller's LoadCallback. The wrapper adds one side effect: a cancel bumps the AdDispatcher show
 * count for 5 before the caller hears of it.
 */
package app.ads8;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;

import ad.nativeads.AdDispatcher;

import app.device4.LoadCallback;

import ads.fullscreen.FullScreenVideoAdapter;

import interaction.AdInteraction;
import crypto.StringCipher;

public class RewardedAdLoader extends FullScreenVideoAdapter implements AdInteraction {

    public RewardedAdLoader(AdConfig adConfig, AdInfo adInfo, Activity activity) {
        // The fourth constructor argument is fixed to true for every instance.
        super(adConfig, adInfo, activity, true);
    }

    @Override
    public String getPlatformTag() {
        return StringCipher.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void show(final LoadCallback callback) {
        // The one-argument show is the same as show(callback, true).
        show(callback, true);
    }

    @Override
    public void show(final LoadCallback original, boolean z) {
        // Each relay checks original for null, so passing a null callback is accepted and the
        // events are then dropped.
        onSelectedChanged(new LoadCallback() {
            @Override
            public void onError(int i, String error) {
                if (original != null) original.onError(i, error);
            }

            @Override
            public void onDone(boolean success, @NonNull com.zalsaria.model.AdInfo adInfo) {
                if (original != null) original.onDone(success, adInfo);
            }

            @Override
            public void onStart(@NonNull com.zalsaria.model.AdInfo adInfo) {
                if (original != null) original.onStart(adInfo);
            }

            @Override
            public void onShow(@NonNull com.zalsaria.model.AdInfo adInfo) {
                if (original != null) original.onShow(adInfo);
            }

            @Override
            public void onCancel(@NonNull com.zalsaria.model.AdInfo adInfo) {
                // The count is bumped before the caller's onCancel runs, and also when original is
                // null; 5 is the same value getAdType returns.
                AdDispatcher.incrementShowCount(5);
                if (original != null) original.onCancel(adInfo);
            }

            @Override
            public void onComplete(boolean success, @NonNull com.zalsaria.model.AdInfo adInfo) {
                if (original != null) original.onComplete(success, adInfo);
            }
        }, z);
    }

    @Override
    public int getReportType() {
        return 1;
    }

    @Override
    public int getAdType() {
        return 5;
    }
}
