/*
 * Shows nearby bus stations for the current location and gives several tab and shortcut entries.
 * Location comes through MapAuthManager's live data; the first valid value is kept in currentCity
 * and passed to TransitSearch.searchNearbyStops, which reports back through onItemsUpdated. On
 * first becoming visible, the fragment calls the permission checker's requestPermission when
 * hasPermission is true; otherwise it falls back to a fixed default location after 800 ms. Each
 * click goes through InterstitialGate.guardViewClick, then through checkLocationPermission, which
 * runs the action after 400 ms, asking for permission first when needed.
 */
package com.quararo.travel.page;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zalsaria.keqived.himir.LocationInfo;
import com.zalsaria.transit.station.BusStation;
import com.zenvinex.main.MainActivity;
import com.welmevex.home.BaseFragment;
import com.app.bus.adapter.NearbyStationAdapter;

import java.util.List;

import org.json.JSONObject;

import app.draw.ItemsListener;

import app.map2.MapAuthManager;

import app.core.KvStore;

import app.ads.InterstitialGate;

import app.resource.PermissionHelper;

import app.transit.TransitSearch;

import navigate.gnskchdt.gaonengdrive.R;

import decoder.StringDecoder;

import navigation.NavigationLauncher;

import app.ui9.ProviderConfig;

/**
 * 描述: 按定位展示列表并提供各入口的Fragment
 */
public class CitySelectFragment extends BaseFragment implements ItemsListener<BusStation> {

    private RecyclerView recyclerView;
    /**
     * 城市Adapter
     */
    private NearbyStationAdapter cityAdapter;
    /**
     * 当前城市
     */
    private LocationInfo currentCity;

    /**
     * 是否请求过定位
     */
    private boolean hasRequestedLocation;

