/*
 * Shows an ad as a popup overlay with a close control that unlocks only after a short countdown.
 * The four-argument constructor resolves an ad for the given code, inflates the popup layout,
 * binds the ad into its container through a provider-created binder, and starts the countdown. The
 * fields adInfo and adConfig, set while loading, feed the binding step. The flags adShown,
 * adClosed, retried and channelType decide what a tap on the close control does. The view removes
 * itself from its parent when no ad can be resolved.
 */
package com.quasanex.yeq.popupad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adkit.weh.R;
import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;

import app.ui5.DisplayUtils;

import app.device.DeviceUtils;

import ad.nativeads.AdDispatcher;

import app.ui6.AdViewBinder;

import app.belrarex.AdProviderFactory;

import cipher.StringCipher;

public class PopupAdView extends FrameLayout {

    /**
     * Pixel width worked out by calcAdSize; it is passed to AdConfig as the accepted width and
     * also applied to the container's layout params.
     */
    private int adWidth;
    private String adCode;
    private Context context;
    private AdViewBinder adHolder;
    private RelativeLayout rootLayout;
    private RelativeLayout adContainer;
    private RelativeLayout closeLayout;
    private TextView countText;
    private ImageView closeImage;
    private AdInfo adInfo;
    private AdConfig adConfig;
    /**
     * Defaults to vertical in the two-argument constructor; calcAdSize overwrites it from the
     * current screen orientation.
     */
    private int orientation;
    private CountDownTimer countDownTimer;

    private boolean darkStyle, retried, adShown = false, adClosed = false;
    /**
     * Stays zero unless loadAd finds a non-empty channel; zero makes the first close tap remove
     * the view outright.
     */
    private int channelType;

