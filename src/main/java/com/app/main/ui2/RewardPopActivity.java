/*
 * Shows a portrait pop-up that pairs a reward message with an ad and up to two buttons, driven by
 * an AdInfo read from the launching intent. onCreate reads that config and picks an ad slot in
 * readIntentData, then binds and fills the views, and stops early if either lookup fails. The
 * inherited state (adConfig, duration, adReady, adDismissed, adRendered, placeId, countDownTimer)
 * is shared by the ad callbacks, the click handler and onResume. After the ad finishes, the bottom
 * button is enabled either at once or after a countdown, and button clicks send an event string
 * through onAdEvent.
 */
package com.app.main.ui2;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui5.DisplayUtils;

import ad.nativeads.AdDispatcher;

import app.device.DeviceUtils;

import com.zalsaria.menu.AdInfo;
import com.app.ad.model.AdConfig;
import com.lib.widget.text.NumberAnimTextView;
import com.app.splash.BaseSplashActivity;
import navigate.gnskchdt.gaonengdrive.R;

import app.cache.UrlCache;

import codec.StringDecoder;

/*
    弹窗广告页面
 */
public class RewardPopActivity extends BaseSplashActivity implements View.OnClickListener {

    private TextView titleText;
    private TextView topText;

    private ImageView topVideoIcon;
    private TextView multipleText;
    private RelativeLayout topButtonLayout;
    private Button bottomButton;

    private NumberAnimTextView rewardView;

    private String buttonText;

    private RelativeLayout adContainer;

    //activity入场动画
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so that the fade transition applies to this activity's
        // entry.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        //锁定屏幕方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_red_popwindow);

        // When there is no config or no usable ad slot, the activity is already finishing, so no
        // views are bound or filled.
        if (!readIntentData()) return;

