/*
 * Wraps a Baidu native ad response as a custom native ad for the mediation SDK. The constructor
 * copies the title, description, images, app info and a computed action label from the response,
 * and picks an image mode and an interaction type. Later, registerView posts registerInteraction
 * through TaskRunner. That method mounts a muted video player for video ads, forwards the
 * response's click and status events to the mediation callbacks, and then signals the show.
 * isReadyCondition asks the response itself whether it is still usable.
 */
package com.alvania.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import java.util.List;

import app.ads6.BiddingReporter;

import app.task.TaskRunner;

import codec.StringDecoder;

public class BaiduCustomNativeAd extends MediationCustomNativeAd {
    /**
     * Source of every ad field and of the click and readiness checks. It is final and is
     * dereferenced throughout the constructor.
     */
    private final NativeResponse nativeResponse;
    private final BiddingReporter eventListener;
    /**
     * Set only in the constructor, when the material type is video. registerInteraction mounts a
     * player only when this is true.
     */
    private boolean isVideo = false;
    /**
     * Kept so that isReadyCondition can pass it to the response's own readiness check.
     */
    private Context context;

    public BaiduCustomNativeAd(Context context, NativeResponse nativeResponse, BiddingReporter listener) {
        this.context = context;
        this.nativeResponse = nativeResponse;
        this.eventListener = listener;
        final MediationNativeAdAppInfo mediationNativeAdAppInfo = new MediationNativeAdAppInfo();
        mediationNativeAdAppInfo.setAppName(nativeResponse.getBrandName());
        mediationNativeAdAppInfo.setAuthorName(nativeResponse.getPublisher());
        mediationNativeAdAppInfo.setPackageSizeBytes(nativeResponse.getAppSize());
        mediationNativeAdAppInfo.setPermissionsUrl(nativeResponse.getAppPermissionLink());
        mediationNativeAdAppInfo.setPrivacyAgreement(nativeResponse.getAppPrivacyLink());
        mediationNativeAdAppInfo.setVersionName(nativeResponse.getAppVersion());

        setNativeAdAppInfo(mediationNativeAdAppInfo);

        setTitle(nativeResponse.getTitle());
        setDescription(nativeResponse.getDesc());
        String actionText = getActionText(nativeResponse);
        setActionText(actionText);
        setIconUrl(nativeResponse.getIconUrl());
        setSource(nativeResponse.getBrandName());
        setImageWidth(nativeResponse.getMainPicWidth());
        setImageHeight(nativeResponse.getMainPicHeight());
        setImageUrl(nativeResponse.getImageUrl());
        setImageList(nativeResponse.getMultiPicUrls());
        // Image mode is 5 for video. Otherwise it is 4 when the response lists any multi-picture
        // URLs and 3 when that list is null or empty. For example, a non-video response with two
        // picture URLs gets mode 4.
        final NativeResponse.MaterialType materialType = nativeResponse.getMaterialType();
        if (materialType == NativeResponse.MaterialType.VIDEO) {
            isVideo = true;
            setAdImageMode(5);
        } else {
            final List<String> list = nativeResponse.getMultiPicUrls();
            setAdImageMode(list != null && !list.isEmpty() ? 4 : 3);
        }
        // Action type 2 maps to interaction type 4 and type 1 maps to 3. Any other value sets no
        // interaction type here.
        final int adActionType = nativeResponse.getAdActionType();
        if (adActionType == 2) {
            setInteractionType(4);
        } else if (adActionType == 1) {
            setInteractionType(3);
        }
    }

