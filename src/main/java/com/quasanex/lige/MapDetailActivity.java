/*
 * Shows one search suggestion on a map with its key and address, along with zoom, tilt and
 * navigate controls. initViews sets the map type and a starting zoom of 14. initData then reads
 * the suggestion from the intent, centres the map on it with a marker and fills in the auth status
 * text. The handlers read suggestion, so initData must have run before they are used. Navigation
 * goes through MapAuthManager's permission gate and starts after a 300 ms delay, and onDestroy
 * releases the map view through the permission checker.
 */
package com.quasanex.lige;

import android.graphics.Color;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.data.event.MessageEvent;
import com.app.bean.LocationInfo;
import com.welmevex.base.activity.BaseActivity;

import navigate.gnskchdt.gaonengdrive.R;

import app.map2.MapAuthManager;

import ad.report.JsonUtils;

import app.ads9.Throttle;

import app.resource.PermissionHelper;

import cipher.StringCipher;

public class MapDetailActivity extends BaseActivity {
    private MapView mapView;
    private TextView tiltToggle;
    /**
     * Before each zoom step, zoomLevel is reread from the live map status, so pinch zooms are
     * taken into account.
     */
    private float zoomLevel;
    private boolean tilted = false;
    private SuggestionResult.SuggestionInfo suggestion;

    private TextView keyView;
    private TextView addressView;

    private void requestPermissionAndNavigate() {
        MapAuthManager.getInstance().runWithPermission(this,
                () -> navigateDelayed());
    }

    @Override
    public void initViews() {
        zoomLevel = 14f;
        mapView = findViewById(R.id.map_view);
        tiltToggle = findViewById(R.id.tv_tilt);
        mapView.getMap().setMapType(2);
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));

        keyView=findViewById(R.id.tv_key);
        addressView=findViewById(com.baidu.navisdk.embed.R.id.tv_content);
    }

    @Override
    public void initData() {

        // The suggestion must be present in the intent, because the labels, centring, tilt and
        // navigation all read it.
        suggestion = getIntent().getParcelableExtra(StringCipher.decode(new byte[]{}, new byte[]{}));

        keyView.setText(suggestion.key);
        addressView.setText(suggestion.address);

        TextView infoView = findViewById(R.id.tv_status);
        // The handler treats message.obj as a MessageEvent, formats its code and message into the
        // status text, and returns false.
        MapAuthManager.getInstance().fetchAuth(mapView,message -> {
            MessageEvent event = (MessageEvent) message.obj;
            infoView.setText(JsonUtils.formatText(StringCipher.decode(new byte[]{}, new byte[]{}), event.code, event.message));
            return  false;
        });

        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(suggestion.getPt(),
                zoomLevel));
        MapAuthManager.getInstance().getPermissionChecker().showLocationMarker(mapView,
                suggestion.getPt(), R.mipmap.ic_location_marker);
    }

    @Override
    public void setListeners() {

        // The observer removes itself on the first value it receives, so it runs once at most.
        MapAuthManager.getInstance().getUserInfo().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo locationInfo) {
                MapAuthManager.getInstance().getUserInfo().removeObserver(this);

            }
        });




        // The permission checker runs only when phone permission is already held.
        if(PermissionHelper.hasPhonePermission(this))
            MapAuthManager.getInstance().getPermissionChecker().check();

        Throttle.setClickThrottle(findViewById(R.id.btn_back), this::finish);


        Throttle.setClickThrottle(findViewById(R.id.btn_navigate), ()->{
            requestPermissionAndNavigate();
        });

        Throttle.setClickThrottle(findViewById(R.id.btn_zoom_in), ()->{
            zoomIn();
        });

        Throttle.setClickThrottle(findViewById(R.id.btn_zoom_out), ()->{
            zoomOut();
        });

        Throttle.setClickThrottle(tiltToggle, ()->{
            toggleTilt();
        });

    }

    private void zoomIn() {
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        // The step happens only below the maximum, for example from 14 to 15; at the maximum
        // nothing changes.
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel++;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    private void toggleTilt() {
        tilted = !tilted;
        applyMapStatus();
    }

    private void zoomOut() {
        zoomLevel = mapView.getMap().getMapStatus().zoom;
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel--;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        }
    }

    // Tilted mode shows the map at an angle with 3D buildings.
    private void applyMapStatus() {
        LatLng center = suggestion.getPt();
        MapStatus.Builder builder = new MapStatus.Builder();
        if (tilted) {
            tiltToggle.setTextColor(Color.parseColor(StringCipher.decode(new byte[]{ }, new byte[]{ })));
            // An overlook of -60 tilts the view and 0 flattens it. Either way the map is recentred
            // on the suggestion point.
            builder.target(center).overlook(-60);
            MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(status);
        } else {
            builder.target(center).overlook(0);
            tiltToggle.setTextColor(Color.BLACK);
            MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(builder.build());
            mapView.getMap().setMapStatus(status);
        }
        // 3D buildings follow the tilt flag.
        mapView.getMap().setBuildingsEnabled(tilted);
    }

    private void navigateDelayed() {
        // handler comes from BaseActivity, and navigation starts 300 ms after permission is
        // granted.
        handler.postDelayed(() -> startNavigation(), 300);
    }

    private void startNavigation() {
        MapAuthManager.getInstance().getMapHelper().navigateTo(this,0, suggestion);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is released after the base class's own teardown.
        MapAuthManager.getInstance().getPermissionChecker().release(mapView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_detail;
    }
}
