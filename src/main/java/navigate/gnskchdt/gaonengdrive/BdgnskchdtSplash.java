/*
 * Loads and shows a Baidu splash ad for the mediation layer. load creates the BiddingReporter and
 * runs requestSplashAd on a background task, which builds the parameters, creates the SplashAd and
 * starts loading. The listener forwards load, show, click, skip and dismiss events to the loader's
 * call methods. Showing, loss reporting and destroy are posted to the main thread, and all of them
 * act on the single splashAd field.
 */
package navigate.gnskchdt.gaonengdrive;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

import app.ads6.BiddingReporter;

import adutil.FeatureFlags;

import StringCipher.StringDecoder;

public class BdgnskchdtSplash extends MediationCustomSplashLoader {

    /**
     * volatile because the ad is assigned inside requestSplashAd on the background task and read
     * by isReadyCondition and by main-thread tasks.
     */
    private volatile SplashAd splashAd;
    private BiddingReporter slotWrapper;

    @Override
    public void load(Context context, AdSlot slot, MediationCustomServiceConfig config) {
        slotWrapper = new BiddingReporter(slot);
        app.task.TaskRunner.runInBackground(() -> requestSplashAd(slot, context, config));
    }

    /**
     * Maps to three states: no ad object yet is not ready, an ad that reports ready is ready, and
     * an existing ad that is not ready counts as expired.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (splashAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

        if (splashAd.isReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        app.task.TaskRunner.runOnMainThread(() -> notifyBidLoss(win));
    }

    /**
     * Reports the splash ad with false only when the bid was lost; splashAd can still be null here
     * if loading never created it.
     */
    private void notifyBidLoss(boolean win) {
        if (!win && slotWrapper != null) {
            slotWrapper.report(splashAd, false);
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        app.task.TaskRunner.runOnMainThread(() -> showAdIn(container));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        app.task.TaskRunner.runOnMainThread(this::destroyAd);
    }

    /**
     * The null check covers onDestroy arriving before requestSplashAd has created the ad.
     */
    private void destroyAd() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    private void requestSplashAd(AdSlot slot, Context context, MediationCustomServiceConfig config) {
        final SplashInteractionListener adListener = new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                // The price is parsed before setExtInfo, so a missing or non-numeric eCPM also
                // skips the ext info and falls back to a success with no price; an eCPM of "500"
                // bids 465.0.
                try {
                    final double price = Double.parseDouble(getSplashAd().getECPMLevel());
                    slotWrapper.setExtInfo(getSplashAdData());
                    // Bid at 93% of the eCPM reported by the network
                    callLoadSuccess(price * 0.93);
                } catch (Exception e) {
                    callLoadSuccess();
                }
            }

            @Override
            public void onAdPresent() {
                callSplashAdShow();
            }

            @Override
            public void onAdClick() {
                callSplashAdClicked();
            }

            @Override
            public void onAdDismissed() {
                callSplashAdDismiss();
            }

            @Override
            public void onAdFailed(String info) {
                // The splash listener supplies no numeric code, so -1 is passed.
                callLoadFail(-1, info);
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onAdSkip() {
                callSplashAdSkip();
            }

            @Override
            public void onAdCacheSuccess() {
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onAdExposed() {

            }
        };

        final RequestParameters.Builder builder = new RequestParameters.Builder();
        FeatureFlags.applySlotParams(slot, builder);
        // Two decoded key-value pairs are added as extras on top of the slot parameters.
        builder.addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final RequestParameters requestParameters = builder.build();
        // The listener is built first so it is attached at construction; load then starts the
        // request, which ends in onADLoaded or onAdFailed.
        splashAd = new SplashAd(context, config.getADNNetworkSlotId(), requestParameters, adListener);
        splashAd.load();
    }

    private SplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * The show is reported with true before any null check; the container is then cleared so the
     * splash view becomes its only child.
     */
    private void showAdIn(ViewGroup container) {
        if (slotWrapper != null) {
            slotWrapper.report(splashAd, true);
        }
        if (splashAd != null && container != null) {
            container.removeAllViews();
            splashAd.show(container);
        }
    }

    /**
     * Returns null when no ad exists, when reading the value throws, or when the value is not a
     * String.
     */
    private String getSplashAdData() {
        try {
            if (splashAd != null) {
                return (String) splashAd.getAdDataForKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
