package com.baidu.mapapi.search.weather;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.data.PlaceData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Baidu Map SDK's WeatherSearch: answers the weather row of the offline data (PlaceData) for the
 * city holding the district adcode, forecasts dated from today, on the main looper; an unknown district gives
 * RESULT_NOT_FOUND with no weather.
 */
public class WeatherSearch {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private OnGetWeatherResultListener listener;
    private boolean destroyed;

    public static WeatherSearch newInstance() {
        return new WeatherSearch();
    }

    public void setWeatherSearchResultListener(OnGetWeatherResultListener listener) {
        this.listener = listener;
    }

    public boolean request(WeatherSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        PlaceData.Weather weather = PlaceData.weather(option.districtID);
        WeatherResult result = new WeatherResult();
        if (weather == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            WeatherSearchRealTime now = new WeatherSearchRealTime();
            now.setPhenomenon(weather.phenomenon);
            now.setTemperature(weather.temperature);
            result.setRealTimeWeather(now);
            List<WeatherSearchForecasts> forecasts = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (String[] f : weather.days) {
                WeatherSearchForecasts forecast = new WeatherSearchForecasts();
                forecast.setWeek(WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
                forecast.setHighestTemp(Integer.parseInt(f[0]));
                forecast.setLowestTemp(Integer.parseInt(f[1]));
                forecast.setPhenomenonDay(f[2]);
                forecast.setWindDirectionDay(f[3]);
                forecast.setWindPowerDay(f[4]);
                forecasts.add(forecast);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            result.setForecasts(forecasts);
        }
        PlaceData.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetWeatherResultListener(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
