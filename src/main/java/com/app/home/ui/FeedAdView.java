/*
 * Hosts a feed ad inside a padded, rounded, filled card whose width is fixed from the screen width
 * when the view is built. The constructor reads the XML attributes and derives the padding, the
 * outer width and the inner width. It can call requestAd right away. Measuring forces the stored
 * width, and drawing paints the rounded card behind the children. requestAd checks AdSdkStatus,
 * packs the ad code, flags and sizes into DialogOptions and hands them with the listener to
 * AdHelper.showBanner.
 */
package com.app.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adsdk.res.browser.AdAttrs;
import com.app.ads.AdHelper;

import app.toast.AdCallbackAdapter;

import ad.feed.AdSdkStatus;

import app.media.DensityUtil;

import app.config3.DialogOptions;

/**
 * 信息流广告
 */
public class FeedAdView extends FrameLayout {
    /**
     * Fill paint for the rounded card drawn in dispatchDraw. Its colour comes from the feed
     * background colour attribute, which defaults to white.
     */
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdCallbackAdapter listener;
    private String adCode;
    /**
     * Outer width in pixels. onMeasure imposes it exactly, whatever the parent asks for.
     */
    private int width;
    /**
     * Outer width minus the start and end padding. It is sent with each ad request and is
     * recomputed only in the constructor and in setWidth.
     */
    private int innerWidth;
    private boolean autoCache;
    private boolean autoBackup;
    // 是否忽略开屏广告的条件
    private boolean ignoreAppOpen;

    private final int radius;
    /**
     * Fixed height in pixels when it is greater than 0. At 0, the parent's height spec is used.
     */
    private int expectHeight;

    /**
     * Read once from XML (default true). When it is set, every setLayoutParams call rewrites the
     * params so the view is centred.
     */
    private final boolean centerHorizontal;

    public FeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AdAttrs.styleable.QfqFeedAdView);

        // The corner radius defaults to 6dp.
        radius = typedArray.getDimensionPixelSize(AdAttrs.styleable.QfqFeedAdView_qfq_radius, DensityUtil.dpToPx(context, 6));
        centerHorizontal = typedArray.getBoolean(AdAttrs.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = typedArray.getString(AdAttrs.styleable.QfqFeedAdView_qfq_ad_code);
        ignoreAppOpen = typedArray.getBoolean(AdAttrs.styleable.QfqFeedAdView_qfq_ignore_app_open, false);

        int padding = typedArray.getDimensionPixelSize(AdAttrs.styleable.QfqFeedAdView_android_padding, DensityUtil.dpToPx(context, 5));
        boolean autoLoad = typedArray.getBoolean(AdAttrs.styleable.QfqFeedAdView_qfq_auto_load, true);

        autoCache = typedArray.getBoolean(AdAttrs.styleable.QfqFeedAdView_qfq_auto_cache, true);
        autoBackup = typedArray.getBoolean(AdAttrs.styleable.QfqFeedAdView_qfq_auto_backup, true);

        int marginHorizontal = typedArray.getDimensionPixelSize(AdAttrs.styleable.QfqFeedAdView_qfq_margin_horizontal, 0);

        expectHeight = typedArray.getDimensionPixelSize(AdAttrs.styleable.QfqFeedAdView_qfq_expect_height, 0);

        int backColor = typedArray.getColor(AdAttrs.styleable.QfqFeedAdView_qfq_feed_bg_color, Color.WHITE);

        typedArray.recycle();

        backgroundPaint.setColor(backColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // The padding attribute defaults to 5dp, so the else branch runs only when it is given as
        // 0 or less. It then makes the existing padding symmetric by taking the larger value of
        // each pair.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int h = Math.max(getPaddingStart(), getPaddingEnd());
            int v = Math.max(getPaddingTop(), getPaddingBottom());

            setPadding(h, v, h, v);
        }

        if (marginHorizontal > 0) {
            // Example: with a 1080px screen, a 30px margin and 15px padding, width = 1080 - 60 =
            // 1020 and innerWidth = 990.
            width = DensityUtil.getScreenWidth(context) - marginHorizontal * 2;
            innerWidth = width - getPaddingStart() - getPaddingEnd();
        } else {
            // The padding is added back, so innerWidth always comes out as screen width minus
            // 76dp. Example: 1080px at density 3 with 15px padding gives 1080 - 228 + 30 = 882,
            // and innerWidth 852.
            width = DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 76) + getPaddingStart() + getPaddingEnd();
            innerWidth = width - getPaddingStart() - getPaddingEnd();
        }

        // This runs inside the constructor, before setListener can be called, so this first
        // request carries a null listener.
        if (autoLoad) {
            requestAd();
        }
    }

    /**
     * 是否让自己保持水平居中
     *
     * @param layoutParams LayoutParams
     */
    private void centerHorizontally(ViewGroup.LayoutParams layoutParams) {
        // LayoutParams of any other type are left unchanged.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int height = getHeight();
        int h = height - (getPaddingTop() + getPaddingBottom());

        // The card is painted only when the height is larger than the vertical padding. It is
        // drawn before super.dispatchDraw so the children sit on top of it.
        if (h > 0) {
            canvas.drawRoundRect(0, 0, width, height, radius, radius, backgroundPaint);
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears any background drawable so that only the painted card shows.
        if (getBackground() != null) {
            setBackground(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY);
        int h = (expectHeight > 0) ? MeasureSpec.makeMeasureSpec(expectHeight, MeasureSpec.EXACTLY) : heightMeasureSpec;

        super.onMeasure(w, h);
    }

    /**
     * Does not call requestLayout, so the new height applies at the next measure and the next
     * requestAd.
     */
    public void setExpectHeight(int expectHeight) {
        this.expectHeight = expectHeight;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (centerHorizontal) {
            centerHorizontally(params);
        }

        super.setLayoutParams(params);
    }

    public void setListener(AdCallbackAdapter listener) {
        this.listener = listener;
    }

    // 设置View的宽度，单位像素
    public void setWidth(int width) {
        // Only the stored sizes change. No new ad is requested, so the new innerWidth reaches the
        // ad at the next requestAd.
        this.width = width;
        this.innerWidth = width - getPaddingStart() - getPaddingEnd();

        requestLayout();
    }

    // 加载广告，自定义是否自动缓存
    public void loadAdWithCache(String adCode, boolean autoCache) {
        this.autoCache = autoCache;
        this.adCode = adCode;

        requestAd();
    }

    // 设置广告代码，并起动广告
    public void setAdCode(String adCode) {
        this.adCode = adCode;
        requestAd();
    }

    // 起动广告
    public void requestAd() {
        // Returns silently unless ignoreAppOpen is set or AdSdkStatus allows ads.
        if (!ignoreAppOpen && !AdSdkStatus.isAdAllowed()) {
            return;
        }

        Context context = getContext();
        // A view created with a non-Activity context never requests an ad.
        if (context instanceof Activity) {
            DialogOptions options = new DialogOptions()
                    .setContainer(this)
                    .setMessage(adCode)
                    .setEnabled(autoCache)
                    .setAutoDismiss(autoBackup)
                    .setPadding(innerWidth)
                    .setTextSize(expectHeight);

            AdHelper.showBanner((Activity) context, options, listener);
        }
    }
}
