/*
 * Shows a reward screen that displays text passed in the intent, spins a background image once
 * over two seconds and closes itself when the spin ends. The rules text comes from a string
 * resource run through TextFormatter. onDestroy cancels the animation so it is not left attached
 * after the activity goes away.
 */
package com.quasanex.ifizoka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import navigate.gnskchdt.gaonengdrive.R;

import activity.ActivityHelper;

import app.auth.TextFormatter;

import app.auth3.StringFogDecryptor;

public class VideoRewardActivity extends AppCompatActivity {

    private RotateAnimation spinAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityHelper.setOrientation(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);

        Intent schedule = getIntent();
        if (schedule!=null){
            // A missing extra yields null, and setText then leaves the content view blank.
            String isAct=schedule.getStringExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            TextView boughtText= findViewById(R.id.tv_content);
            boughtText.setText(isAct);
        }

        //动画
        spinAnimation =new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // One full turn from 0 to 360 degrees around the view's center over 2000 ms; it runs once,
        // since no repeat count is set.
        spinAnimation.setDuration(2000);
        spinAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending the single rotation closes the screen, so the page stays up for about two
                // seconds.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        View tv_first= findViewById(R.id.iv_anim_bg);
        tv_first.startAnimation(spinAnimation);

        //设置规则
        TextView ruleText= findViewById(R.id.tv_desc);
        ruleText.setText(TextFormatter.format(getString(R.string.component_4_video_reward_tips)));
    }

    @Override
    public void  onDestroy() {
        if (spinAnimation!=null) {
            spinAnimation.cancel();
        }
        super.onDestroy();
    }
}
