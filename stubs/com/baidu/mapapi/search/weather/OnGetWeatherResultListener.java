package com.baidu.mapapi.search.weather;

/**
 * Stand-in for Baidu Map SDK's OnGetWeatherResultListener: receives a weather search's result.
 */
public interface OnGetWeatherResultListener {

    void onGetWeatherResultListener(WeatherResult result);
}
