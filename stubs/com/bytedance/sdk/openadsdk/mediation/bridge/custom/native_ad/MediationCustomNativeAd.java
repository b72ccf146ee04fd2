package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for GroMore's base class of one ad that a custom feed adapter loads (ByteDance CSJ ad
 * SDK): the hooks the mediation drives (render, registerView, getExpressView, hasDislike,
 * isReadyCondition, onDestroy), the ad's content that the adapter fills in, and the callbacks the
 * adapter reports. The content is readable through its getters; the callbacks are kept, in order,
 * as events (getEvents): "renderSuccess", "renderFail", "show", "click", "videoStart",
 * "videoPause", "videoResume", "videoCompleted", "videoError", "dislikeShow", "dislikeSelected",
 * "dislikeCancel", "destroy"; the last error code and message with getErrorCode/getErrorMessage.
 */
public abstract class MediationCustomNativeAd {

    private volatile boolean expressAd;
    private volatile double biddingPrice;
    private volatile MediationNativeAdAppInfo nativeAdAppInfo;
    private volatile String title;
    private volatile String description;
    private volatile String actionText;
    private volatile String iconUrl;
    private volatile String source;
    private volatile String imageUrl;
    private volatile List<String> imageList;
    private volatile int imageWidth;
    private volatile int imageHeight;
    private volatile int adImageMode;
    private volatile int interactionType;
    private volatile double starRating;
    private volatile int errorCode;
    private volatile String errorMessage;
    private final List<String> events = new CopyOnWriteArrayList<>();

    // Hooks the mediation drives.

    public void render() {
    }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews,
                             List<View> creativeViews, List<View> directDownloadViews,
                             MediationViewBinder viewBinder) {
    }

    public View getExpressView() {
        return null;
    }

    public boolean hasDislike() {
        return false;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    public void onDestroy() {
        record("destroy");
    }

    // Content the adapter fills in.

    public void setExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public boolean isExpressAd() {
        return expressAd;
    }

    public void setBiddingPrice(double biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

    public double getBiddingPrice() {
        return biddingPrice;
    }

    public void setNativeAdAppInfo(MediationNativeAdAppInfo nativeAdAppInfo) {
        this.nativeAdAppInfo = nativeAdAppInfo;
    }

    public MediationNativeAdAppInfo getNativeAdAppInfo() {
        return nativeAdAppInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getActionText() {
        return actionText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setAdImageMode(int adImageMode) {
        this.adImageMode = adImageMode;
    }

    public int getAdImageMode() {
        return adImageMode;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setStarRating(double starRating) {
        this.starRating = starRating;
    }

    public double getStarRating() {
        return starRating;
    }

    // Callbacks the adapter reports.

    public void callRenderSuccess(float width, float height) {
        record("renderSuccess");
    }

    public void callRenderFail(View view, int code, String message) {
        setError(code, message);
        record("renderFail");
    }

    public void callAdShow() {
        record("show");
    }

    public void callAdClick() {
        record("click");
    }

    public void callVideoStart() {
        record("videoStart");
    }

    public void callVideoPause() {
        record("videoPause");
    }

    public void callVideoResume() {
        record("videoResume");
    }

    public void callVideoCompleted() {
        record("videoCompleted");
    }

    public void callVideoError(int code, String message) {
        setError(code, message);
        record("videoError");
    }

    public void callDislikeShow() {
        record("dislikeShow");
    }

    public void callDislikeSelected(int position, String value) {
        record("dislikeSelected");
    }

    public void callDislikeCancel() {
        record("dislikeCancel");
    }

    public List<String> getEvents() {
        return Collections.unmodifiableList(events);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    private void setError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    private void record(String event) {
        events.add(event);
    }
}
