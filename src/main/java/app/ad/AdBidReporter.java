/*
 * Wraps a reporter built from the ad slot's ext value, passes it the ad object and the ad's media
 * extra string, and writes the reporter's win and second prices back into the ad as its bid eCPM.
 * The tracker is fixed at construction and is null when no slot is given. Each method checks it
 * before use, so a reporter without a slot just skips the tracker calls. The methods keep no state
 * of their own about the ad, so callers pass the same ad object to each one.
 */
package app.ad;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;

import app.ads8.AdExtInfo;
import app.strings.StringDecoder;

public class AdBidReporter {
    /**
     * Set once in the constructor and null when the slot was null, which is why every method
     * checks it before use.
     */
    private final AdExtInfo tracker;
    public AdBidReporter(AdSlot slot) {
        if (slot != null) {
            tracker = AdExtInfo.getReporter(slot.getExt());
        } else {
            tracker = null;
        }
    }

    public void notifyShown(BaseKSAd baseKSAd) {
        if (baseKSAd == null) {
            return;
        }
        if (tracker != null) {
            tracker.setKsAd(baseKSAd);
        }
    }

    public void applyMediaExtra(BaseKSAd ksAdInfo) {
        String extraValue = null;
        try {
            // A null ad or a missing extras map throws here and the exception is swallowed, so
            // extraValue stays null and the tracker is still given null.
            Object val = ksAdInfo.getMediaExtraInfo()
                    .get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (val != null) {
                extraValue = val.toString();
            }
        } catch (Throwable ignored) {

        }

        if (tracker != null) {
            tracker.setExtraInfo(extraValue);
        }
    }

    public void applyBidEcpm(BaseKSAd ksAdInfo) {
        if (ksAdInfo == null) {
            return;
        }
        if (tracker == null) {
            return;
        }
        // Both prices are cast to int, so anything the int cannot hold is dropped before they
        // reach the ad.
        int winPrice = (int) tracker.getWinEcpm();
        int second = (int) tracker.getSecondEcpm();
        // Each ad type declares its own setBidEcpm, so the ad is matched by type. Any other
        // BaseKSAd subtype receives no price.
        if (ksAdInfo instanceof KsFullScreenVideoAd) {
            ((KsFullScreenVideoAd) ksAdInfo).setBidEcpm(winPrice, second);
        } else if (ksAdInfo instanceof KsInterstitialAd) {
            ((KsInterstitialAd) ksAdInfo).setBidEcpm(winPrice, second);
        } else if (ksAdInfo instanceof KsFeedAd) {
            ((KsFeedAd) ksAdInfo).setBidEcpm(winPrice, second);
        } else if (ksAdInfo instanceof KsNativeAd) {
            ((KsNativeAd) ksAdInfo).setBidEcpm(winPrice, second);
        } else if (ksAdInfo instanceof KsSplashScreenAd) {
            ((KsSplashScreenAd) ksAdInfo).setBidEcpm(winPrice, second);
        } else if (ksAdInfo instanceof KsRewardVideoAd) {
            ((KsRewardVideoAd) ksAdInfo).setBidEcpm(winPrice, second);
        }
    }

}
