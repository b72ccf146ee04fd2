/*
 * Shows one scenic entry passed in the launching intent, then fills in its distance, weather and
 * map markers from asynchronous search results. The flow runs from initData's suggestion request
 * to onGetSuggestionResult, which stores the first suggestion, requests weather for its district
 * and draws markers. onGetWeatherResultListener then fills the temperature, range and forecast
 * grid. The favorite button toggles the entry's keyword in a string set kept in MMKV, and the map
 * view follows the activity's pause, resume and destroy calls.
 */
package com.module.scenic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.baidu.mapapi.utils.DistanceUtil;
import com.app.bean.LocationInfo;
import com.zalsaria.data.ScenicData;
import com.dortatia.planner.ui.SlidingPanelLayout;
import com.tencent.mmkv.MMKV;
import com.app.feature.WeatherForecastAdapter;
import com.welmevex.base.activity.BaseActivity;

import app.map2.MapAuthManager;
import app.ads9.Throttle;
import codec.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import navigate.gnskchdt.gaonengdrive.R;

public class ScenicDetailActivity extends BaseActivity implements OnGetWeatherResultListener, OnGetSuggestionResultListener {
    private SuggestionSearch suggestionSearch;
    private WeatherSearch weatherSearch;
    private BaiduMap baiduMap;
    /**
     * Icon drawn for every suggestion marker.
     */
    private int markerIcon = R.mipmap.ic_scenic_marker;
    private MapView mapView;
    private RecyclerView tagList;
    private WeatherForecastAdapter tagAdapter;
    private SlidingPanelLayout scrollLayout;
    private RelativeLayout panelLayout;
    /**
     * Read from the intent in initData; every method that shows or stores the entry reads its
     * fields.
     */
    private ScenicData.DataBean scenic;
    private TextView weatherView;
    private TextView ticketView;
    private TextView scenicSpotView;
    private TextView addressView;
    private TextView temperatureView;
    private TextView rangeView;
    private TextView describeView;
    private TextView titleView;
    private ImageView favoriteIcon;
    /**
     * Null until onGetSuggestionResult runs; after that it holds the first suggestion, used for
     * distance, weather and navigation.
     */
    private SuggestionResult.SuggestionInfo suggestion;


    /**
     * One marker options object per suggestion, kept so that all markers can be redrawn after the
     * map is cleared.
     */
    private HashMap<SuggestionResult.SuggestionInfo, MarkerOptions> markers;

