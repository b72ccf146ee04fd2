/*
 * Wraps a Kuaishou KsNativeAd as a custom native ad for the mediation SDK. The constructor copies
 * app info, description, icon, rating, source and images into the mediation fields, and it
 * translates the material and interaction type codes. When the mediation layer calls registerView,
 * binding is handed to TaskRunner. bindView then reports the bid, puts the video view into the
 * media container for material type 1, and registers the click views. Kuaishou playback, click and
 * show events are forwarded to the mediation callbacks.
 */
package com.meltafen.pumubede;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.AdBidReporter;
import codec.StringDecoder;
import app.task.TaskRunner;

public class NativeAdWrapper extends MediationCustomNativeAd {

    /**
     * The video view is created with this constructor activity, while click registration uses the
     * activity passed to registerView.
     */
    private final Activity activity;
    private final KsNativeAd ksAd;
    /**
     * May be null; bindView skips bid reporting in that case.
     */
    private final AdBidReporter adListener;

    public NativeAdWrapper(Activity activity,
                           AdBidReporter adListener,
                           KsNativeAd ksAd) {
        this.activity = activity;
        this.adListener = adListener;
        this.ksAd = ksAd;

        MediationNativeAdAppInfo appInfo = new MediationNativeAdAppInfo();
        appInfo.setAppName(ksAd.getAppName());
        appInfo.setAuthorName(ksAd.getCorporationName());
        appInfo.setPackageSizeBytes(ksAd.getAppPackageSize());
        appInfo.setPermissionsUrl(ksAd.getPermissionInfoUrl());
        appInfo.setPrivacyAgreement(ksAd.getAppPrivacyUrl());
        appInfo.setVersionName(ksAd.getAppVersion());

        setNativeAdAppInfo(appInfo);
        setDescription(ksAd.getAdDescription());
        setIconUrl(ksAd.getAdSourceLogoUrl(0));
        setStarRating(ksAd.getAppScore());
        setSource(ksAd.getAdSource());

        List<KsImage> listImage = ksAd.getImageList();
        List<String> imageList = new ArrayList<>();
        // The first image also supplies the main image URL, width and height; every image URL goes
        // into the list. A null or empty list leaves the list empty and sets no main image.
        if (listImage != null && !listImage.isEmpty()) {
            for (int i = 0; i < listImage.size(); i++) {
                KsImage image = listImage.get(i);
                if (i == 0) {
                    setImageUrl(image.getImageUrl());
                    setImageWidth(image.getWidth());
                    setImageHeight(image.getHeight());
                }
                imageList.add(image.getImageUrl());
            }
        }
        setImageList(imageList);

        // map the Kuaishou material type to the mediation image mode
        int imageMode = ksAd.getMaterialType();
        // For example, material type 1 becomes image mode 5; bindView treats that same type 1 as
        // video. Other values set no image mode here.
        if (imageMode == 1) {
            setAdImageMode(5);
        } else if (imageMode == 2) {
            setAdImageMode(3);
        } else if (imageMode == 3) {
            setAdImageMode(4);
        }

        // map the Kuaishou interaction type to the mediation interaction type
        int interactionType = ksAd.getInteractionType();
        // Interaction type 2 becomes 3 and 1 becomes 4; any other value leaves the interaction
        // type unset.
        if (interactionType == 2) {
            setInteractionType(3);
        } else if (interactionType == 1) {
            setInteractionType(4);
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (ksAd == null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        // When an ad is present, this returns ADN_NO_READY_API instead of a ready status.
        return MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    @Override
    public void registerView(Activity activity,
                             final ViewGroup container,
                             List<View> clickViews,
                             List<View> creativeViews,
                             List<View> logoViews,
                             MediationViewBinder binder) {
        // Binding runs through TaskRunner.execute with the container, binder, click views and the
        // activity given here.
        TaskRunner.execute(() -> bindView(container, binder, clickViews, activity));
    }

    private void bindView(final ViewGroup container,
                          MediationViewBinder mediationViewBinder,
                          List<View> clickViews,
                          Activity activity) {

        // The bid is reported before any view binding, each time registerView runs.
        if (adListener != null) {
            adListener.applyBidEcpm(ksAd);
        }

        // Only a FrameLayout container is bound; any other container gets neither video nor click
        // registration.
        if (container instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) container;
            int type = ksAd.getMaterialType();
            FrameLayout mediaView = frameLayout.findViewById(mediationViewBinder.mediaViewId);
            // The video is attached only when the binder's mediaViewId resolves to a FrameLayout
            // inside the container and the material type is 1.
            if (mediaView != null && type == 1) {
                KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder().videoAutoPlayType(1).build();
                View videoView = ksAd.getVideoView(this.activity, config);
                // The listener is set before the view is attached, and each playback event maps to
                // the matching callVideo method. An error passes code i with a message made of a
                // decoded prefix followed by i1, and the ready event is ignored.
                ksAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {
                        callVideoStart();
                    }

                    @Override
                    public void onVideoPlayPause() {
                        callVideoPause();
                    }

                    @Override
                    public void onVideoPlayResume() {
                        callVideoResume();
                    }

                    @Override
                    public void onVideoPlayComplete() {
                        callVideoCompleted();
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        callVideoError(i, StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    }

                    @Override
                    public void onVideoPlayReady() {

                    }
                });
                // Clearing the media view first keeps a repeated bind from stacking video views;
                // if getVideoView returns null, the media view stays empty.
                mediaView.removeAllViews();
                if (videoView != null) {
                    mediaView.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }

            // Each click view is mapped to 1; a view that appears twice collapses into one map
            // entry.
            Map<View, Integer> clickViewMap = new HashMap<>();
            for (View clickView : clickViews) {
                clickViewMap.put(clickView, 1);
            }
            // Ad clicks and shows are forwarded as callAdClick and callAdShow. The download tip
            // dialog callbacks do nothing, and handleDownloadDialog returns false without using
            // the listener it is given.
            ksAd.registerViewForInteraction(activity, container, clickViewMap, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    callAdClick();
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    callAdShow();
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }
            });
        }
    }
}
