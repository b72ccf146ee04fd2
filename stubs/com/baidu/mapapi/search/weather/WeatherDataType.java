package com.baidu.mapapi.search.weather;

/**
 * Stand-in for Baidu Map SDK's WeatherDataType: which weather data a search asks for.
 */
public enum WeatherDataType {
    WEATHER_DATA_TYPE_ALL
}
