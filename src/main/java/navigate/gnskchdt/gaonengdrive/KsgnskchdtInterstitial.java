/*
 * Connects a KsAdSDK interstitial ad to the mediation framework's custom interstitial loader. load
 * makes a bid reporter for the slot and hands the request to a background task, which reads the
 * mute flag and network slot id, asks the SDK for an ad and keeps the first one in interstitialAd
 * before reporting its ECPM through callLoadSuccess. showAd and receiveBidResult run later on the
 * UI thread and read that same field, so they only act on an ad once a load has succeeded. SDK
 * display callbacks are forwarded to the framework's call* methods.
 */
package navigate.gnskchdt.gaonengdrive;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

import app.ad.AdBidReporter;
import app.ad.SafeParser;
import stringcipher.StringDecoder;
import app.task.TaskRunner;

public class KsgnskchdtInterstitial extends MediationCustomInterstitialLoader {

    /**
     * Copied from the slot's mediation settings during loadAd; stays false when the slot or its
     * mediation slot is null, and showInterstitial turns it into sound enabled = !muted.
     */
    private boolean muted;
    /**
     * Created anew by every load call and null before the first one, which is why the show and bid
     * handlers check it first.
     */
    private AdBidReporter reporter;
    /**
     * Set only when the SDK returns a non-empty list; isReadyCondition, showInterstitial and
     * handleBidResult all read it.
     */
    private KsInterstitialAd interstitialAd;

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (interstitialAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig customServiceConfig) {
        // The reporter is built on the calling thread before the background task starts, so it
        // already exists when the SDK callback uses it.
        reporter = new AdBidReporter(adSlot);
        TaskRunner.runInBackground(() -> loadAd(adSlot, customServiceConfig));
    }

    private void loadAd(AdSlot slot, MediationCustomServiceConfig config) {
        if (slot != null) {
            IMediationAdSlot imas = slot.getMediationAdSlot();
            if (imas != null) {
                muted = imas.isMuted();
            }
        }
        // A slot id that parses to 0 ends the load with code 101 before the SDK is contacted.
        long posId = SafeParser.parseLongSafe(config.getADNNetworkSlotId());
        if (posId == 0) {
            callLoadFail(101, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // If the SDK has no load manager, the load fails with code 102.
        if (loadManager == null) {
            callLoadFail(102, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onRequestResult(int adNumber) {
                // 不用处理
            }

            @Override
            public void onError(int code, String msg) {
                callLoadFail(code, msg);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                // Only the first ad is used; a null or empty list ends the load with code 103.
                if (list != null && !list.isEmpty()) {
                    interstitialAd = list.get(0);
                    // The interaction listener is attached before callLoadSuccess, so clicks and
                    // shows of the stored ad reach the framework.
                    interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            callInterstitialAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            callInterstitialShow();
                        }

                        @Override
                        public void onAdClosed() {
                            // 不用处理
                        }

                        @Override
                        public void onPageDismiss() {
                            // The framework's close event comes from onPageDismiss; onAdClosed is
                            // left empty.
                            callInterstitialClosed();
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            // A playback error is reported through callLoadFail with the SDK code,
                            // and the extra value is appended to the decoded message text.
                            callLoadFail(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            // 不用处理
                        }

                        @Override
                        public void onVideoPlayStart() {
                            // 不用处理
                        }

                        @Override
                        public void onSkippedAd() {
                            // 不用处理
                        }
                    });
                    // A negative ECPM is clamped so the framework never gets a negative price,
                    // e.g. -1 becomes 0 while 350 passes through unchanged.
                    int ecpm = interstitialAd.getECPM();
                    if (ecpm < 0) {
                        ecpm = 0;
                    }
                    reporter.applyMediaExtra(interstitialAd);
                    callLoadSuccess(ecpm);
                } else {
                    callLoadFail(103, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Showing is moved to the UI thread, since the SDK displays the ad in the given activity.
        TaskRunner.runOnUiThread(() -> showInterstitial(activity));
    }

    private void showInterstitial(Activity activity) {
        if (reporter != null) {
            // The bid ECPM is applied before the null check on the ad, so the reporter may be
            // handed a null ad.
            reporter.applyBidEcpm(interstitialAd);
        }
        if (interstitialAd != null) {
            // Example: a slot marked muted gives videoSoundEnable(false), so the video starts
            // silent.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(!muted) // 是否默认有声音播放
                    .build();
            interstitialAd.showInterstitialAd(activity, config);
        }
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> externalABParams) {
        // The framework's own handling runs first; the reporter call is then posted to the UI
        // thread.
        super.receiveBidResult(win, winnerPrice, loseReason, externalABParams);
        TaskRunner.runOnUiThread(() -> handleBidResult(win));
    }

    private void handleBidResult(boolean win) {
        // Only a lost auction leads to a reporter call; a win does nothing here.
        if (!win) {
            if (reporter != null) {
                reporter.notifyShown(interstitialAd);
            }
        }
    }
}
