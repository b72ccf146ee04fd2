/*
 * Settings screen that shows the app version, an optional logo found by resource name and a back
 * button, and registers itself as the checkbox's change listener. Before the layout is set,
 * onCreate passes a decrypted string to AdUtils.launchAppStore.
 */
package com.app.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltafen.etubuxix.BaseActivity;
import navigate.gnskchdt.gaonengdrive.R;

import java.util.Locale;

import ad.jsbridge.AdUtils;

import app.resource.ResourceUtils;

import crypt.StringDecryptor;

import app.location.AppUtils;

import app.ads9.Throttle;

/**
 * 应用设置页
 */
public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.launchAppStore(this, false, StringDecryptor.decryptString(new byte[]{}, new byte[]{}), true);
        setContentView(R.layout.activity_qfq_settings);
        TextView versionTv = findViewById(R.id.tv_version);
        // The version name is inserted into a decrypted format pattern using the default locale.
        versionTv.setText(String.format(Locale.getDefault(),
                StringDecryptor.decryptString(new byte[]{}, new byte[]{}),
                AppUtils.getVersionName(this)));
        // The logo is looked up by resource name at runtime; a result of 0 means no such resource,
        // so the layout's own image is kept.
        int appLogoRes = ResourceUtils.findNamedResourceId(this,
                StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
        if (appLogoRes != 0) {
            ImageView logoV = findViewById(R.id.iv_logo);
            logoV.setImageResource(appLogoRes);
        }
        Throttle.setClickThrottle(findViewById(R.id.iv_back), () -> {
            finish();
        });

        CheckBox switchCb = findViewById(R.id.cb_switch);
        // Check changes on this box are routed to this activity's onCheckedChanged.
        switchCb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
