/*
 * A FrameLayout that hosts a native feed ad set up from XML attributes. The constructor reads the
 * ad code, layout, padding and flags, inflates the layout into itself and, unless auto-load is
 * off, calls loadAd. loadAd checks the ad gate and that the context is a live Activity, then posts
 * to a tagged image in the layout so its size is known before showAdInView asks AdHelper to render
 * the ad into this view. Ad callbacks are relayed to an optional AdListener given through
 * setListener, and the view hides itself on error.
 */
package com.alvania.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ads.AdHelper;
import com.app.core.App;
import navigate.gnskchdt.gaonengdrive.R;

import app.ads7.AdManager.AdListener;

import ad.feed.AdSdkStatus;

import app.auth3.StringFogDecryptor;

import app.media.DensityUtil;

public class NativeFeedAdView extends FrameLayout {
    /**
     * When true, every layout params object is centered horizontally if its parent type supports
     * it.
     */
    private final boolean centerHorizontal;
    private String adCode;
    private boolean ignoreAppOpen;
    private boolean autoCache;
    private int layoutId;
    /**
     * Passed through unchanged to AdHelper.showFeedAd.
     */
    private boolean removeIfClicked;
    private AdListener listener;

    public NativeFeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to a default: centered, the ad gate applied, auto-load and
        // auto-cache on, the large-picture layout and 5dp padding.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QfqNativeFeedAdView);
        centerHorizontal = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_center_horizontal, true);
        adCode = ta.getString(R.styleable.QfqNativeFeedAdView_qfq_native_ad_code);
        ignoreAppOpen = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_ignore_app_open, false);
        int padding = ta.getDimensionPixelSize(R.styleable.QfqNativeFeedAdView_android_padding, DensityUtil.dip2px(context, 5.0F));
        boolean autoLoad = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_load, true);
        autoCache = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_cache, true);
        layoutId = ta.getResourceId(R.styleable.QfqNativeFeedAdView_qfq_native_ad_layout_id, R.layout.qfq_ad_large_pic);
        removeIfClicked = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_remove_if_clicked, false);

        String actionButtonText = ta.getString(R.styleable.QfqNativeFeedAdView_qfq_native_ad_action_button_text);
        // A non-empty action button text is kept as this view's tag.
        if (!TextUtils.isEmpty(actionButtonText)) {
            setTag(actionButtonText);
        }

        ta.recycle();// TypedArray重复利用
        LayoutInflater.from(context).inflate(layoutId, this);

        // A positive padding is applied on all sides; otherwise the larger of start/end and the
        // larger of top/bottom are mirrored, e.g. start 4 and end 10 gives 10 on both sides.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int h = Math.max(getPaddingStart(), getPaddingEnd());
            int v = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(h, v, h, v);
        }

        // Loading starts inside the constructor, so adCode and a listener set afterwards are used
        // only if set before the task posted by loadAd runs.
        if (autoLoad) {
            loadAd();
        }
    }

    /**
     * Static accessor the callbacks use to read the listener when an event fires, so a listener
     * set after loading still gets later events.
     */
    public static AdListener getListener(NativeFeedAdView adView) {
        return adView.listener;
    }

    /**
     * Runs after layout, so the image's width and height are its measured size and are passed as
     * the ad size. The view is hidden before the request, and each callback forwards to the
     * listener only when one is set.
     */
    private void showAdInView(ImageView imageWall, Activity activity) {
        int width = imageWall.getWidth();
        int height = imageWall.getHeight();
        setVisibility(GONE);
        AdHelper.showFeedAd(activity, layoutId, this, removeIfClicked, width, height, adCode, new AdListener() {
            @Override
            public void onAdShow() {
                if (NativeFeedAdView.getListener(NativeFeedAdView.this) != null) {
                    getListener(NativeFeedAdView.this).onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (NativeFeedAdView.getListener(NativeFeedAdView.this) != null) {
                    getListener(NativeFeedAdView.this).onAdClick();
                }
            }

            @Override
            public void onAdError(int code, String msg) {
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                String.format(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), code, msg);

                // On error the view is hidden, so a failed ad takes no space.
                NativeFeedAdView.this.setVisibility(GONE);

                if (NativeFeedAdView.getListener(NativeFeedAdView.this) != null) {
                    getListener(NativeFeedAdView.this).onAdError(code, msg);
                }
            }
        });
    }

    /**
     * Centers LinearLayout, RelativeLayout and FrameLayout params; any other type passes through
     * unchanged.
     */
    private void centerLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Any background found at draw time is removed, so the view draws none from then on.
        if (getBackground() != null) {
            setBackground(null);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Centering is applied to the incoming params before the parent layout sees them.
        if (centerHorizontal) {
            centerLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Read only when showAdInView runs, so a new code takes effect on the next load.
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void loadAd() {
        // The ad gate is skipped only when ignoreAppOpen is set.
        if (!ignoreAppOpen) {
            if (!AdSdkStatus.isAdAllowed()) {
                return;
            }
        }

        // The context itself must be an Activity that is neither destroyed nor finishing; a
        // wrapped context fails the instanceof check and nothing loads.
        final Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // GONE becomes INVISIBLE so the view takes part in layout and the tagged image gets a
        // size, while still showing nothing.
        if (getVisibility() == GONE) {
            setVisibility(INVISIBLE);
        }

        // Finds the main image by the tag string resource; post defers showAdInView until after
        // layout, when the image's width and height are no longer zero.
        ImageView view = findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        view.post(() -> showAdInView(view, activity));
    }
}
