/*
 * A reward pop-up that subclasses com.app.reward.PackRewardActivity with its own layout. initData
 * looks up the views, fills the inherited title, ad container and close-button fields, registers
 * the activity as the click listener, and sets decoded default texts. initViews resizes the title
 * and ad area through refreshTitleAndAd, then overwrites the texts with packData values. initViews
 * uses the views found in initData, so it must run after it.
 */
package com.app.ui.common;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import navigate.gnskchdt.gaonengdrive.R;

import cipher.StringDecoder;

public class PackRewardActivity extends com.app.reward.PackRewardActivity {


    private TextView text1Tv;
    private TextView text2Tv;
    private TextView text3Tv;
    private TextView openText;
    private FrameLayout openFrame;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.refreshTitleAndAd(1.6f, 280);
        // When packData is null the decoded defaults from initData stay, and text3Tv keeps
        // whatever the layout gives it.
        if (packData != null) {
            text1Tv.setText(packData.text1);
            text2Tv.setText(packData.text2);
            text3Tv.setText(packData.text3);
            openText.setText(packData.topButtonInfo.text);
            // Only isVideo equal to 1 adds the pack icon to the open button's text; any other
            // value leaves it plain.
            if (packData.topButtonInfo.isVideo == 1) {
                setPackIconDrawable(openText);

            }

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pack_pop_2;
    }

    @Override
    public void initData() {
        // titleView, adContainer and closeButtonView are parent fields, so the parent's logic
        // works on these views.
        titleView = (TextView) findViewById(R.id.packRewardTv);
        text1Tv = (TextView) findViewById(R.id.packRewardText1Tv);
        text2Tv = (TextView) findViewById(R.id.packRewardText2Tv);
        text3Tv = (TextView) findViewById(R.id.packRewardText3Tv);
        openFrame = (FrameLayout) findViewById(R.id.packRewardOpenFl);
        openText = (TextView) findViewById(R.id.packRewardOpenIv);
        adContainer = (RelativeLayout) findViewById(R.id.packRewardAdContainer);
        closeButtonView = (ImageView) findViewById(R.id.packRewardCloseIv);

        // The frame, not the inner text, takes clicks, so the whole button area is the tap target;
        // this activity's onClick handles both open and close.
        openFrame.setOnClickListener(this);
        closeButtonView.setOnClickListener(this);


        titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        text1Tv.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        text2Tv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        openText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
