/*
 * Switches the map among normal, tilted 3D and satellite views on top of BaseMapFragment, which
 * supplies mapView, mapMode and trafficIcon. Each of the three buttons is wrapped by
 * InterstitialGate.guardViewClick. Its action sets mapMode and the camera tilt through
 * apply3DMode, and for normal and satellite it then calls cycleMapMode. cycleMapMode applies the
 * map type, restyles the normal and satellite buttons, shows a toast and stores mapMode in the
 * default MMKV store. initMap applies the same button styling from mapMode after the base setup.
 */
package com.welmevex.map;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.app.bean.LocationInfo;
import com.app.core.App;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import navigate.gnskchdt.gaonengdrive.R;

import app.toast.ToastUtil;

import app.map2.MapAuthManager;

import app.ads.InterstitialGate;

import app.cipher.StringDecoder;

/**
 * 地图图层切换页面（普通 / 3D / 卫星）
 */
public class MapLayerFragment extends BaseMapFragment {

    private TextView toolbarView;
    private TextView normalButton;
    private TextView threeDButton;
    private TextView satelliteButton;
    private float lastZoom;

    /**
     * The type is not placed in the arguments, which stay empty; it goes into the default MMKV
     * store, so it is shared by every instance and outlives the fragment.
     */
    public static Fragment newInstance(int type) {
        Bundle args = new Bundle();
        Fragment fragment = new MapLayerFragment();
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // Views come from the layout returned by getLayoutId.
        toolbarView = (TextView) findView(R.id.llli47);
        normalButton = (TextView) findView(R.id.llli76);
        threeDButton = (TextView) findView(R.id.liiliiii5);
        satelliteButton = (TextView) findView(R.id.liiillil2i);
        super.initViews();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void initMap() {
        super.initMap();
        // mapMode 0 gets one icon and colour set for the two buttons, and any other value gets the
        // other set; cycleMapMode uses the same two sets in its cases 0 and 1.
        if (mapMode == 0) {
            normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil3, 0, 0);
            normalButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii9, 0, 0);
            satelliteButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiilii1, 0, 0);
            normalButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii2, 0, 0);
            satelliteButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }


    @Override
    public void setListeners() {
        super.setListeners();
        // Clicks pass through InterstitialGate before the action runs: normal, 3D, then satellite.
        InterstitialGate.guardViewClick(getActivity(), normalButton, this::switchToNormalMode);
        InterstitialGate.guardViewClick(getActivity(), threeDButton, this::requestLocationSilently);
        InterstitialGate.guardViewClick(getActivity(), satelliteButton, this::resetRoute);
    }

    private void switchToNormalMode() {
        // The tilt is removed first; cycleMapMode then applies the normal type and persists mode
        // 0.
        mapMode = 0;
        apply3DMode(false);
        cycleMapMode();
    }


    private void resetRoute() {
        // Mode 1 makes cycleMapMode switch to the satellite type after the tilt is removed.
        mapMode = 1;
        apply3DMode(false);
        cycleMapMode();
    }


    private void apply3DMode(boolean enable) {
        LatLng currentTarget;
        LocationInfo locationInfo = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        // 有定位时以当前位置为中心，否则使用地图当前中心
        if (locationInfo == null) {
            currentTarget = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            currentTarget = new LatLng(locationInfo.latitude, locationInfo.longitude);
        }
        // 构建新状态
        MapStatus.Builder builder = new MapStatus.Builder();
        // Enabling forces mapMode to 0 and the normal type before tilting to overlook -60; unlike
        // cycleMapMode, this path does not persist mapMode.
        if (enable) {
            // 开启3D模式
            mapMode = 0;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            threeDButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.llil, 0, 0);
            threeDButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            builder.target(currentTarget)
                    .overlook(-60f);
            // 应用状态
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(update);
        } else {
            // 关闭3D模式
            builder.target(currentTarget)
                    .overlook(0f);
            threeDButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilillil, 0, 0);
            threeDButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // 应用状态
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(update);
        }
        // Buildings follow the flag in both branches.
        mapView.getMap().setBuildingsEnabled(enable);
    }

    private void requestLocationSilently() {
        // The normal button gets the icon that mode 1 gives it, and the satellite button gets the
        // icon that mode 0 gives it. apply3DMode(true) then resets mapMode to 0 without calling
        // cycleMapMode, so no toast is shown and nothing is saved.
        normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiilii1, 0, 0);
        normalButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii9, 0, 0);
        satelliteButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        apply3DMode(true);

    }


    @Override
    public void toggleTraffic() {
        // The decision reads the map's live traffic state instead of a stored flag, and the icon
        // is switched to match the new state.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficIcon.setBackgroundResource(R.mipmap.iillllllil7);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficIcon.setBackgroundResource(R.mipmap.lilillil2);
            mapView.getMap().setTrafficEnabled(true);
        }
    }


    @Override
    public void cycleMapMode() {
        // Values other than 0 and 1 match no case, so the map type and buttons stay as they are,
        // yet the value is still persisted below.
        switch (mapMode) {
            case 0:
                // 切换到普通
                normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil3, 0, 0);
                normalButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii9, 0, 0);
                satelliteButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

                // The heat map is turned off only on the switch to normal.
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                ToastUtil.showCentered(App.context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
                break;
            case 1:
                // 切换到卫星
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                normalButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiilii1, 0, 0);
                normalButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                satelliteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii2, 0, 0);
                satelliteButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

                ToastUtil.showCentered(App.context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
                break;
        }
        // Runs after every case, so the saved mode always matches mapMode when this method ends.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lllllli;
    }
}
