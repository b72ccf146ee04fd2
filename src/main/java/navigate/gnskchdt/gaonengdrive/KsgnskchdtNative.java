/*
 * Loads a single KsAdSDK feed ad for the mediation framework's custom native loader. Work passes
 * from load to a background task, which builds one KsScene and chooses between a native ad and a
 * config template feed ad by isNativeAd. Both paths wrap the first returned ad in a view object
 * that shares the reporter, set a bid price on it when the bidding type is 1, and return it as a
 * one-element list. The raw ad stays in feedAd or nativeAd so that receiveBidResult can later
 * report a lost auction on the UI thread.
 */
package navigate.gnskchdt.gaonengdrive;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.app.module.custom.KsCustomFeedAd;
import com.meltafen.pumubede.NativeAdWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.AdBidReporter;
import app.ad.SafeParser;
import stringcipher.StringDecoder;
import app.task.TaskRunner;

public class KsgnskchdtNative extends MediationCustomNativeLoader {

    /**
     * Filled only by the template feed path.
     */
    private KsFeedAd feedAd;
    /**
     * Filled only by the native path.
     */
    private KsNativeAd nativeAd;
    private AdBidReporter reporter;
    /**
     * Built only when the load context is an Activity.
     */
    private NativeAdWrapper nativeAdWrapper;
    private KsCustomFeedAd feedView;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig customServiceConfig) {
        reporter = new AdBidReporter(adSlot);
        // The context is carried into the background task because the wrapper objects need it.
        TaskRunner.runInBackground(() -> loadAd(customServiceConfig, adSlot, context));
    }

    private void loadAd(MediationCustomServiceConfig config, AdSlot slot, Context context) {
        long posId = SafeParser.parseLongSafe(config.getADNNetworkSlotId());
        if (posId == 0) {
            callLoadFail(101, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            callLoadFail(102, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The width comes from the slot's accepted image width, and adNum(1) asks for one ad,
        // matching the code below that uses only the first list entry.
        KsScene scene = new KsScene.Builder(posId)
                .width(slot.getImgAcceptedWidth())
                .adNum(1)
                .build();

        // Which of the two base-class load modes applies is decided by isNativeAd, and only the
        // chosen SDK request is made.
        if (isNativeAd()) {
            // 原生信息流
            loadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

                @Override
                public void onError(int code, String msg) {
                    callLoadFail(code, msg);
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> list) {
                    if (list != null && !list.isEmpty()) {
                        List result = new ArrayList<>();
                        nativeAd = list.get(0);
                        // The native ad is kept in the field even when the context is not an
                        // Activity, although the load then fails with 103.
                        if (context instanceof Activity) {
                            nativeAdWrapper = new NativeAdWrapper((Activity) context, reporter, nativeAd);
                            // The bid price is set only in bidding mode, with negative ECPM
                            // clamped, e.g. -5.0 becomes 0.0.
                            if (isBidding()) {
                                double ecpm = nativeAd.getECPM();
                                if (ecpm < 0) {
                                    ecpm = 0;
                                }
                                nativeAdWrapper.setBiddingPrice(ecpm);
                            }
                            result.add(nativeAdWrapper);
                        } else {
                            // the native ad view needs an activity: no usable ad for another context
                            callLoadFail(103, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        // Media extras are applied after the wrapper is built and before the
                        // framework is told of success.
                        reporter.applyMediaExtra(nativeAd);
                        callLoadSuccess(result);
                    } else {
                        callLoadFail(103, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // config模板信息流
            loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {

                @Override
                public void onError(int code, String msg) {
                    callLoadFail(code, msg);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    if (list != null && !list.isEmpty()) {
                        List result = new ArrayList<>();
                        feedAd = list.get(0);
                        // Unlike the native path, the template feed view accepts any Context, so
                        // no Activity check is made.
                        feedView = new KsCustomFeedAd(context, reporter, feedAd);
                        if (isBidding()) {
                            double ecpm = feedAd.getECPM();
                            if (ecpm < 0) {
                                ecpm = 0;
                            }
                            feedView.setBiddingPrice(ecpm);
                        }
                        result.add(feedView);
                        reporter.applyMediaExtra(feedAd);
                        callLoadSuccess(result);
                    } else {
                        // A null or empty feed list ends the load with code 103.
                        callLoadFail(103, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        }
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> externalABParams) {
        super.receiveBidResult(win, winnerPrice, loseReason, externalABParams);
        // Loss reporting is posted to the UI thread after the framework's own handling.
        TaskRunner.runOnUiThread(() -> handleBidResult(win));
    }

    private void handleBidResult(boolean win) {
        if (!win) {
            if (reporter != null) {
                // Each ad field is checked on its own, so an instance that has loaded along both
                // paths reports both ads on a loss.
                if (feedAd != null) {
                    reporter.notifyShown(feedAd);
                }
                if (nativeAd != null) {
                    reporter.notifyShown(nativeAd);
                }
            }
        }
    }

    /**
     * True only for bidding type 1; any other value skips setting a bid price on the wrapper.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

}