    /**
     * The player branch needs the container to be a FrameLayout holding a FrameLayout under the
     * binder's media view id. Otherwise only the interaction registration happens. callAdShow runs
     * after both steps, outside the null check.
     */
    private void registerInteraction(ViewGroup viewGroup,
                                     MediationViewBinder mediationViewBinder,
                                     List list, List list2) {
        if (nativeResponse != null) {
            if (viewGroup instanceof FrameLayout) {
                final FrameLayout mediaView = ((FrameLayout) viewGroup).findViewById(mediationViewBinder.mediaViewId);
                if (mediaView != null && isVideo) {
                    final XNativeView videoView = new XNativeView(viewGroup.getContext());
                    // Clearing the media view first means a repeated registration replaces the
                    // player instead of adding a second one.
                    mediaView.removeAllViews();
                    mediaView.addView(videoView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    videoView.setNativeItem(nativeResponse);
                    videoView.setVideoMute(true);
                    videoView.setShowProgress(true);
                    videoView.setProgressBarColor(Color.GRAY);
                    videoView.setProgressBackgroundColor(Color.BLACK);
                    videoView.setProgressHeightInDp(1);
                    // Maps each player event to the matching mediation video callback. A playback
                    // error is reported with code 40000 and a fixed message.
                    videoView.setNativeVideoListener(new INativeVideoListener() {
                        @Override
                        public void onCompletion() {
                            callVideoCompleted();
                        }

                        @Override
                        public void onError() {
                            callVideoError(40000, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onPause() {
                            callVideoPause();
                        }

                        @Override
                        public void onRenderingStart() {
                            callVideoStart();
                        }

                        @Override
                        public void onResume() {
                            callVideoResume();
                        }
                    });
                    // The reporter is optional: a null listener skips the report. The report is
                    // sent before render is called.
                    if (eventListener != null) {
                        eventListener.report(nativeResponse, true);
                    }
                    videoView.render();
                }
            }
            // list carries the clickable views and list2 the creative views passed in from
            // registerView. Only clicks and status changes are forwarded; the other callbacks are
            // left empty.
            nativeResponse.registerViewForInteraction(
                    viewGroup, list, list2
                    , new NativeResponse.AdInteractionListener() {

                        @Override
                        public void onAdClick() {
                            callAdClick();
                        }

                        @Override
                        public void onADExposed() {
                        }

                        @Override
                        public void onAdUnionClick() {
                        }

                        @Override
                        public void onADStatusChanged() {
                            // Recomputes the label on each status change, so the button text
                            // follows the current download state.
                            setActionText(getActionText(nativeResponse));
                        }

                        @Override
                        public void onADExposureFailed(int i) {
                        }

                        @Override
                        public void adActReward(int i) {
                        }

                        @Override
                        public void adActRewardSuccess() {
                        }
                    });
        }
        callAdShow();
    }

    /**
     * Returns an empty string for a null response. For action types 2 and 3, the download status
     * is checked first. A status from 0 to 100 yields a fixed prefix plus the percentage; for
     * example, 42 ends in "42%". Statuses 101 to 104 each yield their own fixed label. Any other
     * status, and any other action type, uses the response's button text when it is non-empty and
     * a fixed fallback otherwise.
     */
    private String getActionText(NativeResponse nativeResponse) {
        if (nativeResponse == null) {
            return "";
        }

        final String actButtonString = nativeResponse.getActButtonString();
        final int adActionType = nativeResponse.getAdActionType();
        if (adActionType == 2 || adActionType == 3) {
            final int downloadStatus = nativeResponse.getDownloadStatus();
            if (downloadStatus >= 0 && downloadStatus <= 100) {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadStatus + "%";
            } else if (downloadStatus == 101) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (downloadStatus == 102) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (downloadStatus == 103) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (downloadStatus == 104) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!TextUtils.isEmpty(actButtonString)) {
                return actButtonString;
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            if (!TextUtils.isEmpty(actButtonString)) {
                return actButtonString;
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // A null response reads as not ready. A response that fails isReady for the stored context
        // is reported as expired, not as not ready.
        if (nativeResponse == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        if (nativeResponse.isReady(context)) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public void registerView(final Activity activity,
                             final ViewGroup container,
                             final List<View> clickViews,
                             final List<View> creativeViews,
                             final List<View> shakeViews,
                             final MediationViewBinder mediationViewBinder) {
        // The base class registration runs first. The ad-specific wiring is handed to
        // TaskRunner.post instead of running inline. Shake views go only to the base class.
        super.registerView(activity, container, clickViews, creativeViews, shakeViews,
                mediationViewBinder);
        TaskRunner.post(() -> {
            registerInteraction(container, mediationViewBinder, clickViews, creativeViews);
        });
    }
}
