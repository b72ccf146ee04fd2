/*
 * Adds a Baidu MapView and its controls to the base map fragment: one-level zoom in and out, a
 * toggle between a flat map and a -60 overlook with 3D buildings, traffic and map-type toggles,
 * and switches between two route-style modes and the main view. initMap builds the MapView from
 * options, restoring the map type saved in MMKV. initViews binds this class's three buttons before
 * the base binds its own views, and setListeners wires those buttons through InterstitialGate. The
 * map-type index, the two mode flags, the panels and the overlays are inherited, and every
 * switching method reads or writes them.
 */
package com.zenvinex.map;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import app.map2.MapAuthManager;
import app.toast.ToastUtil;

import navigate.gnskchdt.gaonengdrive.R;

public class MapFragment extends BaseMapFragment {

    private ImageView tiltButton;
    private ImageView zoomOutButton;
    private ImageView zoomInButton;
    /**
     * Filled from the map's current status at each zoom step, so pinch gestures made between
     * clicks are taken into account.
     */
    private float zoomLevel;

    /**
     * Starts false to match the flat map created in initMap; only onDefaultAction flips it.
     */
    private boolean tiltEnabled = false;

    /**
     * Posted 300 ms after a zoom-in press, so the pressed icon set in requestLocationSilently
     * shows briefly and then reverts.
     */
    private void resetZoomInIcon() {
        zoomInButton.setBackgroundResource(R.mipmap.lilill);
    }

    /**
     * Same role as resetZoomInIcon for the zoom-out button; refreshMap posts it.
     */
    private void resetRoute() {
        zoomOutButton.setBackgroundResource(R.mipmap.illilliil1);
    }

