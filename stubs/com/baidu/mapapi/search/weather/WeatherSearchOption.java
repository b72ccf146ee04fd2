package com.baidu.mapapi.search.weather;

/**
 * Stand-in for Baidu Map SDK's WeatherSearchOption: the district (adcode) and data type of a weather search.
 */
public class WeatherSearchOption {

    String districtID;
    WeatherDataType dataType = WeatherDataType.WEATHER_DATA_TYPE_ALL;

    public WeatherSearchOption districtID(String districtID) {
        this.districtID = districtID;
        return this;
    }

    public WeatherSearchOption weatherDataType(WeatherDataType dataType) {
        this.dataType = dataType;
        return this;
    }
}
