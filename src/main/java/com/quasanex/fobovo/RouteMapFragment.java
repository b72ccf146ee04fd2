/*
 * Map screen on BaseMapFragment that switches between two tabs, flips between normal and satellite
 * map types, tilts into a 3D building view, toggles live traffic and calls showSuggestion with a
 * numeric kind. newInstance stores the starting mapMode in MMKV, initViews looks up the views,
 * initMap styles the mode buttons from mapMode, and setListeners wires every button through
 * InterstitialGate.guardViewClick. mapMode is the shared state: cycleMapMode flips it between 0
 * (normal) and 1 (satellite) and saves it, while setThreeDMode(true) forces it to 0.
 */
package com.quasanex.fobovo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import app.ads.InterstitialGate;
import app.map2.MapAuthManager;
import stringcipher.StringDecoder;
import app.toast.ToastUtil;

public class RouteMapFragment extends BaseMapFragment {

    private TextView driveTab;
    private TextView transitTab;
    private LinearLayout transitLayout;
    private LinearLayout driveLayout;
    private TextView satelliteTv;
    private TextView threeDTv;
    private TextView heatMapTv;

    public static Fragment newInstance(int mapMode) {
        Bundle args = new Bundle();
        Fragment fragment = new RouteMapFragment();
        // The mode goes to MMKV rather than into the arguments Bundle, so the Bundle attached to
        // the fragment carries nothing.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.llllll4;
    }

