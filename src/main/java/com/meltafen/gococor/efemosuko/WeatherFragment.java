/*
 * Shows a map screen with a weather summary and map-type tabs. When location permission is
 * granted, it asks for a location refresh, and the location updates observed in setListeners pass
 * the area code into a weather query; without permission the query is sent at once with a fallback
 * district ID. The weather result fills the text and icon views. Two tabs switch the map between
 * types 1 and 2, restyle the tabs from the shared mapType field and store it in the default MMKV
 * store. Other buttons call showSuggestion with different codes or dispatch a string through
 * CallbackHolder.
 */
package com.meltafen.gococor.efemosuko;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.zalsaria.keqived.himir.LocationInfo;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.ads.InterstitialGate;
import app.map2.MapAuthManager;
import app.ads7.CallbackHolder;
import util.DateFormatter;
import StringCipher.StringDecoder;

/**
 * 天气界面
 */
public class WeatherFragment extends BaseMapFragment implements OnGetWeatherResultListener {


    private TextView normalMapTab;
    private TextView weatherText;
    private TextView satelliteMapTab;
    private ImageView weatherIcon;
    private RelativeLayout containerLayout;

    /**
     * The view lookups run before the super call, so these fields are already set while the base
     * initialisation runs.
     */
    @Override
    public void initViews() {
        normalMapTab = (TextView) findViewById(R.id.llli76);
        weatherText = (TextView) findViewById(R.id.iiiiillil06);
        satelliteMapTab = (TextView) findViewById(R.id.liiillil2i);
        weatherIcon = (ImageView) findViewById(R.id.liilil38);
        containerLayout = (RelativeLayout) findViewById(R.id.lllllliill8i);

        super.initViews();
    }

    /**
     * Weather is fetched along one of two paths: with permission, the location refresh later
     * reaches onLocationChanged through the LiveData observer; without it, requestWeather(null)
     * runs immediately with the fallback district.
     */
    @Override
    public void loadData() {
        super.loadData();

        //开始定位
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getPermissionChecker().refreshLocation();
        } else {
            requestWeather(null);
        }