    public PopupAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        orientation = AdConfig.VIDEO_ORIENTATION_VERTICAL;
    }

    public PopupAdView(Context context, AttributeSet attrs, String adCode, boolean darkStyle) {
        this(context, attrs);

        this.context = context;
        isPortrait();
        // Must run before initViews, because applyDarkStyle at the end of initViews reads the
        // darkStyle field set here.
        loadAd(adCode, darkStyle);
        initViews();
        setupAd();
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_pop_ad, this);

        rootLayout = root.findViewById(R.id.pop_ad_root_rl);
        adContainer = root.findViewById(R.id.pop_ad_container);
        closeLayout = root.findViewById(R.id.pop_ad_close_rl);
        // The close area stays unclickable until the countdown's last tick or its finish enables
        // it.
        closeLayout.setEnabled(false);
        closeImage = root.findViewById(R.id.pop_ad_close_iv);
        countText = root.findViewById(R.id.pop_ad_count_tv);

        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelType == 0) {
                    ((ViewGroup) getParent()).removeView(PopupAdView.this);
                } else {
                    if (adClosed) {
                        ((ViewGroup) getParent()).removeView(PopupAdView.this);
                        return;
                    }
                    // First tap only removes the view if the ad was never shown
                    if (!retried) {
                        retried = true;
                        // If the ad has already shown, this tap leaves the view in place; the next
                        // tap, with retried now true, removes it.
                        dismissIfUnloaded();
                    } else {
                        ((ViewGroup) getParent()).removeView(PopupAdView.this);
                    }
                }
            }
        });
        applyDarkStyle(darkStyle);
    }

    private void setupAd() {
        showAd(adContainer);
        applyAdWidth();
    }

    private void showCountdown() {
        closeLayout.setVisibility(View.INVISIBLE);
        createCountdown(3).start();
    }

    private void dismissIfUnloaded() {
        // When the ad was shown, the else branch only reads the container's screen position and
        // keeps the popup.
        if (!adShown) {
            ((ViewGroup) getParent()).removeView(PopupAdView.this);
        } else {
            try {
                int[] location = new int[2];
                adContainer.getLocationOnScreen(location);
            } catch (Exception ignored) {
            }
        }
    }

    private void applyAdWidth() {
        android.view.ViewGroup.LayoutParams adLp = adContainer.getLayoutParams();
        adLp.width = adWidth;
        adContainer.setLayoutParams(adLp);
    }

    private CountDownTimer createCountdown(int countdown) {
        closeLayout.setEnabled(false);
        // For countdown 3 this is (3 + 1) * 1000 = 4000 ms, and any non-positive value also gives
        // 4000 ms; the extra second lets ticks show 3, 2, 1 before a zero tick.
        long total = (countdown > 0 ? (countdown + 1) * 1000L : 4000L);
        countDownTimer = new CountDownTimer(total, 1000) {
            @Override
            public void onFinish() {
                // Unlike onTick, this also makes the close layout visible, so the control ends up
                // shown and clickable either way.
                countText.setText("");
                closeImage.setVisibility(VISIBLE);
                closeLayout.setEnabled(true);
                closeLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so about 2999 ms left gives 2 and the last
                // tick under a second gives 0.
                int remaining = (int) millisUntilFinished / 1000;
                if (remaining > 0) {
                    countText.setText("" + remaining);
                    closeImage.setVisibility(GONE);
                } else {
                    countText.setText("");
                    closeImage.setVisibility(VISIBLE);
                    closeLayout.setEnabled(true);
                }
            }
        };
        return countDownTimer;
    }

    private void calcAdSize() {
        if (isPortrait()) {
            // Portrait uses the full width minus 76 dp, e.g. a 1080 px screen at density 3 gives
            // 1080 - 228 = 852 px; landscape uses half the width minus 47 dp.
            adWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 76.0F);
            orientation = AdConfig.VIDEO_ORIENTATION_VERTICAL;
        } else {
            adWidth = DisplayUtils.getScreenWidth(context) / 2 - DisplayUtils.dpToPx(context, 47.0F);
            orientation = AdConfig.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    private void loadAd(String adCode, boolean darkStyle) {
        this.adCode = adCode;
        this.darkStyle = darkStyle;

        // An empty code triggers removal and skips building the config; the constructor still goes
        // on to inflate and bind.
        if (DeviceUtils.isEmpty(adCode)) {
            removeFromParent();
            return;
        }

        calcAdSize();
        adConfig = new AdConfig
                .Builder()
                .adCode(adCode)
                .adViewAcceptedSize(adWidth, 0)
                .orientation(orientation)
                .build();
        adInfo = AdDispatcher.getAdBySwitch(adConfig.getAdCode(), 0);
        if (adInfo == null || DeviceUtils.isEmpty(adInfo.getAdId())) {
            removeFromParent();
            return;
        }
        if (!DeviceUtils.isEmpty(adInfo.getChannel())) {
            // With an empty channel, channelType keeps its default of zero.
            channelType = AdDispatcher.pickOriginalityStyle(adCode, adInfo.getChannel());
        }
    }

    // A view built by the constructor has no parent yet: its removal waits until it is attached.
    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(PopupAdView.this);
        } else if (!isAttachedToWindow()) {
            // Reposts itself each time the view is still detached, until a ViewGroup parent
            // appears; if attached under a non-ViewGroup parent, nothing happens.
            post(this::removeFromParent);
        }
    }

    private void applyDarkStyle(boolean darkStyle) {
        if (darkStyle) {
            // Dark style replaces both the root background and the close drawable; otherwise the
            // layout's defaults stay.
            rootLayout.setBackgroundColor(Color.parseColor(StringCipher.decode(new byte[]{}, new byte[]{})));
            closeLayout.setBackground(context.getDrawable(R.mipmap.reward_countdown_black_close));
        }
    }

    public void showAd(final RelativeLayout adLayout) {
        // The context must be an Activity, or this cast throws ClassCastException; a null binder
        // means the ad cannot be shown.
        adHolder = AdProviderFactory.create(adInfo, adConfig, (Activity) context);
        if (adHolder == null) {
            removeFromParent();
            return;
        }
        adHolder.bindAd(adLayout, new AdViewBinder.DislikeListener() {
            @Override
            public void onAdShow(@NonNull com.zalsaria.model.AdInfo adObject) {
                // Marking the ad shown changes the close handler's first-tap behaviour, and
                // showCloseNow restarts the countdown from 3.
                adShown = true;
                showCloseNow();
            }

            @Override
            public void onAdClick(@NonNull com.zalsaria.model.AdInfo adObject) {
            }

            @Override
            public void onAdClose(@NonNull com.zalsaria.model.AdInfo adObject) {
                adClosed = true;
            }

            @Override
            public void onDislike() {
            }

            @Override
            public void onSkip(boolean adLoadSuccess, @NonNull com.zalsaria.model.AdInfo object) {
            }

            @Override
            public void onVideoFinish(boolean adLoadSuccess, @NonNull com.zalsaria.model.AdInfo object) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The close area becomes visible at once but stays disabled until the running
                // countdown enables it.
                closeLayout.setVisibility(View.VISIBLE);
            }
        });
        // Starts right after binding, without waiting for onAdShow, which restarts it.
        showCountdown();
    }

    public void showCloseNow() {
        if (countDownTimer != null) {
            // Cancelling first keeps two timers from updating the same count text and close state.
            countDownTimer.cancel();
        }
        if (closeLayout != null) {
            // Shown immediately, but createCountdown disables it again, so it becomes clickable
            // only after the new three-second count.
            closeLayout.setVisibility(VISIBLE);
            createCountdown(3).start();
        }
    }
}