    @Override
    public void initMap() {
        super.initMap();
        // 设置部分UI的选中状态
        if (mapMode == 0) {
            satelliteTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil0, 0, 0);
            satelliteTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            heatMapTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii6, 0, 0);
            heatMapTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil8, 0, 0);
            satelliteTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            heatMapTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liliill, 0, 0);
            heatMapTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void loadData() {
        super.loadData();

    }

    @Override
    public void initViews() {
        // Every field is looked up before super.initViews(); initMap, setListeners and the click
        // actions dereference these fields.
        driveTab = (TextView) findViewById(R.id.liiillil88);
        transitTab = (TextView) findViewById(R.id.llli47);
        transitLayout = (LinearLayout) findViewById(R.id.ililil44);
        driveLayout = (LinearLayout) findViewById(R.id.ililil80);
        satelliteTv = (TextView) findViewById(R.id.llli76);
        threeDTv = (TextView) findViewById(R.id.liiliiii5);
        heatMapTv = (TextView) findViewById(R.id.liiillil2i);
        super.initViews();
    }

    @Override
    public void setListeners() {
        // Base listeners are registered first; each button here hands its action, with the host
        // activity, to InterstitialGate.guardViewClick instead of getting a plain click listener.
        super.setListeners();
        InterstitialGate.guardViewClick(getActivity(), driveTab, () -> selectDriveTab());

        InterstitialGate.guardViewClick(getActivity(), transitTab, () -> requestLocationSilently());

        // These four buttons differ only in the kind passed to showSuggestion: liilllili95 gives
        // 0, liiillil23 gives 1, iiiiillil00 gives 2 and liilllili20 gives 3.
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liilllili95), () -> resetRoute());

        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liiillil23), () -> refreshMap());

        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iiiiillil00), () -> onDefaultAction());

        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liilllili20), () -> searchKind3());

        InterstitialGate.guardViewClick(getActivity(), satelliteTv, () -> disableThreeDView());
        // 三维
        InterstitialGate.guardViewClick(getActivity(), threeDTv, () -> enableThreeD());
        InterstitialGate.guardViewClick(getActivity(), heatMapTv, () -> restoreDefaultMap());
    }

    /**
     * Same steps as disableThreeDView: setThreeDMode(false) levels the camera and turns buildings
     * off, then cycleMapMode flips mapMode, so from mode 0 the map becomes satellite and from mode
     * 1 it returns to normal.
     */
    private void restoreDefaultMap() {
        setThreeDMode(false);
        cycleMapMode();
    }

    /**
     * 启用3D建筑效果
     */
    private void enableThreeD() {
        // The satellite and heat-map buttons are styled first; setThreeDMode(true) then sets
        // mapMode to 0, the normal map type and the 3D button's style.
        satelliteTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil8, 0, 0);
        satelliteTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        heatMapTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii6, 0, 0);
        heatMapTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        setThreeDMode(true);
    }

    private void disableThreeDView() {
        setThreeDMode(false);
        cycleMapMode();
    }

    /**
     * 设置3D建筑
     */
    private void setThreeDMode(boolean enable) {
        // The camera target is the last known location when one exists, otherwise the centre of
        // the map's current visible bounds, so the view stays put when no location has been
        // recorded.
        LocationInfo info = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        LatLng currentLatLng;
        if (info == null) {
            currentLatLng = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            currentLatLng = new LatLng(info.latitude, info.longitude);
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        // Enabling sets mapMode to 0 without saving it and tilts the camera with overlook -60;
        // disabling leaves mapMode and the map type alone and resets overlook to 0.
        if (enable) {
            mapMode = 0;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            threeDTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lllli, 0, 0);
            threeDTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            builder.target(currentLatLng).overlook(-60f);
            MapStatusUpdate u2 = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(u2);
        } else {
            builder.target(currentLatLng).overlook(0f);
            threeDTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iililil, 0, 0);
            threeDTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            MapStatusUpdate u2 = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(u2);
        }

        // Buildings follow the flag in both branches, so tilt and 3D buildings switch on and off
        // together.
        mapView.getMap().setBuildingsEnabled(enable);
    }

    /**
     * 切换到第二个标签页
     */
    private void requestLocationSilently() {
        // Mirror of selectDriveTab: the white text and iiliiliii4 background move to transitTab
        // and transitLayout replaces driveLayout.
        driveTab.setTextColor(Color.BLACK);
        driveTab.setBackground(null);
        transitTab.setTextColor(Color.WHITE);
        transitTab.setBackgroundResource(R.drawable.iiliiliii4);
        transitLayout.setVisibility(View.VISIBLE);
        driveLayout.setVisibility(View.GONE);
    }

    /**
     * 选中驾车
     */
    private void selectDriveTab() {
        // Each of the two tab methods sets all six properties, so any order of taps leaves exactly
        // one tab highlighted and exactly one layout visible.
        driveTab.setTextColor(Color.WHITE);
        driveTab.setBackgroundResource(R.drawable.iiliiliii4);
        transitTab.setTextColor(Color.BLACK);
        transitTab.setBackground(null);
        transitLayout.setVisibility(View.GONE);
        driveLayout.setVisibility(View.VISIBLE);
    }

    private void onDefaultAction() {
        showSuggestion(2, null);
    }

    private void resetRoute() {
        showSuggestion(0, null);
    }

    private void refreshMap() {
        showSuggestion(1, null);
    }

    /**
     * 切换地图模式
     */
    @Override
    public void cycleMapMode() {
        // Only 0 and 1 are handled: 0 becomes 1 with the satellite type, 1 becomes 0 with the
        // normal type and the heat map switched off; any other value stays unchanged. The
        // resulting mapMode is saved to MMKV after the switch in every case.
        switch (mapMode) {
            case 0:
                mapMode = 1;
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                satelliteTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil8, 0, 0);
                satelliteTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                heatMapTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liliill, 0, 0);
                heatMapTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                break;
            case 1:
                mapMode = 0;
                satelliteTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil0, 0, 0);
                satelliteTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                heatMapTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii6, 0, 0);
                heatMapTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                break;
        }
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);
    }

    /**
     * 切换实时路况
     */
    @Override
    public void toggleTraffic() {
        // The state is read from the map itself, so the label follows the map: when traffic is on,
        // the label gets the off style and traffic is turned off, and the reverse when it is off.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iillllllil2, 0, 0);
            trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liililili8, 0, 0);
            trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    private void searchKind3() {
        showSuggestion(3, null);
    }

}
