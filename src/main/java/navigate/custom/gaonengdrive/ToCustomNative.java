/*
 * Adapts an `ATNative` native ad to the mediation SDK's custom native loader. `load` creates a
 * show reporter, then on a background task builds the `ATNative` with a listener. It fills a
 * local-extra map with the requested image size and two fixed values and makes the request. On
 * load, the fetched `NativeAd` is wrapped in a `CustomExpressNativeAd` that shares the same
 * reporter and is returned as a one-element list, priced at eCPM times 100 for bidding slots.
 * Nothing is requested when `isNativeAd()` returns true.
 */
package navigate.custom.gaonengdrive;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.brivolix.ewuzuv.rex.CustomExpressNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cipher.StringDecoder;
import adutil.FeatureFlags;
import errors.ErrorCodes;
import app.device2.AdShowReporter;
import app.task.TaskRunner;

public class ToCustomNative extends MediationCustomNativeLoader {

    /**
     * Assigned in `loadNative` and read by its listener, which treats a null value as a failure
     * with code 12000.
     */
    private ATNative atNative = null;
    private NativeAd nativeAd = null;
    private AdShowReporter adShowReporter;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        adShowReporter = new AdShowReporter(adSlot);
        TaskRunner.execute(() -> loadNative(context, serviceConfig, adSlot));
    }

    private void loadNative(Context context, MediationCustomServiceConfig serviceConfig, AdSlot adSlot) {
        // When `isNativeAd()` returns true the whole request is skipped, and no load callback is
        // raised.
        if (!isNativeAd()) {
            atNative = new ATNative(context, serviceConfig.getADNNetworkSlotId(), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    if (atNative == null) {
                        callLoadFail(12000, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        List<MediationCustomNativeAd> list = new ArrayList<>();
                        nativeAd = atNative.getNativeAd();
                        if (nativeAd != null) {
                            MediationCustomNativeAd mediationNativeAd = new CustomExpressNativeAd(nativeAd, context, adShowReporter);
                            // For bidding slots, a negative eCPM is clamped to 0 and scaled by
                            // 100, so 2.4 becomes 240.0; if `adInfo` is null no price is set, but
                            // `reportShow` still receives the null.
                            if (isBidding()) {
                                ATAdInfo adInfo = nativeAd.getAdInfo();
                                if (adInfo != null) {
                                    double ecpm = adInfo.getEcpm();
                                    if (ecpm < 0) {
                                        ecpm = 0;
                                    }
                                    mediationNativeAd.setBiddingPrice(ecpm * 100);
                                }
                                adShowReporter.reportShow(adInfo);
                            }
                            list.add(mediationNativeAd);
                            callLoadSuccess(list);
                        } else {
                            callLoadFail(12000, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    if (null != adError) {
                        String errorDetail = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(),adError.getFullErrorInfo());
                        // The error code is converted to an int with 12000 as the fallback; the
                        // message combines the code and the full error info.
                        callLoadFail(ErrorCodes.toIntOrDefault(adError.getCode(), 12000), errorDetail);
                    } else {
                        callLoadFail(12000, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Non-positive accepted sizes from the slot are replaced by values derived from the
            // screen width.
            int expectImgWidth = adSlot.getImgAcceptedWidth();
            int expectImgHeight = adSlot.getImgAcceptedHeight();
            if (expectImgWidth <= 0) {
                // Screen width minus a 76dp margin
                expectImgWidth = FeatureFlags.getScreenWidth(context) - FeatureFlags.dpToPx(context, 76.0F);
            }

            if (expectImgHeight <= 0) {
                // The height falls back to 80% of the width, truncated: a width of 1000 gives 800,
                // and 999 gives 799.
                expectImgHeight = (int) (expectImgWidth * 0.8);
            }

            // Four local extras are set: the two computed dimensions, then the fixed values 0 and
            // -2.
            Map<String, Object> extraLocal = new HashMap<>();
            extraLocal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), expectImgWidth);
            extraLocal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), expectImgHeight);
            extraLocal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            extraLocal.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
            atNative.setLocalExtra(extraLocal);
            // The extras are set before the request, so the request carries the size hints.
            atNative.makeAdRequest();
        }
    }

    /**
     * Only bidding type 1 counts as bidding; otherwise no price is set and the reporter is not
     * called at load time.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }
}
