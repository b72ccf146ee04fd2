/*
 * Shows a single popup ad in a container sized to the screen, with a close button that only
 * becomes usable after a countdown. onCreate reads the ad code and a boolean flag from the intent,
 * sizes the container by orientation and builds the ad slot config. It then binds the views and
 * calls loadAd, which attaches the ad through a controller and starts a 3-second countdown.
 * Listener callbacks set adShown and adLoaded, and ad completion restarts the countdown. What a
 * click on close does depends on countdownSeconds, adShown and skipRequested, in that order.
 */
package com.app.popad;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;
import com.app.res.R;

import app.ui5.DisplayUtils;

import ad.nativeads.AdDispatcher;

import app.ui6.AdViewBinder;

import app.belrarex.AdProviderFactory;

import app.device.DeviceUtils;

import codec.StringDecoder;

public class PopAdActivity extends AppCompatActivity {

    /**
     * Stays 0 unless the ad info has a non-empty channel; while it is 0, a click on close finishes
     * the activity at once.
     */
    private int countdownSeconds;
    private int orientation = AdConfig.VIDEO_ORIENTATION_VERTICAL;
    private AdConfig adSlot;
    private String adCode;

    private RelativeLayout rootLayout;
    private RelativeLayout adContainer;
    private RelativeLayout closeLayout;
    private ImageView closeIcon;
    private TextView countdownText;
    private CountDownTimer countDownTimer;

    private AdInfo adInfo;
    private AdViewBinder adController;
    private boolean adLoaded = false;
    private boolean adShown = false;

