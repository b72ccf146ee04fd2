/*
 * Adapts a Baidu express (template) ad response to the mediation SDK's custom native ad type. The
 * constructor connects the response's dislike and interaction listeners to the base class's call*
 * notifications, so Baidu events reach mediation. render() queues the sizing and Baidu render on
 * TaskRunner. getExpressView hands out the response's view. isReadyCondition maps the response's
 * readiness onto mediation's ready, expired or not-ready states.
 */
package com.app.ad.baidu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import java.util.ArrayList;
import java.util.List;

import app.ads6.BiddingReporter;

import adutil.FeatureFlags;

import strings.StringDecoder;

import app.task.TaskRunner;

public class ExpressNativeAd extends MediationCustomNativeAd {
    private final Context context;
    private final ExpressResponse expressResponse;
    private final BiddingReporter callback;
    /**
     * A static list shared by every instance; positions in it are the indexes reported when a
     * dislike reason is picked.
     */
    private static final List<String> dislikeReasons = new ArrayList<String>() {
        {
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };

    public ExpressNativeAd(Context context, ExpressResponse adData, BiddingReporter callback) {
        this.context = context;
        this.expressResponse = adData;
        this.callback = callback;
        // Marks the ad as express type, which goes with the getExpressView override below.
        setExpressAd(true);
        adData.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeItemClick(String s) {
                // indexOf gives -1 for a reason text not in dislikeReasons, and that -1 is passed
                // on unchanged.
                callDislikeSelected(getDislikeReasons().indexOf(s), s);
            }

            @Override
            public void onDislikeWindowClose() {
                callDislikeCancel();
            }

            @Override
            public void onDislikeWindowShow() {
                callDislikeShow();
            }
        });
        adData.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                callAdClick();
            }

            @Override
            public void onAdUnionClick() {

            }

            @Override
            public void onAdRenderFail(View view, String s, int i) {
                // Baidu supplies the message before the code, while callRenderFail takes the code
                // before the message, hence the swapped order.
                callRenderFail(view, i, s);
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                // A successful Baidu render is reported to mediation as a show; onAdExposed
                // reports nothing.
                callAdShow();
            }

            @Override
            public void onAdExposed() {
            }
        });
    }

    public static List getDislikeReasons() {
        return dislikeReasons;
    }

    private void renderExpressAd() {
        try {
            // The bidding result is reported before the view is sized; a null reporter skips it.
            if (callback != null)
                callback.report(expressResponse, true);
            View expressView = expressResponse.getExpressAdView();
            // Width is the screen width minus a 76dp margin; height is 80% of that width.
            int screenWidth = FeatureFlags.getScreenWidth(expressView.getContext());
            int adWidth = screenWidth - FeatureFlags.dpToPx(expressView.getContext(), 76);
            // For example, with a 1080px screen and 76dp equal to 228px, the width is 852 and the
            // height is (int)(852 * 0.8) = 681.
            int adHeight = (int) ((screenWidth - FeatureFlags.dpToPx(expressView.getContext(), 76)) * 0.8);
            expressView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams expressAdParams = new ViewGroup.LayoutParams(adWidth, adHeight);
            expressView.setLayoutParams(expressAdParams);
            expressResponse.render();
        } catch (Exception ignore) {
        }
        // Reached whether or not the try block threw, because the exception is swallowed, so
        // mediation gets a render success in both cases.
        callRenderSuccess(0, 0);
    }

    @Override
    public View getExpressView() {
        // Falls back to the base view only when no response was supplied.
        if (expressResponse != null)
            return expressResponse.getExpressAdView();
        return super.getExpressView();
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (expressResponse == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        // A loaded response that isReady rejects is reported as expired, not as not ready.
        if (expressResponse.isReady(context)) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }
    }

    @Override
    public void render() {
        super.render();
        // The base render runs first, and the Baidu sizing and render are queued, so render()
        // returns before the view is laid out.
        TaskRunner.post(this::renderExpressAd);
    }

    @Override
    public boolean hasDislike() {
        // Always true, so the dislike listener wired in the constructor is offered to mediation.
        return true;
    }
}
