/*
 * Adapts a Ks full-screen video ad to the mediation SDK's custom full-video loader. load creates
 * the bid reporter and queues loadFullScreenAd. That method reads orientation and mute from the
 * slot, checks the slot id and load manager, and requests an ad. The first ad returned is stored
 * with a listener that forwards clicks, closes, play events and skips. showAd later plays that ad
 * with the saved orientation and mute flag. Unlike the com.qq.e adapters, success always carries
 * the clamped eCPM, and setup failures use codes 101 to 103.
 */
package navigate.gnskchdt.gaonengdrive;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

import app.ad.SafeParser;
import app.ad.AdBidReporter;

import cipher.StringDecoder;

import app.task.TaskRunner;

/**
 * 全屏视频自定义适配器
 *
 */
public class KsgnskchdtFullscreen extends MediationCustomFullVideoLoader {

    /**
     * Captured at load and used at show; they keep their defaults (false, 0) if the slot or its
     * mediation slot is absent.
     */
    private boolean isMuted;
    private int orientation;

    private KsFullScreenVideoAd fullScreenAd;

    private AdBidReporter bidTracker;


    private void showFullScreenAd(Activity activity) {
        if (bidTracker != null) {
            bidTracker.notifyShown(fullScreenAd);
        }
        if (fullScreenAd != null) {
            // Landscape is used only when the saved orientation is 2, and sound is enabled only
            // when the slot was not muted.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(orientation == 2)
                    .videoSoundEnable(!isMuted)
                    .build();
            fullScreenAd.showFullScreenVideoAd(activity, playConfig);
        }
    }

    /**
     * 加载广告
     */
    private void loadFullScreenAd(AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        if (adSlot != null) {
            orientation = adSlot.getOrientation();

            IMediationAdSlot mSlot = adSlot.getMediationAdSlot();
            if (mSlot != null) {
                isMuted = mSlot.isMuted();
            }
        }
        // A slot id that parses to 0 stops the load with code 101 before any request is made.
        long posId = SafeParser.parseLongSafe(serviceConfig.getADNNetworkSlotId());
        if (posId == 0) {
            callLoadFail(101, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // Without a load manager the load fails with code 102.
        if (loadManager == null) {
            callLoadFail(102, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        loadManager.loadFullScreenVideoAd(
                new KsScene.Builder(posId).build(),
                new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        callLoadFail(code, msg);
                    }

                    // This callback is left empty; the ad is handled in onFullScreenVideoAdLoad.
                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                        // A null or empty list fails with code 103; otherwise only the first ad is
                        // kept.
                        if (list == null || list.isEmpty()) {
                            callLoadFail(103, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        fullScreenAd = list.get(0);
                        fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                callFullVideoAdClick();
                            }

                            @Override
                            public void onPageDismiss() {
                                callFullVideoAdClosed();
                            }

                            @Override
                            public void onVideoPlayError(int error, int extra) {
                                // Playback errors go through callLoadFail with the SDK error code
                                // and the extra value appended to a decoded message.
                                callLoadFail(error, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                callFullVideoAdShow();
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                callFullVideoComplete();
                            }

                            @Override
                            public void onSkippedVideo() {
                                callFullVideoSkippedVideo();
                            }
                        });
                        // The eCPM is clamped at zero (-5 becomes 0) and sent whether or not the
                        // slot is bidding. Media extras are applied to the ad before success is
                        // announced.
                        int ecpm = fullScreenAd.getECPM();
                        if (ecpm < 0) {
                            ecpm = 0;
                        }
                        bidTracker.applyMediaExtra(fullScreenAd);
                        callLoadSuccess(ecpm);
                    }
                }
        );
    }

    /**
     * Only losses are forwarded here, via applyBidEcpm; the shown ad is reported in
     * showFullScreenAd through notifyShown.
     */
    private void reportBidResult(boolean isWin) {
        if (!isWin && bidTracker != null) {
            bidTracker.applyBidEcpm(fullScreenAd);
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // A missing ad is not ready; an ad the SDK no longer marks enabled counts as expired.
        if (fullScreenAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

        if (!fullScreenAd.isAdEnable()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        bidTracker = new AdBidReporter(adSlot);
        // bidTracker is created before the load is queued, because the load listener calls
        // applyMediaExtra on it.
        TaskRunner.execute(() -> loadFullScreenAd(adSlot, serviceConfig));
    }

    @Override
    public void showAd(Activity activity) {
        // Display and bid results go through TaskRunner.post, while loading goes through
        // TaskRunner.execute.
        TaskRunner.post(() -> showFullScreenAd(activity));
    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(isWin, winnerPrice, loseReason, extra);
        TaskRunner.post(() -> reportBidResult(isWin));
    }
}
