/*
 * Provides an abstract base activity that hosts a Baidu MapView and keeps it, plus the navigation
 * SDK's map and route-result managers, in step with the activity lifecycle. initData reads the
 * start and end suggestions and a route mode from the launching intent into public fields for
 * subclasses. mapView is assigned only in initMap and controlLayout only in initViews, so those
 * must run before the lifecycle callbacks or hideControlsAndClearMap dereference them. onDestroy
 * also releases the shared map helper that initMap bound to this view.
 */
package com.dortatia.planner.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.data.event.MessageEvent;
import com.welmevex.base.activity.BaseActivity;

import navigate.gnskchdt.gaonengdrive.R;

import ad.jsbridge.AdUtils;

import app.map2.MapAuthManager;

import app.ui7.LoadingDialog;

public abstract class BaseMapActivity extends BaseActivity {

    /**
     * Null until initMap runs; every lifecycle override below dereferences it without a check.
     */
    public MapView mapView;
    public LoadingDialog naviHelper;
    public SuggestionResult.SuggestionInfo startSuggestion;
    public SuggestionResult.SuggestionInfo endSuggestion;
    public int routeMode = 0;
    public ViewGroup rootLayout;

    public ViewGroup controlLayout;
    /**
     * Starts at 0 and is not read or written by the methods shown here.
     */
    public int extraIndex = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mapView.getMap().clear();
        // Releases the shared helper that initMap attached to this mapView through bindMap.
        MapAuthManager.getInstance().getMapHelper().destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // The navigation SDK's map and route-result managers are paused and resumed here too, so
        // they follow the activity along with the MapView.
        BaiduNaviManagerFactory.getMapManager().onPause();
        BaiduNaviManagerFactory.getRouteResultManager().onPause();
    }

    @Override
    public void onReceiveEvent(MessageEvent event) {
        super.onReceiveEvent(event);
        String decode = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
        // Any event whose code equals the decoded string closes this activity; other codes are
        // left to the superclass handling above.
        if (event.code.equals(decode)) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        BaiduNaviManagerFactory.getMapManager().onResume();
        BaiduNaviManagerFactory.getRouteResultManager().onResume();
    }

    public void hideControlsAndClearMap() {
        controlLayout.setVisibility(View.GONE);
        mapView.getMap().clear();
    }

    @Override
    public void initViews() {
        naviHelper = new LoadingDialog(this);
        String text = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
        // Runs on every initViews call, passing the decoded text and two fixed flags to
        // AdUtils.launchAppStore.
        AdUtils.launchAppStore(this, false, text, true);
        controlLayout = findViewById(R.id.liilililil20);
    }

    public void initMap() {
        RelativeLayout container = findViewById(com.kwad.sdk.R.id.content);
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        mapView = new MapView(this, options);
        // Index 0 places the map beneath any children the container already has, so overlays
        // declared in the layout stay drawn on top.
        container.addView(mapView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MapAuthManager.getInstance().getMapHelper().bindMap(mapView);
    }

    @Override
    public void initData() {
        // getParcelableExtra yields null when the extra is absent, so subclasses must handle a
        // missing start or end suggestion.
        startSuggestion = getIntent().getParcelableExtra(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        endSuggestion = getIntent().getParcelableExtra(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Defaults to 0 when the intent carries no route mode.
        routeMode = getIntent().getIntExtra(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }
}
