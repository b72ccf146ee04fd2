/*
 * Adapts a Baidu native ad request to the mediation loader contract. load creates a
 * BiddingReporter for the slot and moves the request onto a background task. requestAd builds
 * width and slot parameters, then loads either a feed ad or an express ad, chosen by the inherited
 * isNativeAd flag. The listener turns the first returned response into one wrapped
 * MediationCustomNativeAd priced for bidding. The response is kept in a field so that a lost bid,
 * handled later on the main thread, can be reported through the same BiddingReporter.
 */
package navigate.gnskchdt.gaonengdrive;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.app.ad.baidu.ExpressNativeAd;
import com.alvania.core.BaiduCustomNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads6.BiddingReporter;

import adutil.FeatureFlags;

import StringCipher.StringDecoder;

public class BdgnskchdtNative extends MediationCustomNativeLoader {

    /**
     * Used only as the error code passed to callLoadFail, for an empty result list or a failed
     * video download; nothing in this class waits on it.
     */
    private static final int TIMEOUT_MS = 12000;

    /**
     * Within one load only one of these two fields is set, by whichever listener branch ran;
     * notifyBidLoss checks each for null.
     */
    private NativeResponse nativeResponse;
    private ExpressResponse expressResponse;
    /**
     * Created on each load and shared by the wrapped ad, the ext-info step and loss reporting; it
     * is null until load runs, which notifyBidLoss checks for.
     */
    private BiddingReporter slotWrapper;

    @Override
    public void load(Context context, AdSlot slot, MediationCustomServiceConfig config) {
        // The reporter is created before the background request starts, because the listeners use
        // it without a null check.
        slotWrapper = new BiddingReporter(slot);
        app.task.TaskRunner.runInBackground(() -> requestAd(context, config, slot));
    }

    private void requestAd(Context context, MediationCustomServiceConfig config, AdSlot slot) {
        // Ad width is the screen width minus dpToPx(76f); for example, a 1080 px screen where that
        // conversion gives 228 yields 852.
        final int adWidth = FeatureFlags.getScreenWidth(context) - FeatureFlags.dpToPx(context, 76f);
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, config.getADNNetworkSlotId());
        final RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.setWidth(adWidth);
        FeatureFlags.applySlotParams(slot, builder);
        RequestParameters requestParameters = builder.build();

        // isNativeAd is inherited from the mediation loader; true selects the feed path, and false
        // selects the express path.
        if (isNativeAd()) {
            baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    // A null or empty list is reported as a load failure with TIMEOUT_MS as the
                    // code, so callLoadSuccess is never reached with nothing to offer.
                    if (list == null || list.isEmpty()) {
                        callLoadFail(TIMEOUT_MS, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                    // Only the first response is used; any others in the list are dropped.
                    nativeResponse = list.get(0);
                    try {
                        // Ext info is read under a catch-all, so a missing value or a non-String
                        // result cannot abort the load; because it has its own try block, it still
                        // runs when the price step below fails.
                        slotWrapper.setExtInfo((String) nativeResponse.getAdDataForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    } catch (Throwable ignored) {
                    }

                    final List<MediationCustomNativeAd> adList = new ArrayList<>();
                    final MediationCustomNativeAd nativeAd = new BaiduCustomNativeAd(context, nativeResponse, slotWrapper);
                    // Bid at 93% of the eCPM reported by the network
                    try {
                        nativeAd.setBiddingPrice(Double.parseDouble(nativeResponse.getECPMLevel()) * 0.93);
                    } catch (Exception ignored) {
                    }
                    adList.add(nativeAd);
                    callLoadSuccess(adList);
                }

                @Override
                public void onNativeFail(int errorCode, String message, NativeResponse nativeResponse) {
                    // The network's message is inserted into a decoded format string and passed on
                    // with the network's own error code.
                    final String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    callLoadFail(errorCode, msg);
                }

                @Override
                public void onNoAd(int errorCode, String message, NativeResponse nativeResponse) {
                    callLoadFail(errorCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoDownloadSuccess() {
                }

                @Override
                public void onVideoDownloadFailed() {
                    // Both the format and its argument come from decoded strings; this callback
                    // carries no code of its own, so TIMEOUT_MS is used as the code.
                    final String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callLoadFail(TIMEOUT_MS, msg);
                }

                @Override
                public void onLpClosed() {
                }
            });
        } else {
            // The express path repeats the feed path step by step, but wraps the response in
            // ExpressNativeAd instead of BaiduCustomNativeAd.
            baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
                @Override
                public void onNativeLoad(List<ExpressResponse> list) {
                    if (list == null || list.isEmpty()) {
                        callLoadFail(TIMEOUT_MS, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                    expressResponse = list.get(0);
                    try {
                        slotWrapper.setExtInfo((String) expressResponse.getAdDataForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    } catch (Throwable ignored) {
                    }

                    final List<MediationCustomNativeAd> adList = new ArrayList<>();
                    final MediationCustomNativeAd nativeAd = new ExpressNativeAd(context, expressResponse, slotWrapper);
                    // Bid at 93% of the eCPM reported by the network
                    try {
                        nativeAd.setBiddingPrice(Double.parseDouble(expressResponse.getECPMLevel()) * 0.93);
                    } catch (Exception ignored) {
                    }
                    adList.add(nativeAd);
                    callLoadSuccess(adList);
                }

                @Override
                public void onNativeFail(int errorCode, String message, ExpressResponse expressResponse) {
                    final String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    callLoadFail(errorCode, msg);
                }

                @Override
                public void onNoAd(int errorCode, String message, ExpressResponse expressResponse) {
                    callLoadFail(errorCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {
                    final String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callLoadFail(TIMEOUT_MS, msg);
                }

                @Override
                public void onLpClosed() {

                }
            });
        }
    }

    private NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    private ExpressResponse getExpressResponse() {
        return expressResponse;
    }

    /**
     * The base class receives the result first; the loss report is then posted to the main thread.
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        app.task.TaskRunner.runOnMainThread(() -> notifyBidLoss(win));
    }

    /**
     * Only a lost bid is reported, with false; a win reports nothing here, and a load that stored
     * no response reports nothing either.
     */
    private void notifyBidLoss(boolean win) {
        if (!win && slotWrapper != null) {
            if (getNativeResponse() != null) {
                slotWrapper.report(getNativeResponse(), false);
            }
            if (getExpressResponse() != null) {
                slotWrapper.report(getExpressResponse(), false);
            }
        }
    }
}
