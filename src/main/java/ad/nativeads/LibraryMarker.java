/*
 * Loads one native ad through the ATNative loader and shows it in a container the caller supplies.
 * The class is handed to a RequestCache as its Fetcher: showAd, bindAd and setResultCallback
 * enqueue work on that cache, and the class implements load, deliver and deliverError for it.
 * deliver attaches the single reusable ATNativeAdView to the stored container, then wires the
 * impression, click and close listeners, then renders and prepares the ad. The impression and
 * click handlers copy network, bidding type and eCPM into the shared tracker before they report.
 * release destroys both the view and the last loaded ad.
 */
package ad.nativeads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.adsdk.track.AdEventTracker;
import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;

import java.util.HashMap;
import java.util.Map;

import app.attach.AdAttachable;

import adbase.BaseAdController;

import app.ui6.AdViewBinder;

import app.ui5.DisplayUtils;
import app.ui5.ResultCallback;

import app.ads2.AdSdkManager;

import app.valderia.AdRiskTracker;

import app.device.DeviceUtils;

import crypto.StringCipher;

public class LibraryMarker extends BaseAdController implements AdViewBinder, AdAttachable, RequestCache.Fetcher<NativeAd, AdViewBinder.DislikeListener> {
    
    /**
     * Created on each load call; the load callback reads the ad from this field, so replacing or
     * clearing it before that callback runs changes the result.
     */
    public ATNative nativeLoader = null;
    /**
     * Last ad taken from the loader; release destroys it, but the field is not cleared.
     */
    public NativeAd nativeAd = null;
    
    /**
     * Built once in the constructor and reused for every delivered ad; deliver empties it before
     * each new render.
     */
    private final ATNativeAdView adView;
    /**
     * Keyed by channel, 0 and ad id, with a null ad id replaced by an empty string so the key
     * never holds null.
     */
    private final RequestCache<NativeAd, AdViewBinder.DislikeListener> adRequester;   // 广告请求器
    /**
     * Set by showAd before it enqueues; deliver adds the view to it and the close button empties
     * it, so deliver needs showAd to have run first.
     */
    private ViewGroup container;

