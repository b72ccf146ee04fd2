/*
 * A lighter map fragment on BaseMapFragment with zoom-in and zoom-out buttons, a building button
 * that toggles a tilted 3D building view, a traffic toggle shown through an icon, and a switch
 * between normal and satellite maps. Each click action is handed to InterstitialGate as a lambda.
 * The inherited mapMode, where 0 is normal and 1 is satellite, is changed by cycleMapMode, which
 * saves it to the default MMKV store, and newInstance writes the starting value there too.
 * Building mode recenters the camera on the last known location or on the visible map center.
 */
package com.quasanex.zavacu;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.core.App;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.app.bean.LocationInfo;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import app.ads.InterstitialGate;
import app.imageloader.ImageLoader2;
import app.map2.MapAuthManager;
import app.toast.ToastUtil;

import navigate.gnskchdt.gaonengdrive.R;

public class MapControlFragment extends BaseMapFragment {
    private TextView buildingButton; // 大楼按钮
    /**
     * Reloaded from the current map status on each zoom click before it is changed.
     */
    private float zoomLevel;

    @Override
    public void initViews() {
        buildingButton = (TextView) findViewById(R.id.liiliiii5);
        super.initViews();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void initMap() {
        super.initMap();

    }

    @Override
    public void setListeners() {
        super.setListeners();

        // 放大按钮
        InterstitialGate.bindClickGuard(getActivity(),findViewById(R.id.llililiii0), () -> {
            zoomIn();
        });

        // 缩小按钮
        InterstitialGate.bindClickGuard(getActivity(),findViewById(R.id.liilil21), () -> {
            requestLocationSilently();
        });

        // 大楼按钮
        InterstitialGate.guardViewClick(getActivity(),buildingButton, () -> {
            resetRoute();
        });
    }

    /**
     * 大楼
     */
    private void resetRoute() {
        // Toggles from the map's own buildings flag rather than a stored field: if buildings are
        // off, it applies the 60-degree tilt; if they are on, it returns to a flat view.
        applyBuildingMode(!mapView.getMap().isBuildingsEnabled());
    }

    /**
     * 大楼模式
     */
    private void applyBuildingMode(boolean enable) {
        // Uses the last known fix if there is one, else the center of the currently visible
        // bounds.
        LocationInfo locationResult = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();

        LatLng currentLatLng;
        if (locationResult == null) {
            currentLatLng = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            currentLatLng = new LatLng(locationResult.latitude, locationResult.longitude);
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        // Enabling forces the normal map type and mapMode 0 and tilts the camera; disabling only
        // flattens the camera and colors the button black, leaving the map type alone.
        if (enable) {
            mapMode = 0;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            buildingButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            builder.target(currentLatLng).overlook(-60);
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(update);
        } else {
            builder.target(currentLatLng).overlook(0);
            buildingButton.setTextColor(Color.BLACK);
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(update);
        }
        // 大楼显示
        mapView.getMap().setBuildingsEnabled(enable);
    }

    /**
     * 放大
     */
    private void zoomIn() {
        // Example: zoom 12 below a maximum of 21 becomes 13.
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel += 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    /**
     * 缩小
     */
    private void requestLocationSilently() {
        // Example: zoom 12 above a minimum of 3 becomes 11; at the minimum, the call does nothing.
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel -= 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    // 创建实例的方法
    public static Fragment newInstance(int mapMode) {
        // The mode goes to the default MMKV store, not to the Bundle, which is attached empty.
        Bundle args = new Bundle();
        Fragment fragment = new MapControlFragment();
        MMKV.defaultMMKV().encode(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.liiliii1;
    }


    /**
     * 路况
     */
    @Override
    public void toggleTraffic() {
        // Swaps trafficIcon's drawable through ImageLoader2 and flips the traffic layer from its
        // current state.
        if (mapView.getMap().isTrafficEnabled()) {
            ImageLoader2.displayResource(trafficIcon, R.mipmap.iillllllil8);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            ImageLoader2.displayResource(trafficIcon, R.mipmap.lilillil3);
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    /**
     * 切换普通/卫星地图
     */
    @Override
    public void cycleMapMode() {
        // Toggles 0 and 1 without touching any buttons; a value other than 0 or 1 matches no case
        // and is saved unchanged.
        switch (mapMode) {
            case 0:
                mapMode = 1;
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                ToastUtil.showCentered(App.instance, stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                break;
            case 1:
                mapMode = 0;
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                ToastUtil.showCentered(App.instance, stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                break;
        }
        // 保存地图模式到MMKV
        MMKV.defaultMMKV().encode(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);
    }
}
