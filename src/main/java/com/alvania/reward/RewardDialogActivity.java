/*
 * Shows a short-lived reward dialog for an ad info object passed in the launching intent: the coin
 * amount, the account total, an icon and a spinning circle, then closes itself after the
 * configured number of seconds. onCreate reads the extra, binds and fills the views and schedules
 * finishFromTimer; without an info object it closes at once. The back key does nothing here, and
 * onDestroy stops the animation and clears the scheduler.
 */
package com.alvania.reward;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsaria.ads.AppInfo;
import navigate.gnskchdt.gaonengdrive.R;

import app.imageloader.ImageLoader2;

import ads.feed.AdSdk;

import app.device.DeviceUtils;
import app.files.DelayedTaskScheduler;

import cipher.StringDecoder;

public class RewardDialogActivity extends AppCompatActivity {

    private AppInfo adInfo;
    private ImageView circleImage;
    private ImageView coinImage;
    private TextView coinText;
    private TextView totalCoinText;
    private DelayedTaskScheduler timer;
    private TextView videoTipText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fade transition is set before super.onCreate, and closeDialog sets it again on exit.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dialog1);
        loadAdInfo();
        if (adInfo != null) {
            bindViews();
            showAdInfo();
            int time = adInfo.adConfig.time;
            // The delay is in seconds; zero or a negative value falls back to 3, so 0 gives a 3000
            // ms delay.
            if (time <= 0) {
                time = 3;
            }
            timer = new DelayedTaskScheduler();
            timer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishFromTimer(RewardDialogActivity.this);
                }
            }, time * 1000L);
        } else {
            closeDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (circleImage != null) {
            circleImage.clearAnimation();
        }
        if (timer != null) {
            // Clears the scheduler's queued work with a null token and drops the reference.
            timer.removeCallbacksAndMessages(null);
            timer = null;
        }
    }

    /**
     * Back is ignored, so the dialog leaves through the timer or a missing info object.
     */
    @Override
    public void onBackPressed() {
    }

    private void loadAdInfo() {
        try {
            // Any exception while reading the extra leaves adInfo null, which onCreate treats as
            // nothing to show and closes.
            adInfo = (AppInfo) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
        }
    }

    private void bindViews() {
        circleImage = findViewById(R.id.pull_dialog_circle_iv);
        coinImage = findViewById(R.id.pull_dialog_coin_Iv);
        coinText = findViewById(R.id.pull_dialog_coin_tv);
        totalCoinText = findViewById(R.id.pull_dialog_total_coin_tv);
        videoTipText = findViewById(R.id.pull_dialog_video_tip_tv);

        // INVISIBLE rather than GONE keeps the tip's space in the layout.
        if (DeviceUtils.isAllowed()) {
            videoTipText.setVisibility(View.VISIBLE);
        } else {
            videoTipText.setVisibility(View.INVISIBLE);
        }

        coinText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void showAdInfo() {
        buildCoinText();
        //set animatin for circle
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_360);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(3500);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        circleImage.startAnimation(alphaAnimation);

        // The account description is preferred, then the coin count of the SDK user; with neither,
        // or without account info, the total is hidden.
        if (adInfo.accountInfo!=null) {
            if (!DeviceUtils.isEmpty(adInfo.accountInfo.accountDesc)) {
                totalCoinText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.accountInfo.accountDesc);
            } else if (AdSdk.getSettings()!=null && AdSdk.getSettings().getUser()!=null) {
                totalCoinText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdSdk.getSettings().getUser().getCoin());
            }else{
                totalCoinText.setVisibility(View.GONE);
            }
        }else{
            totalCoinText.setVisibility(View.GONE);
        }


        // The icon is loaded only for a non-empty URL; a failure is printed and the image keeps
        // its layout default.
        if (adInfo.icon != null && !DeviceUtils.isEmpty(adInfo.icon.iconUrl)) {
            try {
                ImageLoader2.load(this, coinImage, adInfo.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void finishFromTimer(RewardDialogActivity activity) {
        activity.closeDialog();
    }

    private void closeDialog() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    // Digits are drawn larger, the leading description smaller
    private void buildCoinText() {
        // Concatenating turns any null part into "null".
        String text = adInfo.textInfo.preDesc + adInfo.textInfo.number + adInfo.textInfo.unit;
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Each ASCII digit (48 to 57) gets 1.4 times the text size; for "Get 50 coins", "5"
            // and "0" are enlarged.
            if (ch >= 48 && ch <= 57) {
                sb.setSpan(new AbsoluteSizeSpan((int) (coinText.getTextSize() * 1.4f)), i, i + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // The preDesc prefix is then shrunk to 0.8 times over its own length, such as "Get " in
        // that example.
        if (!DeviceUtils.isEmpty(adInfo.textInfo.preDesc)) {
            sb.setSpan(new AbsoluteSizeSpan((int) (coinText.getTextSize() * 0.8f)), 0, adInfo.textInfo.preDesc.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        coinText.setText(sb);
    }
}
