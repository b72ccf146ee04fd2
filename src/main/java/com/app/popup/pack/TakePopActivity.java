/*
 * Shows a pack reward pop-up built on PackRewardActivity. initData binds the views and points the
 * inherited titleView, adContainer and closeButtonView fields at this layout. It also registers
 * the activity as the click listener for the open area and the close icon, and fills default
 * texts. initViews then calls refreshTitleAndAd and, when packData is present, replaces the texts
 * and styles the open button from packData.topButtonInfo. initViews reads fields that initData
 * assigns, so initData must run first.
 */
package com.app.popup.pack;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import navigate.gnskchdt.gaonengdrive.R;
import com.app.reward.PackRewardActivity;

import StringCipher.StringDecoder;

/**
 * Pop-up that shows the pack texts and an open button styled by the button's state.
 */
public class TakePopActivity extends PackRewardActivity {
    private FrameLayout openLayout;
    private TextView openButton;
    private TextView titleText;
    private TextView subtitleText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Runs before the packData check, so the title and ad refresh happen even when packData is
        // null.
        super.refreshTitleAndAd(1.8f, 245);
        if (packData != null) {
            titleText.setText(packData.text1);
            subtitleText.setText(packData.text2);

            // able 0 gets the unclickable background and 1 the clickable one; any other value
            // keeps the layout's default background and text colour. topButtonInfo must be
            // non-null whenever packData is.
            if (packData.topButtonInfo.able == 0) {
                openLayout.setBackground(getResources().getDrawable(R.drawable.red_pack_unclick_bg));
                openButton.setTextColor(getResources().getColor(R.color.pop_txt_white));
            } else if (packData.topButtonInfo.able == 1) {
                openLayout.setBackground(getResources().getDrawable(R.drawable.red_pack_click_bg));
                openButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            openButton.setText(packData.topButtonInfo.text);
            // Only an isVideo of exactly 1 adds the pack icon through setPackIconDrawable.
            if (packData.topButtonInfo.isVideo == 1) {
                setPackIconDrawable(openButton);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_pop;
    }

    @Override
    public void initData() {
        titleView = (TextView) findViewById(R.id.packRewardTv);
        titleText = (TextView) findViewById(R.id.packTip2Btn);
        subtitleText = (TextView) findViewById(R.id.packTip3Tv);
        openLayout = (FrameLayout) findViewById(R.id.packRewardOpenFl);
        openButton = (TextView) findViewById(R.id.packRewardOpenIv);
        adContainer = (RelativeLayout) findViewById(R.id.packRewardAdContainer);
        closeButtonView = (ImageView) findViewById(R.id.packRewardCloseIv);

        openLayout.setOnClickListener(this);
        closeButtonView.setOnClickListener(this);

        // subtitleText and openButton keep these texts only when packData is null, because
        // initViews overwrites both otherwise.
        titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        subtitleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        openButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
