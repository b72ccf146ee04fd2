/*
 * Drives a Baidu map screen with three map-view buttons (standard, 3D, satellite), a traffic
 * toggle, two point-picking modes that flip against each other, and a banner ad in a bottom
 * container. initViews binds the views, loadData highlights the saved map type and requests the
 * banner, and setListeners hands every button's action to InterstitialGate.guardViewClick. The
 * standard and satellite actions share mapMode and threeDEnabled: they persist mapMode to MMKV and
 * undo any 3D tilt, while the 3D action tilts the camera and turns buildings on. The route and
 * navigate switches flip isRouteMode and isAddingPoints, clearing picked points and map overlays
 * each time.
 */
package com.welmevex.page.popupad;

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

import app.map2.MapAuthManager;

import annotation.ContextSource;

import crypto.StringDecoder;

import app.config3.DialogOptions;

import app.ads.InterstitialGate;

/**
 * 底部广告与地图模式切换（三维、卫星、标准），
 * 含隐藏广告容器、切换路线模式等地图操作。
 */
public class MapLayerFragment extends BaseMapFragment {

    /**
     * Icon and label pairs for the three map-type buttons; the mode methods swap each icon's
     * background and each label's color to mark which one is selected.
     */
    private ImageView standardIcon;
    private TextView standardText;
    private ImageView threeDIcon;
    private TextView threeDText;
    private ImageView satelliteIcon;
    private TextView satelliteText;
    /**
     * Holds the banner ad; hidePanels hides it together with closeIcon.
     */
    private ViewGroup bottomContainer;
    private ImageView closeIcon;

    /**
     * True while the camera is tilted with buildings shown. Only the 3D action sets it, and the
     * standard and satellite actions read it to decide whether to flatten the view.
     */
    private boolean threeDEnabled = false;

