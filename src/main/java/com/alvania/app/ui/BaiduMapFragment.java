/*
 * Hosts a Baidu MapView inside the BaseMapFragment screen and drives it from on-screen buttons:
 * one-level zoom steps, traffic on and off, normal versus satellite tiles, and a flat or tilted
 * camera. initMap builds the MapView from options and a map mode read from MMKV, and cycleMapMode
 * writes the mode back after each switch. The panel methods share the inherited isAddingPoints and
 * isRouteMode flags and the selectedPoints list; entering either map mode or returning to the main
 * view clears points and map overlays before switching. initViews must run before initMap,
 * setListeners and cycleMapMode, since they use the two views it looks up.
 */
package com.alvania.app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.app.bean.LocationInfo;
import com.app.core.App;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import navigate.gnskchdt.gaonengdrive.R;

import app.ads.InterstitialGate;

import app.toast.ToastUtil;

import app.map2.MapAuthManager;

public class BaiduMapFragment extends BaseMapFragment {
    /**
     * Button for the tilted view; its background is swapped to show the current tilt state.
     */
    private ImageView tiltButton;
    private TextView mapTypeText;
    /**
     * True while the camera is tilted; resetRoute flips it and uses it to pick the overlook angle
     * and whether buildings show.
     */
    private boolean tilted = false;
    /**
     * Working copy of the zoom level, re-read from the map before each step so pinch gestures made
     * between clicks are not overwritten.
     */
    private float currentZoom;

