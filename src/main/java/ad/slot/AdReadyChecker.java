package ad.slot;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.pi.LADI;

/** Tells GroMore whether a loaded Tencent GDT ad can still be shown. */
public final class AdReadyChecker {
    private AdReadyChecker() {
    }

    /** A reward video is ready while it is valid (loaded, not shown, not expired). */
    public static MediationConstant.AdIsReadyStatus checkReady(RewardVideoAD ad) {
        if (ad == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return ad.isValid() ? MediationConstant.AdIsReadyStatus.AD_IS_READY
                : MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
    }

    /** Other GDT ads (splash, interstitial) have no ready check to ask: GroMore is told so. */
    public static MediationConstant.AdIsReadyStatus checkReady(LADI ad) {
        return ad == null ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY
                : MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }
}
