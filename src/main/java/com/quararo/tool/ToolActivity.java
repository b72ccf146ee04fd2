package com.quararo.tool;

import android.os.Bundle;
import android.widget.TextView;

import com.welmevex.base.activity.BaseActivity;

import navigate.gnskchdt.gaonengdrive.R;

import app.ads9.Throttle;

/** The page of one travel tool of the trip planner's tool grid: shows the tool named by its String extra. */
public class ToolActivity extends BaseActivity {
    private TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tool;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                titleView.setText((String) value);
                return;
            }
        }
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);
    }
}
