/*
 * Drives the map home screen: it binds the header, map-type, building, secondary and sliding-panel
 * views, passes each button's handler to InterstitialGate.guardViewClick, and keeps the map and
 * the button styling in step with the inherited mapMode field. mapMode 0 is the normal map and 1
 * the satellite map. cycleMapMode flips between them, restyles the map-type and secondary buttons
 * and writes the mode to the default MMKV store. setMapTilt sets the camera overlook and the 3D
 * buildings around the cached location. The view fields are null until initViews runs, so
 * setListeners, initMap and every click handler depend on it having run first.
 */
package com.app.map;

import android.graphics.Color;
import android.os.Bundle;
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
import com.dortatia.planner.ui.SlidingPanelLayout;
import com.tencent.mmkv.MMKV;

import navigate.gnskchdt.gaonengdrive.R;

import app.ads.InterstitialGate;
import app.map2.MapAuthManager;
import app.toast.ToastUtil;

import StringCipher.StringDecoder;

import app.util.ScreenUtil2;

public class MapHomeFragment extends BaseMapFragment {

    private TextView headerText;
    private TextView mapTypeText;
    private TextView buildingText;
    private TextView secondaryText;
    /**
     * Holds a SlidingPanelLayout whose height limits are set in adjustMapHeight; the map itself is
     * the inherited mapView field.
     */
    private SlidingPanelLayout mapView2;

    @Override
    public void initViews() {
        headerText = (TextView) findViewById(R.id.llli47);
        mapTypeText = (TextView) findViewById(R.id.llli76);
        buildingText = (TextView) findViewById(R.id.liiliiii5);
        secondaryText = (TextView) findViewById(R.id.liiillil2i);
        mapView2 = (SlidingPanelLayout) findViewById(R.id.ililil12);

        // post defers adjustMapHeight until after the panel's layout pass, so getHeight returns a
        // measured size instead of 0; as a result super.initViews runs before it.
        mapView2.post(() -> adjustMapHeight());
        super.initViews();
    }

