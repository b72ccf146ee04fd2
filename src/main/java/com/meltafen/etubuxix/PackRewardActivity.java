/*
 * Popup activity on the reward base class. initData binds the layout's views into fields the base
 * class also uses, starts a breathing animation on the open button and routes both buttons' clicks
 * here. initViews lets the base refresh the title and ad, then shows packData.text1 when present.
 */
package com.meltafen.etubuxix;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import navigate.gnskchdt.gaonengdrive.R;

import StringCipher.StringDecoder;

/**
 * @Describe: 拆红包弹窗
 */
public class PackRewardActivity extends com.app.reward.PackRewardActivity {

    private ImageView openButton;
    private TextView text1View;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation started in initData; the null check covers destruction before
        // initData ran.
        if (openButton != null) {
            openButton.clearAnimation();
        }
    }

    @Override
    public void initViews() {
        super.refreshTitleAndAd(1.8f, 265);
        if (packData != null) {

            if (packData.text1 != null) {
                // text1View is assigned only in initData, so this relies on initData having run
                // first.
                text1View.setText(packData.text1);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pack_pop;
    }

    @Override
    public void initData() {

        titleView = findViewById(R.id.packRewardTv);
        text1View = findViewById(R.id.packRewardText1Tv);
        openButton = findViewById(R.id.packRewardOpenIv);
        adContainer = findViewById(R.id.packRewardAdContainer);
        closeButtonView = findViewById(R.id.packRewardCloseIv);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.breathe_anim);
        openButton.startAnimation(animation);

        openButton.setOnClickListener(this);
        closeButtonView.setOnClickListener(this);

        // These default texts hold until initViews replaces text1 with packData.text1 when it is
        // set.
        titleView.setText(StringDecoder.decode(new byte[] {}, new byte[] {}));
        text1View.setText(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }



}
