package com.baidu.mapapi.search.weather;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for Baidu Map SDK's WeatherResult: the current weather and the forecasts from today on.
 */
public class WeatherResult extends SearchResult {

    private WeatherSearchRealTime realTimeWeather;
    private List<WeatherSearchForecasts> forecasts;

    public WeatherSearchRealTime getRealTimeWeather() {
        return realTimeWeather;
    }

    public void setRealTimeWeather(WeatherSearchRealTime realTimeWeather) {
        this.realTimeWeather = realTimeWeather;
    }

    public List<WeatherSearchForecasts> getForecasts() {
        return forecasts;
    }

    public void setForecasts(List<WeatherSearchForecasts> forecasts) {
        this.forecasts = forecasts;
    }
}
