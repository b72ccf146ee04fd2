package com.welmevex.base;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.app.bean.LocationInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.welmevex.home.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.map2.MapAuthManager;
import navigate.gnskchdt.gaonengdrive.R;
import navigation.NavigationLauncher;

/**
 * Base of the map pages: holds the MapView (made by initMap, put in the page's content view, where the
 * pages that make their own put it) and hands the page lifecycle on to it; binds the panels and buttons
 * by the ids of its twin com.app.map.MapFragment; keeps the page's mode (main view, adding route points,
 * route mode), the map mode (0 normal, 1 satellite) and the panels and buttons the modes
 * show and hide. Pages override the hooks to draw their own icons and texts.
 */
public abstract class BaseMapFragment extends BaseFragment {

    public MapView mapView;
    /** 0: normal map, 1: satellite map. */
    public int mapMode;
    public int mapType;
    public boolean isRouteMode;
    public boolean isAddingPoints;
    public List<LatLng> selectedPoints = new ArrayList<>();

    public View inputPanel;
    public View searchPanel;
    public View mapLayout;
    public View listPanel;
    public TextView titleText;
    public TextView hintText;
    public TextView addressText;
    public ImageView routeIcon;
    public TextView routeLabel;
    public ImageView mapTypeIcon;
    public TextView mapTypeLabel;
    public ImageView trafficIcon;
    public TextView trafficLabel;
    public ImageView mapModeButton;

    // The same views and state under the names some pages use.
    public View searchPanel2;
    public View infoPanel;
    public View loadingPanel;
    public View contentView;
    public List<LatLng> overlays = selectedPoints;
    public ImageView modeButtonA;
    public ImageView modeButtonB;
    public TextView textViewA;
    public TextView textViewB;
    public ImageView mapTypeButton;
    public ImageView trafficButton;
    public boolean routeModeFlag;
    public boolean otherModeFlag;
    public int mapTypeIndex;

    @Override
    public void initViews() {
        inputPanel = findViewById(R.id.ililil67);
        searchPanel = findViewById(R.id.ililil13);
        mapLayout = findViewById(R.id.lllllliill81);
        listPanel = findViewById(R.id.ililil47);
        titleText = findViewById(R.id.llli51);
        hintText = findViewById(R.id.llli4i);
        addressText = findViewById(R.id.llli78);
        routeIcon = findViewById(R.id.lillillill4);
        routeLabel = findViewById(R.id.llli49);
        mapTypeIcon = findViewById(R.id.lillillill1);
        mapTypeLabel = findViewById(R.id.llli48);
        trafficIcon = findViewById(R.id.liilil26);
        trafficLabel = findViewById(R.id.liiillil87);
        mapModeButton = findViewById(R.id.iiiill7);
        searchPanel2 = inputPanel;
        infoPanel = searchPanel;
        loadingPanel = mapLayout;
        contentView = listPanel;
        modeButtonA = routeIcon;
        modeButtonB = mapTypeIcon;
        textViewA = titleText;
        textViewB = hintText;
        mapTypeButton = mapModeButton;
        trafficButton = trafficIcon;
        initMap();
    }

    @Nullable
    public <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }

    /** Makes the map view, unless the page has made one. */
    public void initMap() {
        if (mapView != null || getActivity() == null) {
            return;
        }
        BaiduMapOptions options = new BaiduMapOptions();
        options.mapType(mapMode == 1 ? BaiduMap.MAP_TYPE_SATELLITE : BaiduMap.MAP_TYPE_NORMAL);
        mapView = new MapView(getActivity(), options);
        View container = findViewById(R.id.content);
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(mapView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Centers the map on the last known location, if there is one. */
    @Override
    public void loadData() {
        moveToLocation();
    }

    @Override
    public void setListeners() {
        click(trafficIcon, this::toggleTraffic);
        click(trafficLabel, this::toggleTraffic);
        click(mapModeButton, this::cycleMapMode);
        click(routeIcon, this::switchToRouteMode);
        click(routeLabel, this::switchToRouteMode);
        click(mapTypeIcon, this::switchToNavigateMode);
        click(mapTypeLabel, this::switchToNavigateMode);
    }

    private static void click(View view, Runnable action) {
        if (view != null) {
            view.setOnClickListener(v -> action.run());
        }
    }

    public void toggleTraffic() {
        if (mapView == null) {
            return;
        }
        boolean enabled = !mapView.getMap().isTrafficEnabled();
        mapView.getMap().setTrafficEnabled(enabled);
        if (trafficLabel != null) {
            trafficLabel.setTextColor(enabled ? Color.BLUE : Color.DKGRAY);
        }
    }

    public void cycleMapMode() {
        mapMode = mapMode == 0 ? 1 : 0;
        mapType = mapMode;
        if (mapView != null) {
            mapView.getMap().setMapType(mapMode == 1 ? BaiduMap.MAP_TYPE_SATELLITE : BaiduMap.MAP_TYPE_NORMAL);
        }
    }

    /** Route button: first press starts adding route points, the next goes to route mode. */
    public void switchToRouteMode() {
        showModePanels();
        if (isAddingPoints) {
            isAddingPoints = false;
            isRouteMode = true;
        } else {
            isAddingPoints = true;
            isRouteMode = false;
        }
    }

    /** Navigate button: flips between route mode and adding points. */
    public void switchToNavigateMode() {
        showModePanels();
        if (isRouteMode) {
            isRouteMode = false;
            isAddingPoints = true;
        } else {
            isRouteMode = true;
            isAddingPoints = false;
        }
    }

    private void showModePanels() {
        show(inputPanel, View.GONE);
        show(searchPanel, View.GONE);
        show(mapLayout, View.VISIBLE);
        clearPoints();
    }

    /** Back to the plain map with the search panels. */
    public void showMainView() {
        isAddingPoints = false;
        isRouteMode = false;
        clearPoints();
        show(searchPanel, View.VISIBLE);
        show(inputPanel, View.VISIBLE);
        show(mapLayout, View.GONE);
    }

    private void clearPoints() {
        selectedPoints.clear();
        if (mapView != null) {
            mapView.getMap().clear();
        }
    }

    private static void show(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Opens the map helper's page of the given type for the place (null: none chosen yet). */
    public void showSuggestion(int type, SuggestionResult.SuggestionInfo info) {
        runWithLocationPermission(() -> {
            if (getActivity() != null) {
                MapAuthManager.getInstance().getMapHelper().navigate(getActivity(), type, info);
            }
        });
    }

    public void onRouteButtonClick(int type, SuggestionResult.SuggestionInfo info) {
        showSuggestion(type, info);
    }

    public void onSearchClick() {
        showSuggestion(0, null);
    }

    /** Same as onRouteButtonClick (the name com.alvania.map.MapTypeFragment binds; its twin binds onRouteButtonClick). */
    public void onExtraButtonClick() {
        onRouteButtonClick();
    }

    /** Centers the map on the current location and opens navigation. */
    public void onRouteButtonClick() {
        runWithLocationPermission(() -> {
            if (moveToLocation()) {
                NavigationLauncher.getInstance().startNavigation(getActivity());
            }
        });
    }

    /** Runs the task once the location permission has been asked for. */
    public void runWithLocationPermission(Runnable task) {
        if (getActivity() != null) {
            MapAuthManager.getInstance().runWithPermission(getActivity(), task);
        }
    }

    private boolean moveToLocation() {
        LocationInfo location = MapAuthManager.getInstance().getPermissionChecker().getLocation();
        if (location == null || mapView == null) {
            return false;
        }
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng(location.latitude, location.longitude)));
        return true;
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
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }
}
