/*
 * Shows a full-screen promotional dialog built from an AdItemInfo passed in the launching Intent,
 * then closes itself after a delay. onCreate reads the extra. Only when that succeeds does it bind
 * the views, fill the text, start an endless rotation on the circle image, load the icon and
 * schedule closeFromTimer; otherwise it finishes at once. The back key is swallowed, so the
 * scheduled close is the way out shown here. onDestroy stops the animation and detaches the
 * scheduler.
 */
package com.brivolix.nin;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.ad.AdItemInfo;
import navigate.gnskchdt.gaonengdrive.R;

import app.imageloader.ImageLoader2;

import app.device.DeviceUtils;
import app.files.DelayedTaskScheduler;

public class VideoDialogActivity extends AppCompatActivity {

    private ImageView circleImageView, giftImageView;
    private TextView titleView, tipView;

    private AdItemInfo dialogData;
    private DelayedTaskScheduler countdownTimer;

    /** 读取传入的数据 */
    private void readIntentData() {
        // Any failure, including a ClassCastException when the extra holds another type, is
        // swallowed and leaves dialogData null, which onCreate treats as nothing to show.
        try {
            dialogData = (AdItemInfo) getIntent()
                    .getSerializableExtra(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception ignored) {
        }
    }

    /** 初始化视图并绑定数据 */
    private void bindViews() {
        circleImageView = findViewById(R.id.pull_dialog_circle_iv);
        giftImageView = findViewById(R.id.pull_dialog_gift_Iv);
        titleView = findViewById(R.id.pull_dialog_title_tv);
        tipView = findViewById(R.id.pull_dialog_tip_tv);
        // INVISIBLE rather than GONE keeps the tip line's layout space when it is hidden.
        if (DeviceUtils.isAllowed()){
            tipView.setVisibility(View.VISIBLE);
        }else {
            tipView.setVisibility(View.INVISIBLE);
        }
        titleView.setText(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 填充弹窗内容 */
    private void fillContent() {
        // 标题和提示
        titleView.setText(dialogData.text1);
        // This replaces the title set in bindViews, which always runs immediately before this
        // method.
        tipView.setText(dialogData.text2);

        // 旋转动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_360);
        animation.setInterpolator(new LinearInterpolator());
        // 3500 ms per full turn with a linear interpolator gives a constant spin speed, and
        // INFINITE repeat keeps it going until onDestroy clears it.
        animation.setDuration(3500);
        animation.setRepeatCount(Animation.INFINITE);
        circleImageView.startAnimation(animation);

        // 加载图标
        if (dialogData.icon != null && !DeviceUtils.isEmpty(dialogData.icon.iconUrl)) {
            // A failed image load is only logged, and the dialog still shows with its text.
            try {
                ImageLoader2.load(this, giftImageView, dialogData.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    public static void closeFromTimer(VideoDialogActivity dialogActivity) {
        dialogActivity.closeDialog();
    }

    private void closeDialog() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // It is called before super.onCreate so the fade pair applies to this activity's entry.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dialog2);

        readIntentData();
        if (dialogData != null) {
            bindViews();
            fillContent();

            // Non-positive configured times fall back to 3 seconds; for example, time 0 gives 3 *
            // 1000L = 3000 ms and time 5 gives 5000 ms. The long literal keeps the product in long
            // arithmetic.
            int autoCloseSeconds = dialogData.adConfig.time>0 ? dialogData.adConfig.time : 3;
            countdownTimer = new DelayedTaskScheduler();
            countdownTimer.schedule(new Runnable() {
                @Override
                public void run() {
                    VideoDialogActivity.closeFromTimer(VideoDialogActivity.this);
                }
            }, autoCloseSeconds * 1000L);
        } else {
            closeDialog();
        }
    }

    /**
     * Left empty without calling super, so pressing back never finishes the dialog.
     */
    @Override
    public void onBackPressed() {
        // 拦截返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both fields stay null when onCreate finished early for lack of data, hence the null
        // checks.
        if (circleImageView != null) {
            circleImageView.clearAnimation();
        }
        if (countdownTimer != null) {
            countdownTimer.setCallback(null);
            countdownTimer = null;
        }
    }
}
