/*
 * Loads one banner ad through the ad SDK into a caller-supplied container and relays its lifecycle
 * to a LoadCallback. bind checks for a live activity, stores the container and callback, builds an
 * AdSlot tagged with a RegisteredHolder uuid, creates the listeners, then starts the load. On
 * success the first ad is kept and attachAdView wires the interaction and dislike listeners before
 * adding its view. Show and click events fill the shared tracker with ecpm data from EcpmHelper
 * and report it. Load and render errors go through handleError, while unbind and a dislike
 * selection tear the ad down.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.adsdk.track.AdEventTracker;
import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;
import com.adcore.common.error.AdErrorCode;

import java.util.List;
import java.util.Locale;

import app.map.RegisteredHolder;

import app.device.DeviceUtils;
import app.device.ItemBinder;

import ads.fullscreen.EcpmHelper;

import app.device4.LoadCallback;

import adbase.BaseAdController;

import report.AdReportHelper;

import cipher.StringCipher;

import app.ads2.AdSdkManager;

/**
 * 横幅模板广告
 */
public class ExpressBannerAd extends BaseAdController implements ItemBinder {

    private static final String LOG_TAG = StringCipher.loadStringA(new byte[]{}, new byte[]{});

    /**
     * Set in bind and read by every listener, so each callback goes to the caller of the most
     * recent bind.
     */
    private LoadCallback adListener;
    private ViewGroup container;

    /**
     * Holds the first ad of the last successful load; the click and show handlers read ecpm data
     * from it.
     */
    private TTNativeExpressAd expressAd;

    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAdNative.NativeExpressAdListener loadListener;

    public ExpressBannerAd(AdConfig config, AdInfo info, Activity activity) {
        super(config, info, activity, false);
        // Type 2 is shared by the tracker, adData and the reportAdEvent call in onAdClicked, so
        // all three describe the same kind of ad.
        this.tracker = AdEventTracker.create(config, 2, getAdInfo());
        adData.setAdType(2);
    }