        // On the no-permission path requestWeather has already created a searcher, and this line
        // then replaces it with a new instance.
        weatherSearch = WeatherSearch.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.llllll0;
    }


    /**
     * 初始化地图
     */
    @Override
    public void initMap() {
        // Highlights the tab that matches mapType: 0 marks the standard tab, and any other value
        // marks the satellite tab. Background 0 clears the drawable on the tab that is not
        // selected.
        super.initMap();

        //地图类型
        if (mapType == 0) {
            normalMapTab.setBackgroundResource(R.drawable.ii0);
            normalMapTab.setTextColor(Color.WHITE);
            satelliteMapTab.setBackgroundResource(0);
            satelliteMapTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteMapTab.setBackgroundResource(R.drawable.ii0);
            satelliteMapTab.setTextColor(Color.WHITE);
            normalMapTab.setBackgroundResource(0);
            normalMapTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void setListeners() {
        // The observer is tied to the activity's lifecycle, not the fragment's. Each click handler
        // below is handed to InterstitialGate as a Runnable instead of being set on the view
        // directly.
        super.setListeners();

        //定位回调
        MapAuthManager.getInstance().locationData().observe(getActivity(), locationInfo ->
                onLocationChanged(locationInfo));

        //切换到普通地图
        InterstitialGate.bindClickGuard(getActivity(), normalMapTab, new Runnable() {
            @Override
            public void run() {
                requestLocationSilently();
            }
        });

        //切换到卫星地图
        InterstitialGate.bindClickGuard(getActivity(), satelliteMapTab, new Runnable() {
            @Override
            public void run() {
                resetRoute();
            }
        });

        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil26), new Runnable() {
            @Override
            public void run() {
                refreshMap();
            }
        });

        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil60), new Runnable() {
            @Override
            public void run() {
                onDefaultAction();
            }
        });

        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil15), new Runnable() {
            @Override
            public void run() {
                openTabThree();
            }
        });

        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ililil73), new Runnable() {
            @Override
            public void run() {
                    CallbackHolder.getInstance().dispatchString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * Creates the searcher if it is still null, because the no-permission path calls this before
     * loadData assigns the field. An empty or null adcode falls back to a fixed decoded district
     * ID.
     */
    private void requestWeather(String adcode) {

        //baidu
        if (weatherSearch == null) {
            weatherSearch = WeatherSearch.newInstance();
        }

        // WEATHER_DATA_TYPE_ALL requests both real-time and forecast data, and
        // onGetWeatherResultListener reads both.
        WeatherSearchOption weatherSearchOption = new WeatherSearchOption()
                .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                .districtID(TextUtils.isEmpty(adcode) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : adcode);
        // The listener is set again on every request. Results always come back to this fragment's
        // callback.
        weatherSearch.setWeatherSearchResultListener(this); // 设置天气查询监听者
        weatherSearch.request(weatherSearchOption); // 发起天气查询请求
    }

    /**
     * 地图定位回调
     */
    private void onLocationChanged(LocationInfo locationInfo) {
        // The incoming locationInfo argument is ignored. The adcode is read from the permission
        // checker's stored location instead.
        requestWeather(MapAuthManager.getInstance().getPermissionChecker().getLocation().adcode);
    }

    //天气
    private WeatherSearch weatherSearch;

    /**
     * 卫星地图
     */
    private void resetRoute() {
        // Sets mapType to 1 and the map to type 2. cycleMapMode then restyles the tabs and saves
        // the value.
        mapType = 1;
        mapView.getMap().setMapType(2);       //卫星地图
        cycleMapMode();
    }

    private void onDefaultAction() {
        showSuggestion(1, null);
    }

    /**
     * 普通地图
     */
    private void requestLocationSilently() {
        // Sets mapType to 0 and the map to type 1. cycleMapMode then restyles the tabs and saves
        // the value.
        mapType = 0;
        mapView.getMap().setMapType(1);      //标准地图
        cycleMapMode();
    }

    /**
     * The mapType argument is written to the default MMKV store under a decoded key, not into the
     * Bundle. The arguments Bundle is attached empty.
     */
    public static Fragment newInstance(int mapType) {
        Bundle args = new Bundle();
        Fragment fragment = new WeatherFragment();

        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapType);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Flips the traffic layer and swaps the icon to match. The current enabled state picks the
     * branch, so repeated calls alternate.
     */
    @Override
    public void toggleTraffic() {
        //交通路况开关
        if (mapView.getMap().isTrafficEnabled()) {
            trafficIcon.setBackgroundResource(R.mipmap.iliiliil4);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficIcon.setBackgroundResource(R.mipmap.lilillill);
            mapView.getMap().setTrafficEnabled(true);
        }
    }


    /**
     * Applies the same tab styling as initMap, then saves mapType. For example, after resetRoute,
     * mapType 1 highlights the satellite tab and stores 1.
     */
    @Override
    public void cycleMapMode() {
        //地图类型
        if (mapType == 0) {
            normalMapTab.setBackgroundResource(R.drawable.ii0);
            normalMapTab.setTextColor(Color.WHITE);
            satelliteMapTab.setBackgroundResource(0);
            satelliteMapTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            satelliteMapTab.setBackgroundResource(R.drawable.ii0);
            satelliteMapTab.setTextColor(Color.WHITE);
            normalMapTab.setBackgroundResource(0);
            normalMapTab.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        //地图类型
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapType);
    }

    private void openTabThree() {
        showSuggestion(3, null);
    }

    //刷新
    private void refreshMap() {
        showSuggestion(0, null);
    }

    /**
     * Builds the display from the real-time part and the first forecast entry. Any later forecast
     * days are not used.
     */
    @Override
    public void onGetWeatherResultListener(WeatherResult weatherResult) {

        //当天天气
        WeatherSearchRealTime realTimeWeather = weatherResult.getRealTimeWeather();
        // With no real-time data, the text and icon keep whatever they showed before.
        if (null == realTimeWeather) {
            return;
        }

        // Shows the bare temperature first. This text stays only when the forecast list is null or
        // empty.
        weatherText.setText(realTimeWeather.getTemperature() + "");

        List<WeatherSearchForecasts> forecastsList = weatherResult.getForecasts();

        if (forecastsList != null && !forecastsList.isEmpty()) {
            // Fills a decoded format with today's date, formatted by a decoded pattern, then the
            // phenomenon, then the lowest and highest temperatures of forecast entry 0.
            String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormatter.format(new Date(System.currentTimeMillis()), StringDecoder.decode(new byte[]{}, new byte[]{})), realTimeWeather.getPhenomenon(), forecastsList.get(0).getLowestTemp(), forecastsList.get(0).getHighestTemp());
            weatherText.setText(format);
        }

        String phenomenon = realTimeWeather.getPhenomenon();

        // The branches are checked in order, and the first substring match picks the icon.
        if (phenomenon.contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.liiiii);
        } else if (phenomenon.contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliill);
        } else if (phenomenon.contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliil6);
        } else if (phenomenon.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliil5);
        } else if (phenomenon.contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliil7);
        } else if (phenomenon.contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliil8);
        } else if (phenomenon.contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliil9);
        } else {
            // When no branch matches, the icon falls back to the same image as the first branch.
            weatherIcon.setBackgroundResource(R.mipmap.liiiii);
        }

    }

}