    /**
     * Toggles tilt, centring on the location from MapAuthManager's permission checker. When that
     * location is null it uses the centre of the visible bounds instead, so the view does not
     * jump.
     */
    private void onDefaultAction() {
        LocationInfo location = MapAuthManager.getInstance().getPermissionChecker().getLocation();
        LatLng latLng;
        if (location == null) {
            latLng = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            latLng = new LatLng(location.latitude, location.longitude);
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        if (tiltEnabled) {
            tiltEnabled = false;
            tiltButton.setBackgroundResource(R.mipmap.ililll);
            builder.target(latLng).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        } else {
            tiltEnabled = true;
            tiltButton.setBackgroundResource(R.mipmap.lilil);
            builder.target(latLng).overlook(-60);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        // tiltEnabled is already flipped at this point, so 3D buildings show only while the map is
        // tilted.
        mapView.getMap().setBuildingsEnabled(tiltEnabled);

    }


    /**
     * Zooms in one level and only when the current zoom is below the map's maximum, for example 12
     * becomes 13. The icon is reset later on TaskRunner.handler, so the reset runs even when no
     * zoom happens.
     */
    private void requestLocationSilently() {
        zoomInButton.setBackgroundResource(R.mipmap.ililliiil);
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel += 1;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel);
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        TaskRunner.handler.postDelayed(this::resetZoomInIcon, 300);
    }

    /**
     * The bundle set as arguments stays empty. The colour goes to default MMKV under a key from
     * StringDecoder instead, so a reader must look there rather than in getArguments.
     */
    public static Fragment newInstance(int color) {
        Bundle args = new Bundle();
        MapFragment fragment = new MapFragment();
        MMKV.defaultMMKV().encode(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}), color);
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Mirror of requestLocationSilently. It steps down one level only while the zoom is above
     * getMinZoomLevel, for example 5 becomes 4, then resets the icon after 300 ms.
     */
    private void refreshMap() {
        zoomOutButton.setBackgroundResource(R.mipmap.iililill);
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel -= 1;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel);
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        TaskRunner.handler.postDelayed(this::resetRoute, 300);
    }

    @Override
    public void toggleTraffic() {
        // The state comes from the map itself rather than from a field, so the icon follows
        // whatever the map reports.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.mipmap.iillllllil9);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.lilillil4);
            mapView.getMap().setTrafficEnabled(true);
        }
    }


    @Override
    public void cycleMapMode() {
        // Index 0 pairs with map type 1 and index 1 with type 2, the same pairing initMap uses
        // when restoring. The index is written to MMKV after every switch.
        if (mapTypeIndex == 0) {
            mapTypeIndex = 1;
            mapView.getMap().setMapType(2);
            mapTypeButton.setBackgroundResource(R.mipmap.liiillili);
        } else {
            mapTypeIndex = 0;
            mapView.getMap().setMapType(1);
            mapTypeButton.setBackgroundResource(R.mipmap.lillililll);
        }
        MMKV.defaultMMKV().encode(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}), mapTypeIndex);
    }


    @Override
    public void switchToRouteMode() {
        // Hides the search and info panels, shows the loading panel and re-anchors contentView
        // below another view. It then removes all overlays and map drawings before changing mode.
        searchPanel2.setVisibility(View.GONE);
        infoPanel.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.lllllliill81);
        overlays.clear();
        mapView.getMap().clear();
        // Acts as a toggle. When routeModeFlag was set it moves to the other mode, otherwise into
        // route mode, and both branches leave the two flags opposite to each other.
        if (routeModeFlag) {
            routeModeFlag = false;
            otherModeFlag = true;
            modeButtonA.setBackgroundResource(R.mipmap.liiillil6);
            textViewA.setText(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            textViewB.setText(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            modeButtonB.setBackgroundResource(R.mipmap.liilllili7);
            // 显示 Toast 信息
            ToastUtil.showBottom(App.instance, stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            routeModeFlag = true;
            otherModeFlag = false;
            textViewA.setText(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            textViewB.setText(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            modeButtonB.setBackgroundResource(R.mipmap.llli2);
            modeButtonA.setBackgroundResource(R.mipmap.lllil);
            // 显示 Toast 信息
            ToastUtil.showBottom(App.instance, stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initViews() {
        // Binds the buttons that only this class handles before the base class binds the shared
        // views.
        tiltButton = (ImageView) findViewById(R.id.iiiill6);
        zoomInButton = (ImageView) findViewById(R.id.llililiii0);
        zoomOutButton = (ImageView) findViewById(R.id.liilil21);
        super.initViews();
    }

    @Override
    public void initMap() {
        RelativeLayout container = (RelativeLayout) findViewById(com.kwad.sdk.R.id.content);
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        // Defaults to index 0, which is map type 1, when nothing has been saved yet. The matching
        // icon is set here because cycleMapMode is not called on start-up.
        mapTypeIndex = MMKV.defaultMMKV().decodeInt(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        if (mapTypeIndex == 0) {
            options.mapType(1);
            mapTypeButton.setBackgroundResource(R.mipmap.lillililll);
        } else {
            options.mapType(2);
            mapTypeButton.setBackgroundResource(R.mipmap.liiillili);
        }
        // The MapView is built with the application context and only while the fragment is
        // attached; otherwise mapView is not set here.
        if (getActivity() != null) {
            mapView = new MapView(App.instance, options);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 places the map first among the container's children, so views added later
            // draw above it.
            container.addView(mapView, 0, params);
        }
    }

    @Override
    public void setListeners() {
        // The base listeners are registered first. The three handlers below are passed as method
        // references to InterstitialGate rather than set directly on the views.
        super.setListeners();
        // 放大
        InterstitialGate.bindClickGuard(getActivity(), zoomInButton, this::requestLocationSilently);
        // 缩小
        InterstitialGate.bindClickGuard(getActivity(), zoomOutButton, this::refreshMap);
        // 切换 3D 俯视
        InterstitialGate.guardViewClick(getActivity(), tiltButton, this::onDefaultAction);
    }

    /**
     * Same panel and layout reset as switchToRouteMode, but it toggles on otherModeFlag. Pressing
     * it in the other mode enters route mode, and from any other state it enters the other mode.
     */
    @Override
    public void switchToNavigateMode() {
        searchPanel2.setVisibility(View.GONE);
        infoPanel.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.lllllliill81);
        overlays.clear();
        mapView.getMap().clear();
        if (otherModeFlag) {
            otherModeFlag = false;
            routeModeFlag = true;
            modeButtonB.setBackgroundResource(R.mipmap.llli2);
            textViewA.setText(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            textViewB.setText(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            modeButtonA.setBackgroundResource(R.mipmap.lllil);
            // 显示 Toast 信息
            ToastUtil.showBottom(App.instance, stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            otherModeFlag = true;
            routeModeFlag = false;
            textViewA.setText(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            textViewB.setText(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            modeButtonA.setBackgroundResource(R.mipmap.liiillil6);
            modeButtonB.setBackgroundResource(R.mipmap.liilllili7);
            // 显示 Toast 信息
            ToastUtil.showBottom(App.instance, stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showMainView() {
        // Clears both flags. A later switchToRouteMode therefore takes its else branch and enters
        // route mode, and a later switchToNavigateMode likewise enters the other mode.
        routeModeFlag = false;
        otherModeFlag = false;
        overlays.clear();
        mapView.getMap().clear();
        infoPanel.setVisibility(View.VISIBLE);
        searchPanel2.setVisibility(View.VISIBLE);
        loadingPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        // Re-anchors contentView below a different view than the two mode switches use, undoing
        // their layout change.
        params.addRule(RelativeLayout.BELOW, R.id.ililil67);
        modeButtonA.setBackgroundResource(R.mipmap.liiillil6);
        modeButtonB.setBackgroundResource(R.mipmap.llli2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.liiliii6;
    }

}