    @Override
    public int getLayoutId() {
        return R.layout.liiliiii;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.lllllliill19);
        // Starts empty; stations are set only by onItemsUpdated.
        cityAdapter = new NearbyStationAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(cityAdapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {
        // Observing with the fragment as lifecycle owner ties location updates to its lifecycle.
        MapAuthManager.getInstance().getLocationLive().observe(this, this::onCityChanged);
        // The views map to search, tabs 0, 1, 2 and 3, and four navigation shortcuts.
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liiillil39), this::requestSearchCity);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iiiilllli3), this::showHistoryCity);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liilil03), this::showFavorCity);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liilil35), this::showCityTab);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.lillili9), this::showTab3);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iiiillllii), this::onFirstShortcutClick);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iliiiliiil2), this::onSecondShortcutClick);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iiiill9), this::onThirdShortcutClick);
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iliiiliiil4), this::onFourthShortcutClick);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // The flag is set whichever branch runs, so showing the fragment again never repeats this.
        if (visible && !hasRequestedLocation) {
            if (MapAuthManager.getInstance().hasPermission(getActivity())) {
                MapAuthManager.getInstance().getPermissionChecker().requestPermission();
            } else {
                // 直接使用默认的定位
                handler.postDelayed(() -> saveDefaultCity(), 800);
            }
            hasRequestedLocation = true;
        }
    }

    private void openFourthShortcut() {
        NavigationLauncher.getInstance().navigate(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TransitSearch.getInstance().destroyNearbyBus();
        // The checker's listener is cleared when the view is destroyed.
        MapAuthManager.getInstance().getPermissionChecker().setListener(null);
    }


    /**
     * 用定位数据刷新列表
     *
     * @param cityInfo 定位数据
     */
    public void refreshCity(LocationInfo cityInfo) {
        // A null or invalid location is ignored and the list keeps what it shows.
        if (cityInfo == null || cityInfo.isInValid()) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + cityInfo;
        // Results come back through onItemsUpdated, since this fragment is the listener.
        TransitSearch.getInstance().searchNearbyStops(cityInfo, this);
    }


    @Override
    public void onItemsUpdated(List<BusStation> items) {
        // Null or empty results leave the previously shown stations in place rather than clearing
        // them.
        if (items == null || items.isEmpty()) {
            return;
        }
        cityAdapter.setItems(items, true);
    }

    /**
     * 检查权限后处理选中项
     */
    public void selectTab(int position, SuggestionResult.SuggestionInfo cityName) {
        // Every tab selection waits on the permission check and its 400 ms delay.
        checkLocationPermission(() -> {
            onCityClick(position, cityName);
        });
    }

    /**
     * 处理选中项
     *
     * @param position 位置
     * @param cityName 选中的建议项
     */
    private void onCityClick(int position, SuggestionResult.SuggestionInfo cityName) {
        MapAuthManager.getInstance().getMapHelper().handleSelect(getActivity(), position, cityName);
    }

    /**
     * 首次收到定位数据时刷新列表
     *
     * @param cityInfo 定位地址
     */
    private void onCityChanged(LocationInfo cityInfo) {
        // Only the first valid location triggers a refresh. saveDefaultCity doesn't set
        // currentCity, so a real location arriving after the default still refreshes once.
        if (currentCity == null && cityInfo != null && !cityInfo.isInValid()) {
            currentCity = cityInfo;
            refreshCity(cityInfo);
        }
    }

    private void openThirdShortcut() {
        NavigationLauncher.getInstance().navigate(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void searchCity() {
        // handleSearchResult chooses the next page from the loaded config.
        ProviderConfig.getInstance().load(this::handleSearchResult);
    }

    private void onThirdShortcutClick() {
        checkLocationPermission(this::openThirdShortcut);
    }

    private void openSecondShortcut() {
        NavigationLauncher.getInstance().navigate(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void requestSearchCity() {
        checkLocationPermission(this::searchCity);
    }

    private void onFourthShortcutClick() {
        checkLocationPermission(this::openFourthShortcut);
    }

    private void showFavorCity() {

        // Tab indexes are history 0, favourite 1, city tab 2 and tab3 3, always with a null
        // suggestion.
        selectTab(1, null);
    }

    private void showHistoryCity() {

        selectTab(0, null);
    }

    private void showCityTab() {

        selectTab(2, null);
    }

    private void showTab3() {

        selectTab(3, null);
    }

    /**
     * 有权限时延迟执行，否则先申请权限再延迟执行
     */
    private void checkLocationPermission(Runnable runnable) {
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            // With permission already granted, the action runs after 400 ms on the base handler.
            handler.postDelayed(runnable, 400);
            return;
        }

        PermissionHelper.requestPhonePermission(getActivity(),
                (permission, grantResults) -> {
                    // -1 is PackageManager.PERMISSION_DENIED, so any other first result counts as
                    // granted and location is requested. The action still runs after 400 ms either
                    // way.
                    if (grantResults[0] != -1) {
                        MapAuthManager.getInstance().getPermissionChecker().requestPermission();
                    }
                    handler.postDelayed(runnable, 400);
                }
        );
    }

    private void onSecondShortcutClick() {
        checkLocationPermission(this::openSecondShortcut);
    }

    private void openFirstShortcut() {
        NavigationLauncher.getInstance().navigate(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onFirstShortcutClick() {
        checkLocationPermission(this::openFirstShortcut);
    }

    private void handleSearchResult(JSONObject data) {
        // Only a true flag in non-null data opens the MainActivity page by its simple class name;
        // everything else goes home.
        if (data != null && data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            NavigationLauncher.getInstance().openPage(getActivity(), MainActivity.class.getSimpleName());
        } else {
            NavigationLauncher.getInstance().navigateHome(getActivity());
        }
    }


    private void saveDefaultCity() {
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setCity(StringDecoder.decode(new byte[]{}, new byte[]{}));
        locationInfo.setLatitude(39.929986);
        locationInfo.setLongitude(116.395645);
        locationInfo.setCityCode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The default is saved as the profile, then shown directly rather than through the live
        // data.
        KvStore.getInstance().saveProfile(locationInfo);
        refreshCity(locationInfo);
    }
}
