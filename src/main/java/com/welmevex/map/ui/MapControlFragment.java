/*
 * Runs a map screen on top of BaseMapFragment. It creates the MapView with zoom and scale controls
 * off and the logo at the bottom centre, choosing the map type from a stored integer. It then
 * wires buttons for zooming in and out, tilting, showing suggestions and dispatching string
 * commands. Every button handler goes through InterstitialGate with the host activity. The zoom
 * and tilt handlers read the live map status each time, so they act on wherever the user has moved
 * the map.
 */
package com.welmevex.map.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

import app.map2.MapAuthManager;

import app.ads7.CallbackHolder;

import app.ads.InterstitialGate;

import codec.StringDecoder;

public class MapControlFragment extends BaseMapFragment
{
    /**
     * Scratch copy of the current zoom, refreshed from the map before each step.
     */
    private float zoomLevel;
    private TextView infoText;
    private ImageView tiltButton;
    /**
     * Whether the tilted view is on; it starts false, matching a flat map.
     */
    private boolean isTilted;
    
    public MapControlFragment() {
        this.isTilted = false;
    }
    
    /**
     * Steps the zoom up by one level, only while it is below the map's maximum. The current value
     * is read again first, so any gesture zoom made in between is taken into account.
     */
    private void zoomIn() {
        this.zoomLevel = this.mapView.getMap().getMapStatus().zoom;
        if (this.zoomLevel < this.mapView.getMap().getMaxZoomLevel()) {
            ++this.zoomLevel;
            this.mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(this.zoomLevel));
        }
    }
    
    // Toggles between the flat view and the tilted view with 3D buildings.
    private void resetRoute() {
        // The camera targets the last known location when there is one, and otherwise the centre
        // of the currently visible bounds.
        final LocationInfo locationInfo = MapAuthManager.getInstance().getPermissionChecker().getLocationInfo();
        LatLng latLng;
        if (locationInfo == null) {
            latLng = this.mapView.getMap().getMapStatus().bound.getCenter();
        }
        else {
            latLng = new LatLng(locationInfo.latitude, locationInfo.longitude);
        }
        final MapStatus.Builder builder = new MapStatus.Builder();
        MapStatusUpdate mapStatusUpdate;
        if (this.isTilted) {
            this.isTilted = false;
            this.tiltButton.setBackgroundResource(R.mipmap.llliiill);
            mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.target(latLng).overlook(0.0f).build());
            this.mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        else {
            this.isTilted = true;
            this.tiltButton.setBackgroundResource(R.mipmap.illilill);
            // An overlook of -60 degrees tilts the camera, and 0 restores the top-down view.
            mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.target(latLng).overlook(-60.0f).build());
            this.mapView.getMap().setMapStatus(mapStatusUpdate);
        }
        // Buildings follow the new tilt state and are shown only while the map is tilted.
        this.mapView.getMap().setBuildingsEnabled(this.isTilted);
    }
    
    /**
     * Steps the zoom out by one level, only while it is above the map's minimum zoom.
     */
    private void requestLocationSilently() {
        this.zoomLevel = this.mapView.getMap().getMapStatus().zoom;
        if (this.zoomLevel > this.mapView.getMap().getMinZoomLevel()) {
            --this.zoomLevel;
            this.mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(this.zoomLevel));
        }
    }
    
    /**
     * The argument is stored in the default MMKV store rather than in the fragment's arguments,
     * which stay an empty Bundle, so readers must fetch it from MMKV.
     */
    public static Fragment newInstance(final int n) {
        final Bundle bundle = new Bundle();
        final MapControlFragment fragment = new MapControlFragment();
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), n);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Calls the inherited showSuggestion with 0 and null.
     */
    private void refreshMap() {
        this.showSuggestion(0, null);
    }
    
    @Override
    public void initViews() {
        // The tilt button is looked up before the base setup runs, and setListeners and resetRoute
        // both depend on it.
        this.tiltButton = (ImageView)this.findViewById(R.id.iiiill6);
        super.initViews();
    }
    
    @Override
    public void initMap() {
        final RelativeLayout layout = (RelativeLayout)this.findViewById(com.kwad.sdk.R.id.content);
        final BaiduMapOptions baiduMapOptions = new BaiduMapOptions();
        baiduMapOptions.zoomControlsEnabled(false);
        baiduMapOptions.scaleControlEnabled(false);
        baiduMapOptions.logoPosition(LogoPosition.logoPostionCenterBottom);
        // The stored int becomes mapMode, with a missing key read as 0. Mode 0 selects map type 1,
        // and any other value selects type 2.
        if ((this.mapMode = MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)) == 0) {
            baiduMapOptions.mapType(1);
        }
        else {
            baiduMapOptions.mapType(2);
        }
        // The MapView is built only while the fragment is attached to an activity, using the
        // application instance. Index 0 places it beneath the layout's other children, and -1
        // (MATCH_PARENT) makes it fill the layout both ways.
        if (this.getActivity() != null) {
            this.mapView = new MapView(App.instance, baiduMapOptions);
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            layout.addView(this.mapView, 0, layoutParams);
        }
    }
    
    @Override
    public void setListeners() {
        super.setListeners();
        // The zoom buttons use bindClickGuard and the rest use guardViewClick; both receive the
        // activity, the view and the action to run.
        InterstitialGate.bindClickGuard(this.getActivity(), this.findViewById(R.id.llililiii0), () -> this.zoomIn());
        InterstitialGate.bindClickGuard(this.getActivity(), this.findViewById(R.id.liilil21), () -> this.requestLocationSilently());
        InterstitialGate.guardViewClick(this.getActivity(), this.tiltButton, () -> this.resetRoute());
        InterstitialGate.guardViewClick(this.getActivity(), this.findViewById(R.id.iiiilllli3), () -> this.refreshMap());
        // These two buttons send a string command through CallbackHolder instead of acting on the
        // map here.
        InterstitialGate.guardViewClick(this.getActivity(), this.findViewById(R.id.liilil22), () -> CallbackHolder.getInstance().dispatchString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        InterstitialGate.guardViewClick(this.getActivity(), this.findViewById(R.id.liiliiilli4), () -> CallbackHolder.getInstance().dispatchString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.llllll1;
    }
}
