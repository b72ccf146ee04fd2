/*
 * A floating panel that loads an ad from the ad SDK into itself and shows a close button once the
 * ad is ready. initLayout sizes and places the panel from the slot's coordinates and margin, adds
 * an ad container and a hidden close button, and then calls addToParent to create and bind the ad.
 * The ad callbacks remove the panel on error, reveal the close button and reposition the panel
 * when ready, and pass each event on to the listener set through setListener. The ad object is
 * released when the view is detached from its window.
 */
package com.quararo.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalsaria.ads.AdSlot2;
import com.app.ad.model.AdConfig;
import com.meltafen.sliding.FloatingView;
import navigate.gnskchdt.gaonengdrive.R;

import app.toast.AdCallbackAdapter;

import app.ui6.AdViewBinder;

import app.ads9.Throttle;

import ads.feed.AdSdk;

import app.util.ScreenUtil2;

public class AdFloatingView extends FloatingView {

    private ImageView closeButton;
    /**
     * Created in addToParent and kept so that onDetachedFromWindow can release it. It stays null
     * if the activity was already gone.
     */
    private AdViewBinder advert;
    private AdCallbackAdapter adListener;

    public AdFloatingView(Activity activity, AdSlot2 ss) {
        super(activity, ss);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (advert != null) {
            advert.release();
        }
    }

    /**
     * 加载广告
     *
     * @param parent
     * @param s
     */
    @Override
    public void addToParent(ViewGroup parent, AdSlot2 s) {
        // Skips creating an ad when the host activity is missing, finishing or destroyed. The
        // panel then has no ad, and its close button stays hidden.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The accepted width is the screen width minus the whole horizontal margin, and the height
        // is 0. For example, a 1080px screen with a 20dp margin at density 3 gives 1080 - 60 =
        // 1020px.
        AdConfig config = new AdConfig.Builder().adCode(s.adCode)
                                                .adViewAcceptedSize(ScreenUtil2.getScreenWidth(getContext()) - ScreenUtil2.dp2px(getContext(), s.margin), 0)
                                                .build();
        advert = AdSdk.getAdConfig().createSplashAd(config, activity);
        // Without an ad object nothing can be shown, so the panel removes itself straight away.
        if (advert == null) {
            removeSelf();
            return;
        }
        advert.bindAd(parent, new AdCallbackAdapter() {
            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
                removeSelf();
                // The listener is looked up each time a callback fires, so a listener set after
                // initLayout still receives the events.
                if (getListener(AdFloatingView.this) != null) {
                    getListener(AdFloatingView.this).onError(i, s);
                }
            }

            @Override
            public void onAdReady() {
                super.onAdReady();
                // The close button appears only after the ad reports ready; scheduleReposition is
                // then asked to place the panel again.
                getCloseButton(AdFloatingView.this).setVisibility(View.VISIBLE);
                AdFloatingView.this.scheduleReposition();
                if (getListener(AdFloatingView.this) != null) {
                    getListener(AdFloatingView.this).onAdReady();
                }
            }

            @Override
            public void onAdExpired() {
                super.onAdExpired();
                if (getListener(AdFloatingView.this) != null) {
                    // On expiry the panel is removed only when the slot sets closeAdvert and a
                    // listener is registered, because this check sits inside the listener check.
                    if (s.closeAdvert) {
                        removeSelf();
                    }
                    getListener(AdFloatingView.this).onAdExpired();
                }
            }
        });
    }

    /**
     * 设置广告回调
     *
     * @param adListener
     */
    public void setListener(AdCallbackAdapter adListener) {
        this.adListener = adListener;
    }

    /**
     * 设置展示的位置
     *
     * @param activity
     * @param s
     */
    @Override
    public void initLayout(Activity activity, AdSlot2 s) {
        // Fixed 270dp height and content width. The gravity and margin steps below all change this
        // one params object, which is applied once at the end.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil2.dp2px(getContext(), 270));
        // 设置广告位置的居中
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 横屏
            setX(s.posX);
        } else {
            // 非横屏
            if (s.posX == 0) {
                params.gravity = Gravity.CENTER;
            } else {
                setX(s.posX);
            }
        }
        setX(s.posX);
        // 设置广告距离屏幕左右边的距离
        if (s.margin > 0) {
            // The slot margin covers both sides together, so each side gets half: a 20dp margin
            // becomes 10dp left and 10dp right, which matches the width taken off in addToParent.
            params.leftMargin = params.rightMargin = ScreenUtil2.dp2px(getContext(), s.margin) / 2;
        }

        // 横纵坐标都设置为0时，让view展示在底部居中
        if (s.posY == 0 && s.posX == 0) {
            // When both coordinates are zero the panel sits at the bottom centre, and this
            // replaces the CENTER gravity set above for that same case.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else {
            setY(s.posY);
        }
        setLayoutParams(params);
        setBackgroundColor(Color.WHITE);

        // 初始化用于显示广告的view
        FrameLayout container = new FrameLayout(activity);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The container is added before the close button, so the FrameLayout draws the button on
        // top of the ad.
        addView(container);

        // 初始化关闭按钮
        closeButton = new ImageView(getContext());
        closeButton.setBackgroundResource(R.mipmap.ic_gray_close);
        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(ScreenUtil2.dp2px(getContext(), 15),
                ScreenUtil2.dp2px(getContext(), 15));
        closeLayoutParams.topMargin = ScreenUtil2.dp2px(getContext(), 10);
        closeLayoutParams.leftMargin = ScreenUtil2.dp2px(getContext(), 10);
        closeButton.setVisibility(GONE);
        closeButton.setLayoutParams(closeLayoutParams);
        addView(closeButton);
        // Runs after closeButton exists, because the onAdReady callback makes it visible.
        addToParent(container, s);
        // Tapping close removes the whole panel, through the throttled click handler.
        Throttle.setClickThrottle(closeButton, this::removeSelf);
    }

    /**
     * 获取关闭按钮
     *
     * @param floatingAd
     * @return
     */
    public static ImageView getCloseButton(AdFloatingView floatingAd) {
        // These static accessors let the anonymous callback in addToParent reach the outer
        // instance's close button and listener.
        return floatingAd.closeButton;
    }

    /**
     * 获取广告回调监听器
     *
     * @param floatingAd
     * @return
     */
    public static AdCallbackAdapter getListener(AdFloatingView floatingAd) {
        return floatingAd.adListener;
    }
}
