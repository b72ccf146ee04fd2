/*
 * A map screen built on BaseMapFragment. It switches the map's traffic layer on and off, and it
 * wires four clickable views through InterstitialGate. Each of those actions asks for phone
 * permission and then calls NavigationLauncher with a decoded target. newInstance stores the given
 * id in the default MMKV store instead of the fragment arguments, so anything that needs the id
 * must read it back from MMKV.
 */
package com.app.main.map;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ads.InterstitialGate;
import ad.banner.PermissionResultListener;
import app.resource.PermissionHelper;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import navigate.gnskchdt.gaonengdrive.R;

import navigation.NavigationLauncher;

import cipher.StringDecoder;

/**
 * 地图页
 */
public class MapFragment extends BaseMapFragment {

    // 切换路况图层
    @Override
    public void toggleTraffic() {
        // The map's current traffic state picks the branch, and the icon is set before the layer
        // is flipped, so the icon always matches the new state.
        if (mapView.getMap().isTrafficEnabled()) { // 关闭地图路况图层
            trafficIcon.setBackgroundResource(R.mipmap.iliiliil3);
            mapView.getMap().setTrafficEnabled(false);
        } else { // 打开地图路况图层
            trafficIcon.setBackgroundResource(R.mipmap.lilillili);
            mapView.getMap().setTrafficEnabled(true);
        }
    }



    /**
     * 设置点击事件
     */
    @Override
    public void setListeners() {
        // Calling super first keeps whatever listeners BaseMapFragment wires before these four are
        // added.
        super.setListeners();

        // Each click goes through InterstitialGate.guardViewClick with the activity and a method
        // reference, so the handler runs via that gate rather than directly on the view.
        InterstitialGate.guardViewClick(getActivity(),findViewById(R.id.iiiillllii), this::startNavigation);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iliiiliiil2), this::requestLocationSilently);
        InterstitialGate.guardViewClick(getActivity(),findViewById(R.id.iiiill9),this::resetRoute);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iliiiliiil4), this::refreshMap);
    }


    /**
     * The callback navigates whatever grantResults holds, so a denied request still reaches
     * navigateTo.
     */
    private void startNavigation() {
        PermissionHelper.requestPhonePermission(getActivity(), new PermissionResultListener() {
            @Override
            public void onPermissionResult(String[] permissions, int[] grantResults) {
                NavigationLauncher.getInstance().navigateTo(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * This has the same permission-then-navigate flow as startNavigation, with identical decode
     * arguments, as do refreshMap and requestLocationSilently.
     */
    private void resetRoute() {
        PermissionHelper.requestPhonePermission(getActivity(), new PermissionResultListener() {
            @Override
            public void onPermissionResult(String[] permissions, int[] grantResults) {
                NavigationLauncher.getInstance().navigateTo(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void refreshMap() {
        PermissionHelper.requestPhonePermission(getActivity(), new PermissionResultListener() {
            @Override
            public void onPermissionResult(String[] permissions, int[] grantResults) {
                NavigationLauncher.getInstance().navigateTo(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void requestLocationSilently() {
        PermissionHelper.requestPhonePermission(getActivity(), new PermissionResultListener() {
            @Override
            public void onPermissionResult(String[] permissions, int[] grantResults) {
                NavigationLauncher.getInstance().navigateTo(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

    }

    /**
     * The returned fragment carries an empty argument Bundle, and the id goes only to MMKV.
     */
    public static Fragment newInstance(int id) {
        Bundle args = new Bundle();
        Fragment fragment = new MapFragment();
        // MMKV storage is shared across instances, so a second newInstance call overwrites the id
        // stored by the first.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), id);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.iliiliiil;
    }
}
