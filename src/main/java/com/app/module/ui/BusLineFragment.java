/*
 * Shows a map centred on the user's location, or on fixed fallback coordinates when permission is
 * refused, then searches for nearby stops and lists each stop's bus lines in a horizontal strip.
 * loadData either starts location or asks for permission. The one-shot location observer set in
 * setListeners moves the map, draws the position marker and starts the nearby-stop search, whose
 * answer arrives in onItemsUpdated. Tapping a list entry stores its line uid, starts a line search
 * and swaps the list panel for a detail panel. onGetBusLineResult then fills the detail texts and
 * draws the route, and the back control undoes the swap or closes the activity.
 */
package com.app.module.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BusLineOverlay;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.data.auth.AuthResult;
import com.data.bus.bean.BusLineInfo;
import com.zalsaria.iduxisak.bean.BusLine;
import com.zalsaria.keqived.himir.LocationInfo;
import com.app.bean.StationBusLineInfo;
import com.zalsaria.transit.station.BusStation;
import com.quasanex.unijuzak.HostActivity;
import com.welmevex.home.BaseFragment;
import com.app.ui.diary.BusStationAdapter;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.draw.ItemsListener;

import app.toast.ToastUtil;

import app.map2.MapAuthManager;

import app.transit.TransitSearch;

import navigation.NavigationLauncher;

import util.DateFormatter;

import ad.report.JsonUtils;

import app.ads9.Throttle;

import app.core.KvStore;

import app.resource.PermissionHelper;

import cipher.StringDecoder;

/**
 * 公交查询
 */
public class BusLineFragment extends BaseFragment implements ItemsListener<BusStation>, OnGetBusLineSearchResultListener {

    private MapView mapView;
    private LinearLayout bottomLayout;
    private LinearLayout detailLayout;
    private LinearLayout stationListLayout;
    private TextView lineNameText;
    private TextView startStationText;
    private TextView endStationText;
    private TextView summaryText;
    private ImageView backView;
    private RecyclerView stopRecycler;

    /**
     * Starts empty and is filled by onItemsUpdated; setListeners attaches the item tap handler, so
     * initViews must run before it.
     */
    private BusStationAdapter busLineAdapter;

    /**
     * Flat list of one entry per (station, line) pair. It is created in loadData and only ever
     * appended to here, so each nearby-stop answer adds to the earlier entries.
     */
    private List<StationBusLineInfo> stopItems;

    /**
     * Line whose header texts are currently shown; its uid is compared with each new result to
     * skip refilling the same header.
     */
    private BusLineInfo currentLine;
    /**
     * Set only by onLineItemClick and passed on by openLineRoute; it stays null until a list entry
     * has been tapped.
     */
    private String selectedLineUid;
 
    @Override
    public int getLayoutId() {
        return navigate.gnskchdt.gaonengdrive.R.layout.liilllili1;
    }

