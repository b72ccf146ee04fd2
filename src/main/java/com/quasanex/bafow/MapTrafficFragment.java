/*
 * Adds a one-level zoom-out and zoom-in button pair to the BaseMapFragment map, each wired through
 * InterstitialGate.bindClickGuard, and flips the real-time traffic layer along with its icon. Both
 * zoom handlers read the live zoom before changing it, so they stay in step with pinch gestures.
 */
package com.quasanex.bafow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import navigate.gnskchdt.gaonengdrive.R;

import cipher.StringDecoder;

import app.ads.InterstitialGate;

public class MapTrafficFragment extends BaseMapFragment {
    /**
     * Scratch value only: both zoom handlers overwrite it from the map first, so nothing carries
     * over between clicks.
     */
    private float mZoomLevel;

    @Override
    public int getLayoutId() {
        return R.layout.llllll7;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        InterstitialGate.bindClickGuard(getActivity(), findViewById(R.id.liilil21), () -> {
            zoomOut();
        });
        InterstitialGate.bindClickGuard(getActivity(), findViewById(R.id.llililiii0), () -> {
            requestLocationSilently();
        });
    }

    private void zoomOut() {
        // 设置缩放级别
        mZoomLevel = mapView.getMap().getMapStatus().zoom;
        // Only steps down while above the minimum, e.g. 15.3 becomes 14.3; at the minimum the
        // press does nothing.
        if (mZoomLevel > mapView.getMap().getMinZoomLevel()) {
            mZoomLevel--;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(mZoomLevel));
        }
    }

    private void requestLocationSilently() {
        // 设置缩放级别
        mZoomLevel = mapView.getMap().getMapStatus().zoom;
        // Raises the zoom by one whole level, but only while it is below the map's maximum.
        if (mZoomLevel < mapView.getMap().getMaxZoomLevel()) {
            mZoomLevel++;
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(mZoomLevel));
        }
    }

    public static Fragment newInstance(int statusHeight) {
        Bundle args = new Bundle();
        Fragment fragment = new MapTrafficFragment();
        // The status height goes into the default MMKV store, not into the arguments Bundle, which
        // is attached empty.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},
                new byte[]{}), statusHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void toggleTraffic() {
        if (mapView.getMap().isTrafficEnabled()) {
            trafficIcon.setBackgroundResource(R.mipmap.iillllllil5);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficIcon.setBackgroundResource(R.mipmap.lilillil0);
            mapView.getMap().setTrafficEnabled(true);
        }
    }
}