    private boolean skipRequested;
    private boolean allowDirectClose;
    private int containerWidth;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fade transition is set before super.onCreate so that it applies to this activity's
        // entrance.
        overridePendingTransition(R.anim.alpha_in,
                R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_ad);
        isPortrait();
        readIntentExtras();
        initViews();
        showAd();
    }

    /**
     * Only the width computed by computeSize is applied; the height keeps whatever the layout
     * declares.
     */
    private void updateContainerWidth() {
        ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
        lp.width = containerWidth;
        adContainer.setLayoutParams(lp);
    }

    private void showAd() {
        loadAd(adContainer);
        // Runs after loadAd, so the width is applied once the ad has been bound into the
        // container.
        updateContainerWidth();
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void computeSize() {
        if (isPortrait()) {
            // Portrait uses the full screen width minus 76dp, e.g. 1080px at density 3 gives 1080
            // - 228 = 852px; landscape uses half the width minus 47dp, e.g. 2400px gives 1200 -
            // 141 = 1059px.
            containerWidth = DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 76.0F);
            orientation = AdConfig.VIDEO_ORIENTATION_VERTICAL;
        } else {
            containerWidth = (DisplayUtils.getScreenWidth(this) / 2) - DisplayUtils.dpToPx(this, 47.0F);
            orientation = AdConfig.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    private void readIntentExtras() {
        adCode = getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowDirectClose = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // With an empty ad code the activity finishes, and no slot or ad info is built.
        if (DeviceUtils.isEmpty(adCode)) {
            finish();
            return;
        }
        computeSize();
        adSlot = new AdConfig.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(containerWidth, 0)
                .orientation(orientation)
                .build();
        adInfo = AdDispatcher.getAdBySwitch(adSlot.getAdCode(), 0);
        if (adInfo == null || DeviceUtils.isEmpty(adInfo.getAdId())) {
            finish();
            return;
        }
        if (!DeviceUtils.isEmpty(adInfo.getChannel())) {
            // The returned value only matters to the close click, where a non-zero value enables
            // the skip and finish paths.
            countdownSeconds = AdDispatcher.pickOriginalityStyle(adCode, adInfo.getChannel());
        }
    }

    private void initViews() {
        rootLayout = findViewById(R.id.pop_ad_root_rl);
        adContainer = findViewById(R.id.pop_ad_container);
        closeLayout = findViewById(R.id.pop_ad_close_rl);
        // Close stays disabled until a countdown tick reaches 0 or the timer finishes.
        closeLayout.setEnabled(false);
        closeIcon = findViewById(R.id.pop_ad_close_iv);
        countdownText = findViewById(R.id.pop_ad_count_tv);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in order: no countdown or ad already shown closes; otherwise the first
                // click only sets skipRequested and runs checkCloseAllowed; any later click closes
                // with the fade transition.
                if (countdownSeconds == 0) {
                    finish();
                } else if (adShown) {
                    finish();
                } else if (!skipRequested) {
                    skipRequested = true;
                    checkCloseAllowed();
                } else {
                    finish();
                    overridePendingTransition(R.anim.alpha_in,
                            R.anim.alpha_out);
                }
            }
        });
        // The boolean extra read in readIntentExtras decides whether the dark background and dark
        // close drawable are used.
        applyDarkTheme(allowDirectClose);
    }

    private void applyDarkTheme(boolean darkMode) {
        if (darkMode) {
            rootLayout.setBackgroundColor(
                    Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            closeLayout.setBackground(
                    getDrawable(R.mipmap.reward_countdown_black_close));
        }
    }

    private void startCountdown() {
        // Hidden during the first countdown; the timer's onFinish makes it visible again.
        closeLayout.setVisibility(View.INVISIBLE);
        CountDownTimer timer = createCountDown(3);
        timer.start();
    }

    public void onAdFinished() {
        // Cancels the running timer so that two timers never update the same text and icon.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        closeLayout.setVisibility(View.VISIBLE);
        createCountDown(3).start();
    }

    private void checkCloseAllowed() {
        // If the ad has not reported completion, the skip click closes the activity.
        if (!adLoaded) {
            finish();
            return;
        }
        try {
            int[] loc = new int[2];
            adContainer.getLocationOnScreen(loc);
        } catch (Exception e) {
        }
    }

    private CountDownTimer createCountDown(int seconds) {
        closeLayout.setEnabled(false);
        // The timer runs one second longer than asked, so 3 gives 4000 ms; a value of 0 or less
        // also gives 4000 ms.
        long countDownDuration = seconds > 0 ? (seconds + 1) * 1000L : 4000L;
        countDownTimer = new CountDownTimer(countDownDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, by integer division: a tick at 2999 ms shows 2, and a tick
                // below 1000 ms gives 0.
                int remaining = (int) millisUntilFinished / 1000;
                if (remaining > 0) {
                    countdownText.setText("" + remaining);
                    closeIcon.setVisibility(View.GONE);
                } else {
                    countdownText.setText("");
                    closeIcon.setVisibility(View.VISIBLE);
                    closeLayout.setEnabled(true);
                }
            }
            @Override
            public void onFinish() {
                // onFinish repeats the enabling steps and also restores visibility, undoing the
                // INVISIBLE state set by startCountdown.
                countdownText.setText("");
                closeIcon.setVisibility(View.VISIBLE);
                closeLayout.setEnabled(true);
                closeLayout.setVisibility(View.VISIBLE);
            }
        };
        return countDownTimer;
    }

    public void loadAd(RelativeLayout container) {
        adController = AdProviderFactory.create(adInfo, adSlot, this);
        // With no controller for this ad info and slot, the activity finishes and no countdown
        // starts.
        if (adController == null) {
            finish();
            return;
        }
        adController.bindAd(container, new AdViewBinder.DislikeListener() {
            @Override
            public void onDislike() {
            }

            @Override
            public void onError(int code, String message) {
                // On error the close area is shown so the user can leave, but it is still enabled
                // or disabled by the countdown.
                closeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdVerify(boolean success, @NonNull com.zalsaria.model.AdInfo ad) {
            }

            @Override
            public void onAdShow(@NonNull com.zalsaria.model.AdInfo ad) {
                adShown = true;
            }

            @Override
            public void onAdComplete(@NonNull com.zalsaria.model.AdInfo ad) {
                // Completion marks the ad as loaded, which lets checkCloseAllowed stay open, and
                // restarts a fresh 3-second countdown.
                adLoaded = true;
                onAdFinished();
            }

            @Override
            public void onAdReward(boolean isRewarded, @NonNull com.zalsaria.model.AdInfo ad) {
            }

            @Override
            public void onAdClick(@NonNull com.zalsaria.model.AdInfo ad) {
            }
        });
        // The countdown starts right after binding, whether or not any listener callback has fired
        // yet.
        startCountdown();
    }
}
