/*
 * Drives a map-style panel over a Baidu map: it highlights normal, satellite or 3D mode, switches
 * the map type or camera tilt to match, and stores the chosen type in the default MMKV store. The
 * view fields are looked up in initViews, so loadData, setListeners and every click handler depend
 * on it having run first. loadData sets the starting highlight from the inherited mapType field
 * and puts a banner ad in the container. The ad callbacks collapse that container when the ad
 * errors or finishes. The route and navigate methods flip the inherited isAddingPoints/isRouteMode
 * flags, clear the map, and re-anchor the list panel under the map layout.
 */
package com.alvania.map;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import strings.StringDecoder;

import app.config3.DialogOptions;

import app.ads.InterstitialGate;

import app.map2.MapAuthManager;

public class MapTypeFragment extends BaseMapFragment {

    private ImageView ivMapNormal;
    private ImageView ivMapSatellite;
    private TextView tvMapNormal;
    private TextView tv3dLabel;
    private TextView tvMapSatellite;
    private ViewGroup containerLayout;
    private ImageView ivBottomClose;
    private ImageView iv3d;
    
    /**
     * True only after requestLocationSilently has tilted the camera and turned on buildings.
     * setNormalMap and resetRoute read it to decide whether to flatten the camera again, so it
     * must match the map's real tilt state.
     */
    private boolean is3dEnabled = false;
    
    @Override
    public int getLayoutId() {
        return R.layout.liiliii7;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Until this runs, these fields stay null. loadData, setListeners and the click handlers
        // all dereference them.
        ivMapNormal = (ImageView) findViewById(R.id.lillillilll);
        iv3d = (ImageView) findViewById(R.id.liiiilii9);
        ivMapSatellite = (ImageView) findViewById(R.id.liilil06);
        tvMapNormal = (TextView) findViewById(R.id.llli76);
        tv3dLabel = (TextView) findViewById(R.id.liiliiii5);
        tvMapSatellite = (TextView) findViewById(R.id.liiillil2i);
        containerLayout = (ViewGroup) findViewById(R.id.lillliillii);
        ivBottomClose = (ImageView) findViewById(R.id.iiiilll);
    }
    
