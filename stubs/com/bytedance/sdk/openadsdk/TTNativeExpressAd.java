package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the CSJ / GroMore template (express) ad, as a banner loads (ByteDance). Its view is a
 * blank placeholder: reported shown once the app puts it on screen, a tap on it reports a click.
 * Dislike callbacks never fire by themselves.
 */
public class TTNativeExpressAd {

    private final MediationManagerImpl manager = new MediationManagerImpl(true);
    private final View expressAdView;
    private volatile ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        expressAdView = AdViews.placeholder(context, () -> {
            ExpressAdInteractionListener l = listener;
            if (l != null) {
                l.onAdClicked(getExpressAdView(), 3);
            }
        }, () -> {
            ExpressAdInteractionListener l = listener;
            if (l != null) {
                l.onAdShow(getExpressAdView(), 3);
            }
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void destroy() {
        manager.destroy();
    }

    public interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
