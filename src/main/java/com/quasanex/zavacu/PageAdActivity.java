/*
 * Shows a full-screen ad page. onCreate reads an ad code from the Intent, loadAd builds an
 * AdConfig and asks AdDispatcher for an AdInfo, then showAd binds the ad into adContainer through
 * the binder from createAdLoader. When the binder reports the ad shown or an error, a 4-second
 * countdown starts, and the close button is enabled only when it reaches zero. Back presses are
 * ignored; the close button or the get button ends the page.
 */
package com.quasanex.zavacu;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;
import com.meltafen.etubuxix.BaseActivity;
import navigate.gnskchdt.gaonengdrive.R;

import app.ui5.DisplayUtils;

import ad.nativeads.AdDispatcher;

import app.ui6.AdViewBinder;

import codec.StringDecoder;

/**
 * 广告页
 */
public class PageAdActivity extends BaseActivity implements View.OnClickListener {
    public AdInfo adData;
    public AdConfig adRequest;
    private RelativeLayout redpackLayout;
    private TextView adDownView;
    private ImageView adImage;
    private ImageView getButton;
    private ImageView defaultImage;
    private RelativeLayout closeButton;
    private Context context = this;
    private FrameLayout adContainer;
    private TextView adContentView;
    private ImageView countdownImage;
    private TextView countDownView;
    /**
     * Runs for 4000 ms with a tick every 1000 ms. The close button is enabled both on a
     * zero-second tick and in onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Casts before dividing, so the remaining time is truncated. For example, 2950 ms
            // shows "2".
            int second = ((int) millisUntilFinished / 1000);
            if (second > 0) {
                countDownView.setText(second + "");
                countdownImage.setVisibility(View.GONE);
            } else {
                countDownView.setText("");
                countdownImage.setVisibility(View.VISIBLE);
                closeButton.setEnabled(true);
            }
        }

        @Override
        public void onFinish() {
            countDownView.setText("");
            countdownImage.setVisibility(View.VISIBLE);
            closeButton.setEnabled(true);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fade transition is set before super.onCreate, so it applies to this activity's
        // entry.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_ad_layout);
        initViews();
        String adCode = getIntent().getStringExtra(StringDecoder.decode(new byte[]{47,15,-8,6,50,-11,-96,23}, new byte[]{94,-41,-48,101,95,-60,-109,-45}));
        loadAd(adCode);
        showAd(adContainer);
    }

    private void loadAd(String adCode) {
        // The width is the screen width minus 110dp, and the height is 0. For example, a 1080 px
        // screen at density 3 gives 1080 - 330 = 750.
        final int adWidth = (DisplayUtils.getScreenWidth(context)) - DisplayUtils.dp2px(context, 110.0F);
        final int adHeight = 0;
        final AdConfig.Builder adViewAcceptedSize = new AdConfig.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(adWidth, adHeight);
        AdConfig request = adViewAcceptedSize
                .build();
        adRequest = request;
        adData = AdDispatcher.getAdBySwitch(request.getAdCode(), 0);

        // finish() does not return here, so showAd still runs afterwards.
        if (adData==null){
            finish();
        }
    }

    private void showAd(ViewGroup containerView) {
        AdViewBinder adBinder = createAdLoader(adRequest);
        // With no binder, the page closes before anything is bound.
        if (adBinder == null) {
            finish();
            return;
        }
        adBinder.bindAd(containerView, new AdViewBinder.DislikeListener() {
            @Override
            public void onAdDone(boolean clickAd, @NonNull com.zalsaria.model.AdInfo ad) {

            }

            @Override
            public void onAdLoad(@NonNull com.zalsaria.model.AdInfo ad) {

            }

            // The countdown starts only once the ad is on screen, or on error, so the close button
            // stays disabled until then.
            @Override
            public void onAdShow(@NonNull com.zalsaria.model.AdInfo ad) {
                //开启定时器
                countDownTimer.start();
            }

            @Override
            public void onAdClick(@NonNull com.zalsaria.model.AdInfo ad) {
            }

            @Override
            public void onAdComplete(boolean isPlayError, @NonNull com.zalsaria.model.AdInfo ad) {

            }

            @Override
            public void onDislike() {

            }

            // Also starting the timer on error keeps the close button reachable when the ad fails.
            @Override
            public void onError(int code, String msg) {
                //开启定时器
                countDownTimer.start();
            }
        });
    }

    private AdViewBinder createAdLoader(AdConfig request) {
        // With no AdInfo there is no binder, which makes showAd finish the page.
        if (adData == null) {
            return null;
        }
        String chennel = adData.getChannel();
        String para = StringDecoder.decode(new byte[]{-14,79}, new byte[]{-110,34,27,-37,-97,-93,106,4});
        chennel.equals(para);
        return null;
    }

    private void initViews() {
        this.redpackLayout = (RelativeLayout) findViewById(R.id.redpackRl);
        this.adDownView = (TextView) findViewById(R.id.adDownTv);
        this.adImage = (ImageView) findViewById(R.id.adIv);
        this.adContainer = (FrameLayout) findViewById(R.id.adIvLayout);
        this.adContentView = (TextView) findViewById(R.id.adContent);
        this.getButton = (ImageView) findViewById(R.id.adGet);
        this.defaultImage = (ImageView) findViewById(R.id.adDefaultIv);
        this.closeButton = (RelativeLayout) findViewById(R.id.closeBtnRl);
        this.countdownImage = (ImageView) findViewById(R.id.countdownIv);
        this.countDownView = (TextView) findViewById(R.id.countDownTv);
        this.getButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        // Stays disabled until the countdown enables it.
        this.closeButton.setEnabled(false);

        ViewGroup.LayoutParams redpackLayoutParams = this.redpackLayout.getLayoutParams();
        // Sizes scale from the screen width. With a 1080 px screen: redpack width 878, height
        // 1108, ad image width 774. The image height, 473, is taken from the redpack width, not
        // the image width.
        int redpackLayoutWidth = (int) (0.8133333333333334 * ((double) DisplayUtils.getScreenWidth(this)));
        redpackLayoutParams.width = redpackLayoutWidth;
        redpackLayoutParams.height = (int) (1.2622950819672132 * ((double) redpackLayoutWidth));
        this.redpackLayout.setLayoutParams(redpackLayoutParams);

        ViewGroup.LayoutParams adImageParams = this.adImage.getLayoutParams();
        int adImageWidth = (int) (((double) DisplayUtils.getScreenWidth(this)) * 0.7173333333333334d);
        adImageParams.width = adImageWidth;
        adImageParams.height = (int) (((double) redpackLayoutParams.width) * 0.5390334572490706d);
        this.adImage.setLayoutParams(adImageParams);

        startGetAnim();
    }

    private void startGetAnim() {
        // The drawable is started right away, so the get button animates as soon as the views
        // exist.
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.page_ad_get_anim);
        getButton.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeBtnRl) {
            closePage();
        } else if (v.getId() == R.id.adGet) {
            finishAfterDelay();
        }
    }

    /**
     * The page closes 1000 ms later via a Handler. The finally block schedules this even if the
     * measurement code throws.
     */
    private void finishAfterDelay() {
        try {
            // 获取广告容器的宽度和高度
            int width = adContainer.getMeasuredWidth();
            int height = adContainer.getMeasuredHeight();

            // 获取广告容器的屏幕坐标
            int[] location = new int[2];
            adContainer.getLocationOnScreen(location);
        } catch (Exception e) {
            // 出错时同样延迟关闭
        } finally {
            // 使用 Handler 来延迟关闭
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run () {
                    finish(); // 关闭 Activity
                }
            }, 1000); // 1000 毫秒后执行
        }
    }

    /**
     * Ignores back presses, so the page can only be left through the two buttons.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    private void closePage() {
        finish();
        //关闭动画
        PageAdActivity.this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching views after the activity is destroyed.
        countDownTimer.cancel();
    }

}
