package com.app.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsaria.model.AdInfo;
import com.app.ad.model.AdConfig;
import com.common.res.R;

import ads.feed.AdSdk;

import codec.StringDecoder;

import app.feed.FeedResult;

import app.device4.LoadCallback;

public class InteractionAdActivity extends Activity {

    private String adCode;
    private int interactionType;
    private String actionId;
    private String taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            interactionType = intent.getIntExtra(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            adCode = intent
                    .getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            taskId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            interactionType = savedInstanceState.getInt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            adCode = savedInstanceState
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionId = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            taskId = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        requestAd();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                interactionType);
        savedInstanceState.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
        savedInstanceState.putString(
                StringDecoder.decode(new byte[]{}, new byte[]{}), actionId);
        savedInstanceState.putString(
                StringDecoder.decode(new byte[]{}, new byte[]{}), taskId);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void requestAd() {
        AdConfig request = new AdConfig.Builder()
                .adCode(adCode)
                .interactionType(interactionType).actionId(actionId).taskId(taskId)
                .build();
        FeedResult ad = AdSdk
                .getAdConfig().createInterstitialAd(request, this);
        if (ad == null) {
            finish();
            return;
        }
        ad.showAd(new LoadCallback() {
            @Override
            public void onStart(@NonNull AdInfo slot) {
                finish();
            }

            @Override
            public void onComplete(boolean success, @NonNull AdInfo slot) {
                finish();
            }

            @Override
            public void onError(int code, String message) {
                finish();
            }

            @Override
            public void onDone(boolean success, @NonNull AdInfo slot) {
            }

            @Override
            public void onClose(@NonNull AdInfo slot) {
            }

            @Override
            public void onCancel(@NonNull AdInfo slot) {

            }
        });
    }

}
