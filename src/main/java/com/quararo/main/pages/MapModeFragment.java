/*
 * Map fragment built on BaseMapFragment that adds four guarded shortcut buttons, a traffic-layer
 * toggle and a two-state map mode switch. newInstance stores the requested type in MMKV's default
 * store rather than in the fragment arguments, so the value is shared app-wide and the last call
 * wins. cycleMapMode flips mapMode between 0 and 1, updates the map type and button icon, and
 * writes the new mode back to MMKV. initMap reads mapMode to pick the starting icon.
 */
package com.quararo.main.pages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.app.core.App;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import navigate.gnskchdt.gaonengdrive.R;

import app.ads.InterstitialGate;
import app.toast.ToastUtil;

import strings.StringDecoder;

public class MapModeFragment extends BaseMapFragment {

    @Override
    public int getLayoutId() {
        return R.layout.iliiliii7;
    }

    public static Fragment newInstance(int type) {
        Bundle args = new Bundle();
        Fragment fragment = new MapModeFragment();
        // The type goes to persistent key-value storage under a decoded key, and args stays empty.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Each button is bound through InterstitialGate.bindClickGuard with the host activity, and
        // each handler below only passes a fixed index to showSuggestion.
        InterstitialGate.bindClickGuard(getActivity(), findViewById(R.id.iiiilllli3), this::selectTypeZero);
        InterstitialGate.bindClickGuard(getActivity(), findViewById(R.id.liilil03), this::requestLocationSilently);
        InterstitialGate.bindClickGuard(getActivity(), findViewById(R.id.liilil35), this::resetRoute);
        InterstitialGate.bindClickGuard(getActivity(), findViewById(R.id.liiliiilli4), this::refreshMap);
    }

    @Override
    public void initMap() {
        super.initMap();
        // This icon choice mirrors cycleMapMode: mode 0 shows lllilliil and any other mode shows
        // lilillii.
        mapModeButton.setBackgroundResource(mapMode == 0 ? R.mipmap.lllilliil : R.mipmap.lilillii);
    }

    @Override
    public void toggleTraffic() {
        // The branch is decided by the map's live traffic state rather than by a stored flag, so
        // the toggle follows whatever state the map currently has.
        if (mapView.getMap().isTrafficEnabled()) {
            mapView.getMap().setTrafficEnabled(false);
            ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
            trafficIcon.setBackgroundResource(R.mipmap.iliiliil0);
        } else {
            mapView.getMap().setTrafficEnabled(true);
            ToastUtil.showBottom(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
            trafficIcon.setBackgroundResource(R.mipmap.lilillil7);
        }
    }

    @Override
    public void cycleMapMode() {
        // Only modes 0 and 1 are handled. Any other value leaves the map untouched but is still
        // written to MMKV below.
        switch (mapMode) {
            case 0:
                mapMode = 1;
                // Mode 0 becomes 1, with map type 2 and the lilillii icon.
                mapView.getMap().setMapType(2);
                ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                mapModeButton.setBackgroundResource(R.mipmap.lilillii);
                break;
            case 1:
                mapMode = 0;
                // Returning to mode 0 turns the heat map off before switching back to map type 1.
                mapView.getMap().setBaiduHeatMapEnabled(false);
                mapView.getMap().setMapType(1);
                mapModeButton.setBackgroundResource(R.mipmap.lllilliil);
                ToastUtil.showCentered(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                break;
        }
        // The new mode is persisted under a decoded key, so later map setups can read it.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);
    }

    /**
     * The four button handlers differ only in the index they pass to showSuggestion: 3 here, then
     * 0, 1 and 2 below, each with a null second argument.
     */
    private void refreshMap() {
        this.showSuggestion(3, null);
    }

    private void selectTypeZero() {
        this.showSuggestion(0, null);
    }

    private void requestLocationSilently() {
        this.showSuggestion(1, null);
    }

    private void resetRoute() {
        this.showSuggestion(2, null);
    }
}