    /**
     * Reads the live zoom and steps it down one level only while it is above the map minimum; e.g.
     * zoom 15 with minimum 4 becomes 14, while a zoom already at the minimum is left alone.
     */
    private void zoomOut() {
        currentZoom = mapView.getMap().getMapStatus().zoom;
        if (currentZoom > mapView.getMap().getMinZoomLevel()) {
            currentZoom -= 1;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(currentZoom));
        }
    }

    /**
     * Despite its name, toggles the camera tilt. It centers on the location from the permission
     * checker, or on the center of the visible bounds when no location is known, then switches
     * between flat (overlook 0) and tilted (overlook -60) views, swapping the button icon to
     * match.
     */
    private void resetRoute() {
        LatLng target;
        LocationInfo locationInfo = MapAuthManager.getInstance().getPermissionChecker().getLocation();
        if (locationInfo == null) {
            target = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            target = new LatLng(locationInfo.latitude, locationInfo.longitude);//新建LatLng座标
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        if (tilted) {
            tilted = false;
            tiltButton.setBackgroundResource(R.mipmap.llliiill);
            builder.target(target).overlook(0);

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        } else {
            tilted = true;
            tiltButton.setBackgroundResource(R.mipmap.illilill);
            builder.target(target).overlook(-60);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        // The flag already holds the new state here, so 3D buildings are shown only in the tilted
        // view.
        mapView.getMap().setBuildingsEnabled(tilted);
    }

    /**
     * Despite its name, zooms in one level unless already at the maximum; e.g. zoom 18 with
     * maximum 21 becomes 19. Nothing here requests a location.
     */
    private void requestLocationSilently() {
        currentZoom = mapView.getMap().getMapStatus().zoom;
        if (currentZoom < mapView.getMap().getMaxZoomLevel()) {
            currentZoom += 1f;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(currentZoom));
        }
    }

    /**
     * Leaves the arguments bundle empty and writes mapType into the default MMKV store instead, so
     * the value is shared app-wide rather than held by this fragment instance.
     */
    public static Fragment newInstance(int mapType) {
        Bundle args = new Bundle();
        Fragment fragment = new BaiduMapFragment();
        MMKV.defaultMMKV().encode(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}), mapType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void toggleTraffic() {
        // Flips traffic based on the map's own current state, so no local flag can drift out of
        // step with it.
        mapView.getMap().setTrafficEnabled(!mapView.getMap().isTrafficEnabled());
    }

    @Override
    public void cycleMapMode() {
        // Any value other than 0 counts as satellite and switches back to normal, so after one
        // call the mode is always 0 or 1.
        if (mapMode == 0) {
            // 普通模式切换到卫星模式
            mapMode = 1;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            mapModeButton.setBackgroundResource(R.mipmap.iillliili);
            mapTypeText.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
        } else {
            // 卫星模式切换到普通模式
            mapMode = 0;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            mapModeButton.setBackgroundResource(R.mipmap.lilliilili);
            mapTypeText.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
        }
        // 保存模式
        MMKV.defaultMMKV().encode(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}), mapMode);
    }

    @Override
    public void switchToRouteMode() {
        // Shared setup with switchToNavigateMode: hide the search and input panels, show the map,
        // and re-anchor the list panel by dropping its old BELOW rule and adding the new one.
        inputPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.lllllliill81);

        // Points and overlays from the previous mode are dropped before the flags change, so each
        // mode starts from an empty map.
        selectedPoints.clear();
        mapView.getMap().clear();

        // Acts as a toggle: from adding points it enters route mode, and from any other state it
        // enters adding points, leaving the two flags opposite each other.
        if (isAddingPoints) {
            // 已经在添加点模式，切换到导航模式
            isAddingPoints = false;
            isRouteMode = true;
            routeIcon.setBackgroundResource(R.mipmap.liiillil5);
            routeLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));

            // 更新标题和提示
            titleText.setText(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            hintText.setText(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));

            //图标
            mapTypeIcon.setBackgroundResource(R.mipmap.liilllili6);
            mapTypeLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
            // 显示提示
            ToastUtil.showToast(App.instance, StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        } else {
            // 未在添加点模式，切换到添加点模式
            isAddingPoints = true;
            isRouteMode = false;
            // 更新标题和提示
            titleText.setText(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            hintText.setText(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            mapTypeIcon.setBackgroundResource(R.mipmap.llli1);
            mapTypeLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
            routeIcon.setBackgroundResource(R.mipmap.lllii);
            routeLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
            // 显示提示
            ToastUtil.showToast(App.instance, StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initViews() {
        // Both views are looked up before super.initViews(); initMap, setListeners and
        // cycleMapMode all use them.
        tiltButton = (ImageView) findViewById(R.id.iiiill6);
        mapTypeText = (TextView) findViewById(R.id.liilllili34);
        super.initViews();
    }

    @Override
    public void initMap() {
        RelativeLayout mapRoot = (RelativeLayout) findViewById(com.kwad.sdk.R.id.content);
        // The built-in zoom and scale controls are turned off; zooming goes through the zoomOut
        // and requestLocationSilently buttons instead.
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.logoPosition(LogoPosition.logoPostionCenterBottom);

        // 读取保存的模式
        mapMode = MMKV.defaultMMKV().decodeInt(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}), 0);
        // A stored 0, or no stored value, gives normal tiles; any other value gives satellite, the
        // same rule cycleMapMode uses.
        if (mapMode == 0) {
            options.mapType(BaiduMap.MAP_TYPE_NORMAL);
            mapModeButton.setBackgroundResource(R.mipmap.lilliilili);
            mapTypeText.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
        } else {
            options.mapType(BaiduMap.MAP_TYPE_SATELLITE);
            mapModeButton.setBackgroundResource(R.mipmap.iillliili);
            mapTypeText.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
        }

        // The MapView is created only while the fragment is attached to an activity, and it uses
        // the application context; later calls to mapView.getMap() rely on this having run.
        if (getActivity() != null) {
            mapView = new MapView(App.instance, options);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Inserted at index 0 so the map is drawn beneath the container's other children.
            mapRoot.addView(mapView, 0, lp);
        }
    }

    @Override
    public void setListeners() {
        // Base listeners are bound first, then the four map buttons: three go through
        // bindClickGuard and the tilt button through guardViewClick.
        super.setListeners();
        InterstitialGate.bindClickGuard(getActivity(), mapTypeText, () -> cycleMapMode());
        InterstitialGate.bindClickGuard(getActivity(),findViewById(R.id.liilil21), ()->zoomOut());
        InterstitialGate.bindClickGuard(getActivity(),findViewById(R.id.llililiii0), ()->requestLocationSilently());
        InterstitialGate.guardViewClick(getActivity(),tiltButton, () -> resetRoute());
    }

    @Override
    public void switchToNavigateMode() {
        // Mirror of switchToRouteMode keyed on isRouteMode: from route mode it enters adding
        // points, otherwise route mode, with the same panel setup and clearing first.
        inputPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.lllllliill81);

        selectedPoints.clear();
        mapView.getMap().clear();
        if (isRouteMode) {
            // 已经在导航模式，切换到添加点模式
            isRouteMode = false;
            isAddingPoints = true;
            mapTypeIcon.setBackgroundResource(R.mipmap.llli1);
            mapTypeLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
            // 更新标题和提示
            titleText.setText(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            hintText.setText(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            routeIcon.setBackgroundResource(R.mipmap.lllii);
            routeLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
            // 显示提示
            ToastUtil.showToast(App.instance, StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        } else {
            // 未在导航模式，切换到导航模式
            isRouteMode = true;
            isAddingPoints = false;
            // 更新标题和提示
            titleText.setText(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            hintText.setText(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            routeIcon.setBackgroundResource(R.mipmap.liiillil5);
            routeLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));

            mapTypeIcon.setBackgroundResource(R.mipmap.liilllili6);
            mapTypeLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));

            // 显示提示
            ToastUtil.showToast(App.instance, StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showMainView() {
        // Leaves both map modes, clears points and overlays, and swaps the panels back: search and
        // input shown, map hidden, and the list anchored below a different view than in the map
        // modes.
        isAddingPoints = false;
        isRouteMode = false;
        selectedPoints.clear();
        mapView.getMap().clear();
        searchPanel.setVisibility(View.VISIBLE);
        inputPanel.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.ililil67);

        //重置图标
        routeIcon.setBackgroundResource(R.mipmap.liiillil5);
        routeLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
        mapTypeIcon.setBackgroundResource(R.mipmap.llli1);
        mapTypeLabel.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
    }

    @Override
    public int getLayoutId() {
        return R.layout.liiliii2;
    }


}
