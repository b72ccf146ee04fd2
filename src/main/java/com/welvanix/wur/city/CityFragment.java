/*
 * Shows the user's city and a list of nearby bus stations, with a permission prompt and an empty
 * state. City data arrives from the profile saved in KvStore, from the MapAuthManager auth result
 * observed in setListeners, and from a MessageEvent. Each valid city goes through refreshCity,
 * which asks TransitSearch for nearby stops with this fragment as the listener. onItemsUpdated
 * then switches between the list and the empty layout, and that empty state drives a timed retry
 * loop started by loadData.
 */
package com.welvanix.wur.city;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.event.MessageEvent;
import com.zalsaria.keqived.himir.LocationInfo;
import com.zalsaria.transit.station.BusStation;
import com.app.traffic.ui.BusStationAdapter;
import com.welmevex.home.BaseFragment;
import com.app.ads.AdHelper;
import app.draw.ItemsListener;
import app.core.KvStore;
import app.map2.MapAuthManager;
import app.transit.TransitSearch;
import navigation.NavigationLauncher;
import app.resource.PermissionHelper;
import app.ads9.Throttle;
import app.task.TaskRunner;
import cipher.StringDecoder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

public class CityFragment extends BaseFragment implements ItemsListener<BusStation> {

    /**
     * Counts retries for the fragment's whole life; it is never reset, so a later loadData gets
     * only the retries that remain.
     */
    private int retryCount;
    /**
     * Set only by the first auth result; later emissions are ignored while it is non-null.
     */
    private LocationInfo currentCity;
    private final int maxRetries = 2;
    private boolean firstLoad = true;

    private LinearLayout permissionLayout;
    private TextView cityText;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    private BusStationAdapter adapter;

    /**
     * After each call exactly one of the empty layout and the list is visible.
     */
    private void showEmpty(boolean visible) {
        if (visible) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.iliiiiiliii;
    }

    private void openLocationSettings() {
        NavigationLauncher.getInstance().openLocationSettings(getActivity());
    }

    /**
     * A null result is stored too, leaving currentCity null so a later non-null result is still
     * accepted; refreshCity itself skips null or invalid info.
     */
    private void onCityReceived(LocationInfo result) {
        if (currentCity == null) {
            currentCity = result;
            refreshCity(result);
            cityText.setText((currentCity == null || TextUtils.isEmpty(currentCity.getCity())) ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCity.getCity());
        }
    }

    public static Fragment createInstance(){
        Bundle bundle = new Bundle();
        Fragment fragment = new CityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each pass reloads from the saved profile rather than currentCity, then schedules one
     * retryLoad 1000 ms later.
     */
    private void loadCityWithRetry() {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount;

        LocationInfo current = KvStore.getInstance().getProfile();
        refreshCity(current);

        TaskRunner.postDelayed(1000, () -> {
            retryLoad();
        });
    }

    private void openSettings() {
        NavigationLauncher.getInstance().openAppSettings(getActivity());
    }

    private void requestPermissions() {
        PermissionHelper.requestPhonePermission(getActivity(), this::onPermissionResult);
    }

    private void openLocation() {
        NavigationLauncher.getInstance().openLocationSettings(getActivity());
    }

    private void onPermissionResult(String[] permissions, int[] grantResults) {
        // Only the first result is read, so the callback expects at least one entry; any value
        // other than DENIED counts as granted.
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            permissionLayout.setVisibility(View.GONE);
            MapAuthManager.getInstance()
                    .getPermissionChecker().check();
        }
    }

    private void retryLoad() {
        // Retries only while the empty layout still shows: with maxRetries 2, one loadData leads
        // to at most three searches, at roughly 0, 1 and 2 seconds.
        if (emptyLayout.getVisibility() == View.VISIBLE && retryCount < maxRetries) {
            retryCount++;
            loadCityWithRetry();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TransitSearch.getInstance().destroyNearbyBus();
        MapAuthManager.getInstance().getPermissionChecker().setCallback(null);
    }

    @Override
    public void onReceiveEvent(MessageEvent event) {
        super.onReceiveEvent(event);
        // A matching event carries a LocationInfo or null; null restarts the permission check,
        // while a city is saved first, so later retry passes read it from KvStore.
        if (TextUtils.equals(event.code, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LocationInfo result = (LocationInfo) event.message;
            if (result == null) {
                MapAuthManager.getInstance()
                        .getPermissionChecker().check();
            } else {
                KvStore.getInstance().saveProfile(result);
                cityText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getCity());
                refreshCity(result);
            }

        }
    }

    @Override
    public void onItemsUpdated(List<BusStation> busStationList) {
        // Both null and empty lists show the empty layout, which keeps any pending retryLoad
        // going.
        if (busStationList == null || busStationList.isEmpty()) {
            showEmpty(true);
        } else {
            showEmpty(false);
            adapter.setStations(busStationList);
        }
    }

    @Override
    public void initViews() {

        this.permissionLayout = (LinearLayout) this.findViewById(R.id.ililil54);
        this.cityText = (TextView) this.findViewById(R.id.liilllili41);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.iliiiiilii52);
        this.emptyLayout = (LinearLayout) this.findViewById(R.id.ililil28);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new BusStationAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        if (!KvStore.getInstance().getFlag()) {
            AdHelper.showAdSimple(
                    getActivity(),
                    0,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    false
            );
        }

        // With permission, a missing profile triggers the checker and a saved one is shown at
        // once; the prompt is hidden either way.
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            if (KvStore.getInstance().isProfileEmpty()) {
                MapAuthManager.getInstance().getPermissionChecker().check();
            } else {
                LocationInfo info = KvStore.getInstance().getProfile();
                cityText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getCity());
            }
            permissionLayout.setVisibility(View.GONE);
        } else {
            // Without permission the prompt is shown and the location settings screen is opened
            // straight away.
            if (KvStore.getInstance().isProfileEmpty()) {
                cityText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LocationInfo info = KvStore.getInstance().getProfile();
                cityText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getCity());

            }
            permissionLayout.setVisibility(View.VISIBLE);
            NavigationLauncher.getInstance()
                    .openLocationSettings(getActivity());
        }

        // The empty state is set before loading so that retryLoad keeps retrying until
        // onItemsUpdated delivers stations.
        showEmpty(true);
        loadCityWithRetry();
    }

    @Override
    public void setListeners() {
        // Observed with this fragment as the lifecycle owner, so delivery follows the fragment's
        // lifecycle.
        MapAuthManager.getInstance().getAuthResult().observe(this, this::onCityReceived);

        // Permission layout click
        Throttle.setClickThrottle(findViewById(R.id.ililil54), this::requestPermissions);

        // City text click
        Throttle.setClickThrottle(findViewById(R.id.liilllili41), this::openLocationSettings);

        // Location settings button
        Throttle.setClickThrottle(findViewById(R.id.liilllili33), this::openLocation);

        // App settings button
        Throttle.setClickThrottle(findViewById(R.id.ililil67), this::openSettings);

    }

    // Refresh city and reload nearby buses
    public void refreshCity(LocationInfo info) {
        // Null or invalid info returns early, leaving the list and its expanded rows as they are.
        if (info == null || info.isInValid()) {
            return;
        }
        if(adapter != null){
            adapter.clearExpanded();
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String searchLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + info;
        // Results come back through onItemsUpdated because this fragment is passed as the
        // listener.
        TransitSearch.getInstance().searchNearbyStops(info, this);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Refresh permission state when fragment becomes visible
        if (visible && MapAuthManager.getInstance().hasPermission(getActivity())) {
            permissionLayout.setVisibility(View.GONE);
        }
    }
}
