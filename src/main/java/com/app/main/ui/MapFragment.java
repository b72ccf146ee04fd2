/*
 * Builds the map screen: a map view created in code from a saved map type, with zoom, tilt,
 * traffic and map-type controls layered over it. The base fragment drives it through initViews,
 * initMap and setListeners, and shares the map view, panels and mode flags with these overrides.
 * Zoom and tilt buttons show a pressed image that is swapped back after a short delay, while the
 * tilt state lives only in this fragment. The two mode switches toggle between a route mode and a
 * point-adding mode, and showMainView clears both back to the search layout.
 */
package com.app.main.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.app.bean.LocationInfo;
import com.app.core.App;
import app.task.TaskRunner;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import app.ads.InterstitialGate;

import strings.StringDecoder;

import app.toast.ToastUtil;

import app.map2.MapAuthManager;

import navigate.gnskchdt.gaonengdrive.R;

//地图 界面
public class MapFragment extends BaseMapFragment {
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private ImageView tiltButton;

    private TextView mapTypeText;
    /**
     * Zoom level read from the map just before each one-step zoom in or out.
     */
    private float zoomLevel;
    /**
     * True while the camera is tilted; it decides the next direction of the tilt toggle and
     * whether 3D buildings are drawn.
     */
    private boolean tilted = false;