    /**
     * Hides the ad container and its close button, then pins searchPanel to the parent's bottom.
     * It runs on ad error, on ad completion or on a close tap. The cast requires searchPanel to
     * sit in a RelativeLayout.
     */
    private void hidePanels() {
        bottomContainer.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                searchPanel.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    /**
     * The mode is written to MMKV under a decoded key and is not put into the bundle, so the
     * bundle given to setArguments carries nothing.
     */
    public static Fragment newInstance(int mapMode) {
        Bundle bundle = new Bundle();
        MapLayerFragment fragment = new MapLayerFragment();
        MMKV.defaultMMKV().encode(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                mapMode
        );
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Switches to the satellite map, despite its name: it sets mapMode to 1, shows a toast and
     * persists the mode to MMKV. If 3D was on, it also flattens the view over the last known
     * location.
     */
    private void resetRoute() {
        mapMode = 1;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        ToastUtil.showCentered(App.instance,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                Toast.LENGTH_SHORT);
        MMKV.defaultMMKV().encode(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                mapMode
        );
        LocationInfo currentLocation = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        // Falls back to the center of the visible bounds when there is no location fix, so the
        // camera target stays near where the map already is.
        LatLng targetLatLng = currentLocation == null
                ? mapView.getMap().getMapStatus().bound.getCenter()
                : new LatLng(currentLocation.latitude, currentLocation.longitude);
        MapStatus.Builder statusBuilder = new MapStatus.Builder();
        // Only when leaving 3D is the overlook reset to 0 and are buildings turned off. Without
        // this, the tilt and the 3D buildings would stay on the satellite view.
        if (threeDEnabled) {
            // Cleared before setBuildingsEnabled below, which passes this field, so buildings
            // switch off.
            threeDEnabled = false;
            statusBuilder.target(targetLatLng).overlook(0);
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(statusBuilder.build());
            mapView.getMap().setMapStatus(statusUpdate);
            threeDIcon.setBackgroundResource(R.mipmap.illiiii);
            threeDText.setTextColor(Color.BLACK);
            mapView.getMap().setBuildingsEnabled(threeDEnabled);
        }
        // Satellite gets the selected icon and colored label, and standard returns to its plain
        // icon and black label.
        standardIcon.setBackgroundResource(R.mipmap.lilil5);
        standardText.setTextColor(Color.BLACK);
        satelliteIcon.setBackgroundResource(R.mipmap.liliil8);
        satelliteText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{})));
    }

    /**
     * Same steps as resetRoute but for the standard map: mapMode 0, MAP_TYPE_NORMAL, a toast,
     * persistence and 3D flattening. The highlight lands on the standard button and satellite is
     * shown unselected.
     */
    private void setNormalMode() {
        mapMode = 0;
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        ToastUtil.showCentered(App.instance,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                Toast.LENGTH_SHORT);
        MMKV.defaultMMKV().encode(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                mapMode
        );
        LocationInfo currentLocation = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        LatLng targetLatLng = currentLocation == null
                ? mapView.getMap().getMapStatus().bound.getCenter()
                : new LatLng(currentLocation.latitude, currentLocation.longitude);
        MapStatus.Builder statusBuilder = new MapStatus.Builder();
        if (threeDEnabled) {
            threeDEnabled = false;
            statusBuilder.target(targetLatLng).overlook(0);
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(statusBuilder.build());
            mapView.getMap().setMapStatus(statusUpdate);
            threeDIcon.setBackgroundResource(R.mipmap.illiiii);
            threeDText.setTextColor(Color.BLACK);
            mapView.getMap().setBuildingsEnabled(threeDEnabled);
        }
        standardIcon.setBackgroundResource(R.mipmap.iliii8);
        standardText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        satelliteIcon.setBackgroundResource(R.mipmap.illiiii3);
        satelliteText.setTextColor(Color.BLACK);
    }

    /**
     * Turns on the 3D view, despite its name: normal map type, camera tilted to overlook -60 over
     * the last location (or the visible center), and buildings on. It neither changes mapMode nor
     * writes to MMKV, so the saved mode stays whatever the standard or satellite action last set.
     */
    private void requestLocationSilently() {
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        LocationInfo currentLocation = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        LatLng targetLatLng = currentLocation == null
                ? mapView.getMap().getMapStatus().bound.getCenter()
                : new LatLng(currentLocation.latitude, currentLocation.longitude);
        MapStatus.Builder statusBuilder = new MapStatus.Builder();
        // Set here so setBuildingsEnabled below turns buildings on, and so a later standard or
        // satellite tap knows to flatten the camera.
        threeDEnabled = true;
        threeDIcon.setBackgroundResource(R.mipmap.liillllii);
        threeDText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        standardIcon.setBackgroundResource(R.mipmap.lilil5);
        standardText.setTextColor(Color.BLACK);
        satelliteIcon.setBackgroundResource(R.mipmap.illiiii3);
        satelliteText.setTextColor(Color.BLACK);
        // A negative overlook tilts the map; the standard and satellite actions reset it to 0.
        statusBuilder.target(targetLatLng).overlook(-60);
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(statusBuilder.build());
        mapView.getMap().setMapStatus(statusUpdate);
        mapView.getMap().setBuildingsEnabled(threeDEnabled);
    }

    /** 供广告回调调用，隐藏底部广告容器。 */
    public static void hidePanelsOf(MapLayerFragment target) {
        target.hidePanels();
    }

    /**
     * Reads the map's current traffic state and flips it, swapping the icon and label color to
     * match. The button therefore follows the SDK's state, not a local flag.
     */
    @Override
    public void toggleTraffic() {
        if (mapView.getMap().isTrafficEnabled()) {
            trafficIcon.setBackgroundResource(R.mipmap.iillllllil1);
            trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficIcon.setBackgroundResource(R.mipmap.liililili7);
            trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    /**
     * Shows the map layout, hides the input and search panels, anchors listPanel below
     * lllllliill81, and clears selectedPoints and all map overlays. Then, if points were being
     * added, it enters route mode; otherwise it enters adding-points mode. Each branch sets the
     * title, the hint, the route and map-type button styles, and a toast.
     */
    @Override
    public void switchToRouteMode() {
        inputPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                listPanel.getLayoutParams();
        // Same anchor change as switchToNavigateMode; showMainView moves the anchor back to
        // llli78.
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.lllllliill81);
        // Points and overlays are cleared on every switch, so points picked in one mode never
        // carry into the other.
        selectedPoints.clear();
        mapView.getMap().clear();
        // From the main view both flags are false, so the first call here enters adding-points
        // mode and a second call flips to route mode.
        if (isAddingPoints) {
            isAddingPoints = false;
            isRouteMode = true;
            routeIcon.setBackgroundResource(R.mipmap.liiillil2);
            routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            titleText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            mapTypeIcon.setBackgroundResource(R.mipmap.liilllili4);
            mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            ToastUtil.showMessage(App.instance,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        } else {
            isAddingPoints = true;
            isRouteMode = false;
            titleText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            mapTypeIcon.setBackgroundResource(R.mipmap.liilllilii);
            mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            routeIcon.setBackgroundResource(R.mipmap.llli8);
            routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            ToastUtil.showMessage(App.instance,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Binds the eight views this class adds after the base binding; loadData and the mode methods
     * dereference these fields, so they must be bound first.
     */
    @Override
    public void initViews() {
        super.initViews();
        standardIcon = (ImageView) findViewById(R.id.lillillilll);
        threeDIcon = (ImageView) findViewById(R.id.liiiilii9);
        satelliteIcon = (ImageView) findViewById(R.id.liilil06);
        standardText = (TextView) findViewById(R.id.llli76);
        threeDText = (TextView) findViewById(R.id.liiliiii5);
        satelliteText = (TextView) findViewById(R.id.liiillil2i);
        bottomContainer = (ViewGroup) findViewById(R.id.lillliillii);
        closeIcon = (ImageView) findViewById(R.id.iiiilll);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Only mapMode 0 highlights standard; any other value, including 1, highlights satellite.
        // The 3D button is not highlighted here, since threeDEnabled starts false.
        if (mapMode == 0) {
            standardIcon.setBackgroundResource(R.mipmap.iliii8);
            standardText.setTextColor(Color.parseColor(
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteIcon.setBackgroundResource(R.mipmap.liliil8);
            satelliteText.setTextColor(Color.parseColor(
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // The banner is placed in bottomContainer. onError and onComplete both call hidePanelsOf,
        // so a failed or finished ad leaves no empty container, while onShow only passes through.
        DialogOptions options = new DialogOptions()
                .setMessage(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .setContainer(bottomContainer);
        AdHelper.showBanner(getActivity(), options, new AdCallbackAdapter() {
            @Override
            public void onShow(@NonNull @ContextSource AdInfo adInfo) {
                super.onShow(adInfo);
            }
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hidePanelsOf(MapLayerFragment.this);
            }
            @Override
            public void onComplete(boolean isCompleted, @NonNull @ContextSource AdInfo adInfo) {
                super.onComplete(isCompleted, adInfo);
                hidePanelsOf(MapLayerFragment.this);
            }
        });
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Every button's action goes through InterstitialGate.guardViewClick with the activity,
        // not through a plain click listener.
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil49), () -> {
            setNormalMode();
        });
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liilill6), () -> {
            requestLocationSilently();
        });
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil65), () -> {
            resetRoute();
        });
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil62), () -> {
            onRouteButtonClick();
        });
        // This id is the same one initViews binds to closeIcon, so tapping the close icon hides
        // the ad panel.
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iiiilll), () -> {
            hidePanels();
        });
    }

    /**
     * Same panel and anchor setup as switchToRouteMode, but keyed on isRouteMode: from route mode
     * it moves to adding points, otherwise to route mode. From the main view, where both flags are
     * false, one call here enters route mode, while one call to switchToRouteMode enters adding
     * points.
     */
    @Override
    public void switchToNavigateMode() {
        inputPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                listPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.lllllliill81);
        selectedPoints.clear();
        mapView.getMap().clear();
        if (isRouteMode) {
            isRouteMode = false;
            isAddingPoints = true;
            mapTypeIcon.setBackgroundResource(R.mipmap.liilllilii);
            mapTypeLabel.setTextColor(Color.parseColor(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
            titleText.setText(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            hintText.setText(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            routeIcon.setBackgroundResource(R.mipmap.llli8);
            routeLabel.setTextColor(Color.parseColor(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
            ToastUtil.showMessage(App.instance,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
        } else {
            isRouteMode = true;
            isAddingPoints = false;
            titleText.setText(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            hintText.setText(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            routeIcon.setBackgroundResource(R.mipmap.liiillil2);
            routeLabel.setTextColor(Color.parseColor(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
            mapTypeIcon.setBackgroundResource(R.mipmap.liilllili4);
            mapTypeLabel.setTextColor(Color.parseColor(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
            ToastUtil.showMessage(App.instance,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Returns to the search screen: both mode flags are cleared, points and overlays removed,
     * search and input shown, the map layout hidden, and listPanel anchored back below llli78. The
     * route and map-type buttons are reset to their idle icons and colors.
     */
    @Override
    public void showMainView() {
        isAddingPoints = false;
        isRouteMode = false;
        selectedPoints.clear();
        mapView.getMap().clear();
        searchPanel.setVisibility(View.VISIBLE);
        inputPanel.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                listPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.llli78);
        routeIcon.setBackgroundResource(R.mipmap.liiillil2);
        routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        mapTypeIcon.setBackgroundResource(R.mipmap.liilllilii);
        mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public int getLayoutId() {
        return R.layout.liiliii3;
    }
}
