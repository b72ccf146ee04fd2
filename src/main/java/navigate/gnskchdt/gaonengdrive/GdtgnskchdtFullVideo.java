/*
 * Bridges a com.qq.e full-screen interstitial video ad into the mediation SDK's custom full-video
 * loader. load creates a BiddingReporter for the slot and hands loadAd to TaskRunner. loadAd
 * builds the UnifiedInterstitialAD, wires its ad and media listeners to the matching call*
 * callbacks and starts the full-screen load. showAd, receiveBidResult and onDestroy also go
 * through TaskRunner to private helpers that share the interstitialAd and biddingNotifier fields,
 * so load has to run before either field is set.
 */
package navigate.gnskchdt.gaonengdrive;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import app.ads4.BiddingReporter;

import ad.slot.AdReadyChecker;

import cipher.StringDecoder;

import app.task.TaskRunner;

public class GdtgnskchdtFullVideo extends MediationCustomFullVideoLoader {

    /**
     * Null until loadAd gets past the Activity check, which is why destroyAd and displayAd
     * null-check it before calling methods on it directly.
     */
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Created in load before loadAd is queued, so onADReceive can call it without a null check.
     */
    private BiddingReporter biddingNotifier;

    /**
     * Only a loss is reported here, as reportWin with false. A win is reported from displayAd with
     * true, just before the ad is shown.
     */
    private void reportBidResult(boolean win) {
        if (!win && biddingNotifier != null) {
            biddingNotifier.reportWin(interstitialAd, false);
        }
    }

    /**
     * UnifiedInterstitialAD is built from an Activity, so any other Context ends the load at once
     * through callLoadFail with code 40000, and no ad is created.
     */
    private void loadAd(Context context, MediationCustomServiceConfig config, AdSlot adSlot) {
        if (!(context instanceof Activity)) {
            callLoadFail(40000,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        interstitialAd = new UnifiedInterstitialAD(
                (Activity) context,
                config.getADNNetworkSlotId(),
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        biddingNotifier.reportExtraInfo(interstitialAd);
                        // Under client bidding the price goes to the mediation side with the
                        // success callback. A negative ECPM such as -1 is passed as 0, so the
                        // reported price is never below zero.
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
                    public void onVideoCached() {
                        callAdVideoCache();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // A null error still fails the load, falling back to code 40000 and the
                        // decoded message, so the mediation side gets a result either way.
                        if (adError != null) {
                            callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                        } else {
                            callLoadFail(40000,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onADOpened() {

                    }

                    @Override
                    public void onADExposure() {
                        callFullVideoAdShow();
                    }

                    @Override
                    public void onADClicked() {
                        callFullVideoAdClick();
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {
                        callFullVideoAdClosed();
                    }

                    @Override
                    public void onRenderSuccess() {

                    }

                    @Override
                    public void onRenderFail() {

                    }
                });

        // Only video completion and video errors are forwarded to the mediation side; the other
        // video stages are not passed on.
        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady(long l) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {
                callFullVideoComplete();
            }

            @Override
            public void onVideoError(AdError adError) {
                callFullVideoError();
            }

            @Override
            public void onVideoPageOpen() {

            }

            @Override
            public void onVideoPageClose() {

            }
        });

        // Server-side verification is attached only when the slot carries a non-empty user ID, and
        // that ID goes into the verification options.
        if (!TextUtils.isEmpty(adSlot.getUserID())) {
            interstitialAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(adSlot.getUserID()).build());
        }
        // The full-screen load pairs with showFullScreenAD in displayAd.
        interstitialAd.loadFullScreenAD();
    }

    /**
     * The null check covers a destroy that arrives before loadAd has created the ad, or after
     * loadAd stopped at the Activity check.
     */
    private void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    private void displayAd(Activity activity) {
        if (biddingNotifier != null) {
            biddingNotifier.reportWin(interstitialAd, true);
        }
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        // Set here, before loadAd is queued, rather than inside the task.
        biddingNotifier = new BiddingReporter(adSlot);
        TaskRunner.run(() -> loadAd(context, config, adSlot));
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        // The parent implementation runs first; the reporter is then told about the result only
        // when it is a loss.
        TaskRunner.post(() -> reportBidResult(win));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskRunner.run(this::destroyAd);
    }

    @Override
    public void showAd(Activity activity) {
        TaskRunner.post(()  -> displayAd(activity));
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // interstitialAd is still null if nothing has loaded; AdReadyChecker decides readiness
        // from whatever it is given.
        return AdReadyChecker.checkReady(interstitialAd);
    }

    public boolean isClientBidding() {
        // Chooses the callLoadSuccess form that onADReceive uses. With bidding type 1 the ECPM is
        // sent; otherwise no price is sent.
        return getBiddingType() == 1;
    }
}
