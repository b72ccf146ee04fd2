/*
 * Shows the outcome of a play session by placing three strings from the launching Intent's extras
 * into the time, wrong-count and percentage text views. Two throttled buttons close the screen,
 * one with a cancelled result and one with an OK result, so the caller can tell them apart.
 * initData writes into the fields that initViews sets, so it relies on initViews having run first.
 */
package com.app.feature;

import android.app.Activity;
import android.widget.TextView;

import com.welmevex.base.activity.BaseActivity;
import navigate.gnskchdt.gaonengdrive.R;

import codec.StringDecoder;

import app.ads9.Throttle;

public class EncyclopaediaResultActivity extends BaseActivity {
    private TextView timeView;
    private TextView wrongCountView;
    private TextView truePercentView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_encyclopaedia_play_result;
    }

    @Override
    public void initViews() {
        timeView = findViewById(R.id.tv_time);
        // The wrong-count text goes into the view whose id is tv_true, not a view named for wrong
        // answers.
        wrongCountView = findViewById(R.id.tv_true);
        truePercentView = findViewById(R.id.tv_true_percent);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.tv_back), this::finishWithoutResult);
        Throttle.setClickThrottle(findViewById(R.id.tv_again), this::finishWithOk);
    }

    @Override
    public void initData() {
        // A missing extra gives null, and TextView shows null text as empty.
        String time = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String wrong = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String truePercent = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        timeView.setText(time);
        wrongCountView.setText(wrong);
        truePercentView.setText(truePercent);
    }

    private void finishWithoutResult() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * RESULT_OK marks the tv_again button, while tv_back returns RESULT_CANCELED through
     * finishWithoutResult.
     */
    private void finishWithOk() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