        bindViews();
        listenForSkip();
        populateViews();
    }

    //填充View
    private void populateViews() {
        // Runs first because the bottom button text set below, and later the countdown labels,
        // read buttonText.
        resolveButtonText();
        titleText.setText(adConfig.title);

        // Stays 0 unless a top button is configured, which collapses the top layout to zero height
        // further down.
        int topMarginH = 0;

        if (adConfig.hasReward == 1) {
            rewardView.setDuration(1000L);
            // The stripped count is written back into adConfig. Example: count "+ 50" and unit
            // "pts" give "+50"; s is "+50 pts"; the prefix is "+"; postLen is 4, so the postfix is
            // " pts"; the animated number is "50".
            adConfig.rewardCount = adConfig.rewardCount.replaceAll(" ", "");
            String s = adConfig.rewardCount + " " + adConfig.rewardUnit;
            if (s.startsWith("+")) {
                rewardView.setPrefixString(s.subSequence(0, 1).toString());
            }
            int postLen = (" " + adConfig.rewardUnit).length();
            rewardView.setPostfixString(s.subSequence(s.length() - postLen, s.length()).toString());

            String numString = ("" + adConfig.rewardCount);
            if (numString.startsWith("+")) {
                numString = numString.substring(1, numString.length());
            }

            rewardView.setNumberString(numString);
        } else {
            // Any hasReward value other than 1 shows the plain description in fixed 26 sp text
            // instead of the animated number.
            rewardView.setTextSize(26);
            rewardView.setTextColor(getResources().getColor(R.color.reward_text_color));
            rewardView.setText(adConfig.desc);
        }

        if (adConfig.topButtonInfo != null) {
            topButtonLayout.setVisibility(View.VISIBLE);
            topText.setText(adConfig.topButtonInfo.text);

            // A positive multiple count shows both the multiple text and the video icon. Otherwise
            // the icon depends only on isVideo.
            if (adConfig.topButtonInfo.multipleCount > 0) {
                multipleText.setVisibility(View.VISIBLE);
                multipleText.setText("" + adConfig.topButtonInfo.multipleCount + "");
                topVideoIcon.setVisibility(View.VISIBLE);
            } else {
                multipleText.setVisibility(View.GONE);
                if (adConfig.topButtonInfo.isVideo > 0) {
                    topVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    topVideoIcon.setVisibility(View.GONE);
                }
            }
            topMarginH = DisplayUtils.dpToPx(this, 45);
        }

        if (adConfig.bottomButtonInfo != null) {
            bottomButton.setText(buttonText);
        } else {
            bottomButton.setVisibility(View.GONE);
        }


        ViewGroup.LayoutParams layoutParams = topButtonLayout.getLayoutParams();
        layoutParams.height = topMarginH;
        topButtonLayout.setLayoutParams(layoutParams);

        // Calls the inherited showAd only after every view has its content.
        showAd(adContainer);
    }

    //绑定View
    private void bindViews() {
        titleText = (TextView) findViewById(R.id.popwindow_title_tv);
        topButtonLayout = (RelativeLayout) findViewById(R.id.popwindow_top_rl);
        rewardView = (NumberAnimTextView) findViewById(R.id.popwindow_desc_tv);
        topText = (TextView) findViewById(R.id.popwindow_top_tv);
        multipleText = (TextView) findViewById(R.id.popwindow_mult_tv);
        topVideoIcon = (ImageView) findViewById(R.id.popwindow_top_video_iv);
        bottomButton = (Button) findViewById(R.id.popwindow_bottom_btn);
        adContainer = (RelativeLayout) findViewById(R.id.popwindow_ad_container);
        // Both click targets share onClick, which tells them apart by view id.
        topButtonLayout.setOnClickListener(this);
        bottomButton.setOnClickListener(this);

        // These placeholder texts are replaced in populateViews.
        titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * If the bottom button's data equals a decoded key, the label is text2 when duration is 1 and
     * text1 otherwise, with a decoded default when that text is empty. For any other data the
     * label is the plain text field.
     */
    private void resolveButtonText() {
        if (adConfig == null) {
            skipAd();
            return;
        }
        if (adConfig.bottomButtonInfo == null) return;
        if (adConfig.bottomButtonInfo.data.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            if (duration == 1) {
                if (DeviceUtils.isEmpty(adConfig.bottomButtonInfo.text2)) {
                    buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    buttonText = adConfig.bottomButtonInfo.text2;
                }
            } else {
                if (DeviceUtils.isEmpty(adConfig.bottomButtonInfo.text1)) {
                    buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    buttonText = adConfig.bottomButtonInfo.text1;
                }

            }

        } else {
            buttonText = adConfig.bottomButtonInfo.text;
        }
    }

    /**
     * The length is (millis + 1) seconds when millis is positive and 4 seconds otherwise. The
     * result is also stored in the inherited countDownTimer field so that onAdFinished can cancel
     * it.
     */
    private CountDownTimer createCountdown(int millis) {
        long mills = 4 * 1000;
        if (millis > 0) {
            mills = (millis + 1) * 1000;
        }
        countDownTimer = new CountDownTimer(mills, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division. Example: time 5 gives 6000 ms; the first
                // tick near 5999 ms shows 5, so the first number shown equals the configured time.
                int count = (int) millisUntilFinished / 1000;
                if (count > 0) {
                    bottomButton.setText(buttonText + " " + count + "");
                    bottomButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    bottomButton.setBackground(getResources().getDrawable(R.drawable.popwindow_timer_btn_shape));
                } else {
                    bottomButton.setEnabled(true);
                    bottomButton.setText(buttonText);
                    bottomButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    bottomButton.setBackground(getResources().getDrawable(R.drawable.dw_reward_btn_shape));
                }

            }

            @Override
            public void onFinish() {
                bottomButton.setEnabled(true);
                bottomButton.setText(buttonText);
                bottomButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                bottomButton.setBackground(getResources().getDrawable(R.drawable.dw_reward_btn_shape));
            }
        };
        return countDownTimer;
    }

    @Override
    public void setupViews() {
        // Puts the bottom button in the disabled timer style until onAdFinished decides how to
        // enable it.
        bottomButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        bottomButton.setBackground(getResources().getDrawable(R.drawable.popwindow_timer_btn_shape));
        bottomButton.setEnabled(false);
    }

    @Override
    public void onAdPresented() {
    }

    @Override
    public void onAdFinished() {
        if (adConfig.bottomButtonInfo != null) {
            // A countdown runs only when hasTimer is 1 and duration is 0. Any earlier timer is
            // cancelled first so that two timers never write the label. In every other configured
            // case the button is shown enabled at once.
            if (adConfig.bottomButtonInfo.hasTimer == 1) {
                if (duration == 0) {
                    bottomButton.setEnabled(false);
                    if (countDownTimer != null) countDownTimer.cancel();
                    createCountdown(adConfig.bottomButtonInfo.time).start();
                } else {
                    bottomButton.setVisibility(View.VISIBLE);
                    bottomButton.setText(buttonText);
                    bottomButton.setEnabled(true);
                    bottomButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    bottomButton.setBackground(getResources().getDrawable(R.drawable.dw_reward_btn_shape));
                }
            } else {
                bottomButton.setVisibility(View.VISIBLE);
                bottomButton.setText(buttonText);
                bottomButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                bottomButton.setBackground(getResources().getDrawable(R.drawable.dw_reward_btn_shape));
                bottomButton.setEnabled(true);
            }
        } else {
            bottomButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored unless noIntercept is 1.
        if (adConfig.noIntercept == 1) {
            skipAd();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.popwindow_top_rl) {
            onAdEvent(adConfig.topButtonInfo.data);
        } else if (id == R.id.popwindow_bottom_btn) {
            // For the key data the checks run in order: a dismissed ad sends a decoded event;
            // duration 0 sends the data; the first click with another duration sets adReady and
            // calls openWhenReady; later clicks send a decoded event.
            if (adConfig.bottomButtonInfo.data.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (adDismissed) {
                    onAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (duration == 0) {
                    onAdEvent(adConfig.bottomButtonInfo.data);
                } else if (!adReady) {
                    adReady = true;
                    openWhenReady(adConfig.bottomButtonInfo.data);
                } else {
                    onAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                onAdEvent(adConfig.bottomButtonInfo.data);
            }
        }
    }

    private void openWhenReady(final String pId) {
        // Before the ad has rendered, the id is sent after 500 ms through a Handler on the calling
        // thread's looper. Otherwise it is stored in placeId for onResume to send.
        if (!adRendered) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openUrl(RewardPopActivity.this, pId);
                }
            }, 500);
        } else {
            placeId = pId;
            try {
                int w = adContainer.getMeasuredWidth();
                int h = adContainer.getMeasuredHeight();
                int x = w / 2;
                int rX = (int) (x * Math.random());
                int y = h / 2;
                int rY = (int) (y * Math.random());
                int[] pos = new int[2];
                adContainer.getLocationOnScreen(pos);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Static wrapper that forwards the string to the given activity's onAdEvent.
     */
    public static void openUrl(RewardPopActivity activity, String url) {
        activity.onAdEvent(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once adReady is set, placeId is sent through onAdEvent again on every resume.
        if (adReady) {
            onAdEvent(placeId);
        }
    }

    private boolean readIntentData() {
        // The config is read from the intent as a Serializable under a decoded key. Without it the
        // activity finishes.
        adConfig = (AdInfo) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adConfig == null) {
            finish();
            return false;
        }

        // Only a non-empty fromUrl is looked up in UrlCache to set adId.
        if (adConfig.fromUrl != null && !adConfig.fromUrl.equals("")) {
            adId = UrlCache.fetch(adConfig.fromUrl);
        }


        final int screenWidth = DisplayUtils.getScreenWidth(this);

        // The ad width is the screen width minus 76 dp, and the height is passed as 0. Example:
        // 1080 px at density 3 gives 1080 - 228 = 852 px.
        int width = screenWidth - DisplayUtils.dpToPx(this, 76);
        adRequest = new AdConfig.Builder().adCode(adConfig.adCode).adViewAcceptedSize(width, 0).build();

        adSlot = AdDispatcher.getAdBySwitch(adRequest.getAdCode(), 0);
        // A missing slot or a slot with an empty id finishes the activity, because no ad can be
        // shown.
        if (adSlot == null || DeviceUtils.isEmpty(adSlot.getAdId())) {
            finish();
            return false;
        }
        // duration is taken from the channel only when the channel is non-empty, and otherwise
        // keeps its inherited value. It later chooses the button text, whether a countdown runs,
        // and how clicks behave.
        if (!DeviceUtils.isEmpty(adSlot.getChannel())) {
            duration = AdDispatcher.pickOriginalityStyle(adConfig.adCode, adSlot.getChannel());
        }
        return true;
    }

    @Override
    public void prepareExit() {
    }
}
