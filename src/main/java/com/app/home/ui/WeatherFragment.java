/*
 * Shows today's date, current weather text and an icon, and a row of buttons. loadData fills in
 * the date. With map permission it asks MapAuthManager for a location, and without it it requests
 * weather for a default district. setListeners observes the location LiveData, and each update
 * calls requestWeather with the adcode, whose result arrives in onGetWeatherResultListener. The
 * views bound in initViews are used by loadData and the callback, so they must be found first.
 * Each button click goes through InterstitialGate and mostly ends in a permission request followed
 * by NavigationLauncher.
 */
package com.app.home.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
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

import navigation.NavigationLauncher;

import util.DateFormatter;

import ad.banner.PermissionResultListener;

import app.strings.StringDecoder;

import app.resource.PermissionHelper;
import app.map2.MapAuthManager;
import app.ads.InterstitialGate;

/**
 * Implements the weather result listener so requestWeather can register the fragment itself as the
 * receiver of results.
 */
public class WeatherFragment extends BaseMapFragment implements OnGetWeatherResultListener {
    //天气查询类
    private WeatherSearch weatherSearch;

    private TextView temperatureText;
    private TextView dateText;

    private ImageView weatherIcon;

    /**
     * Creates the WeatherSearch on first use and sets this fragment as its listener on every call
     * before sending the request.
     */
    private void requestWeather(String districtId) {
        if (weatherSearch == null) {
            weatherSearch = WeatherSearch.newInstance();
        }
        // Fallback district used when districtId is null or empty, as in the no-permission path of
        // loadData.
        String defaultId = StringDecoder.decode(new byte[]{}, new byte[]{});
        WeatherSearchOption weatherSearchOption = new WeatherSearchOption().weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL).districtID(TextUtils.isEmpty(districtId) ? defaultId : districtId);
        weatherSearch.setWeatherSearchResultListener(this);
        weatherSearch.request(weatherSearchOption);
    }

    //查询天气
    @Override
    public void onGetWeatherResultListener(WeatherResult weatherResult) {
        // When there is no real-time data, the views keep whatever they showed before.
        WeatherSearchRealTime real = weatherResult.getRealTimeWeather();
        if (real == null) {
            return;
        }
        // Shows the bare temperature first. When forecasts exist, this text is overwritten below
        // with the formatted phenomenon plus the low and high of the first forecast entry.
        temperatureText.setText(real.getTemperature() + "");
        List<WeatherSearchForecasts> fores = weatherResult.getForecasts();
        if (fores != null && !fores.isEmpty()) {
            String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), real.getPhenomenon(), fores.get(0).getLowestTemp(), fores.get(0).getHighestTemp());
            temperatureText.setText(format);
        }
        // The phenomenon text is checked against each string in order and the first match sets the
        // icon. Nothing matching falls back to the same icon as the first branch.
        if (real.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.liiiii);
        } else if (real.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliill);
        } else if (real.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliil6);
        } else if (real.getPhenomenon().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliil5);
        } else if (real.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliil7);
        } else if (real.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliil8);
        } else if (real.getPhenomenon().contains("")) {
            weatherIcon.setBackgroundResource(R.mipmap.iilillliil9);
        } else {
            weatherIcon.setBackgroundResource(R.mipmap.liiiii);
        }
    }

    @Override
    public void initViews() {
        temperatureText = (TextView) findViewById(R.id.iiiiillil06);
        dateText = (TextView) findViewById(R.id.liilllili71);
        weatherIcon = (ImageView) findViewById(R.id.liilil38);
        // Views are bound before the base initialisation runs.
        super.initViews();
    }

    @Override
    public void loadData() {
        super.loadData();
        String dateStr = DateFormatter.format(new Date(System.currentTimeMillis()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dateText.setText(dateStr);
        // With permission, the weather request waits until a location is delivered through the
        // LiveData observed in setListeners.
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getPermissionChecker().requestLocation();
        } else {
            requestWeather(null);
        }
        // Replaces weatherSearch after any request above was sent. Later requestWeather calls
        // reuse this instance because it is no longer null.
        weatherSearch = WeatherSearch.newInstance();
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // The activity is the lifecycle owner, so updates follow the activity rather than the
        // fragment view.
        MapAuthManager.getInstance().getLocationLiveData().observe(getActivity(), location -> onLocationChanged(location));
        // Each button is registered with the activity, the view and the action to run on click.
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iiiilllli3), () -> requestLocationSilently());
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.liiliiilli4), () -> resetRoute());
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iiiillllii), () -> refreshMap());
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iliiiliiil2), () -> onDefaultAction());
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iiiill9), () -> requestPermissionAndOpenB());
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.iliiiliiil4), () -> requestPermissionAndDownload());
    }


    /**
     * Delegates to the base class showSuggestion with 0 and null.
     */
    private void requestLocationSilently() {
        showSuggestion(0, null);
    }

    private void onLocationChanged(LocationInfo location) {
        // Ignores the emitted value and reads the adcode from the permission checker's current
        // location instead.
        requestWeather(MapAuthManager.getInstance().getPermissionChecker().getLocation().adcode);
    }

    private void resetRoute() {
        // The callback navigates whatever grantResults contains.
        PermissionHelper.requestPermissionsIfNecessaryForResult(getActivity(), new PermissionResultListener() {

            @Override
            public void onPermissionResult(String[] permissions, int[] grantResults) {
                NavigationLauncher.getInstance().navigateToMain(getActivity());
            }
        });
    }
    private void onDefaultAction() {
        // Same permission-then-navigate pattern, with the target given by StringDecoder.
        PermissionHelper.requestPermissionsIfNecessaryForResult(getActivity(), new PermissionResultListener() {

            @Override
            public void onPermissionResult(String[] permissions, int[] grantResults) {
                NavigationLauncher.getInstance().navigate(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }
    private void refreshMap() {
        PermissionHelper.requestPermissionsIfNecessaryForResult(getActivity(), new PermissionResultListener() {

            @Override
            public void onPermissionResult(String[] permissions, int[] grantResults) {
                NavigationLauncher.getInstance().navigate(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void requestPermissionAndOpenB() {
        PermissionHelper.requestPermissionsIfNecessaryForResult(getActivity(), new PermissionResultListener() {

            @Override
            public void onPermissionResult(String[] permissions, int[] grantResults) {
                NavigationLauncher.getInstance().navigate(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }


    private void requestPermissionAndDownload() {
        PermissionHelper.requestPermissionsIfNecessaryForResult(getActivity(), new PermissionResultListener() {

            @Override
            public void onPermissionResult(String[] permissions, int[] grantResults) {
                NavigationLauncher.getInstance().navigate(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.iliiliiii;
    }


    /**
     * The Bundle stays empty, and pagerId is written to the default MMKV store under one fixed
     * key. Every call therefore overwrites the value, and the last created fragment's id is what
     * remains stored.
     */
    public static Fragment newInstance(int pagerId) {
        Bundle args = new Bundle();
        Fragment fragment = new WeatherFragment();
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), pagerId);
        fragment.setArguments(args);
        return fragment;
    }

}