    public LibraryMarker(AdConfig config, AdInfo adInfo, Activity activity) {
        super(config, adInfo, activity, false);
        (tracker = AdEventTracker.create(config, 0, getAdInfo())).extValue(StringCipher.decode(new byte[]{}, new byte[]{}));
        adView = new ATNativeAdView(activity);
        adRequester = new RequestCache<>(getAdInfo().getChannel(), 0, getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
    }

    @Override
    public void load(RequestCache.Callback<NativeAd> callback) {
        // Every failure path in this method reports code 12000; only the message differs.
        Activity hostActivity = getActivity();
        if (hostActivity == null) {
            if (callback != null) {
                callback.onFailure(12000, StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        nativeLoader = new ATNative(hostActivity, getAdInfo().getAdId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoadFail(AdError e) {
                String message = String.format(StringCipher.decode(new byte[]{}, new byte[]{}), e.getCode(), e.getFullErrorInfo());
                if (callback != null) {
                    callback.onFailure(12000, message);
                }
            }
            @Override
            public void onNativeAdLoaded() {
                // If the loader field is null by the time this callback runs, the ad cannot be
                // read, so the callback reports failure instead.
                if (nativeLoader != null) {
                    nativeAd = nativeLoader.getNativeAd();
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(), nativeAd);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(12000, StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
        // A configured size is used as is; a zero or negative value falls back, e.g. a 1080 px
        // screen with 76 dp = 228 px gives width 852 and height (int)(852 * 0.8) = 681.
        int width = config.getAdWidth();
        int height = config.getAdHeight();
        if (width <= 0) {
            width = DisplayUtils.getScreenWidth(hostActivity) - DisplayUtils.dp2px(hostActivity, 76.0F);
        }
        if (height <= 0) {
            height = (int) (width * 0.8);
        }
        // Four extras go to the loader: width, height and the constants 0 and -2.
        Map<String, Object> extras = new HashMap<>();
        extras.put(StringCipher.decode(new byte[]{}, new byte[]{}), width);
        extras.put(StringCipher.decode(new byte[]{}, new byte[]{}), height);
        extras.put(StringCipher.decode(new byte[]{}, new byte[]{}), 0);
        extras.put(StringCipher.decode(new byte[]{}, new byte[]{}), -2);
        // The extras are set before makeAdRequest so that the request carries them.
        nativeLoader.setLocalExtra(extras);
        nativeLoader.makeAdRequest();
    }

    @Override
    public void showAd(ViewGroup container, @NonNull DislikeListener dislikeListener, boolean fetchOnly) {
        trackEvent(tracker, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}), "");
        this.container = container;
        // With fetchOnly false the requester is stopped before the listener is enqueued; with
        // true, the enqueue runs without stopping it first.
        if (!fetchOnly) {
            adRequester.stop();
        }
        adRequester.enqueueWithListener(this, dislikeListener);
    }

    @Override
    public void bindAd(ViewGroup container, @NonNull DislikeListener dislikeListener) {
        // Same as showAd with fetchOnly false, so the requester is always stopped first.
        showAd(container, dislikeListener, false);
    }

    @Override
    public void deliver(NativeAd ad, DislikeListener listener) {
        // Clearing the reused view drops the previous ad; the view is added only when it has no
        // parent, so repeated deliveries never attach it twice.
        if (adView != null) {
            adView.removeAllViews();
            if (adView.getParent() == null) {
                container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // Listeners are bound before rendering so they are set before the ad is prepared on the
        // view.
        bindAdListeners(ad, listener);
        try {
            // A render exception is swallowed; the view is still made visible and the ad prepared.
            ad.renderAdContainer(adView, null);
        } catch (Exception ignored) {
        }
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            ad.prepare(adView, null);
        }
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback callback) {
        // Enqueues a result callback instead of a dislike listener, so the same fetch path serves
        // both kinds of caller.
        adRequester.enqueueWithCallback(this, callback);
    }

    @Override
    public void deliverError(int code, String msg, DislikeListener dislikeListener) {
        // The error message is recorded in the tracker before the listener, if there is one,
        // receives the code and message.
        trackEvent(tracker, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}), msg);
        if (dislikeListener != null) {
            dislikeListener.onError(code, msg);
        }
    }

    @Override
    public void release() {
        if (adView != null) {
            // Destroys the view and the ad; neither field is reset, so the instance is not meant
            // to be shown again afterwards.
            adView.destory();
        }
        if (nativeAd != null) {
            nativeAd.destory();
        }
    }

    private void bindAdListeners(final NativeAd nativeAd, final DislikeListener dislikeListener) {
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo info) {
                String showId = info.getShowId();
                String operatorName = DeviceUtils.getOperatorLabel(info.getNetworkFirmId());
                String codeId = info.getNetworkPlacementId();
                applyAdInfo(info);
                // The request id combines the network label and the show id; the click handler
                // builds it the same way, so both reports share one id.
                String requestId = buildRequestId(operatorName, showId);
                tracker.requestId(requestId);
                // The eCPM is scaled by 100 for these reports, e.g. 1.5 becomes "150.0";
                // applyAdInfo stores the unscaled value.
                double priceValue = info.getEcpm() * 100;
                reportShowInfo(requestId, codeId, String.valueOf(priceValue), operatorName);
                AdRiskTracker.getInstance().recordClick(
                        requestId,
                        5,
                        String.valueOf(priceValue),
                        operatorName
                );
                trackEvent(tracker, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}), "");
                if (dislikeListener != null) {
                    // After the impression is reported, the listener receives the inherited adData
                    // through onCancel.
                    dislikeListener.onCancel(adData);
                }
            }
            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo info) {
                applyAdInfo(info);
                trackEvent(tracker, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}), "");
                String operatorName = DeviceUtils.getOperatorLabel(info.getNetworkFirmId());
                // The click is reported to AdSdkManager with the network label and 0 before the
                // listener's onStart runs.
                AdSdkManager.getInstance().reportAdEvent(operatorName, 0);
                if (dislikeListener != null) {
                    dislikeListener.onStart(adData);
                }
                String showId = info.getShowId();
                String requestId = LibraryMarker.this.buildRequestId(operatorName, showId);
                AdRiskTracker.getInstance().recordImpression(
                        requestId,
                        5,
                        operatorName
                );
            }
            @Override
            public void onAdVideoStart(ATNativeAdView view) {
            }
            @Override
            public void onAdVideoProgress(ATNativeAdView view, int percent) {
            }
            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
            }
            @Override
            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo info, boolean success) {
            }
        });
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info) {
                if (container != null) {
                    // Empties the whole container, not just the ad view, before the listener's
                    // onDislike runs.
                    container.removeAllViews();
                }
                if (dislikeListener != null) {
                    dislikeListener.onDislike();
                }
            }
        });
    }
    
    /**
     * Fills in the tracker only while its platform equals the decoded value, so once a network
     * label replaces it, later calls skip the update.
     */
    private void applyAdInfo(ATAdInfo info) {
        if (info == null) return;
        if (tracker != null && StringCipher.decode(new byte[]{}, new byte[]{}).equals(tracker.getPlatform())) {
            String netName = DeviceUtils.getOperatorLabel(info.getNetworkFirmId());
            if (!DeviceUtils.isEmpty(netName)) {
                tracker.platform(netName);
            }
            // Bid types 0, 1 and 2 map to tracker values 0, 2 and 1; any other value leaves the
            // bidding type unchanged.
            switch (info.getBidType()) {
                case 0:
                    tracker.biddingType(0);
                    break;
                case 1:
                    tracker.biddingType(2);
                    break;
                case 2:
                    tracker.biddingType(1);
                    break;
            }
            double price = info.getEcpm();
            String realCodeId = info.getNetworkPlacementId();
            String ecpmStr = String.valueOf(price);
            tracker.codeId(realCodeId).ecpm(ecpmStr);
        }
    }
}
