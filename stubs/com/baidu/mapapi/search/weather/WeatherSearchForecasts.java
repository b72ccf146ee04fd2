package com.baidu.mapapi.search.weather;

/**
 * Stand-in for Baidu Map SDK's WeatherSearchForecasts: one day's forecast.
 */
public class WeatherSearchForecasts {

    private String week;
    private int highestTemp;
    private int lowestTemp;
    private String phenomenonDay;
    private String windDirectionDay;
    private String windPowerDay;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getHighestTemp() {
        return highestTemp;
    }

    public void setHighestTemp(int highestTemp) {
        this.highestTemp = highestTemp;
    }

    public int getLowestTemp() {
        return lowestTemp;
    }

    public void setLowestTemp(int lowestTemp) {
        this.lowestTemp = lowestTemp;
    }

    public String getPhenomenonDay() {
        return phenomenonDay;
    }

    public void setPhenomenonDay(String phenomenonDay) {
        this.phenomenonDay = phenomenonDay;
    }

    public String getWindDirectionDay() {
        return windDirectionDay;
    }

    public void setWindDirectionDay(String windDirectionDay) {
        this.windDirectionDay = windDirectionDay;
    }

    public String getWindPowerDay() {
        return windPowerDay;
    }

    public void setWindPowerDay(String windPowerDay) {
        this.windPowerDay = windPowerDay;
    }
}