    @Override
    public void initViews() {
        mapView = findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilililil26);
        bottomLayout = findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil67);
        detailLayout = findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil25);
        stationListLayout = findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil16);
        lineNameText = findViewById(navigate.gnskchdt.gaonengdrive.R.id.llli61);
        startStationText = findViewById(navigate.gnskchdt.gaonengdrive.R.id.liiillil56);
        endStationText = findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilllilii1);
        summaryText = findViewById(navigate.gnskchdt.gaonengdrive.R.id.llli38);
        stopRecycler = findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        backView = findViewById(navigate.gnskchdt.gaonengdrive.R.id.llililiiil);
        TextView tvError = findViewById(navigate.gnskchdt.gaonengdrive.R.id.llli37);

        // 鉴权
        MapAuthManager.getInstance().fetchAuth(mapView, msg -> {
            // The callback message carries an AuthResult in obj, whose code and message are
            // formatted into the error text view.
            AuthResult authResult = (AuthResult) msg.obj;
            tvError.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.code, authResult.message));
            return false;
        });

        // Created with no items; rows appear only once onItemsUpdated supplies stop data.
        busLineAdapter = new BusStationAdapter(getActivity(), null);
        // Horizontal layout, so the stop/line entries scroll sideways.
        stopRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        stopRecycler.setAdapter(busLineAdapter);

        // The back control starts visible only when the host is a HostActivity; onLineItemClick
        // and onBackClick change it later regardless of host.
        if(getActivity() instanceof HostActivity){
            backView.setVisibility(View.VISIBLE);
        }else{
            backView.setVisibility(View.GONE);
        }

    }

    public static Fragment newInstance() {
        // Empty arguments bundle; the fragment reads no arguments.
        Bundle args = new Bundle();
        Fragment fragment = new BusLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // 权限检查
        if (PermissionHelper.hasPhonePermission(getActivity())) {
            MapAuthManager.getInstance().getPermissionChecker().startLocation();
        } else {
            PermissionHelper.requestPhonePermission(getActivity(), (permissions, grantResults)  ->{
               onPermissionResult(permissions, grantResults);
            });
        }

        // onItemsUpdated appends to this list, so it has to exist before any nearby-stop answer is
        // delivered.
        stopItems = new ArrayList<>();
    }


    public static MapView getMapView(BusLineFragment fragment){
        return fragment.mapView;
    }


    @Override
    public void setListeners() {

        // 定位
        MapAuthManager.getInstance().getLocationData().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo data) {
                // Removing the observer on the first value means only the first location moves the
                // map and triggers a stop search; later location updates are ignored.
                MapAuthManager.getInstance().getLocationData().removeObserver(this);
                // Centres on the reported coordinates at zoom level 18.
                getMapView(BusLineFragment.this).getMap().setMapStatus(MapStatusUpdateFactory
                        .newLatLngZoom(new LatLng(data.getLatitude(), data.getLongitude()), 18.0f));
                // 定位覆盖物绘制
                com.app.bean.LocationInfo myLocation = MapAuthManager.getInstance().getPermissionChecker().getMyLocation();
                MapAuthManager.getInstance().getPermissionChecker().drawMyLocation(getMapView(BusLineFragment.this), myLocation);
                // 站点检索
                centerMapOn(data);
            }
        });

        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.llililiiil), ()->{
            onBackClick();
        });

        // Tapping the bottom panel opens the search screen.
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil67), ()->{
            openSearch();
        });

        // Opens the route screen for the line last tapped in the list.
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.liiliiii6), ()->{
            openLineRoute();
        });

        // Item taps are routed by adapter position to onLineItemClick.
        busLineAdapter.setItemTouchListener((view, position) -> onLineItemClick(view, position));

    }

    // 打开线路详情
    private void openLineRoute(){
        // Passes selectedLineUid as is, which is null if no list entry has been chosen yet.
        NavigationLauncher.getInstance().startLineRoute(getActivity(), selectedLineUid);
    }

    private void onLineItemClick(View view, int position){
        // The tapped row's line uid is kept for the route screen and used for the line search,
        // whose answer comes back to onGetBusLineResult.
        StationBusLineInfo stopBusItem = busLineAdapter.getItem(position);
        selectedLineUid = stopBusItem.mBusLineSimpleInfo.lineUid;
        // 公交路线检索
        TransitSearch.getInstance().searchBusLine2(MapAuthManager.getInstance().getApprovalNumber(), selectedLineUid, this);

        // Switches to the detail state: detail panel and back control shown, stop list and bottom
        // panel hidden.
        detailLayout.setVisibility(View.VISIBLE);
        stationListLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        backView.setVisibility(View.VISIBLE);
    }

    private void onBackClick(){
        // A hidden stop list means the detail state is showing, so back returns to the list and
        // clears every map overlay, including the drawn line routes.
        if(stationListLayout.getVisibility() != View.VISIBLE){
            backView.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            stationListLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            mapView.getMap().clear();
        }else{
            // From the list state, back closes the whole host activity.
            getActivity().finish();
        }
    }

    // 权限check的返回
    private void onPermissionResult(String[] permissions, int[] grantResults) {
        // Only the first grant result is checked; anything other than denied starts location.
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            MapAuthManager.getInstance().getPermissionChecker().startLocation();
        } else {
            // On denial a fallback location at latitude 39.929986, longitude 116.395645 is stored
            // in the profile store and used directly for the stop search.
            LocationInfo defaultLocation = new LocationInfo();
            defaultLocation.setCity(StringDecoder.decode(new byte[]{}, new byte[]{}));
            defaultLocation.setLatitude(39.929986);
            defaultLocation.setLongitude(116.395645);
            defaultLocation.setCityCode(StringDecoder.decode(new byte[]{}, new byte[]{}));
            KvStore.getInstance().saveProfile(defaultLocation);
            // 站点检索
            centerMapOn(defaultLocation);
        }
    }

    // 站点检索
    public void centerMapOn(LocationInfo info) {
        // Null or invalid locations are ignored, so no search starts and the list stays empty.
        if (info == null || info.isInValid()) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + info;
        // This fragment is the ItemsListener, so the found stops arrive in onItemsUpdated.
        TransitSearch.getInstance().searchNearbyStops(info, this);
    }

    private void openSearch(){
        NavigationLauncher.getInstance().startSearch(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the search objects and detaches the location listener when the view goes away.
        TransitSearch.getInstance().destroyNearbyBus();
        TransitSearch.getInstance().releasePoiSearch();
        TransitSearch.getInstance().destroyRealTimeBusLine2();
        MapAuthManager.getInstance().getPermissionChecker().setLocationListener(null);
    }

    //回调
    @Override
    public void onGetBusLineResult(BusLineResult busLineResult) {
        // Only results with NO_ERROR are used; a null result or any error code shows a toast
        // instead.
        if (busLineResult != null && busLineResult.error == SearchResult.ERRORNO.NO_ERROR) {
            String uid = busLineResult.getUid();
            // Header texts are rebuilt only when the uid differs from the line already shown;
            // repeated results for the same line just redraw the route.
            if (currentLine == null || !TextUtils.equals(currentLine.lineUid, uid)) {
                currentLine = new BusLineInfo(uid, busLineResult.getBusLineName());
                lineNameText.setText(currentLine.name);
                startStationText.setText(currentLine.startStation);
                endStationText.setText(currentLine.endStation);
                // Summary combines the formatted start and end times with the base price as a
                // Float.
                summaryText.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DateFormatter.format(busLineResult.getStartTime(), StringDecoder.decode(new byte[]{}, new byte[]{})),
                        DateFormatter.format(busLineResult.getEndTime(), StringDecoder.decode(new byte[]{}, new byte[]{})),
                        Float.valueOf(busLineResult.getBasePrice())));
            }
            // A new overlay is added on each result; earlier overlays stay on the map until
            // onBackClick clears it.
            BusLineOverlay overlay = new BusLineOverlay(mapView.getMap());
            overlay.setData(busLineResult);
            overlay.addToMap();
            overlay.zoomToSpan();
        } else {
            ToastUtil.show(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onItemsUpdated(List<BusStation> itemList) {
        // Null or empty answers leave the list unchanged. Otherwise each station expands to one
        // entry per line, so two stations with 3 and 2 lines add 5 entries.
        if (itemList != null && !itemList.isEmpty()) {
            for (BusStation item : itemList) {
                String station = item.station;
                List<BusLine> lines = item.stopBusList;
                for(BusLine line : lines){
                    stopItems.add(new StationBusLineInfo(station, line));
                }
            }
            busLineAdapter.setItems(stopItems, true);
        }
    }

}
