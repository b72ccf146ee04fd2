/*
 * Hosts a Baidu map with buttons for zooming, switching between normal and satellite types, a
 * tilted 3D view and a traffic layer. mapMode, mapView and trafficLabel are inherited from
 * BaseMapFragment. mapMode is 0 for normal and 1 for satellite, and cycleMapMode flips it and
 * persists it through MMKV. The map-type and layer buttons both run a flatten-then-cycle action,
 * the tilt button runs refreshMap, and the two zoom buttons step the zoom by one level. Every
 * click is wired through InterstitialGate in setListeners, and button icons and colours follow the
 * mode in initMap, cycleMapMode and refreshMap.
 */
package com.brivolix.ofivig.rifobaq;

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

/**
 * 地图Fragment
 * 使用百度地图SDK，支持缩放、交通图层、3D视图
 * 以及普通/卫星地图切换
 */
public class MapFragment extends BaseMapFragment {

    private TextView headerView, mapTypeButton, layerButton, tiltButton;

    private float zoomLevel;

    /**
     * The param is written to MMKV under a key rather than placed in the arguments, so the Bundle
     * attached here carries no entries and the value outlives this fragment.
     */
    public static Fragment newInstance(int param) {
        Bundle args = new Bundle();
        Fragment fragment = new MapFragment();
        MMKV.defaultMMKV().encode(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}),param);
        fragment.setArguments(args);
        return fragment;
    }

    /** 关闭3D视图并切换地图模式 */
    private void resetRoute() {
        // The view is flattened first; then cycleMapMode flips between normal and satellite and
        // saves the new mode.
        setTiltEnabled(false);
        cycleMapMode();
    }

    /** 开启3D视图 */
    private void refreshMap() {
        // The map-type and layer buttons get a fixed icon and colour. setTiltEnabled(true) then
        // also forces mapMode to 0 and the normal map type.
        mapTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil9, 0, 0);
        mapTypeButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
        layerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii7, 0, 0);
        layerButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
        setTiltEnabled(true);
    }

    /** 关闭3D视图并切换地图模式 */
    private void onDefaultAction() {
        setTiltEnabled(false);
        cycleMapMode();
    }

    /**
     * 切换交通图层显示状态
     */
    @Override
    public void toggleTraffic() {
        // The map's own traffic state picks the branch, so the label's icon and colour follow the
        // map rather than a separate flag.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iillllllil3, 0, 0);
            trafficLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liililili9, 0, 0);
            trafficLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }


    /**
     * 切换地图模式（普通/卫星）
     */
    @Override
    public void cycleMapMode() {
        // Only 0 and 1 are handled; any other value matches no case and is saved unchanged below.
        switch (mapMode) {
            case 0:
                mapMode = 1;
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                mapTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil9, 0, 0);
                mapTypeButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
                layerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii0, 0, 0);
                layerButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
                ToastUtil.showCentered(App.instance, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
                break;

            case 1:
                mapMode = 0;
                mapTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil1, 0, 0);
                mapTypeButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
                layerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii7, 0, 0);
                layerButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The heat map is switched off only on the way back to the normal map.
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                ToastUtil.showCentered(App.instance, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
                break;
        }
        // The mode is written after every call so the chosen type can be read back from MMKV
        // later.
        MMKV.defaultMMKV().encode(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}),mapMode);
    }
    /**
     * 设置3D倾斜效果
     * 启用或禁用地图的3D显示模式
     *
     * @param enabled true启用3D模式，false使用2D模式
     */
    private void setTiltEnabled(boolean enabled) {
        LatLng center;
//        定位或移动地图
        LocationInfo location = MapAuthManager.getInstance().getPermissionChecker().getLocation();
        // Without a known location, the tilt pivots around the centre of the currently visible
        // bounds.
        if (location==null){
             center = mapView.getMap().getMapStatus().bound.getCenter();
        }else{
          center = new LatLng(location.latitude,location.longitude);
        }
        MapStatus.Builder builder = new MapStatus.Builder();

        if (enabled) {
            // Enabling 3D resets mapMode to 0 and the map to the normal type. It neither writes
            // mapMode to MMKV nor restyles the map-type buttons; refreshMap styles those itself.
            mapMode = 0;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            tiltButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iil, 0, 0);
            tiltButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Overlook -60 tilts the camera for the 3D view, and 0 in the else branch returns it
            // to a flat top-down view.
            builder.target(center).overlook(-60);
            MapStatusUpdate mapStatusUpdateOne = MapStatusUpdateFactory.newMapStatus(builder.build());

            mapView.getMap().setMapStatus(mapStatusUpdateOne);
        } else {
            builder.target(center).overlook(0);
            tiltButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illilliil, 0, 0);
            tiltButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);

        }
        // 3D buildings follow the same flag, so they show only while the map is tilted.
        mapView.getMap().setBuildingsEnabled(enabled);
    }

    /**
     * 放大地图
     */
    private void zoomIn() {
        // The live zoom is read on each click because gestures can change it in between. For
        // example, zoom 15.3 with a maximum of 21 becomes 16.3, while zoom already at the maximum
        // does nothing.
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel += 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    /**
     * 缩小地图
     */
    private void requestLocationSilently() {
        // This mirrors zoomIn, stepping one level down only while above the minimum; for example,
        // 4.2 with a minimum of 4 becomes 3.2.
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel -= 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }


    @Override
    public void initViews() {
        // The four buttons are looked up before the call to super.initViews.
        headerView = (TextView) findView(R.id.llli47);
        mapTypeButton = (TextView) findView(R.id.llli76);
        tiltButton = (TextView) findView(R.id.liiliiii5);
        layerButton = (TextView) findView(R.id.liiillil2i);
        super.initViews();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void initMap() {
        super.initMap();
        // This runs after super.initMap, so the button styling matches whatever mapMode holds at
        // that point.
        if (mapMode == 0) {
            mapTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil1, 0, 0);
            mapTypeButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
            layerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii7, 0, 0);
            layerButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            mapTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil9, 0, 0);
            mapTypeButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
            layerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii0, 0, 0);
            layerButton.setTextColor(Color.parseColor(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // The zoom buttons go through bindClickGuard and the three toggles through guardViewClick.
        // Each call receives the hosting activity, the view and the action to run.
        InterstitialGate.bindClickGuard(getActivity(),findView(R.id.llililiii0),() -> zoomIn());
        InterstitialGate.bindClickGuard(getActivity(),findView(R.id.liilil21),() -> requestLocationSilently());
        InterstitialGate.guardViewClick(getActivity(),mapTypeButton,() -> resetRoute());
        InterstitialGate.guardViewClick(getActivity(),tiltButton,() -> refreshMap());
        InterstitialGate.guardViewClick(getActivity(),layerButton,() -> onDefaultAction());
    }

    @Override
    public int getLayoutId() {
        return R.layout.llllll5;
    }
}
