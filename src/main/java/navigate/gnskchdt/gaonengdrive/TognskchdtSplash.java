/*
 * Adapts an AnyThink splash ad to the openadsdk mediation custom splash loader. load creates an
 * AdShowReporter for the slot and hands the real work to TaskRunner, where an ATSplashAd is built
 * with a 10-second timeout and a listener that turns AnyThink callbacks into the loader's call*
 * notifications. isReadyCondition asks a TaskRunner task whether the ad is ready, and showAd posts
 * rendering into the given container. The splashAd and activity fields are written by the load
 * path and read by the ready check and show, so a load with an Activity context must come first;
 * before that, the ready check reports not ready and show does nothing.
 */
package navigate.gnskchdt.gaonengdrive;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.device2.AdShowReporter;

import StringCipher.StringDecoder;

import errors.ErrorCodes;

import app.task.TaskRunner;

public class TognskchdtSplash extends MediationCustomSplashLoader {

    /**
     * Load timeout in milliseconds handed to the ATSplashAd constructor: 10_000 is ten seconds.
     */
    private static final int TIMEOUT_MS = 10_000;

    /**
     * Created by loadSplashAd and null until a load has run with an Activity context.
     */
    private ATSplashAd splashAd;
    /**
     * The Activity the load was started with, needed by show alongside the container.
     */
    private Activity activity;
    private AdShowReporter tracker;

    /**
     * Returns without touching the container if there is no ad or no container; with both present,
     * the old children are removed before the Activity check, so a missing Activity leaves an
     * empty container.
     */
    private void showInContainer(ViewGroup container) {
        if (splashAd == null || container == null) return;
        container.removeAllViews();
        if (activity == null) return;
        splashAd.show(activity, container);
    }

    /**
     * Runs on a TaskRunner task for isReadyCondition; only an existing ad that reports isAdReady
     * counts as ready.
     */
    private MediationConstant.AdIsReadyStatus queryReadyStatus() throws Exception {
        if (splashAd != null && splashAd.isAdReady()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void load(Context context, AdSlot slot, MediationCustomServiceConfig config) {
        // The tracker is set before the async load starts so listener callbacks can report shows
        // through it.
        tracker = new AdShowReporter(slot);
        // load returns at once; the outcome arrives later through callLoadSuccess, callLoadFail or
        // callSplashAdDismiss.
        TaskRunner.execute(() -> loadSplashAd(context, config));
    }

    private void loadSplashAd(Context context, MediationCustomServiceConfig config) {
        // ATSplashAd is built only from an Activity; any other Context fails the load with code
        // 12100 and no ad is created.
        if (!(context instanceof Activity)) {
            callLoadFail(12100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Activity currentActivity = (Activity) context;
        activity = currentActivity;
        splashAd = new ATSplashAd(context, config.getADNNetworkSlotId(), new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                // no-op
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                // no-op
            }

            @Override
            public void onAdClick(ATAdInfo adInfo) {
                callSplashAdClicked();
            }

            @Override
            public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo splashAdExtraInfo) {
                callSplashAdDismiss();
            }

            @Override
            public void onAdLoadTimeout() {
                // A load timeout is reported as a dismiss, not as a load failure.
                callSplashAdDismiss();
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (adError != null) {
                    String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getFullErrorInfo());
                    // ErrorCodes.toIntOrDefault turns the AnyThink code into an int, with 12100 as
                    // the fallback; the message carries the code and full error info.
                    callLoadFail(ErrorCodes.toIntOrDefault(adError.getCode(), 12100), message);
                } else {
                    callLoadFail(12100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow(ATAdInfo adInfo) {
                tracker.reportShow(adInfo);
                callSplashAdShow();
            }

            @Override
            public void onAdLoaded(boolean isTimeout) {
                // A load that finishes only after the timeout is handled like onAdLoadTimeout, as
                // a dismiss.
                if (!isTimeout) {
                    if (isBidding()) {
                        List<ATAdInfo> cacheAd = splashAd.checkValidAdCaches();
                        // The price comes from the first valid cached ad; when the list is null or
                        // empty, neither success nor failure is reported.
                        if (cacheAd != null && !cacheAd.isEmpty()) {
                            ATAdInfo adInfo = cacheAd.get(0);
                            // negative eCPM is treated as zero before scaling
                            double ecpm = adInfo.getEcpm();
                            if (ecpm < 0) {
                                ecpm = 0;
                            }
                            // Scaled by 100, so an eCPM of 1.5 reports 150.0 and a clamped
                            // negative value reports 0.0.
                            double finalEcpm = ecpm * 100d;
                            tracker.reportShow(adInfo);
                            callLoadSuccess(finalEcpm);
                        }
                    } else {
                        // Non-bidding loads report success without a price.
                        callLoadSuccess();
                    }
                } else {
                    callSplashAdDismiss();
                }
            }
        }, TIMEOUT_MS);
        splashAd.loadAd();
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Future<MediationConstant.AdIsReadyStatus> future = TaskRunner.submit(this::queryReadyStatus);
        try {
            // Waits at most 500 ms; a timeout, an exception from the task or a null result all
            // give AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus status = future.get(500L, TimeUnit.MILLISECONDS);
            return status != null ? status : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        // Rendering is handed to TaskRunner.post, so showAd returns before the ad is shown.
        TaskRunner.post(() -> showInContainer(container));
    }

    public boolean isBidding() {
        // Bidding type 1 selects the priced success path in the load callbacks.
        return getBiddingType() == 1;
    }
}
