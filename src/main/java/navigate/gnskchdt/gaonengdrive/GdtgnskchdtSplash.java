/*
 * Adapts a com.qq.e SplashAD to the mediation SDK's custom splash loader. load creates the bid
 * reporter. It then hands fetchSplash to TaskRunner.execute, which builds the ad and fetches it
 * without showing it, with a listener that maps SDK events to call* methods. showAd later clears
 * the given container and shows the fetched ad in it, reporting a bid win first; a lost bid is
 * reported from receiveBidResult.
 */
package navigate.gnskchdt.gaonengdrive;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import app.ads4.BiddingReporter;

import ad.slot.AdReadyChecker;

import cipher.StringDecoder;

import app.task.TaskRunner;

/**
 * 开屏自定义适配器
 *
 */
public class GdtgnskchdtSplash extends MediationCustomSplashLoader {

    private SplashAD splashAd;

    private BiddingReporter bidTracker;

    /**
     * 展示开屏广告
     */
    private void showSplash(ViewGroup container) {
        if (bidTracker != null) {
            bidTracker.reportWin(splashAd, true);
        }
        // The container is emptied first so the splash becomes its only child.
        if (splashAd != null && container != null) {
            container.removeAllViews();
            splashAd.showAd(container);
        }
    }

    /**
     * 请求开屏广告
     */
    private void fetchSplash(Context context, MediationCustomServiceConfig serviceConfig, AdSlot adSlot) {
        splashAd = new SplashAD(context, serviceConfig.getADNNetworkSlotId(), new SplashADListener() {

            @Override
            public void onNoAD(AdError adError) {
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // A loaded ad counts as success only if more than one second remains before expiry
                // on the elapsedRealtime clock. For example, expiry 50,000 at time 49,500 leaves
                // 500 ms and fails with code 40000.
                if (expireTimestamp - SystemClock.elapsedRealtime() > 1000L) {
                    // 回传广告信息
                    bidTracker.reportExtraInfo(splashAd);
                    // Bidding slots report the eCPM clamped at zero; other slots report plain
                    // success.
                    if (isBidding()) {
                        int ecpm = splashAd.getECPM();
                        if (ecpm < 0) {
                            ecpm = 0;
                        }
                        callLoadSuccess(ecpm);
                    } else {
                        callLoadSuccess();
                    }
                } else {
                    callLoadFail(40000, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                callSplashAdClicked();
            }

            @Override
            public void onADExposure() {
                // The exposure callback, not onADPresent, is what signals the show to the
                // mediation layer.
                callSplashAdShow();
            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADDismissed() {
                callSplashAdDismiss();
            }

        }, 3000);

        // User-id verification options are attached before fetchAdOnly; an empty id skips them.
        if (!TextUtils.isEmpty(adSlot.getUserID())) {
            splashAd.setServerSideVerificationOptions(new ServerSideVerificationOptions
                    .Builder()
                    .setUserId(adSlot.getUserID())
                    .build());
        }

        // fetchAdOnly loads without displaying; display waits for showAd.
        splashAd.fetchAdOnly();
    }

    /**
     * Only losses are reported here; the win is reported in showSplash.
     */
    private void reportBidResult(boolean isWin) {
        if (!isWin && bidTracker != null) {
            bidTracker.reportWin(splashAd, false);
        }
    }

    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return AdReadyChecker.checkReady(splashAd);
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        bidTracker = new BiddingReporter(adSlot);
        // bidTracker is assigned before the fetch is queued, so the listener's reportExtraInfo
        // finds it set.
        TaskRunner.execute(() -> fetchSplash(context, serviceConfig, adSlot));
    }

    @Override
    public void showAd(ViewGroup container) {
        TaskRunner.post(() -> showSplash(container));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes a later showSplash skip display.
        splashAd = null;
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winPrice, loseReason, extra);
        TaskRunner.post(() -> reportBidResult(win));
    }
}
