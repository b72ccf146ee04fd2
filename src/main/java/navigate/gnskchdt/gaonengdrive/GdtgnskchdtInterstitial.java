/*
 * Bridges a com.qq.e interstitial ad into the mediation SDK's custom interstitial loader. It has
 * the same shape as the full-video adapter but uses the plain loadAD/show pair, with no media
 * listener and no user-ID verification. load creates the BiddingReporter and queues loadAd on
 * TaskRunner, and the listener maps each ad event onto the matching call* callback. showAd,
 * receiveBidResult and onDestroy reach the shared interstitialAd and biddingNotifier fields
 * through TaskRunner, so load has to come first for either field to be set.
 */
package navigate.gnskchdt.gaonengdrive;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import app.ads4.BiddingReporter;

import ad.slot.AdReadyChecker;

import cipher.StringDecoder;

import app.task.TaskRunner;

public class GdtgnskchdtInterstitial extends MediationCustomInterstitialLoader {

    /**
     * Stays null if the Context was not an Activity; in that case destroyAd and displayAd skip the
     * calls made on it.
     */
    private UnifiedInterstitialAD interstitialAd;
    private BiddingReporter biddingNotifier;

    /**
     * A loss is reported here and a win only from displayAd, so a winning bid that is never shown
     * produces no win report.
     */
    private void reportBidResult(boolean win) {
        if (!win && biddingNotifier != null) {
            biddingNotifier.reportWin(interstitialAd, false);
        }
    }

    /**
     * No AdSlot is taken here because no user ID is read for this format.
     */
    private void loadAd(Context context, MediationCustomServiceConfig config) {
        if (!(context instanceof Activity)) {
            callLoadFail(40000,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        interstitialAd = new UnifiedInterstitialAD((Activity) context,
                config.getADNNetworkSlotId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                biddingNotifier.reportExtraInfo(interstitialAd);
                // A negative ECPM is clamped, so -5 goes out as 0. Without client bidding the
                // success callback carries no price.
                if (isClientBidding()) {
                    double ecpm = interstitialAd.getECPM();
                    if (ecpm < 0) {
                        ecpm = 0;
                    }
                    callLoadSuccess(ecpm);
                } else {
                    callLoadSuccess();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Both branches fail the load; the null case uses the fixed code 40000.
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());

                } else {
                    callLoadFail(40000,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Opened and left-application events are forwarded here, which the full-video adapter
            // does not do.
            @Override
            public void onADOpened() {
                callInterstitialAdOpened();
            }

            @Override
            public void onADExposure() {
                callInterstitialShow();
            }

            @Override
            public void onADLeftApplication() {
                callInterstitialAdLeftApplication();
            }

            @Override
            public void onADClosed() {
                callInterstitialClosed();
            }

            @Override
            public void onADClicked() {
                callInterstitialAdClick();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        }
        );
        // loadAD pairs with show in displayAd; the full-screen pair is used only by the video
        // adapter.
        interstitialAd.loadAD();
    }

    private void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Reports the win first, then shows the ad if one exists.
     */
    private void displayAd(Activity activity) {
        if (biddingNotifier != null) {
            biddingNotifier.reportWin(interstitialAd, true);
        }
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        // Must be set before the task runs, since onADReceive calls it without a check.
        biddingNotifier = new BiddingReporter(adSlot);
        TaskRunner.run(() -> loadAd(context, config));
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        TaskRunner.post(() -> reportBidResult(win));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The parent's cleanup runs before the ad's destroy is handed to TaskRunner.
        TaskRunner.run(this::destroyAd);
    }

    @Override
    public void showAd(Activity activity) {
        TaskRunner.post(()  -> displayAd(activity));
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is decided by AdReadyChecker from the ad object, which may still be null.
        return AdReadyChecker.checkReady(interstitialAd);
    }

    public boolean isClientBidding() {
        // Bidding type 1 is the case that makes onADReceive pass the ECPM.
        return getBiddingType() == 1;
    }
}
