// Stand-in for TopOn (AnyThink) SDK's NativeAd: a plain ad; rendering puts a blank placeholder in the
// ATNativeAdView, and prepare reports it impressed on the main looper. The dislike (close button)
// callback never fires by itself.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {

    private final ATAdInfo adInfo;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean destroyed;

    NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /** selfRenderView is the app's own layout for self-rendered ads; the plain ad shows a placeholder. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        view.addView(new View(view.getContext()), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** prepareInfo stands for the SDK's click-view description; the plain ad has no clicks. */
    public void prepare(ATNativeAdView view, Object prepareInfo) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null && !destroyed) {
                eventListener.onAdImpressed(view, adInfo);
            }
        });
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void destory() {
        destroyed = true;
    }
}
