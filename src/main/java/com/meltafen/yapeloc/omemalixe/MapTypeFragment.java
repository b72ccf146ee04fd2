/*
 * Map fragment that lets the user switch between a normal map, a satellite map and a tilted
 * 3D-building view, toggle the traffic layer, and see a banner ad. mapView, mapMode, trafficIcon,
 * trafficLabel and searchPanel come from BaseMapFragment. loadData highlights the saved 2D mode
 * and loads a banner into adContainer, and when the ad completes or fails, or the close icon is
 * tapped, the ad area is hidden and the search panel is pinned to the bottom. The normal and
 * satellite selections store mapMode in MMKV, while the 3D view is tracked only in the in-memory
 * is3DMode flag. That flag lets a later 2D selection remove the tilt and the buildings once. Every
 * button goes through InterstitialGate.guardViewClick before its handler runs.
 */
package com.meltafen.yapeloc.omemalixe;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.zalsaria.model.AdInfo;
import com.app.bean.LocationInfo;
import com.app.core.App;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;
import com.app.ads.AdHelper;

import navigate.gnskchdt.gaonengdrive.R;

import app.toast.AdCallbackAdapter;
import app.toast.ToastUtil;

import annotation.ContextSource;

import cipher.StringDecoder;

import app.config3.DialogOptions;

import app.map2.MapAuthManager;

import app.ads.InterstitialGate;

public class MapTypeFragment extends BaseMapFragment {

    private ImageView normalMapIcon;
    private ImageView satelliteIcon;

    private ViewGroup adContainer;
    private ImageView closeIcon;


    private TextView normalMapText;
    private TextView satelliteText;

    private TextView buildingToggleText;

    /**
     * True after requestLocationSilently has tilted the map, and cleared by selectNormalMap or
     * resetRoute when they flatten it again; it starts false, so a new fragment always begins
     * untilted.
     */
    private boolean is3DMode = false;
    private ImageView buildingToggleIcon;

    @Override
    public void initViews() {
        super.initViews();
        normalMapIcon = (ImageView) findViewById(R.id.lillillilll);
        buildingToggleIcon = (ImageView) findViewById(R.id.liiiilii9);

        satelliteIcon = (ImageView) findViewById(R.id.liilil06);
        normalMapText = (TextView) findViewById(R.id.llli76);
        buildingToggleText = (TextView) findViewById(R.id.liiliiii5);

        satelliteText = (TextView) findViewById(R.id.liiillil2i);
        adContainer = (ViewGroup) findViewById(R.id.lillliillii);

        closeIcon = (ImageView) findViewById(R.id.iiiilll);
    }