    @Override
    public void loadData(){
        super.loadData();
        // mapType 0 highlights normal, and any other value highlights satellite, e.g. 1 as written
        // by resetRoute. This only sets the highlight and never calls setMapType.
        if (mapType == 0) {
            ivMapNormal.setBackgroundResource(R.mipmap.iliii8);
            tvMapNormal.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            ivMapSatellite.setBackgroundResource(R.mipmap.liliil8);
            tvMapSatellite.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // 展示广告，出错或关闭后隐藏底部面板
        DialogOptions builder = new DialogOptions()
                .setMessage(StringDecoder.decode(new byte[]{}, new byte[]{})).setContainer(containerLayout);
        // Both onError and onComplete call dismissPanel, so the container collapses when the ad
        // fails or ends. onShow only passes the call to the base class, so the panel stays open
        // while the ad is visible.
        AdHelper.showBanner(getActivity(), builder, new AdCallbackAdapter() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                dismissPanel(MapTypeFragment.this);
            }

            @Override
            public void onShow(@NonNull @ContextSource AdInfo adObject) {
                super.onShow(adObject);
            }

            @Override
            public void onComplete(boolean finished, @NonNull @ContextSource AdInfo adObject) {
                super.onComplete(finished, adObject);
                dismissPanel(MapTypeFragment.this);
            }
        });
    }
    
    /**
     * A static pass-through that lets the anonymous ad callback reach the fragment's private
     * hideBottomPanel.
     */
    public static void dismissPanel(MapTypeFragment fragment) {
        fragment.hideBottomPanel();
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Each click goes through InterstitialGate.guardViewClick with the activity and a method
        // reference, not a plain click listener. The id on the last call is the same one initViews
        // assigns to ivBottomClose.
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil49), this::setNormalMap);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liilill6), this::requestLocationSilently);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil65), this::resetRoute);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil62), this::onExtraButtonClick);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iiiilll), this::hideBottomPanel);
    }
    
    @Override
    public void switchToRouteMode() {
        // 切换到路线模式
        inputPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        // 调整listPanel的位置到lllllliill81下方
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        // The old BELOW rule is removed before the new one is added, so the list panel is anchored
        // under only one view.
        listParams.removeRule(RelativeLayout.BELOW);
        listParams.addRule(RelativeLayout.BELOW, R.id.lllllliill81);
        
        selectedPoints.clear();
        mapView.getMap().clear();
        
        if (isAddingPoints) {
            isAddingPoints = false;
            isRouteMode = true;
            routeIcon.setBackgroundResource(R.mipmap.liiillil7);
            titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mapTypeIcon.setBackgroundResource(R.mipmap.liilllili8);
            ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            isAddingPoints = true;
            isRouteMode = false;
            titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mapTypeIcon.setBackgroundResource(R.mipmap.llli3);
            routeIcon.setBackgroundResource(R.mipmap.liiillil0);
            ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void showMainView() {
        // The reverse of the route and navigate switches: both flags are reset, the map is
        // cleared, the search and input panels are shown again, and the list goes back under the
        // other anchor.
        isAddingPoints = false;
        isRouteMode = false;
        selectedPoints.clear();
        mapView.getMap().clear();
        
        // 恢复主界面显示
        searchPanel.setVisibility(View.VISIBLE);
        inputPanel.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.GONE);
        // 调整listPanel的位置到llli78下方
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        listParams.removeRule(RelativeLayout.BELOW);
        listParams.addRule(RelativeLayout.BELOW, R.id.llli78);
        
        // 重置图标状态
        routeIcon.setBackgroundResource(R.mipmap.liiillil7);
        mapTypeIcon.setBackgroundResource(R.mipmap.llli3);
    }
    
    @Override
    public void switchToNavigateMode() {
        // 切换到导航模式 - 与加点路线一样隐藏主界面，显示地图
        inputPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        // 调整listPanel的位置到lllllliill81下方
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        listParams.removeRule(RelativeLayout.BELOW);
        listParams.addRule(RelativeLayout.BELOW, R.id.lllllliill81);
        
        selectedPoints.clear();
        mapView.getMap().clear();
        
        if (isRouteMode) {
            isRouteMode = false;
            isAddingPoints = true;
            mapTypeIcon.setBackgroundResource(R.mipmap.llli3);
            titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            routeIcon.setBackgroundResource(R.mipmap.liiillil0);
            ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            isRouteMode = true;
            isAddingPoints = false;
            titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            routeIcon.setBackgroundResource(R.mipmap.liiillil7);
            mapTypeIcon.setBackgroundResource(R.mipmap.liilllili8);
            ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void toggleTraffic() {
        // 切换路况显示
        if (mapView.getMap().isTrafficEnabled()) {
            trafficIcon.setBackgroundResource(R.mipmap.iillllllili);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficIcon.setBackgroundResource(R.mipmap.lilillil5);
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    private void setNormalMap() {
        // 设置为普通地图
        mapType = 0;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapType);
        
        // 获取当前位置作为中心点
        LocationInfo currentLoc = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        LatLng centerPoint = null;
        if (currentLoc != null) {
            centerPoint = new LatLng(currentLoc.latitude, currentLoc.longitude);
        } else {
            // 如果没有当前位置，使用地图当前中心点
            centerPoint = mapView.getMap().getMapStatus().bound.getCenter();
        }
        
        MapStatus.Builder builder = new MapStatus.Builder();
        // The camera moves only when 3D was on. From a flat view the builder goes unused, so
        // changing the map type does not recenter the map.
        if (is3dEnabled) {
            is3dEnabled = false;
            // overlook(0) returns the camera to a flat, top-down view, undoing the -60 tilt set by
            // requestLocationSilently.
            builder.target(centerPoint).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
            iv3d.setBackgroundResource(R.mipmap.illiiii);
            tv3dLabel.setTextColor(0xff000000);
            mapView.getMap().setBuildingsEnabled(is3dEnabled);
        }
        
        // 更新图标状态：普通地图高亮，卫星地图取消高亮
        ivMapNormal.setBackgroundResource(R.mipmap.iliii9);
        tvMapNormal.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        
        ivMapSatellite.setBackgroundResource(R.mipmap.illiiii4);
        tvMapSatellite.setTextColor(0xff000000);

    }

    private void requestLocationSilently() {
        // 获取位置并置中
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        
        // 获取当前位置作为中心点
        LocationInfo currentLoc = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        LatLng centerPoint = null;
        if (currentLoc != null) {
            centerPoint = new LatLng(currentLoc.latitude, currentLoc.longitude);
        } else {
            // 如果没有当前位置，使用地图当前中心点
            centerPoint = mapView.getMap().getMapStatus().bound.getCenter();
        }
        
        MapStatus.Builder builder = new MapStatus.Builder();
        is3dEnabled = true;
        // 更新图标状态：3D
        iv3d.setBackgroundResource(R.mipmap.iliillllll);
        tv3dLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // 普通地图取消高亮
        ivMapNormal.setBackgroundResource(R.mipmap.lilil6);
        tvMapNormal.setTextColor(0xff000000);
        // 卫星地图取消高亮
        ivMapSatellite.setBackgroundResource(R.mipmap.illiiii4);
        tvMapSatellite.setTextColor(0xff000000);
        builder.target(centerPoint).overlook(-60);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        mapView.getMap().setMapStatus(mapStatusUpdate);
        mapView.getMap().setBuildingsEnabled(is3dEnabled);
    }

    private void resetRoute() {
        // 设置为卫星图
        mapType = 1;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapType);
        
        // 获取当前位置作为中心点
        LocationInfo currentLoc = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        LatLng centerPoint = null;
        if (currentLoc != null) {
            centerPoint = new LatLng(currentLoc.latitude, currentLoc.longitude);
        } else {
            // 如果没有当前位置，使用地图当前中心点
            centerPoint = mapView.getMap().getMapStatus().bound.getCenter();
        }
        
        MapStatus.Builder builder = new MapStatus.Builder();
        if (is3dEnabled) {
            is3dEnabled = false;
            builder.target(centerPoint).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
            iv3d.setBackgroundResource(R.mipmap.iilli);
            tv3dLabel.setTextColor(0xff000000);
            mapView.getMap().setBuildingsEnabled(is3dEnabled);
        }
        
        // 更新图标状态：卫星地图高亮，普通地图取消高亮
        ivMapNormal.setBackgroundResource(R.mipmap.lilil6);
        tvMapNormal.setTextColor(0xff000000);
        
        ivMapSatellite.setBackgroundResource(R.mipmap.liliil9);
        tvMapSatellite.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private void hideBottomPanel() {
        // 关闭底部面板并隐藏container
        containerLayout.setVisibility(View.GONE);
        ivBottomClose.setVisibility(View.GONE);
        
        // searchPanel对齐父布局底部
        RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) searchPanel.getLayoutParams();
        // The rule is only added here and no method in this class removes it, so the search panel
        // stays bottom-aligned after the first call.
        searchParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }
    
    /**
     * 创建Fragment实例，并把传入的值保存到MMKV中
     * @param mapType 保存到MMKV的值
     * @return 新的Fragment实例
     */
    public static Fragment newInstance(int mapType) {
        // The arguments Bundle stays empty. mapType goes only to the default MMKV store, written
        // when the fragment is created, before it is attached.
        Bundle args = new Bundle();
        Fragment fragment = new MapTypeFragment();
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapType);
        fragment.setArguments(args);
        return fragment;
    }
}
