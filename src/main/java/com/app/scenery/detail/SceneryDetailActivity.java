/*
 * Shows one scenic spot that arrives in the launching Intent as a serialized region list entry:
 * its name as the title, its content as scrollable text, and a location line built from its
 * province and city. A throttled copy button puts the shown content on the clipboard and shows a
 * toast, and a throttled back button closes the screen.
 */
package com.app.scenery.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.welmevex.base.activity.BaseActivity;
import com.zalsaria.umaqob.RegionResponse;
import navigate.gnskchdt.gaonengdrive.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.ads9.Throttle;

import codec.StringDecoder;

import app.bridge3.ToastUtil;

public class SceneryDetailActivity extends BaseActivity {
    // Provinces for which the location text shows only the city
    private static final Set<String> municipalityProvinces = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{})));
    private TextView titleView;
    private TextView locationView;
    private TextView contentView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenery_detail;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        locationView = findViewById(R.id.tv_location);
        contentView = findViewById(R.id.tv_content);
        // With ScrollingMovementMethod the content view scrolls its own text when that text is
        // taller than the view.
        contentView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.tv_copy), this::copyContent);
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::closeActivity);
    }

    @Override
    public void initData() {
        // The extra must hold a ListBean; if it is missing, bean is null and the field reads below
        // throw.
        RegionResponse.ResultBean.ListBean bean = (RegionResponse.ResultBean.ListBean) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        titleView.setText(bean.name);
        contentView.setText(bean.content);
        // The location is a prefix followed by the city alone for listed provinces, or by province
        // then city for every other province.
        if (municipalityProvinces.contains(bean.province)) {
            locationView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.city);
        } else {
            locationView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.province + bean.city);
        }
    }

    private void copyContent() {
        ClipboardManager manager = (ClipboardManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The clip has a null label and copies the view's current text, so the copied text matches
        // what is displayed.
        manager.setPrimaryClip(ClipData.newPlainText(null, contentView.getText()));
        // The toast is shown after the clip is set, confirming the copy to the user.
        ToastUtil.showText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void closeActivity() {
        finish();
    }
}
