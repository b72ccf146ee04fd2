/*
 * Adapts a loaded KsFeedAd to the mediation layer's custom native-ad contract as an express ad.
 * The constructor forwards the feed ad's click, show and dislike events to the mediation
 * callbacks. render() schedules renderFeedView on TaskRunner, which reports the bid price through
 * the AdBidReporter, builds the feed view and signals render success. getExpressView returns that
 * view until onDestroy clears it.
 */
package com.app.module.custom;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsFeedAd;

import app.ad.AdBidReporter;

import app.task.TaskRunner;

public class KsCustomFeedAd extends MediationCustomNativeAd {
    private final KsFeedAd feedAd;
    private final Context context;

    public KsCustomFeedAd(Context context, AdBidReporter adBidReporter, KsFeedAd feedAd) {
        this.context = context;
        this.loadCallback = adBidReporter;
        this.feedAd = feedAd;
        // Declared as an express ad, so its whole display view is supplied through getExpressView.
        setExpressAd(true);

        this.feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                KsCustomFeedAd.this.callAdClick();
            }

            @Override
            public void onAdShow() {
                KsCustomFeedAd.this.callAdShow();
            }

            @Override
            public void onDislikeClicked() {
                // Dislike is reported with index 0 and no reason text, since this listener
                // callback carries no dislike detail.
                KsCustomFeedAd.this.callDislikeSelected(0, "");
            }

            // Download tips dialog events are received but not forwarded to the mediation layer.
            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }

    private final AdBidReporter loadCallback;

    /**
     * Set by renderFeedView and cleared in onDestroy; it stays null until the scheduled render has
     * run.
     */
    private View expressView;

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public View getExpressView() {
        return expressView;
    }

    /**
     * Applies the bid ecpm before building the view, then reports success with width and height 0.
     * With a null feedAd nothing is reported, neither success nor failure.
     */
    private void renderFeedView() {
        if (feedAd != null) {

            if(loadCallback!=null){
                loadCallback.applyBidEcpm(feedAd);
            }
            expressView = feedAd.getFeedView(context);
            callRenderSuccess(0, 0);
        }
    }
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Only a null ad reports not ready; any loaded ad reports ADN_NO_READY_API instead of a
        // ready state.
        if (this.feedAd == null) {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }else{
            return MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        expressView = null;
    }

    @Override
    public void render() {
        super.render();
        // The feed view is built later through TaskRunner, so expressView may still be null right
        // after render returns.
        TaskRunner.execute(this::renderFeedView);
    }
}
