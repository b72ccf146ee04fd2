/*
 * Shows a Baidu map inside a fragment and connects its buttons to map actions: map type, traffic,
 * 3D tilt, zoom, centering on the user and scaling an overlay image. The map view is built in
 * loadData and placed at the back of the container found in initViews, and the lifecycle callbacks
 * forward resume, pause and destroy to it. The map type is read from MMKV when the map is built
 * and written back to MMKV by the mode setters. The locate actions load a config from
 * ProviderConfig, and locate may first run an ad flow in handleServerConfig whose fallback paths
 * end in locate2.
 */
package com.home.map;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.app.ads.AdHelper;
import com.app.core.App;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.kwad.sdk.R;
import com.data.auth.AuthResult;
import com.app.bean.LocationInfo;
import com.tencent.mmkv.MMKV;
import com.welmevex.home.BaseFragment;
import com.zenvinex.main.MainActivity;

import org.json.JSONObject;

import app.toast.ToastUtil;

import app.map2.MapAuthManager;

import app.device.IconPickerDialog;

import ad.feed.AdSdkStatus;

import navigation.NavigationLauncher;

import app.ads7.AdManager;

import ad.report.JsonUtils;

import app.ui9.AdCallbacks;

import app.ui9.ProviderConfig;

import app.ads3.AdRequestHelper;

import app.core.KvStore;

import app.ads.InterstitialGate;

import app.ads9.Throttle;

import app.imageloader.ImageLoader2;

import cipher.StringDecoder;

import app.resource.PermissionHelper;

public class MapFragment extends BaseFragment {
    private RelativeLayout mapContainer;
    private LinearLayout trafficLayout, zoomUpLayout;
    private ImageView zoomIn,zoomOut, maker;
    private TextView songNameText;

    /**
     * Scale factor applied to maker2 by the scale buttons, kept within MIN_SCALE..MAX_SCALE in
     * STEP increments and set back to MIN_SCALE by resetScale.
     */
    private float scale = 1f;
    private final float MAX_SCALE = 2f;
    private final float MIN_SCALE = 1f;
    private final float STEP = 0.2f;

