/*
 * Connects a KsAdSDK splash ad to the mediation framework's custom splash loader. load creates the
 * bid reporter and fetches the ad in the background, storing it in splashAd and reporting its
 * clamped ECPM. showAd then builds the SDK's splash view on the UI thread, places it in the given
 * container and forwards click, show, end, skip and error events to the framework.
 * isReadyCondition and the loss handling in receiveBidResult read the same stored ad.
 */
package navigate.gnskchdt.gaonengdrive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.Map;

import app.ad.AdBidReporter;
import app.ad.SafeParser;
import stringcipher.StringDecoder;
import app.task.TaskRunner;

public class KsgnskchdtSplash extends MediationCustomSplashLoader {

    /**
     * Null until a load succeeds; readiness, showing and loss reporting all depend on it.
     */
    private KsSplashScreenAd splashAd;
    private AdBidReporter reporter;

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (splashAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } else if (splashAd.isAdEnable()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig customServiceConfig) {
        reporter = new AdBidReporter(adSlot);
        // The reporter is created before the background task so the load callback can use it.
        TaskRunner.runInBackground(() -> loadAd(customServiceConfig));
    }

    private void loadAd(MediationCustomServiceConfig config) {
        long posId = SafeParser.parseLongSafe(config.getADNNetworkSlotId());
        // A slot id that parses to 0 fails with code 101, and a missing load manager fails with
        // 102, before any request is made.
        if (posId == 0) {
            callLoadFail(101, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            callLoadFail(102, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int code, String msg) {
                callLoadFail(code, msg);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                // A null ad from the SDK ends the load with code 103.
                if (splashScreenAd != null) {
                    splashAd = splashScreenAd;
                    // A negative ECPM is clamped, e.g. -1 is reported as 0.
                    int ecpm = splashAd.getECPM();
                    if (ecpm < 0) {
                        ecpm = 0;
                    }
                    reporter.applyMediaExtra(splashAd);
                    callLoadSuccess(ecpm);
                } else {
                    callLoadFail(103, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                // 不用处理
            }
        });
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        // The splash view is created and attached on the UI thread because it changes the
        // container's view tree.
        TaskRunner.runOnUiThread(() -> showSplash(adContainer));
    }

    private void showSplash(ViewGroup adContainer) {
        if (reporter != null) {
            // The bid ECPM is applied even when no ad is loaded, in which case the reporter
            // receives null.
            reporter.applyBidEcpm(splashAd);
        }
        if (splashAd != null) {
            // The container is cleared first so the splash view becomes its only child, then made
            // visible in case it was hidden.
            adContainer.removeAllViews();
            adContainer.setVisibility(View.VISIBLE);
            View splashView = splashAd.getView(adContainer.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    callSplashAdClicked();
                }

                @Override
                public void onAdShowStart() {
                    callSplashAdShow();
                }

                @Override
                public void onAdShowEnd() {
                    // The end of display is reported as a dismiss; a skip is reported separately
                    // through onSkippedAd.
                    callSplashAdDismiss();
                }

                @Override
                public void onAdShowError(int code, String extra) {
                    // A display error is reported through the load-failure callback with the SDK's
                    // code and text.
                    callLoadFail(code, extra);
                }

                @Override
                public void onDownloadTipsDialogCancel() {
                    // 不用处理
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    // 不用处理
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    // 不用处理
                }

                @Override
                public void onSkippedAd() {
                    callSplashAdSkip();
                }
            });
            // The splash view fills the whole container.
            splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adContainer.addView(splashView);
        }
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> externalABParams) {
        super.receiveBidResult(win, winnerPrice, loseReason, externalABParams);
        TaskRunner.runOnUiThread(() -> handleBidResult(win));
    }

    private void handleBidResult(boolean win) {
        if (!win) {
            if (reporter != null) {
                // Only a lost auction passes the stored ad to the reporter; a win does nothing
                // here.
                reporter.notifyShown(splashAd);
            }
        }
    }
}
