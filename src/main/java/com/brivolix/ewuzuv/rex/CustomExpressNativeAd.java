/*
 * Adapts a NativeAd into a MediationCustomNativeAd express ad. The constructor wraps the ad in an
 * ATNativeAdView and forwards impression, click and video start and end events to the mediation
 * callbacks. Each impression is reported through the AdShowReporter first. render and onDestroy
 * hand the real work to TaskRunner.execute, so getExpressView returns null once the teardown task
 * has run.
 */
package com.brivolix.ewuzuv.rex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import app.task.TaskRunner;

import app.device2.AdShowReporter;

public class CustomExpressNativeAd extends MediationCustomNativeAd {
    private final NativeAd nativeAd;
    private ATNativeAdView adView;
    private final AdShowReporter listener;

    public CustomExpressNativeAd(NativeAd nativeAd, Context context, AdShowReporter listener) {
        this.listener = listener;
        this.nativeAd = nativeAd;
        adView = new ATNativeAdView(context);
        // Marks the ad as express, so the view from getExpressView is what gets shown.
        setExpressAd(true);
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                // The impression goes to the reporter before callAdShow notifies the mediation
                // layer.
                getListener(CustomExpressNativeAd.this).reportShow(entity);
                callAdShow();
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                callAdClick();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                callVideoStart();
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                callVideoCompleted();
            }

            // Progress and deeplink events are received but not forwarded.
            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {

            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
            }
        });
    }

    /**
     * Renders into adView and then prepares it for impression and click tracking.
     */
    private void renderAd() {
        try {
            nativeAd.renderAdContainer(adView, null);
            adView.setVisibility(View.VISIBLE);
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nativeAd.prepare(adView, null);
        } catch (Exception e) {
        }
        // Placed after the try block, so it runs with sizes 0, 0 even when rendering throws.
        callRenderSuccess(0, 0);
    }


    /**
     * A static accessor the anonymous event listener uses to reach the reporter.
     */
    public static AdShowReporter getListener(CustomExpressNativeAd ad) {
        return ad.listener;
    }

    private void destroyAdView() {
        // The null check makes repeated calls harmless; afterwards getExpressView returns null.
        if (adView != null) {
            adView.destory();
            adView = null;
        }
    }

    @Override
    public View getExpressView() {
        return adView;
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The status maps as follows: no ad is not ready, a valid ad is ready, and anything else
        // counts as expired.
        if (nativeAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        if (nativeAd.isValid()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown of the view is queued after the superclass cleanup.
        TaskRunner.execute(this::destroyAdView);
    }

    @Override
    public void render() {
        TaskRunner.execute(this::renderAd);
    }
}
