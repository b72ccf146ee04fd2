// Stand-in for TopOn (AnyThink) SDK's ATSplashAd: loadAd answers on the main looper (never timed out) with
// one plain ad; show puts a blank placeholder in the container and reports shown; a tap on the
// placeholder dismisses it.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.ArrayList;
import java.util.List;

public class ATSplashAd {

    private final String placementId;
    private final ATSplashExListener listener;
    private final int fetchAdTimeout;
    private ATAdInfo readyAd;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public void loadAd() {
        post(() -> {
            readyAd = new ATAdInfo(placementId);
            listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() {
        return readyAd != null;
    }

    public List<ATAdInfo> checkValidAdCaches() {
        List<ATAdInfo> list = new ArrayList<>();
        if (readyAd != null) {
            list.add(readyAd);
        }
        return list;
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = readyAd;
        if (info == null) {
            return;
        }
        readyAd = null;
        View view = new View(activity);
        view.setOnClickListener(v -> {
            v.setOnClickListener(null);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> listener.onAdShow(info));
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
