/*
 * A map screen fragment built on BaseMapFragment that adds zoom-in and zoom-out buttons, a tilted
 * 3D building view, two buttons that switch between normal and satellite map types, and a traffic
 * toggle. The button state follows the inherited mapMode field, where 0 is the normal map and 1 is
 * satellite. initMap and cycleMapMode set matching icons and text colors from that field, and
 * cycleMapMode saves it to the default MMKV store, where newInstance also writes the starting
 * value. applyBuildingMode recenters the camera on the last known location and tilts or flattens
 * it. The building button enables building mode, while the day and night buttons disable it before
 * switching the map type, and every click action is handed to InterstitialGate as a lambda.
 */
package com.brivolix.ata;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import app.map2.MapAuthManager;
import app.toast.ToastUtil;

import navigate.gnskchdt.gaonengdrive.R;

public class MapSettingsFragment extends BaseMapFragment {
    /**
     * Shown in showMainView and hidden in switchToRouteMode, always together with the inherited
     * listPanel.
     */
    private LinearLayout bottomPanel;
    private TextView titleView; // 标题
    private TextView buildingButton; // 大楼按钮
    private TextView dayButton;
    /**
     * Scratch value shared by both zoom buttons; each reloads it from the current map status
     * before changing it, so nothing carries over between clicks.
     */
    private float zoomLevel;
    private TextView nightButton;

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.llli47);
        nightButton = (TextView) findViewById(R.id.llli76);
        buildingButton = (TextView) findViewById(R.id.liiliiii5);
        dayButton = (TextView) findViewById(R.id.liiillil2i);
        bottomPanel = (LinearLayout) findViewById(R.id.ililil61);
        super.initViews();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void initMap() {
        super.initMap();
        // Aligns the day and night buttons with the current mapMode: 0 gets the same drawables
        // cycleMapMode sets when it switches to 0, and any other value gets those it sets when
        // switching to 1.
        if (mapMode == 0) {
            nightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil4, 0, 0);// 第二个参数是图片的id
            nightButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            dayButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii7, 0, 0);// 第二个参数是图片的id
            dayButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        } else {
            nightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiilii2, 0, 0);// 第二个参数是图片的id
            nightButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            dayButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii0, 0, 0);// 第二个参数是图片的id
            dayButton.setTextColor(Color. parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();

        // 放大按钮
        InterstitialGate.bindClickGuard(getActivity(), findViewById(R.id.llililiii0), () -> {
            zoomIn();
        });

        // 缩小按钮
        InterstitialGate.bindClickGuard(getActivity(), findViewById(R.id.liilil21), () -> {
            requestLocationSilently();
        });

        // The night and day buttons run the same steps: flatten the camera and hide buildings,
        // then flip mapMode between 0 and 1.
        InterstitialGate.guardViewClick(getActivity(), nightButton, () -> {
            resetRoute();
        });

        // Runs refreshMap, which turns on the tilted building view and forces mapMode to 0.
        InterstitialGate.guardViewClick(getActivity(), buildingButton, () -> {
            refreshMap();
        });

        InterstitialGate.guardViewClick(getActivity(), dayButton, () -> {
            onDefaultAction();
        });
    }

    @Override
    public void showMainView() {
        super.showMainView();
        // Restores both panels that switchToRouteMode hides.
        bottomPanel.setVisibility(View.VISIBLE);
        listPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Building mode is cleared before the map type changes; for example, starting from mode 0 the
     * map ends up flat, without buildings, in satellite mode 1.
     */
    private void resetRoute() {
        applyBuildingMode(false);
        cycleMapMode();
    }

    /**
     * 大楼模式
     */
    private void applyBuildingMode(boolean enable) {
        // The camera target is the last fix from MapAuthManager's permission checker, or the
        // center of the currently visible bounds when there is none.
        LocationInfo locationResult = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();

        LatLng currentLatLng;
        if (locationResult == null) {
            currentLatLng = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            currentLatLng = new LatLng(locationResult.latitude, locationResult.longitude);
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        // Enabling forces the normal map type and sets mapMode to 0; disabling leaves both the map
        // type and mapMode as they are.
        if (enable) {
            mapMode = 0;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            buildingButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liliil, 0, 0);// 第二个参数是图片的id
            buildingButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            // An overlook of -60 tilts the camera by 60 degrees; only the target and overlook are
            // set on the builder.
            builder.target(currentLatLng).overlook(-60);
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(update);
        } else {
            // An overlook of 0 returns the camera to a straight-down view.
            builder.target(currentLatLng).overlook(0);
            buildingButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iillllllil, 0, 0);// 第二个参数是图片的id
            buildingButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(update);
        }
        // 大楼显示
        mapView.getMap().setBuildingsEnabled(enable);
    }

    /**
     * Same steps as resetRoute; this is the action the day button runs.
     */
    private void onDefaultAction() {
        applyBuildingMode(false);
        cycleMapMode();
    }

    /**
     * 放大
     */
    private void zoomIn() {
        // Example: at zoom 15 with a maximum of 21, the map moves to 16; at the maximum, nothing
        // happens.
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
        // Example: zoom 4 with a minimum of 3 becomes 3; a further click does nothing because 3 is
        // not above the minimum.
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel -= 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    // 创建实例的方法
    public static Fragment newInstance(int mapMode) {
        // The requested mode goes into the default MMKV store instead of the arguments Bundle,
        // which is attached empty, so the value is global rather than tied to this instance.
        Bundle args = new Bundle();
        Fragment fragment = new MapSettingsFragment();

        MMKV.defaultMMKV().encode(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.liiliii0;
    }

    private void refreshMap() {
        // Sets the night button to its mode-1 icon and the day button to its mode-0 icon;
        // applyBuildingMode(true) then switches the map itself to the normal type and mapMode 0.
        nightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiilii2, 0, 0);// 第二个参数是图片的id
        nightButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                new byte[]{})));

        dayButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii7, 0, 0);// 第二个参数是图片的id
        dayButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                new byte[]{})));

        applyBuildingMode(true);
    }


    /**
     * 路况
     */
    @Override
    public void toggleTraffic() {
        // Flips the map's traffic layer from its current state and gives trafficLabel the icon and
        // text color for the new state.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iillllllil3, 0, 0);// 第二个参数是图片的id
            trafficLabel.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liililili9, 0, 0);// 第二个参数是图片的id
            trafficLabel.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    /**
     * 切换普通/卫星地图
     */
    @Override
    public void cycleMapMode() {
        // Turns 0 into 1 (satellite) and 1 into 0 (normal, with the heat map off), updating both
        // buttons and showing a centered toast; any other value matches no case and leaves the map
        // untouched.
        switch (mapMode) {
            case 0:
                mapMode = 1;
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                nightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiilii2, 0, 0);// 第二个参数是图片的id
                nightButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                dayButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii0, 0, 0);// 第二个参数是图片的id
                dayButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                ToastUtil.showCentered(App.instance, stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                break;
            case 1:
                mapMode = 0;
                nightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil4, 0, 0);// 第二个参数是图片的id
                nightButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                dayButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii7, 0, 0);// 第二个参数是图片的id
                dayButton.setTextColor(Color.parseColor(stringcipher.StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                ToastUtil.showCentered(App.instance, stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                break;
        }
        // 保存地图模式到MMKV
        MMKV.defaultMMKV().encode(stringcipher.StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);
    }

    @Override
    public void switchToRouteMode() {
        // The flag is set before the base method runs; afterwards both panels are hidden until
        // showMainView shows them again.
        isAddingPoints = true;
        super.switchToRouteMode();
        bottomPanel.setVisibility(View.GONE);
        listPanel.setVisibility(View.GONE);
    }
}
