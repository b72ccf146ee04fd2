/*
 * Shows a newcomer reward popup built from the CheckinPopupConfig held in WalletViewModel's login
 * state. It displays the scaled amount, a banner ad and a pulsing action button. An optional
 * countdown closes the popup automatically. The caller gets RESULT_OK with either the amount and
 * unit or a close flag. Analytics events are sent when the popup shows and when it finishes. Back
 * press and the back key are both swallowed while isBackAllowed returns false.
 */
package com.quasanex.ujifi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalsaria.model.AdInfo;
import com.app.checkin.config.CheckinPopupConfig;
import navigate.gnskchdt.gaonengdrive.R;
import com.app.ads.AdHelper;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.ads3.AdRequestHelper;

import activity.ActivityHelper;

import app.toast.AdCallbackAdapter;

import app.auth.TextFormatter;

import annotation.ContextSource;

import app.ui4.PrefsUtil;
import app.analytics.AnalyticsClient;

import app.pay.WalletViewModel;

import app.auth3.StringFogDecryptor;

import app.ads9.Throttle;

public class NewcomerRewardActivity extends AppCompatActivity {

    private ViewGroup adContainer;

    private CheckinPopupConfig reward;

    private TextView countdownText;
    /**
     * Runs the one-second countdown ticks. onDestroy clears it so that no pending tick finishes an
     * activity that is already gone.
     */
    private final Handler handler = new Handler();
    /**
     * True only on the first launch, because the stored flag is switched to false at once. The
     * value is sent with every analytics event.
     */
    private boolean autoGetVideo;
    private static final String prefKey = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it takes effect on the window being
        // created.
        ActivityHelper.applyTheme(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);

        reward = WalletViewModel.getInstance().getLoginState().getValue();
        // With no config there is nothing to show, so the activity closes without a transition
        // animation.
        if (reward == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        autoGetVideo = PrefsUtil.getBoolean(this, prefKey, true);
        if (autoGetVideo) {
            PrefsUtil.putBoolean(this, prefKey, false);
        }

        reportReward(reward.getFirstReward(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));

        adContainer = findViewById(R.id.ad_container);
        AdHelper.showBannerAd(this, adContainer,
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}),
                new AdCallbackAdapter() {
                    @Override
                    public void onShow(@NonNull @ContextSource AdInfo adInfo) {
                        super.onShow(adInfo);
                        getAdContainer(NewcomerRewardActivity.this)
                                .setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
                    }

                });

        TextView contentTextView = findViewById(R.id.tv_content);
        int totalCoins = reward.getFirstReward();
        String coinSuffix;
        float displayAmount;
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        // Amounts above 10000 are scaled. For example, 25000 becomes 2.5 with one suffix, while
        // exactly 10000 stays the integer 10000 with the other suffix. In both cases the suffix is
        // drawn at half size.
        if (totalCoins > 10000) {
            displayAmount = totalCoins / 10000.0f;
            coinSuffix = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            contentBuilder.append(String.format(Locale.ENGLISH, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), displayAmount)).append(coinSuffix, new RelativeSizeSpan(0.5f), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            displayAmount = totalCoins;
            coinSuffix = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            contentBuilder.append(String.format(Locale.getDefault(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), (int) displayAmount)).append(coinSuffix, new RelativeSizeSpan(0.5f), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        contentTextView.setText(contentBuilder);

        ((TextView) findViewById(R.id.tv_tips)).setText(TextFormatter.format(getString(R.string.component_4_np_reward_tips)));
        ((TextView) findViewById(R.id.tv_desc)).setText(TextFormatter.format(getString(R.string.component_4_np_reward_desc)));

        countdownText = findViewById(R.id.tv_action);
        countdownText.setText(TextFormatter.format(getString(R.string.component_4_np_reward_btn)));

        View actionButton = findViewById(R.id.ll_action);
        // The click passes the scaled amount and the suffix chosen above, so the result matches
        // what was displayed.
        Throttle.setClickThrottle(actionButton, () -> onActionClick(displayAmount, coinSuffix));

        // Scales from 1 to 1.1 around the centre for 500 ms and reverses endlessly, giving a
        // one-second pulse.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        actionButton.startAnimation(scaleAnimation);

        // The countdown runs only when the config asks for it. Otherwise the popup waits for a tap
        // or close.
        if (reward.isAutoGetVideo()) {
            startCountdown(displayAmount, coinSuffix, reward.getCountdown());
        }

        // When full-screen video is set, a splash ad is preloaded if hasSplash reports none.
        // Otherwise showRewarded is called when hasRewarded reports none.
        boolean useNativeAd = reward != null && reward.isShowFullScreenVideo();
        if (useNativeAd && !app.ads3.AdRequestHelper.hasSplash(this, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))) {
            app.ads3.AdRequestHelper.preloadSplash(this, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        }

        if (!useNativeAd && !app.ads3.AdRequestHelper.hasRewarded(this, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))) {
            app.ads3.AdRequestHelper.showRewarded(this, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        }

        // The close button is shown according to the config, but its click handler is attached
        // either way.
        findViewById(R.id.iv_close).setVisibility(reward.isNpCloseBtn ? View.VISIBLE : View.GONE);
        Throttle.setClickThrottle(findViewById(R.id.iv_close), () -> closeWithResult());
    }

    /**
     * Counts down by reposting itself through the handler each second. For example, 3 shows 3, 2
     * and 1, then finishes with autoClose set after about three seconds.
     */
    private void startCountdown(float displayAmount, String rewardUnit, int seconds) {
        if (seconds == 0) {
            countdownText.setText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            finishWithReward(true, displayAmount, rewardUnit);
        } else {
            countdownText.setText(String.format(Locale.getDefault(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), seconds));
            handler.postDelayed(() -> onCountdownTick(displayAmount, rewardUnit, seconds), 1000);
        }
    }

    private void onCountdownTick(float displayAmount, String rewardUnit, int seconds) {
        startCountdown(displayAmount, rewardUnit, seconds - 1);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void onActionClick(float displayAmount, String rewardUnit) {
        finishWithReward(false, displayAmount, rewardUnit);
    }

    /**
     * The ad id is a decoded constant. For an automatic close, a different decoded value is
     * Base64-decoded to UTF-8 and used instead. The scaled amount and unit are then returned with
     * RESULT_OK.
     */
    private void finishWithReward(boolean autoClose, float displayAmount, String rewardUnit) {
        String adId = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        if (autoClose) {
            String adIdEnc = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            adId = new String(TextFormatter.decodeBase64(adIdEnc), StandardCharsets.UTF_8);
        }
        reportReward(reward.getFirstReward(), adId);
        Intent intent = new Intent();
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), displayAmount);
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), rewardUnit);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Sends one event carrying the reward amount, the first-launch flag and the ad id.
     */
    private void reportReward(int amount, String adId) {
        AnalyticsClient.event(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}))
                .param(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), amount)
                .param(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), autoGetVideo)
                .param(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), adId)
                .send();
    }

    /**
     * Returns RESULT_OK with only a boolean extra, so the caller can tell a close from a claimed
     * reward.
     */
    private void closeWithResult() {
        Intent intent = new Intent();
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), true);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Static accessor that the banner callback uses to reach the container.
     */
    public static ViewGroup getAdContainer(NewcomerRewardActivity activity) {
        return activity.adContainer;
    }

    @Override
    public void onBackPressed() {
        // Ignoring the back press keeps the user from leaving without choosing an action or close.
        if (!isBackAllowed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBackAllowed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always returns false, so back never closes this screen.
     */
    public boolean isBackAllowed() {
        return false;
    }
}