    @Override
    public void loadData() {
        super.loadData();
        // mapMode 0 highlights the normal-map button, and any other value highlights the satellite
        // button; the 3D button is never highlighted here.
        if (mapMode == 0) {
            normalMapIcon.setBackgroundResource(R.mipmap.iliiil);
            normalMapText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteIcon.setBackgroundResource(R.mipmap.liliili);
            satelliteText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        // The banner is placed into adContainer, which hideBottomViews later removes from the
        // layout.
        DialogOptions opts = new DialogOptions()
                .setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContainer(adContainer);
        // Both onError and onComplete collapse the ad area, while onCancel leaves it in place.
        AdHelper.showBanner(getActivity(), opts, new AdCallbackAdapter() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                onAdFinished(MapTypeFragment.this);
            }

            @Override
            public void onCancel(@NonNull @ContextSource AdInfo info) {
                super.onCancel(info);
            }

            @Override
            public void onComplete(boolean isCache, @NonNull @ContextSource AdInfo info) {
                super.onComplete(isCache, info);
                onAdFinished(MapTypeFragment.this);
            }
        });
    }

    /**
     * Hides the ad and its close icon, then adds ALIGN_PARENT_BOTTOM to the search panel's
     * existing layout params so it moves into the freed space at its next layout pass.
     */
    private void hideBottomViews() {
        adContainer.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);

        ((RelativeLayout.LayoutParams) searchPanel.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    @Override
    public void toggleTraffic() {
        // Reads the current traffic state and flips it, so the icon and label always show the
        // state being switched to.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficIcon.setBackgroundResource(R.mipmap.iliiliil1);
            trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficIcon.setBackgroundResource(R.mipmap.lilillil8);
            trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.iliiliii8;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Handlers bound in order: the normal-map button, the 3D view, the satellite view
        // (resetRoute), onRouteButtonClick, and the close icon, which hides the ad area.
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil49), this::selectNormalMap);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liilill6), this::requestLocationSilently);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil65), this::resetRoute);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil62), this::onRouteButtonClick);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iiiilll), this::refreshMap);
    }

    private void refreshMap() {
        // Bound to the close icon, so its only effect is collapsing the ad area.
        hideBottomViews();
    }

    /**
     * Selects mode 0 with the normal map type and stores it, then undoes the 3D view only if it
     * was active.
     */
    private void selectNormalMap() {
        mapMode = 0;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        ToastUtil.showCentered(App.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);

        // With no known location, the center of the map's current visible bounds is used, so the
        // camera stays where it is.
        LocationInfo loc = MapAuthManager.getInstance().getPermissionChecker().getLocation();

        LatLng point = loc == null
                ? mapView.getMap().getMapStatus().bound.getCenter()
                : new LatLng(loc.latitude, loc.longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        if (is3DMode) {
            is3DMode = false;
            // overlook(-0) is a tilt of 0 degrees, which flattens the camera that
            // requestLocationSilently had tilted to -60.
            builder.target(point).overlook(-0);
            MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(status);

            buildingToggleIcon.setBackgroundResource(R.mipmap.liiil);
            buildingToggleText.setTextColor(Color.BLACK);

            // is3DMode has already been cleared, so this turns the buildings off.
            mapView.getMap().setBuildingsEnabled(is3DMode);
        }

        // Update UI
        normalMapIcon.setBackgroundResource(R.mipmap.iliiil);
        normalMapText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        satelliteIcon.setBackgroundResource(R.mipmap.illiiii5);
        satelliteText.setTextColor(Color.BLACK);
    }

    public static void onAdFinished(MapTypeFragment act) {
        act.hideBottomViews();
    }

    /**
     * The type is written to default MMKV and not to the arguments, which stay an empty Bundle.
     */
    public static Fragment newInstance(int type) {
        Bundle args = new Bundle();
        Fragment fragment = new MapTypeFragment();
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does the same as selectNormalMap, but with mode 1 and the satellite map type, and then
     * highlights the satellite button.
     */
    private void resetRoute() {
        mapMode = 1;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        ToastUtil.showCentered(App.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);

        LocationInfo loc = MapAuthManager.getInstance().getPermissionChecker().getLocation();
        LatLng point = loc == null
                ? mapView.getMap().getMapStatus().bound.getCenter()
                : new LatLng(loc.latitude, loc.longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        if (is3DMode) {
            is3DMode = false;
            builder.target(point).overlook(-0);
            MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(status);

            buildingToggleIcon.setBackgroundResource(R.mipmap.liiil);
            buildingToggleText.setTextColor(Color.BLACK);
            mapView.getMap().setBuildingsEnabled(is3DMode);
        }

        // Update UI
        normalMapIcon.setBackgroundResource(R.mipmap.lilil7);
        normalMapText.setTextColor(Color.BLACK);

        satelliteIcon.setBackgroundResource(R.mipmap.liliili);
        satelliteText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Turns on the 3D view: it switches to the normal map type, sets is3DMode, and tilts toward
     * the user's location or the current center. It neither changes nor stores mapMode, so a later
     * loadData highlights the last saved 2D mode.
     */
    private void requestLocationSilently() {
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        LocationInfo loc = MapAuthManager.getInstance().getPermissionChecker().getLocation();
        LatLng point = loc == null
                ? mapView.getMap().getMapStatus().bound.getCenter()
                : new LatLng(loc.latitude, loc.longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        is3DMode = true;
        buildingToggleIcon.setBackgroundResource(R.mipmap.iiiiliilii);
        buildingToggleText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

        normalMapIcon.setBackgroundResource(R.mipmap.lilil7);
        normalMapText.setTextColor(Color.BLACK);
        satelliteIcon.setBackgroundResource(R.mipmap.illiiii5);
        satelliteText.setTextColor(Color.BLACK);

        // A -60 degree overlook tilts the camera, and the building layer turned on below makes the
        // 3D effect visible.
        builder.target(point).overlook(-60.0f);
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(builder.build());
        mapView.getMap().setMapStatus(status);
        mapView.getMap().setBuildingsEnabled(is3DMode);
    }
}