    /**
     * Puts back the zoom-in button's resting image after the 300 ms delay started by the zoom-in
     * handler.
     */
    private void resetZoomInButton() {
        zoomInButton.setBackgroundResource(R.mipmap.lilill);
    }
    /**
     * Puts back the zoom-out button's resting image after the delayed post in the zoom-out
     * handler.
     */
    private void resetRoute() {
        zoomOutButton.setBackgroundResource(R.mipmap.illilliil1);
    }
    //斜视3D
    private void onDefaultAction() {
        // Centers on the last known location if there is one, otherwise on the center of the area
        // now visible, so the tilt never jumps the view away.
        LocationInfo currentLocation = MapAuthManager.getInstance().getPermissionChecker().getLocation();
        LatLng targetLatLng;
        if (currentLocation == null) {
            targetLatLng = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            targetLatLng = new LatLng(currentLocation.latitude, currentLocation.longitude);
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        // Each call flips the state: tilted goes flat at overlook 0, and flat goes to overlook
        // -60, with the button image swapped to match.
        if (tilted) {
            tilted = false;
            tiltButton.setBackgroundResource(R.mipmap.iiili);
            builder.target(targetLatLng).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        } else {
            tilted = true;
            tiltButton.setBackgroundResource(R.mipmap.iliii);
            builder.target(targetLatLng).overlook(-60);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        // Buildings are shown only in the tilted view.
        mapView.getMap().setBuildingsEnabled(tilted);
    }

    //放大
    private void requestLocationSilently() {
        // Shows the pressed image at once; the delayed post below puts the resting one back.
        zoomInButton.setBackgroundResource(R.mipmap.ilililllii);
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        // Zooms in by one level only while below the map's maximum; for example 15 with a maximum
        // of 21 becomes 16, and at 21 nothing changes.
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel += 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
        TaskRunner.handler.postDelayed(() -> resetZoomInButton(), 300);
    }

    //缩小
    private void refreshMap() {
        zoomOutButton.setBackgroundResource(R.mipmap.iililili);
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        // Zooms out by one level only while above the minimum; for example 4 with a minimum of 4
        // stays put.
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel -= 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
        TaskRunner.handler.postDelayed(() -> resetRoute(), 300);
    }

    //加载控件
    @Override
    public void initViews() {
        // The four controls are looked up before super.initViews() so they are already set when
        // the base initialization continues.
        tiltButton = (ImageView) findViewById(R.id.iiiill6);
        mapTypeText = (TextView) findViewById(R.id.liilllili34);
        zoomInButton = (ImageView) findViewById(R.id.llililiii0);
        zoomOutButton = (ImageView) findViewById(R.id.liilil21);
        super.initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.liiliii5;
    }

    //主界面
    @Override
    public void showMainView() {
        // Both mode flags go false here, which is the only state where neither route mode nor
        // point adding is active.
        isRouteMode = false;
        isAddingPoints = false;
        selectedPoints.clear();
        mapView.getMap().clear();
        searchPanel.setVisibility(View.VISIBLE);
        inputPanel.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.GONE);
        // The list panel's layout params are changed in place so it sits below the search area
        // rather than below the map layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW,R.id.ililil67);
        routeIcon.setBackgroundResource(R.mipmap.liiillil2);
        routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        mapTypeIcon.setBackgroundResource(R.mipmap.liilllilii);
        mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    //加载地图
    @Override
    public void initMap() {
        // The map view is later inserted at index 0 of this container so every other child is
        // drawn above it.
        RelativeLayout mContent = (RelativeLayout) findViewById(com.kwad.sdk.R.id.content);
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        // A stored value of 0 selects map type 1 (normal); any other value selects map type 2
        // (satellite), and the mode button and label are styled to match.
        mapType = MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        if (mapType == 0) {
            options.mapType(1);
            mapModeButton.setBackgroundResource(R.mipmap.lilliilili);
            mapTypeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        } else {
            options.mapType(2);
            mapModeButton.setBackgroundResource(R.mipmap.iillliili);
            mapTypeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
        // The map view is only built while the fragment is attached to an activity; otherwise
        // mapView keeps whatever the base class holds.
        if (getActivity() != null) {
            mapView = new MapView(App.instance, options);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mContent.addView(mapView, 0, params);
        }
    }

    //绑定点击事件
    @Override
    public void setListeners() {
        super.setListeners();
        // Map-type, zoom-in and zoom-out taps go through bindClickGuard, while the tilt button
        // alone uses guardViewClick.
        InterstitialGate.bindClickGuard(getActivity(),mapTypeText, this::cycleMapMode);
        InterstitialGate.bindClickGuard(getActivity(),zoomInButton, () -> requestLocationSilently());
        InterstitialGate.bindClickGuard(getActivity(),zoomOutButton, () -> refreshMap());
        InterstitialGate.guardViewClick(getActivity(),tiltButton, () -> onDefaultAction());
    }

    //在两种模式间切换
    @Override
    public void switchToNavigateMode() {
        // Hides the search and input panels, shows the map layout and anchors the list under it,
        // then clears selected points and map overlays before changing mode.
        inputPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.lllllliill81);
        selectedPoints.clear();
        mapView.getMap().clear();
        // Toggles against the route flag: from route mode it enters point adding, and from any
        // other state it enters route mode, so the two flags end opposite.
        if (isRouteMode) {
            isRouteMode = false;
            isAddingPoints = true;
            routeIcon.setBackgroundResource(R.mipmap.liiillil2);
            routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mapTypeIcon.setBackgroundResource(R.mipmap.liilllili4);
            mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtil.show(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            isRouteMode = true;
            isAddingPoints = false;
            titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mapTypeIcon.setBackgroundResource(R.mipmap.liilllilii);
            mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            routeIcon.setBackgroundResource(R.mipmap.llli8);
            routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtil.show(App.instance,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    //路况开关
    @Override
    public void toggleTraffic() {
        // Reads the current traffic layer state and sets its opposite, so each call flips it.
        mapView.getMap().setTrafficEnabled(!mapView.getMap().isTrafficEnabled());
    }

    //地图切换
    @Override
    public void cycleMapMode() {
        // Alternates the stored type between 0 and 1 and maps it onto the map's type 2 or 1,
        // mirroring the choice made in initMap.
        if (mapType == 0) {
            mapType = 1;
            mapView.getMap().setMapType(2);
            mapModeButton.setBackgroundResource(R.mipmap.iillliili);
            mapTypeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        } else {
            mapType = 0;
            mapView.getMap().setMapType(1);
            mapModeButton.setBackgroundResource(R.mipmap.lilliilili);
            mapTypeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
        // Saves the new type in the default MMKV store.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},
                new byte[]{}), mapType);
    }

    //在两种模式间切换
    @Override
    public void switchToRouteMode() {
        // Applies the same layout change as switchToNavigateMode but toggles against the
        // point-adding flag, so the two methods differ only in which flag decides the branch.
        inputPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.lllllliill81);
        selectedPoints.clear();
        mapView.getMap().clear();
        // From point adding it enters route mode; from route mode or the main view it enters point
        // adding.
        if (isAddingPoints) {
            isAddingPoints = false;
            isRouteMode = true;
            mapTypeIcon.setBackgroundResource(R.mipmap.liilllilii);
            mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            titleText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            routeIcon.setBackgroundResource(R.mipmap.llli8);
            routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtil.show(App.instance, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else {
            isAddingPoints = true;
            isRouteMode = false;
            titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            routeIcon.setBackgroundResource(R.mipmap.liiillil2);
            routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            mapTypeIcon.setBackgroundResource(R.mipmap.liilllili4);
            mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtil.show(App.instance, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The type is written to the default MMKV store rather than into the arguments, so the bundle
     * attached to the fragment stays empty.
     */
    public static Fragment newInstance(int type) {
        Bundle args = new Bundle();
        Fragment fragment = new MapFragment();
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},
                new byte[]{}), type);
        fragment.setArguments(args);
        return fragment;
    }
}
