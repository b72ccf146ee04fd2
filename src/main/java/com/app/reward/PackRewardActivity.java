package com.app.reward;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.entity.PopupAd;
import com.app.ad.model.AdConfig;
import com.app.splash.BaseSplashActivity;
import com.common.res.R;

import app.cache.UrlCache;

import app.ui5.DisplayUtils;

import ad.nativeads.AdDispatcher;

import app.device.DeviceUtils;

import codec.StringDecoder;

public abstract class PackRewardActivity extends BaseSplashActivity implements View.OnClickListener {
    public ImageView closeButtonView;

    public TextView titleView;

    public RelativeLayout adContainer;

    public PopupAd packData;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        loadPackData();
        initData();
        listenForSkip();
        initViews();
    }

    private void loadPackData() {
        packData = (PopupAd) getIntent().getSerializableExtra(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        if (packData == null) {
            finish();
            return;
        }

        if (!DeviceUtils.isEmpty(packData.fromUrl)) {
            adId = UrlCache.getUrl(packData.fromUrl);
        }
    }

    @Override
    public void setupViews() {
        closeButtonView.setVisibility(View.INVISIBLE);
        if (packData.closeButton != null) {
            createCloseTimer(packData.closeButton.time).start();
        } else {
            createCloseTimer(3).start();
        }
    }

    @Override
    public void prepareExit() {
    }

    private void openWithDelay(final View view, final String place) {
        // While the ad is not rendered yet, run the action after a short delay
        if (!adRendered) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setPendingAction(PackRewardActivity.this, place);
                }
            }, 500);
        } else {
            placeId = place;
            try {
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();

                int x = w / 2 + (int) (Math.random() * 10);
                int y = h / 2 + (int) (Math.random() * 10);
                view.getLocationOnScreen(new int[2]);
            } catch (Exception ignored) {
            }
        }
    }

    public void setPackIconDrawable(TextView view) {
        Drawable drawable = getResources().getDrawable(
                R.drawable.pack_video_icon);
        drawable.setBounds(0, DisplayUtils.dpToPx(getBaseContext(), 1), DisplayUtils.dpToPx(getBaseContext(), 18),
                DisplayUtils.dpToPx(getBaseContext(), 18));
        view.setCompoundDrawables(drawable, null, null, null);
        view.setCompoundDrawablePadding(
                DisplayUtils.dpToPx(getBaseContext(), 8));
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.packRewardOpenIv) {
            onAdEvent(packData.topButtonInfo.data);
        } else if (viewId == R.id.packRewardOpenFl) {
            onAdEvent(packData.topButtonInfo.data);
        } else if (viewId == R.id.packRewardCloseIv) {
            String action = null;
            if (packData.closeButton != null &&
                    !DeviceUtils.isEmpty(packData.closeButton.data)) {
                action = packData.closeButton.data;
            }

            if (DeviceUtils.isEmpty(action)) {
                return;
            }

            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (adDismissed) {
                    onAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (duration == 0) {
                        onAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (!adReady) {
                        adReady = true;
                        openWithDelay(v, action);
                    } else {
                        onAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            } else {
                onAdEvent(action);
            }

        }
    }

    @Override
    public void onAdPresented() {
    }

    private CountDownTimer createCloseTimer(int time) {
        closeButtonView.setEnabled(false);
        long timeLimit = 4 * 1000;
        if (time > 0) {
            timeLimit = (time + 1) * 1000L;
        }
        countDownTimer = new CountDownTimer(timeLimit, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (packData.closeButton != null && packData.closeButton.visible == 1) {
                    closeButtonView.setVisibility(View.VISIBLE);
                } else {
                    int v = (int) millisUntilFinished / 1000;
                    if (v > 0) {
                        closeButtonView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {
                closeButtonView.setEnabled(true);
                closeButtonView.setVisibility(View.VISIBLE);
            }
        };
        return countDownTimer;
    }

    @Override
    public void onAdFinished() {
        if (DeviceUtils.isAllowed()) {
            return;
        }
        closeButtonView.setVisibility(View.VISIBLE);
        closeButtonView.setEnabled(true);
    }

    public void refreshTitleAndAd(float sizeF, int adWidth) {

        if (packData != null) {
            SpannableStringBuilder style = new SpannableStringBuilder(
                    packData.title);
            // Enlarge digits and decimal points in the title
            for (int i = 0; i < packData.title.length(); i++) {
                char l = packData.title.charAt(i);
                if (l >= '0' && l <= '9' || l == '.') {
                    style.setSpan(new AbsoluteSizeSpan(
                                    (int) (titleView.getTextSize() * sizeF)), i,
                            i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            titleView.setText(style);
            adRequest = (new AdConfig.Builder())
                    .adCode(packData.adCode)
                    .adViewAcceptedSize(DisplayUtils.dpToPx(this, adWidth), 0)
                    .build();
            adSlot = AdDispatcher.getAdBySwitch(adRequest.getAdCode(), 0);
            if (adSlot == null || DeviceUtils.isEmpty(adSlot.getAdId())) {
                return;
            }
            if (!DeviceUtils.isEmpty(adSlot.getChannel())) {
                duration = AdDispatcher.pickOriginalityStyle(
                        packData.adCode, adSlot.getChannel());
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adContainer
                    .getLayoutParams();
            layoutParams.width = DisplayUtils.dpToPx(this,
                    adWidth);
            showAd(adContainer);
        }
    }

    public static void setPendingAction(PackRewardActivity activity, String action) {
        activity.onAdEvent(action);
    }

}