    private void attachAdView() {
        // Only reached from a non-empty load result, so the else branch does nothing visible.
        if (expressAd != null) {
            expressAd.setExpressInteractionListener(interactionListener);

            //使用默认模板中默认dislike弹出样式
            final Activity activity = getActivity();
            // The dislike callback needs a live activity; without one the ad still shows but has
            // no dislike handling.
            if (activity != null) {
                expressAd.setDislikeCallback(activity, dislikeCallback);
            }

            View adView = expressAd.getExpressAdView();
            // If the ad has no view or bind received a null container, nothing is shown and no
            // callback fires.
            if (adView != null && container != null) {
                // Clearing first keeps only one ad view in the container when a later load reuses
                // it.
                container.removeAllViews();
                container.addView(adView);
            }
        } else {
            StringCipher.loadStringA(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public void bind(ViewGroup container, LoadCallback callback) {
        final Activity activity = getActivity();
        // With no activity, neither the load nor the container and callback are stored; only the
        // passed callback learns of the failure.
        if (activity == null) {
            if (callback != null) {
                callback.onError(AdErrorCode.BANNER_LOAD_ERROR.getErrorCode(), StringCipher.loadStringA(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Stored before the load starts, because the asynchronous listeners read these fields
        // rather than the method's arguments.
        this.container = container;
        this.adListener = callback;

        // The holder's uuid goes into the slot's ext and later keys recordEcpmInfo and
        // buildRequestId, which ties show reports to this request.
        final RegisteredHolder<TTNativeExpressAd> holder = new RegisteredHolder<>();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdInfo().getAdId())
                .setImageAcceptedSize(config.getAdWidth(), config.getAdHeight())
                .setUserID(AdSdkManager.getInstance().getDeviceId())
                .setExt(holder.getUuid())
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setBidNotify(true)
                        .setAllowShowCloseBtn(true)
                        .setExtraObject(StringCipher.loadStringA(new byte[]{}, new byte[]{}), AdReportHelper.buildTypeExtra(this.tracker.getType()))
                        .setExtraObject(StringCipher.loadStringA(new byte[]{}, new byte[]{}), true)
                        .build())
                .build();
        // Must run before the load call, or loadBannerExpressAd would receive a null or stale
        // listener.
        createListeners(holder);
        adNative.loadBannerExpressAd(adSlot, loadListener);
    }

    @Override
    public void unbind() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    private void createListeners(final RegisteredHolder<TTNativeExpressAd> idHolder) {
        loadListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                StringCipher.loadStringA(new byte[]{}, new byte[]{});
                String logMessage = StringCipher.loadStringA(new byte[]{}, new byte[]{}) + code + StringCipher.loadStringA(new byte[]{}, new byte[]{}) + message;
                handleError(AdErrorCode.BANNER_LOAD_ERROR, code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is reported as BANNER_EMPTY_AD directly, not through
                // handleError, so its message carries no SDK code.
                if (ads != null && !ads.isEmpty()) {
                    StringCipher.loadStringA(new byte[]{}, new byte[]{});
                    StringCipher.loadStringA(new byte[]{}, new byte[]{});
                    // Only the first ad is used even if the SDK returns several.
                    expressAd = ads.get(0);
                    idHolder.setValue(expressAd);
                    attachAdView();
                } else {
                    StringCipher.loadStringA(new byte[]{}, new byte[]{});

                    StringCipher.loadStringA(new byte[]{}, new byte[]{});
                    AdErrorCode error = AdErrorCode.BANNER_EMPTY_AD;
                    String logMessage = error.getMessage();
                    trackEvent(tracker, StringCipher.loadStringA(new byte[]{}, new byte[]{}), StringCipher.loadStringA(new byte[]{}, new byte[]{}), error.getMessage());
                    if (adListener != null) {
                        adListener.onError(error.getErrorCode(), logMessage);
                    }
                }
            }
        };
        interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
                StringCipher.loadStringA(new byte[]{}, new byte[]{});
                StringCipher.loadStringA(new byte[]{}, new byte[]{});
                trackEvent(tracker, StringCipher.loadStringA(new byte[]{}, new byte[]{}), StringCipher.loadStringA(new byte[]{}, new byte[]{}), "");
                //点击
                final MediationAdEcpmInfo showEcpm = EcpmHelper.getExpressShowEcpm(expressAd);
                // Without ecpm info no channel is reported, but the caller's onStart still fires.
                if (showEcpm != null) {
                    String finalName = DeviceUtils.normalizeValue(showEcpm.getSdkName(), showEcpm.getCustomSdkName());
                    // When the normalized name equals this fixed value, the secondary channel from
                    // adData is reported instead.
                    if (StringCipher.loadStringA(new byte[]{}, new byte[]{}).equals(finalName)) {
                        finalName = adData.getSecondChannel();
                    }
                    AdSdkManager.getInstance().reportAdEvent(finalName, 2);
                }
                if (adListener != null) {
                    adListener.onStart(adData);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                StringCipher.loadStringA(new byte[]{}, new byte[]{});
                StringCipher.loadStringA(new byte[]{}, new byte[]{});

                // These stay null when no show ecpm is available, and are passed on as null to
                // recordEcpmInfo, buildRequestId and the reports.
                String adnName = null, slotId = null, ecpm = null;
                final MediationAdEcpmInfo showEcpm = EcpmHelper.getExpressShowEcpm(expressAd);
                if (showEcpm != null) {
                    slotId = showEcpm.getSlotId();
                    adnName = DeviceUtils.normalizeValue(showEcpm.getSdkName(), showEcpm.getCustomSdkName());
                    // Platform and code id are set only for a non-empty name, but ecpm is recorded
                    // whenever show info exists.
                    if (!DeviceUtils.isEmpty(adnName)) {
                        tracker.platform(adnName).codeId(slotId).extValue(StringCipher.loadStringA(new byte[]{}, new byte[]{}));
                    }
                    ecpm = showEcpm.getEcpm();
                    tracker.ecpm(ecpm);
                }
                recordEcpmInfo(idHolder.getUuid(), showEcpm, adnName);
                String requestId = buildRequestId(idHolder.getUuid(), showEcpm, adnName);
                tracker.requestId(requestId);
                // The best ecpm describes the top bid at load time; it fills the tracker's load
                // fields, while the show info above fills its shown fields.
                final MediationAdEcpmInfo bestEcpm = EcpmHelper.getExpressBestEcpm(expressAd);
                if (bestEcpm != null) {
                    String bestAdnName = DeviceUtils.normalizeValue(bestEcpm.getSdkName(), bestEcpm.getCustomSdkName());
                    tracker.loadRequestId(buildRequestId(idHolder.getUuid(), bestEcpm, bestAdnName))
                            .loadCodeId(bestEcpm.getSlotId())
                            .loadPlatform(bestAdnName)
                            .loadEcpm(bestEcpm.getEcpm());
                }


                // The tracker fields must be filled before this line so that the reports and
                // trackEvent carry them.
                reportShowInfo(requestId, slotId, ecpm, adnName);
                trackEvent(tracker, StringCipher.loadStringA(new byte[]{}, new byte[]{}), StringCipher.loadStringA(new byte[]{}, new byte[]{}), "");
                AdReportHelper.reportShow(tracker.getType(), adnName, ecpm);

                if (adListener != null) {
                    // The caller learns that the ad was shown through onCancel, and about a click
                    // through onStart.
                    adListener.onCancel(adData);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                StringCipher.loadStringA(new byte[]{}, new byte[]{});
                String logMessage = StringCipher.loadStringA(new byte[]{}, new byte[]{}) + code + StringCipher.loadStringA(new byte[]{}, new byte[]{}) + msg;
                // Render failures use the same reporting path as load errors, only under
                // BANNER_RENDER_FAILED.
                handleError(AdErrorCode.BANNER_RENDER_FAILED, code, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                StringCipher.loadStringA(new byte[]{}, new byte[]{});
                StringCipher.loadStringA(new byte[]{}, new byte[]{});
            }
        };
        dislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                StringCipher.loadStringA(new byte[]{}, new byte[]{});
                StringCipher.loadStringA(new byte[]{}, new byte[]{});
                // The view is removed before unbind destroys the ad, so the container never keeps
                // a destroyed view.
                if (container != null) {
                    container.removeAllViews();
                }
                unbind();
                if (adListener != null) {
                    // onComplete with false tells the caller the banner ended because the user
                    // chose a dislike reason.
                    adListener.onComplete(false, adData);
                }
            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * Shared by the load and render failure paths: it tracks the event under the error's own
     * message, then gives the caller the error code and a formatted message.
     */
    private void handleError(AdErrorCode error, int code, String message) {
        // The format pattern gets three arguments in order: the error's message, the SDK's numeric
        // code, and the SDK's message.
        String msg = String.format(Locale.getDefault(), StringCipher.loadStringA(new byte[]{}, new byte[]{}), error.getMessage(), code, message);
        trackEvent(tracker, StringCipher.loadStringA(new byte[]{}, new byte[]{}), StringCipher.loadStringA(new byte[]{}, new byte[]{}), error.getMessage());
        if (adListener != null) {
            adListener.onError(error.getErrorCode(), msg);
        }
    }

}
