package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the CSJ / GroMore feed ad (ByteDance). No real ad: a self-rendered one is a large-image
 * landing-page ad with no text or images; registering the app's views makes taps on them report
 * clicks, and reports the ad shown once the app's container is on screen. A template (express) one
 * renders to a blank placeholder view, reported shown once the app puts it on screen.
 */
public class TTFeedAd extends TTNativeAd {

    private final Context context;
    private final float expressWidth;
    private final float expressHeight;
    private View adView;
    private volatile MediationExpressRenderListener renderListener;
    private boolean shown;

    TTFeedAd(Context context, AdSlot slot, boolean express) {
        super(express);
        this.context = context;
        this.expressWidth = slot != null ? slot.getExpressViewWidth() : 0;
        this.expressHeight = slot != null ? slot.getExpressViewHeight() : 0;
    }

    // Self-rendered ad.

    public int getImageMode() {
        return 3;
    }

    public int getInteractionType() {
        return 3;
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return null;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews,
                                           AdInteractionListener listener, IMediationViewBinder viewBinder) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClicked(v, this));
                }
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
                }
            }
        }
        if (container != null) {
            AdViews.onFirstAttach(container, () -> reportShown(() -> listener.onAdShow(this)));
        }
    }

    // Template (express) ad.

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        if (!manager.isExpress()) {
            return;
        }
        AdViews.post(() -> {
            MediationExpressRenderListener listener = renderListener;
            if (listener != null) {
                listener.onRenderSuccess(getAdView(), expressWidth, expressHeight, true);
            }
        });
    }

    public View getAdView() {
        if (adView == null && manager.isExpress()) {
            adView = AdViews.placeholder(context, () -> {
                MediationExpressRenderListener listener = renderListener;
                if (listener != null) {
                    listener.onAdClick();
                }
            }, () -> reportShown(() -> {
                MediationExpressRenderListener listener = renderListener;
                if (listener != null) {
                    listener.onAdShow();
                }
            }));
        }
        return adView;
    }

    public void destroy() {
        manager.destroy();
    }

    private void reportShown(Runnable report) {
        if (!shown) {
            shown = true;
            report.run();
        }
    }
}
