/*
 * Adapts an `ATInterstitial` ad to the mediation SDK's custom full-screen video loader. `load`
 * creates a show reporter, then builds, wires and loads the interstitial on a background task. The
 * listener turns interstitial events into mediation callbacks, and for bidding slots it reports
 * the cached ad's eCPM scaled by 100 as the load price. `showAd` and `isReadyCondition` both use
 * the shared `interstitialAd` field through `TaskRunner`; the ready check waits at most 500 ms for
 * its answer.
 */
package navigate.custom.gaonengdrive;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import cipher.StringDecoder;
import errors.ErrorCodes;
import app.device2.AdShowReporter;
import app.task.TaskRunner;

/**
 * Adapter at the ADN layer for fullscreen video type.
 */
public class ToCustomFullVideo extends MediationCustomFullVideoLoader {

    /**
     * Assigned only when `load` receives an Activity context; otherwise it stays null, so showing
     * does nothing and readiness reports not ready.
     */
    private ATInterstitial interstitialAd;
    private AdShowReporter adShowReporter;

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs as a submitted task, and the caller blocks on its result with a timeout.
        Future task = TaskRunner.submit(() -> checkReady());

        try {
            // A timeout, an interruption or an exception from `checkReady` lands in the catch and
            // falls through to not ready, as does a null result.
            MediationConstant.AdIsReadyStatus taskResult = (MediationConstant.AdIsReadyStatus)task.get(500, TimeUnit.MILLISECONDS);
            if (taskResult != null) {
                return taskResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        adShowReporter = new AdShowReporter(adSlot);
        TaskRunner.execute(() -> loadInterstitial(context, serviceConfig));
    }

    /***
     * Show Interstitial
     */
    @Override
    public void showAd(Activity activity) {
        TaskRunner.post(() -> showInterstitial(activity));
    }

    /**
     * Only bidding type 1 counts as bidding; any other type takes the plain success path without a
     * price.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    private void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    private MediationConstant.AdIsReadyStatus checkReady() throws Exception {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    private void loadInterstitial(Context context, MediationCustomServiceConfig serviceConfig) {
        // Only an Activity context is accepted; an application context, for example, fails the
        // load with 12500 and nothing is requested.
        if (context instanceof Activity) {
            interstitialAd = new ATInterstitial(context, serviceConfig.getADNNetworkSlotId());
        } else {
            callLoadFail(12500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                if (interstitialAd != null) {
                    if (interstitialAd.isAdReady()) {
                        // In bidding mode with no valid cached ad, neither `callLoadSuccess` nor
                        // `callLoadFail` is called, though `callAdVideoCache` still is.
                        if (isBidding()) {
                            List<ATAdInfo> cacheList = interstitialAd.checkValidAdCaches();
                            if (cacheList != null && !cacheList.isEmpty()) {
                                ATAdInfo info = cacheList.get(0);
                                double ecpm = info.getEcpm();
                                if (ecpm < 0) {
                                    ecpm = 0;
                                }
                                // Applied after clamping negatives to 0: an eCPM of 1.25 becomes
                                // 125.0, and -3 becomes 0.0.
                                ecpm = ecpm * 100;
                                // The reporter gets the cached ad info here at load time, and
                                // again with the show callback's info in `onInterstitialAdShow`.
                                adShowReporter.reportShow(info);
                                callLoadSuccess(ecpm);
                            }
                        } else {
                            callLoadSuccess();
                        }

                        // Raised after either success path whenever the ad reports ready.
                        callAdVideoCache();
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (adError != null) {
                    String errorMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                    // The SDK's error code is converted to an int, with 12500 as the fallback, and
                    // the formatted message carries both the code and the full error info.
                    callLoadFail(ErrorCodes.toIntOrDefault(adError.getCode(), 12500), errorMsg);
                } else {
                    callLoadFail(12500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                callFullVideoAdClick();
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                adShowReporter.reportShow(atAdInfo);
                callFullVideoAdShow();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                callFullVideoAdClosed();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {}

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                callFullVideoComplete();
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // A video playback error is reported through `callLoadFail` with the same code
                // conversion and message format as a load failure.
                String errorMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                callLoadFail(ErrorCodes.toIntOrDefault(adError.getCode(), 12500), errorMsg);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {}

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {}
        });

        // Called only after the listener is attached, so the listener is in place before any load
        // result arrives.
        interstitialAd.load();
    }
}