    /**
     * The map type goes into the default MMKV store rather than into the Bundle, so args stays
     * empty and the value outlives this fragment instance.
     */
    public static Fragment newInstance(int mapType) {
        Bundle args = new Bundle();
        Fragment myFragment = new MapFragment();
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}), mapType);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public int getLayoutId() {
        return navigate.gnskchdt.gaonengdrive.R.layout.iliiiiiliil;
    }

    private LinearLayout view3DLayout, routeLayout, singListLayout, normalModeLayout, satelliteModeLayout;
    private RelativeLayout layout_empty;

    /**
     * Stays null until createMapView runs, and stays null if the fragment has no activity at that
     * point; only the lifecycle callbacks check for null, so the click handlers assume loadData
     * created it.
     */
    public MapView mapView;
    private LinearLayout hintLayout;
    private TextView tx;
    private View chooseLayout,chooseLayoutNight;
    private ImageView maker2;
    private TextView maker4;
    /**
     * Zoom level last read from the map; loadData seeds it, and zoomIn and zoomOut refresh it from
     * the current map status before each step.
     */
    private float toZoom;


    /**
     * Resolves every view field used later; loadData and the click handlers read these fields, so
     * this has to run before them.
     */
    @Override
    public void initViews() {
        mapContainer = (RelativeLayout) findViewById(R.id.content);
        songNameText = (TextView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.liiillil39);
        singListLayout = (LinearLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil2l);
        routeLayout = (LinearLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil31);
        view3DLayout = (LinearLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilill6);
        normalModeLayout = (LinearLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil49);
        satelliteModeLayout = (LinearLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil65);
        trafficLayout = (LinearLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil7l);
        zoomUpLayout = (LinearLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil18);
        zoomIn = (ImageView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.llililiii0);
        zoomOut = (ImageView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilil21);
        maker = (ImageView) findViewById(plib.core.video_player.R.id.iv_location);
        layout_empty = (RelativeLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill72);
        hintLayout = (LinearLayout) findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil78);
        tx = (TextView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.llli8l);
        chooseLayout = findViewById(navigate.gnskchdt.gaonengdrive.R.id.llliiill60);
        chooseLayoutNight = findViewById(navigate.gnskchdt.gaonengdrive.R.id.llliiill61);
        maker2 = (ImageView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.llliilli7);
        maker4 = (TextView) findViewById(navigate.gnskchdt.gaonengdrive.R.id.llli78);

    }

    @Override
    public void loadData() {
        // Must come first, because the next line reads the zoom from the map that this call
        // creates.
        createMapView();
        toZoom = mapView.getMap().getMapStatus().zoom;
        maker2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The callback casts msg.obj to AuthResult with no check, so it expects only that type,
        // and it formats the result's code and message into maker4.
        MapAuthManager.getInstance().fetchAuth(mapView, (Message msg) -> {
            AuthResult event = (AuthResult) msg.obj;
            maker4.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{},new byte[]{}), event.code, event.message));
            return false;
        });
    }

    @Override
    public void setListeners() {

        // One-shot observer: on the first location it shows the point on the map, then moves the
        // camera there at zoom level 18.
        MapAuthManager.getInstance().getUserInfo().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo package_code) {
                MapAuthManager.getInstance().getPermissionChecker().showLocation(mapView, package_code);
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                        new LatLng(package_code.latitude, package_code.longitude),18));
                // Removing the observer from inside onChanged keeps later location updates from
                // moving the camera again.
                MapAuthManager.getInstance().getUserInfo().removeObserver(this);
            }
        });
        // Refreshes only when permission is already granted; no prompt is shown here, because
        // prompting happens in locate2 and runWithLocationPermission.
        if (PermissionHelper.hasPhonePermission(getContext())) {
            MapAuthManager.getInstance().getPermissionChecker().refreshLocation();
        }

        // maker4 gets a throttled listener whose action does nothing, so taps on it are consumed
        // with no effect.
        Throttle.setClickThrottle(maker4, this::doNothing);
        // songNameText runs locate, which may show an ad before centering, while maker at the
        // guardViewClick group below runs locateUser, which centers without ads or navigation.
        InterstitialGate.bindClickGuard(getActivity(),songNameText, this::locate);
        InterstitialGate.bindClickGuard(getActivity(),singListLayout,this::openSearch);
        InterstitialGate.bindClickGuard(getActivity(),routeLayout,this::openRoute);
        InterstitialGate.bindClickGuard(getActivity(),zoomIn,this::zoomIn);
        InterstitialGate.bindClickGuard(getActivity(),zoomOut,this::zoomOut);
        InterstitialGate.guardViewClick(getActivity(),maker,this::locateUser);
        InterstitialGate.guardViewClick(getActivity(),satelliteModeLayout,this::setSatelliteMode);
        InterstitialGate.guardViewClick(getActivity(),normalModeLayout,this::setNormalMode);
        InterstitialGate.guardViewClick(getActivity(),view3DLayout,this::enable3DView);
        InterstitialGate.guardViewClick(getActivity(),trafficLayout,this::toggleTraffic);
        // zoomUpLayout runs showErrorState, which hides the controls; the throttled view on the
        // next line runs showContent to bring them back.
        InterstitialGate.guardViewClick(getActivity(),zoomUpLayout,this::showErrorState);
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.iiiilll),this::showContent);
        Throttle.setClickThrottle(tx, this::toggleHint);
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.illillili0), this::togglePanel);
        // The two scale buttons use plain listeners with no throttle, so each tap moves scale by
        // one STEP.
        findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilil44).setOnClickListener(this::onScaleUpClick);
        findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilil45).setOnClickListener(this::onScaleDownClick);
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.iiiill5),this::showLayerPicker);

    }

    /**
     * The options are built before the activity check; when the fragment is detached the method
     * returns without creating a view, and mapView keeps its previous value.
     */
    public void createMapView(){
        BaiduMapOptions options = new BaiduMapOptions();
        //隐藏缩放控件
        options.zoomControlsEnabled(false);
        //隐藏比例尺
        options.scaleControlEnabled(false);
        //logo 放在底部居中
        options.logoPosition(LogoPosition.logoPostionCenterBottom);
        //按保存的类型设置地图类型
        mapType = MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[]{},new byte[]{}),0);
        // Any stored value other than 0 selects satellite; for example, 2, which switchMapType
        // stores for the heat map, also starts the map as satellite.
        options.mapType(mapType == 0 ? BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE);
        if (getActivity() == null) return;
        //创建百度地图View对象
        mapView = new MapView(App.instance, options);
        //将创建好的View加入到需要展示的布局中完成创建显示
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the map beneath the container's other children, so the overlay controls
        // stay drawn on top of it.
        mapContainer.addView(mapView, 0, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the fragment's own teardown, matching the null checks in
        // onResume and onPause.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
    /**
     * 0 is normal, 1 is satellite and 2 is satellite with the heat map overlay; only switchMapType
     * produces 2.
     */
    public int mapType;

    /**
     * Reads the current traffic state from the map instead of from a field, so the toggle stays
     * correct even if traffic was changed elsewhere; each branch shows its own toast.
     */
    public void toggleTraffic() {
        if (mapView.getMap().isTrafficEnabled()) {
            mapView.getMap().setTrafficEnabled(false);
            ToastUtil.showMessage(App.instance, StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            mapView.getMap().setTrafficEnabled(true);
            ToastUtil.showMessage(App.instance, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Cycles 0 to 1 to 2 and back to 0: going from 1 to 2 keeps the satellite base and adds the
     * heat overlay, and leaving 2 removes the overlay and restores normal. A value outside 0..2
     * matches no case, but it is still written back unchanged.
     */
    public void switchMapType() {
        switch (mapType) {
            case 0: //普通模式
                mapType = 1;//卫星模式
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{},new byte[]{}),0);
                break;
            case 1://卫星模式
                mapType = 2;//热力模式
                mapView.getMap().setBaiduHeatMapEnabled(true);
                ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{},new byte[]{}),0);
                break;
            case 2://热力模式
                mapType = 0;//普通模式
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{},new byte[]{}),0);
                break;
        }
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}), mapType);
    }

    /**
     * Action for the throttled maker4 listener; it deliberately has an empty body.
     */
    private void doNothing() {
        // Do nothing
    }

    /**
     * The config and ad path runs only when AdSdkStatus allows ads and the KvStore flag is unset;
     * otherwise it centers and navigates directly through locate2(true).
     */
    public void locate() {
        if (AdSdkStatus.isAdAllowed() && !KvStore.getInstance().getFlag()) {
            ProviderConfig.getInstance().loadConfig((config) -> handleServerConfig(config));
        } else {
            locate2(true);
        }
    }

    /**
     * The dialog passes back a drawable resource id, which is shown in maker2 through
     * setIconResource.
     */
    private void showLayerPicker() {
        IconPickerDialog dialog = new IconPickerDialog(getActivity());
        dialog.showWithListener((int drawableRes) -> {
            setIconResource(drawableRes);
        });
    }

    private void setIconResource(int resId) {
        ImageLoader2.displayResource(maker2, resId);
    }

    /**
     * Navigation runs only after runWithLocationPermission has checked permission or asked for it,
     * and it is posted with a delay.
     */
    private void openRoute() {
        runWithLocationPermission(() -> {
            openNavigation();
        });
    }

    /**
     * Same flow as openRoute, but it leads to openMapSettings.
     */
    private void openSearch() {
        runWithLocationPermission(() -> {
            openMapSettings();
        });
    }

    /**
     * Both panels follow chooseLayout's state alone, so if chooseLayoutNight had a different
     * visibility, it is forced to match after one tap.
     */
    private void togglePanel() {
        if (chooseLayout.getVisibility() == View.VISIBLE) {
            chooseLayout.setVisibility(View.GONE);
            chooseLayoutNight.setVisibility(View.GONE);
        } else {
            chooseLayout.setVisibility(View.VISIBLE);
            chooseLayoutNight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every map control, sets the hint text and shows both the hint and the empty layout;
     * showContent undoes this except for hintLayout and tx.
     */
    private void showErrorState() {
        songNameText.setVisibility(View.GONE);
        singListLayout.setVisibility(View.GONE);
        routeLayout.setVisibility(View.GONE);
        view3DLayout.setVisibility(View.GONE);
        normalModeLayout.setVisibility(View.GONE);
        satelliteModeLayout.setVisibility(View.GONE);
        trafficLayout.setVisibility(View.GONE);
        zoomUpLayout.setVisibility(View.GONE);
        zoomIn.setVisibility(View.GONE);
        zoomOut.setVisibility(View.GONE);
        maker.setVisibility(View.GONE);

        tx.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
        hintLayout.setVisibility(View.VISIBLE);
        layout_empty.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves hintLayout and its text as they are, and resets maker2 to scale 1 so a magnified
     * image does not survive the switch back.
     */
    private void showContent() {
        songNameText.setVisibility(View.VISIBLE);
        singListLayout.setVisibility(View.VISIBLE);
        routeLayout.setVisibility(View.VISIBLE);
        view3DLayout.setVisibility(View.VISIBLE);
        normalModeLayout.setVisibility(View.VISIBLE);
        satelliteModeLayout.setVisibility(View.VISIBLE);
        trafficLayout.setVisibility(View.VISIBLE);
        zoomUpLayout.setVisibility(View.VISIBLE);
        zoomIn.setVisibility(View.VISIBLE);
        zoomOut.setVisibility(View.VISIBLE);
        maker.setVisibility(View.VISIBLE);
        layout_empty.setVisibility(View.GONE);
        resetScale();
    }

    /**
     * The text changes in both branches, so tx always reflects whether the hint is open.
     */
    private void toggleHint() {
        if (hintLayout.getVisibility() == View.VISIBLE) {
            hintLayout.setVisibility(View.GONE);
            tx.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            tx.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Flattens any 3D tilt first, so the new type shows top-down, then stores and persists 0; the
     * heat overlay is not changed here.
     */
    private void setNormalMode() {
        //设置普通地图
        enable3DView(false);
        mapType = 0;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        ToastUtil.showCentered(App.instance,StringDecoder.decode(new byte[]{},new byte[]{}),0);
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}), mapType);
    }

    /**
     * Mirrors setNormalMode, but stores 1 and uses the satellite map type.
     */
    private void setSatelliteMode() {
        //设置卫星地图
        enable3DView(false);
        mapType = 1;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        ToastUtil.showCentered(App.instance,StringDecoder.decode(new byte[]{},new byte[]{}),0);
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}), mapType);
    }


    /**
     * No-argument overload that lets a click handler reference the method directly; it always
     * tilts.
     */
    private void enable3DView() {
        enable3DView(true);
    }

    /**
     * Steps one whole level from the live zoom rather than from toZoom; for example, 17.5 with a
     * maximum of 21 becomes 18.5, and nothing happens once the zoom reaches the maximum.
     */
    private void zoomIn() {
        toZoom = mapView.getMap().getMapStatus().zoom;//当前地图的缩放标
        float maxZoomLevel = mapView.getMap().getMaxZoomLevel();//最大地图缩放标
        if (toZoom < maxZoomLevel) {
            toZoom++;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(toZoom));
        }
    }

    /**
     * Mirror of zoomIn: 5.0 with a minimum of 4 becomes 4.0, and the next tap does nothing.
     */
    private void zoomOut() {
        toZoom = mapView.getMap().getMapStatus().zoom;//当前地图的缩放标
        float minZoomLevel = mapView.getMap().getMinZoomLevel();//最小地图缩放标
        if (toZoom > minZoomLevel) {
            toZoom--;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(toZoom));
        }
    }

    /**
     * Static entry point that lets code holding an instance rerun locate2 with or without the
     * follow-up navigation.
     */
    public static void retryLocate(MapFragment ins, boolean isShowPermission) {
        ins.locate2(isShowPermission);
    }

    /**
     * The clamp absorbs float drift: five steps from 1.0 may give 2.0000002 instead of 2.0, and
     * that value is cut back to MAX_SCALE.
     */
    private void onScaleUpClick(View v) {
        if (scale < MAX_SCALE) {
            scale += STEP;
            if (scale > MAX_SCALE) scale = MAX_SCALE;
            applyScale();
        }
    }

    /**
     * The same clamp on the low side, so scale never falls below MIN_SCALE even when repeated
     * subtraction of 0.2 does not land exactly on 1.0.
     */
    private void onScaleDownClick(View v) {
        if (scale > MIN_SCALE) {
            scale -= STEP;
            if (scale < MIN_SCALE) scale = MIN_SCALE;
            applyScale();
        }
    }

    /**
     * Called from showContent to return maker2 to its natural size.
     */
    private void resetScale() {
        scale = MIN_SCALE;
        applyScale();
    }

    /**
     * The pivot is updated before scaling so the new scale grows around the current center; the
     * same value on both axes keeps the aspect ratio.
     */
    private void applyScale() {
        updatePivot();
        maker2.setScaleX(scale);
        maker2.setScaleY(scale);
    }

    /**
     * Before layout the container reports 0 by 0, and the pivot is then left unchanged; the pivot
     * is in maker2's own coordinates, so it lands on the container center when maker2 spans the
     * container.
     */
    private void updatePivot() {
        // 以容器中心为缩放中心
        if (mapContainer.getWidth() > 0 && mapContainer.getHeight() > 0) {
            maker2.setPivotX(mapContainer.getWidth() / 2f);
            maker2.setPivotY(mapContainer.getHeight() / 2f);
        }
    }

    /**
     * Runs only after the config has loaded. With permission and a known location, it centers the
     * map at the current zoom, and navigates when isShowPermIntro is true; with no known location
     * it does nothing. Without permission, it requests permission and refreshes the location when
     * granted, without centering.
     */
    private void locate2(boolean isShowPermIntro) {
        ProviderConfig.getInstance().loadConfig((config) -> {
            if (PermissionHelper.hasPhonePermission(getContext())) {
                LocationInfo location = MapAuthManager.getInstance().getPermissionChecker().getLocation();
                if (location != null) {
                    mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.latitude, location.longitude)));
                    if (isShowPermIntro) {
                        // A null config or a false flag both lead to openMain; only a true flag
                        // opens by MainActivity's simple name.
                        if (config == null || !config.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false)) {
                            NavigationLauncher.getInstance().openMain(getActivity());
                        } else {
                            NavigationLauncher.getInstance().openActivity(getActivity(), MainActivity.class.getSimpleName());
                        }
                    }
                }
            } else {
                // Reads only the first grant result, so it expects a non-empty array; the
                // navigation below runs whether permission was granted or denied.
                PermissionHelper.requestPhonePermission(getActivity(), (permissions, grantResults) -> {
                    if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                        MapAuthManager.getInstance().getPermissionChecker().refreshLocation();
                    }
                    if (isShowPermIntro) {
                        if (config == null || !config.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false)) {
                            NavigationLauncher.getInstance().openMain(getActivity());
                        } else {
                            NavigationLauncher.getInstance().openActivity(getActivity(), MainActivity.class.getSimpleName());
                        }
                    }
                });
            }
        });
    }
    /**
     * Centers on the user without navigating afterward, unlike the path that locate takes.
     */
    private void locateUser() {
        locate2(false);
    }

    /**
     * Either way the action is posted to the fragment's handler after 400 ms, and after a prompt
     * it runs even if permission was denied.
     */
    private void runWithLocationPermission(Runnable action) {
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            handler.postDelayed(action, 400);
        } else {
            // 没有权限，请求
            PermissionHelper.requestPhonePermission(getActivity(), (permissions, grantResults) -> {
                if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                    MapAuthManager.getInstance().getPermissionChecker().refreshLocation();
                }
                // 权限请求后执行
                handler.postDelayed(action, 400);
            });
        }
    }
    /**
     * Passes a decoded destination string to the navigation launcher.
     */
    private void openNavigation() {
        NavigationLauncher.getInstance().navigateTo(getActivity(),StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /**
     * Same call as openNavigation, but with a different decoded destination string.
     */
    private void openMapSettings() {
        NavigationLauncher.getInstance().navigateTo(getActivity(),StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Uses the user's location as the center when it is known, otherwise the center of the visible
     * bounds, so the tilt pivots around a sensible point.
     */
    private void enable3DView(boolean isOpen){
        //定位点
        LocationInfo location = MapAuthManager.getInstance().getPermissionChecker().getLocation();
        LatLng center;
        if (location == null) {
            center = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            center = new LatLng(location.latitude, location.longitude);
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        if (isOpen) {
            // An overlook of -60 tilts the camera into a 3D view; 0 in the other branch returns it
            // to top-down.
            builder.target(center).overlook(-60);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        } else {
            builder.target(center).overlook(0);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        // 3D buildings follow the same flag, so turning the tilt off also hides them.
        mapView.getMap().setBuildingsEnabled(isOpen);
    }

    /**
     * A null config goes straight to locate2(true). When the MMKV ad type is 1, four branches are
     * tried in order, each needing its config boolean to be true and its MMKV flag to be unset,
     * and only the first match runs; when no branch matches, locate2(true) runs. For any other ad
     * type, a single config boolean decides whether an ad is shown, and locate2(true) follows
     * either way.
     */
    private void handleServerConfig(JSONObject config) {
        if (config != null) {
            int adType = MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[]{},new byte[]{}),0);
            // The host is cast to MainActivity, so this path expects that activity; a null
            // activity passes the cast and is checked only in the splash branches.
            MainActivity activity = (MainActivity) getActivity();
            if (adType == 1) {
                if (config.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    // On success, the ad flag is recorded and a banner may be requested, and no
                    // locate happens; on failure, it falls back to locate2(true).
                    AdHelper.showAdWithConfig(getActivity(), 0,StringDecoder.decode(new byte[]{},new byte[]{}), false, new AdCallbacks.AdListener() {
                        @Override
                        public void onAdLoaded(boolean isSuccess, String message) {
                            if (isSuccess) {
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}), true);
                                if (config.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                                    AdRequestHelper.requestBannerById(getActivity(), StringDecoder.decode(new byte[]{},new byte[]{}));
                                }
                            } else {
                                locate2(true);
                            }
                        }
                    });
                } else if (config.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    // Same pattern as the first branch, but on success it requests an open ad
                    // instead of a banner.
                    AdHelper.showAdWithConfig(getActivity(), 0, StringDecoder.decode(new byte[]{},new byte[]{}), false, new AdCallbacks.AdListener() {
                        @Override
                        public void onAdLoaded(boolean isSuccess, String message) {
                            if (isSuccess) {
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}), true);
                                if (config.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                                    AdRequestHelper.requestOpenAdById(getActivity(), StringDecoder.decode(new byte[]{},new byte[]{}));
                                }
                            } else {
                                locate2(true);
                            }
                        }
                    });
                } else if (config.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    // When there is no activity or ad container, this branch does nothing at all,
                    // not even locate2.
                    if (activity!=null && activity.getAdContainer() != null) {
                        AdHelper.showSplashAdView(getActivity(),activity.getAdContainer(), StringDecoder.decode(new byte[]{},new byte[]{}), new AdManager.AdInteractionListener() {
                            @Override
                            public void onResult(String message, String extraData) {
                                if (config.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}))){
                                    AdRequestHelper.requestOpenAdById(getActivity(), StringDecoder.decode(new byte[]{},new byte[]{}));
                                }
                            }
                            @Override
                            public void onError() {
                                // On error the user is still centered and navigated, and the
                                // container is removed so it does not cover the map.
                                locate2(true);
                                activity.removeAdContainer();
                            }
                            @Override
                            public void onClick() {

                            }
                            @Override
                            public void onClose() {
                                // Closing records the flag in MMKV and removes the container,
                                // without calling locate2.
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}), true);
                                activity.removeAdContainer();
                            }
                        });
                    }
                }else if (config.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{})) && !MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    if (activity!=null && activity.getAdContainer() != null) {
                        // Same splash flow as the previous branch, but onResult does nothing here.
                        AdHelper.showSplashAdView(getActivity(),activity.getAdContainer(), StringDecoder.decode(new byte[]{},new byte[]{}), new AdManager.AdInteractionListener() {
                            @Override
                            public void onResult(String message, String extraData) {

                            }
                            @Override
                            public void onError() {
                                locate2(true);
                                activity.removeAdContainer();
                            }

                            @Override
                            public void onClick() {

                            }
                            @Override
                            public void onClose() {
                                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}), true);
                                activity.removeAdContainer();
                            }
                        });
                    }

                } else {
                    locate2(true);
                }
            } else {
                if (config.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    // locate2 runs in the callback whether the ad loaded or not, so it waits for
                    // the ad attempt to finish.
                    AdHelper.showAdWithConfig(getActivity(), 0, StringDecoder.decode(new byte[]{},new byte[]{}), false, new AdCallbacks.AdListener() {
                        @Override
                        public void onAdLoaded(boolean isSuccess, String message) {
                            locate2(true);
                        }
                    });
                } else {
                    locate2(true);
                }
            }
        } else {
            locate2(true);
        }

    }

}
