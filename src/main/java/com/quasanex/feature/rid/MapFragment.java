/*
 * Embeds a Baidu MapView in the fragment's layout and switches a heat map layer on and off, saving
 * the chosen mode in MMKV. initMap reads the saved mode, defaulting to 1, and adds a MapView built
 * with zoom and scale controls off and the logo at bottom centre. cycleMapMode flips the mode
 * between 1 and 2 and writes it back. mapMode and mapView come from the base map fragment.
 */
package com.quasanex.feature.rid;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.kwad.sdk.R;
import com.app.core.App;
import com.tencent.mmkv.MMKV;

import app.toast.ToastUtil;

import cipher.StringCipher;

public class MapFragment extends com.app.map.MapFragment {

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Mode 2 shows the heat map layer, mode 1 hides it.
    @Override
    public void cycleMapMode() {


        // A value other than 1 or 2 leaves the map unchanged, but it is still saved below.
        switch (mapMode){

            case 1:
                mapMode= 2;
                mapView.getMap().setBaiduHeatMapEnabled(true);

                ToastUtil.showCentered(App.instance, StringCipher.decode(new byte[]{ }, new byte[]{ }),Toast.LENGTH_SHORT);

                break;
            case 2:

                mapMode= 1;
                mapView.getMap().setBaiduHeatMapEnabled(false);
                // Turning the heat map off also resets the map type to 2, the same type initMap
                // uses.
                mapView.getMap().setMapType(2);
                ToastUtil.showCentered(App.instance, StringCipher.decode(new byte[]{ }, new byte[]{ }),Toast.LENGTH_SHORT);
                break;
        }
        // The mode is stored under the decoded key that initMap reads on the next setup.
        MMKV.defaultMMKV().encode(StringCipher.decode(new byte[]{ }, new byte[]{ }),mapMode);
    }

    @Override
    public void initMap(){
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.content);

        BaiduMapOptions baiduMapOptions = new BaiduMapOptions();

        baiduMapOptions.zoomControlsEnabled(false);

        baiduMapOptions.scaleControlEnabled(false);

        baiduMapOptions.logoPosition(LogoPosition.logoPostionCenterBottom);



        mapMode = MMKV.defaultMMKV().decodeInt(StringCipher.decode(new byte[]{ }, new byte[]{ }), 1);

        baiduMapOptions.mapType(2);
        // The MapView is created only while the fragment is attached to an activity, and it is
        // built on App.instance.
        if(getActivity()!=null){
            mapView = new MapView(App.instance, baiduMapOptions);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Index 0 places the map beneath the layout's other children.
            relativeLayout.addView(mapView, 0, layoutParams);

        }


    }

    @Override
    public int getLayoutId() {
        return navigate.gnskchdt.gaonengdrive.R.layout.fragment_map;
    }
}
