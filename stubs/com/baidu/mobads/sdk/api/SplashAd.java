// Stand-in for Baidu Mobads SDK's SplashAd: a plain ad. load answers on the main looper; show puts a blank
// placeholder in the container and reports it presented; a tap on the placeholder dismisses it.
// eCPM level "0", no ad data; bidding notices go nowhere.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

public class SplashAd {

    private final SplashInteractionListener listener;
    private final RequestParameters parameters;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.parameters = parameters;
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void show(ViewGroup container) {
        if (destroyed) {
            return;
        }
        shown = true;
        View view = new View(container.getContext());
        view.setOnClickListener(v -> {
            v.setOnClickListener(null);
            listener.onAdDismissed();
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            listener.onAdPresent();
            listener.onAdExposed();
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public String getECPMLevel() {
        return "0";
    }

    public Object getAdDataForKey(String key) {
        return null;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
