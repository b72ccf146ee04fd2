/*
 * A web tab fragment built from a TabBarItem. newInstance packs the item's statistics value, URL
 * and JSON-encoded extras into the fragment arguments. setupWebView attaches a JavaScript bridge
 * whose onUrl callback loads the given URL through loadAdUrl, while its other callbacks do
 * nothing.
 */
package com.app.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalsaria.ads.AdSlot2;
import com.zalsaria.lobe.TabBarItem;
import com.quararo.web.AdvertFragment;

import app.ui5.ActionListener;

import app.location.LocationJsBridge;

import ad.report.JsonUtils;

import cipher.StringDecoder;

public class WebFragment extends AdvertFragment {
    private LocationJsBridge jsBridge;


    public static WebFragment newInstance(TabBarItem tabind) {
        // init args
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(new byte[] {},
                new byte[] {}), tabind.getStatistics());
        args.putString(StringDecoder.decode(new byte[] {},
                new byte[] {}), tabind.getUrl());
        // The extras are stored only when their JSON string is non-empty, so code reading the
        // arguments must allow that entry to be missing.
        String ext = JsonUtils.toJson(tabind.getExt());
        if (!TextUtils.isEmpty(ext)) {
            args.putString(StringDecoder.decode(new byte[] {},
                    new byte[] {}), ext);
        }
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupWebView() {
        super.setupWebView();
        // The bridge is kept in a field and registered on the web view under a decoded name, which
        // is the name page scripts use to call it. The fragment itself is passed as its host.
        jsBridge = new LocationJsBridge(this, new ActionListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onUrl(String url) {
                // A URL from the page is loaded only while the web view still exists.
                if (getWebView() != null)
                    loadAdUrl(url);
            }

            @Override
            public void onSelect(AdSlot2 item) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onMessage(String msg) {

            }
        });
        // 添加js监听
        getWebView().addJavascriptInterface(jsBridge, StringDecoder.decode(new byte[] {},
                new byte[] {}));
    }
}
