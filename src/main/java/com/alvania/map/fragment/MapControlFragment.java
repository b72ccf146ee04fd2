/*
 * Map screen fragment that adds zoom, traffic and suggestion-opening controls on top of the
 * mapView provided by BaseMapFragment. setListeners binds five views through InterstitialGate. Two
 * of them step the zoom by one level, and three call showSuggestion with a fixed code and no
 * suggestion. showSuggestion opens the MapAuthManager map helper directly when permission is held.
 * Otherwise it first asks for the phone permission and opens the helper from the result callback,
 * whatever the answer.
 */
package com.alvania.map.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import navigate.gnskchdt.gaonengdrive.R;

import decoder.StringDecoder;
import app.ads.InterstitialGate;
import app.map2.MapAuthManager;
import app.resource.PermissionHelper;

public class MapControlFragment extends BaseMapFragment {

    // 当前缩放级别
    private float zoomLevel;

    public static Fragment newInstance(int mapType) {
        // 构造加载Fragment
        Bundle args = new Bundle();
        Fragment fragment = new MapControlFragment();
        // The map type goes into the default MMKV store under a decoded key rather than into args,
        // so the bundle attached below is empty and the type must be read back from MMKV; each
        // call overwrites the previous value.
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lllllll;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void setListeners() {
        // Base listeners are set first. Then each control is handed, together with the activity,
        // to InterstitialGate: the first two through bindClickGuard and the last three through
        // guardViewClick.
        super.setListeners();
        // 放大
        InterstitialGate.bindClickGuard(getActivity(), findViewById(R.id.llililiii0), this::zoomIn);
        // 缩小
        InterstitialGate.bindClickGuard(getActivity(), findViewById(R.id.liilil21), this::requestLocationSilently);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liilllili95), this::resetRoute);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liiillil23), this::refreshMap);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liilllili20), this::onDefaultAction);
    }

    // 放大
    private void zoomIn() {
        // Example: if the map reports 15 and that is below its maximum zoom, the map is set to 16;
        // at the maximum the call does nothing.
        zoomLevel = mapView.getMap().getMapStatus().zoom; // 获取当前缩放级别
        if (zoomLevel < mapView.getMap().getMaxZoomLevel()) {
            zoomLevel += 1; // 放大时增加缩放级别
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel)); // 更新地图状态
        }
    }

    // 路况开关
    @Override
    public void toggleTraffic() {
        // Flips the traffic layer to the opposite of its current state.
        if (mapView.getMap().isTrafficEnabled()) {
            mapView.getMap().setTrafficEnabled(false);
        } else {
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void showSuggestion(int i, SuggestionResult.SuggestionInfo suggestionInfo) {
        // With permission, the helper opens at once; otherwise the phone permission callback
        // continues in onPermissionResult with the same code and suggestion.
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getMapHelper().open(getActivity(), i, suggestionInfo);
        } else {
            PermissionHelper.requestPhonePermission(getActivity(), (permissions, grantResults) -> onPermissionResult(i, suggestionInfo, permissions, grantResults));
        }
    }
    private void onPermissionResult(int i, SuggestionResult.SuggestionInfo suggestionInfo, String[] permissions, int[] grantResults) {
        // Only the first grant result is read, and when it is not denied the permission checker is
        // told of the grant; the helper is opened in both cases.
        if (!(grantResults[0] == PackageManager.PERMISSION_DENIED)) {
            MapAuthManager.getInstance().getPermissionChecker().onGranted();
        }
        MapAuthManager.getInstance().getMapHelper().open(getActivity(), i, suggestionInfo);
    }


    // 缩小
    private void requestLocationSilently() {
        zoomLevel = mapView.getMap().getMapStatus().zoom; // 获取当前缩放级别
        // Mirror of zoomIn: 15 becomes 14 unless the map is already at its minimum zoom.
        if (zoomLevel > mapView.getMap().getMinZoomLevel()) {
            zoomLevel -= 1; // 缩小时减少缩放级别
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel)); // 更新地图状态
        }
    }

    /**
     * These three handlers pass codes 0, 1 and 3 with a null suggestion.
     */
    private void resetRoute() {
        showSuggestion(0, null);
    }

    private void refreshMap() {
        showSuggestion(1, null);
    }

    private void onDefaultAction() {
        showSuggestion(3, null);
    }
}
