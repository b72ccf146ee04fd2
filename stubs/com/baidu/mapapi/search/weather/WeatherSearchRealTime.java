package com.baidu.mapapi.search.weather;

/**
 * Stand-in for Baidu Map SDK's WeatherSearchRealTime: the current weather (phenomenon, temperature in °C).
 */
public class WeatherSearchRealTime {

    private String phenomenon;
    private int temperature;

    public String getPhenomenon() {
        return phenomenon;
    }

    public void setPhenomenon(String phenomenon) {
        this.phenomenon = phenomenon;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