    // Hides the panel while the sliding layout is fully expanded
    private void setPanelHidden(boolean hidden) {
        panelLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Toggles scenic.keyword in the stored set and swaps the icon to match, then writes the whole
     * set back.
     */
    private void onFavoriteClick(View ignored) {
        MMKV mkv = MMKV.defaultMMKV();
        Set<String> scenics = mkv.decodeStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null == scenics || scenics.isEmpty()) {
            // A missing or empty stored set is replaced by a new HashSet, so the add below has a
            // set to work on.
            scenics = new HashSet<>();
        }

        if (scenics.contains(scenic.keyword)) {
            scenics.remove(scenic.keyword);
            favoriteIcon.setBackgroundResource(R.mipmap.ic_favorite_off);
        } else {
            scenics.add(scenic.keyword);
            favoriteIcon.setBackgroundResource(R.mipmap.ic_favorite_on);
        }

        // Writing the set back is what makes the toggle persist.
        mkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), scenics);
    }

    /**
     * Adds a marker for key, or replaces the one it already has. The overlay object for an old
     * marker isn't kept, so a repeated key clears the whole map and redraws every stored option,
     * including the new one.
     */
    private void addMarker(SuggestionResult.SuggestionInfo key, int icon) {
        MarkerOptions markerOptions = markers.get(key);
        Bundle bundle = new Bundle();
        // The suggestion itself rides along as the marker's extra info.
        bundle.putParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        if (markerOptions == null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(icon);
            markerOptions = new MarkerOptions()
                    .position(key.pt)
                    .icon(bitmap)
                    .draggable(false)
                    .perspective(false)
                    .extraInfo(bundle)
                    .flat(false)
                    .alpha(1f);
            markers.put(key, markerOptions);
            baiduMap.addOverlay(markerOptions);
        } else {
            baiduMap.clear();
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(icon);
            markerOptions = new MarkerOptions()
                    .position(key.pt)
                    .icon(bitmap)
                    .draggable(false)
                    .perspective(false)
                    .extraInfo(bundle)
                    .flat(false)
                    .alpha(1f);
            markers.put(key, markerOptions);
            for (MarkerOptions options : markers.values()) {
                baiduMap.addOverlay(options);
            }
        }
    }

    /**
     * Passes suggestion and 0 to the map helper's auth fetch.
     */
    private void startNavigation() {
        MapAuthManager.getInstance().getMapHelper().fetchAuth(this, 0, suggestion);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenic_detail;
    }

    /**
     * Binds the views, some through other modules' R classes, and lays the forecast list out as a
     * 5-column grid. The adapter starts with no items until weather arrives.
     */
    @Override
    public void initViews() {
        scrollLayout = findViewById(R.id.scroll_layout);
        NestedScrollView scrollView = findViewById(com.kwad.sdk.R.id.scrollView);
        titleView = findViewById(plib.core.video_player.R.id.tv_title);
        describeView = findViewById(com.baidu.navisdk.embed.R.id.tv_describe);
        addressView = findViewById(R.id.tv_address);
        temperatureView = findViewById(R.id.tv_temperature);
        rangeView = findViewById(R.id.tv_temperature_range);
        weatherView = findViewById(R.id.tv_weather);
        ticketView = findViewById(R.id.tv_ticket);
        scenicSpotView = findViewById(R.id.tv_scenic_spot);
        tagList = findViewById(R.id.rv_forecast);
        panelLayout = findViewById(R.id.rl_panel);
        favoriteIcon = findViewById(R.id.iv_favorite);
        mapView = findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        tagAdapter = new WeatherForecastAdapter(this, null);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        tagList.setLayoutManager(layoutManager);
        tagList.setAdapter(tagAdapter);
        scrollLayout.setScrollView(scrollView);
        scrollLayout.animateToState(false);

    }

    /**
     * Back and navigation clicks go through Throttle; favoriteIcon and scrollLayout must already
     * be bound by initViews.
     */
    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);
        Throttle.setClickThrottle(findViewById(R.id.btn_navigation), () -> startNavigation());
        favoriteIcon.setOnClickListener(this::onFavoriteClick);
        // The sliding layout's full-state callback drives setPanelHidden.
        scrollLayout.setFullListener(this::setPanelHidden);
    }

    /**
     * Releases the suggestion search and the map view after the base class's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        suggestionSearch.destroy();
        mapView.onDestroy();
    }

    /**
     * Reads scenic from the intent, fills the static texts and starts the suggestion search, whose
     * answer arrives in onGetSuggestionResult. It depends on the views bound in initViews.
     */
    @Override
    public void initData() {
        // markers must exist before any suggestion result reaches addMarker.
        markers = new HashMap<>();
        weatherSearch = WeatherSearch.newInstance();
        suggestionSearch = SuggestionSearch.newInstance();
        // Both listeners are registered before any request is sent.
        weatherSearch.setWeatherSearchResultListener(this);
        suggestionSearch.setOnGetSuggestionResultListener(this);
        scenic = (ScenicData.DataBean) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        titleView.setText(scenic.name);
        describeView.setText(scenic.describe);
        ticketView.setText(scenic.ticketInformation);
        scenicSpotView.setText(scenic.scenicSpot);
        // The search is scoped to the entry's city and uses its keyword.
        suggestionSearch.requestSuggestion(
                new SuggestionSearchOption().city(scenic.city)
                        .keyword(scenic.keyword)
        );
        // Sets the starting icon from whether the keyword is already in the stored set.
        MMKV mkv = MMKV.defaultMMKV();
        Set<String> scenics = mkv.decodeStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null == scenics || scenics.isEmpty()) {
            scenics = new HashSet<>();
        }

        if (scenics.contains(scenic.keyword)) {
            favoriteIcon.setBackgroundResource(R.mipmap.ic_favorite_added);
        } else {
            favoriteIcon.setBackgroundResource(R.mipmap.ic_favorite_none);
        }
    }

    /**
     * A null or empty suggestion list returns before anything changes, so suggestion keeps its
     * previous value.
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        List<SuggestionResult.SuggestionInfo> list = result.getAllSuggestions();
        if (null == list || list.isEmpty()) {
            return;
        }
        suggestion = list.get(0);
        double distance;
        // Distance is measured from the current location when permission is held, otherwise from a
        // fixed point.
        if (MapAuthManager.getInstance().hasPermission(this)) {
            LocationInfo loc = MapAuthManager.getInstance().getPermissionChecker().getLocation();
            distance = DistanceUtil.getDistance(new LatLng(loc.latitude, loc.longitude), suggestion.pt);
        } else {
            // Fallback origin when the current location is not available
            distance = DistanceUtil.getDistance(new LatLng(39.9075, 116.39140), suggestion.pt);
        }
        // Truncates to whole metres; the integer division below then gives whole kilometres, e.g.
        // 12345.6 m becomes 12345 and then 12.
        int newDis = (int) distance;
        addressView.setText(scenic.address + StringDecoder.decode(new byte[]{}, new byte[]{}) + newDis / 1000 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The weather request uses the suggestion's area code as a string for its district ID; its
        // answer comes back in onGetWeatherResultListener.
        weatherSearch.request(new WeatherSearchOption()
                .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                .districtID(suggestion.getAdCode() + ""));
        // Centres the map on the first suggestion at zoom level 14.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(suggestion.getPt(), 14));
        // Every suggestion with a point gets a marker; those without a point are skipped.
        for (SuggestionResult.SuggestionInfo info : list) {
            if (null != info.getPt())
                addMarker(info, markerIcon);
        }
    }

    /**
     * Without real-time weather the method returns early, leaving temperature, range, phenomenon
     * and the forecast grid unchanged.
     */
    @Override
    public void onGetWeatherResultListener(WeatherResult result) {
        WeatherSearchRealTime realWeather = result.getRealTimeWeather();
        if (null == realWeather) return;
        temperatureView.setText(realWeather.getTemperature() + "");
        List<WeatherSearchForecasts> forecasts = result.getForecasts();
        // The range comes from the first forecast's lowest and highest temperatures, formatted by
        // a decoded pattern.
        if (forecasts != null && !forecasts.isEmpty()) {
            String range = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), forecasts.get(0).getLowestTemp(),
                    forecasts.get(0).getHighestTemp());
            rangeView.setText(range);
        }
        weatherView.setText(realWeather.getPhenomenon());

        // The adapter gets the full forecast list, which may be null.
        tagAdapter.setItems(forecasts, true);
    }

    /**
     * MapView has to be paused and resumed together with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