    /**
     * Limits the panel height to between 70dp and 480dp.
     */
    private void adjustMapHeight() {
        int mapViewHeight = mapView2.getHeight();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String heightText = StringDecoder.decode(new byte[]{}, new byte[]{})
                + mapViewHeight;
        // The dp values go through ScreenUtil2.dp2px with getContext(), so the fragment must still
        // be attached when the posted call runs.
        mapView2.setMaxHeight(ScreenUtil2.dp2px(getContext(), 480f));
        mapView2.setMinHeight(ScreenUtil2.dp2px(getContext(), 70f));
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void initMap() {
        super.initMap();
        // set the button icons for the current map mode
        if(mapMode == 0) {
            // Mode 0 uses the same icons as the branch of cycleMapMode that switches back to mode
            // 0; any other mapMode falls to the else branch and gets the mode-1 styling.
            mapTypeText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil2, 0, 0);
            mapTypeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            secondaryText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii8, 0, 0);
            secondaryText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            mapTypeText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiilii0, 0, 0);
            mapTypeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            secondaryText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii1, 0, 0);
            secondaryText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Set buttons click listeners

        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liiillil39), new Runnable() {
            @Override
            public void run() {
                // Each handler is handed to InterstitialGate.guardViewClick together with the
                // hosting activity rather than set directly as a click listener, so getActivity()
                // must be non-null when setListeners runs.
                onRouteButtonClick();
            }
        });
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iiiilllli3), new Runnable() {
            @Override
            public void run() {
                requestLocationSilently();
            }
        });
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liilil03), new Runnable() {
            @Override
            public void run() {
                resetRoute();
            }
        });
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liilil35), new Runnable() {
            @Override
            public void run() {
                refreshMap();
            }
        });
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lillili9), new Runnable() {
            @Override
            public void run() {
                onDefaultAction();
            }
        });
        // These three buttons use the fields bound in initViews; the five views above are looked
        // up by id at this point.
        InterstitialGate.guardViewClick(getActivity(), mapTypeText, new Runnable() {
            @Override
            public void run() {
                onMapTypeClick();
            }
        });
        InterstitialGate.guardViewClick(getActivity(), buildingText, new Runnable() {
            @Override
            public void run() {
                onBuildingModeClick();
            }
        });
        InterstitialGate.guardViewClick(getActivity(), secondaryText, new Runnable() {
            @Override
            public void run() {
                onSecondaryClick();
            }
        });
    }

    private void onDefaultAction() {
        // The four showSuggestion callers differ only in the first argument: 0 from
        // requestLocationSilently, 1 from resetRoute, 2 from refreshMap and 3 here. All of them
        // pass null as the second argument.
        showSuggestion(3, null);
    }

    private void onMapTypeClick() {
        // Flattens the camera and turns 3D buildings off before cycleMapMode switches the map
        // type; onSecondaryClick runs the same two steps.
        setMapTilt(false);
        cycleMapMode();
    }

    private void onBuildingModeClick() {
        // Restyles the map-type and secondary buttons first; setMapTilt(true) then forces mapMode
        // 0, the normal map type, a tilted camera and 3D buildings.
        mapTypeText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiilii0, 0, 0);
        mapTypeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        secondaryText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii8, 0, 0);
        secondaryText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        setMapTilt(true);
    }

    private void refreshMap() {
        showSuggestion(2, null);
    }

    private void resetRoute() {
        showSuggestion(1, null);
    }

    private void onSecondaryClick() {
        setMapTilt(false);
        cycleMapMode();
    }

    private void requestLocationSilently() {
        showSuggestion(0, null);
    }

    /**
     * Tilts the map around the known location (or the current center) and
     * turns the 3D buildings on or off.
     */
    private void setMapTilt(boolean enable3DBuilding) {
        // A cached location is preferred; when none is cached the target is the centre of the
        // visible bounds, so the camera keeps its current centre and only its tilt changes.
        LocationInfo cacheLocationInfo = MapAuthManager.getInstance().getPermissionChecker().getLocation();
        LatLng target = null;
        if (cacheLocationInfo == null) {
            target = mapView.getMap().getMapStatus().bound.getCenter();
        } else {
            target = new LatLng(cacheLocationInfo.latitude, cacheLocationInfo.longitude);
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        if(enable3DBuilding) {
            // Turning 3D on also forces mapMode 0 and the normal map type, leaving satellite view.
            // The flat branch keeps the current mode and map type.
            mapMode = 0;
            mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            buildingText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iiillii, 0, 0);
            buildingText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // An overlook of -60 tilts the camera into a perspective view; the 0 in the other
            // branch returns it to top-down. Only target and overlook are set on the builder.
            builder.target(target).overlook(-60.0f);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        } else {

            builder.target(target).overlook(0f);
            buildingText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liililili, 0, 0);
            buildingText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        // Buildings end up enabled exactly when the tilted branch ran. For example,
        // setMapTilt(false) from onMapTypeClick leaves a flat map without buildings.
        mapView.getMap().setBuildingsEnabled(enable3DBuilding);
    }

    @Override
    public int getLayoutId() {
        return R.layout.llllll6;
    }

    public static Fragment newInstance(int openOrClose) {
        // args stays empty. openOrClose is written to the default MMKV store instead, so it is
        // persisted for the whole app and each call to newInstance overwrites the previous value.
        Bundle args = new Bundle();
        Fragment fragment = new MapHomeFragment();
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), openOrClose);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void toggleTraffic() {
        // Checks the current state first, then styles the inherited trafficLabel for the state it
        // is about to set. For example, when traffic is on, the label gets the off icon and
        // traffic is then disabled.
        if(mapView.getMap().isTrafficEnabled()) {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iillllllil4, 0, 0);
            trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liilililii, 0, 0);
            trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    /**
     * Switches between the normal and the satellite map and stores the mode.
     */
    @Override
    public void cycleMapMode() {
        // Only values 0 and 1 are handled. Any other mapMode matches no case, leaves the map and
        // buttons untouched, and is still written back to MMKV below.
        switch (mapMode) {
            case 0: {
                mapMode = 1;
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                mapTypeText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.liiilii0, 0, 0);
                mapTypeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                secondaryText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii1, 0, 0);
                secondaryText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                ToastUtil.showCentered(App.instance,StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0);
                break;
            }
            case 1: {
                mapMode = 0;
                mapTypeText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.lilil2, 0, 0);
                mapTypeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                secondaryText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.illiiii8, 0, 0);
                secondaryText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Close heatmap
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
                ToastUtil.showCentered(App.instance,StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0);
                break;
            }
        }
        // Written after the switch, so the stored value matches mapMode as this method leaves it.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);
    }
}
