/*
 * Nested data for one weather response: location and title fields at the top, then current
 * conditions in result, a 15-day list, a 24-hour list, a 7-day block and a list of tips. Most
 * values are strings, so numbers arrive as text and must be parsed before any math. Every nested
 * type implements Serializable, so the whole tree can be serialized as long as the Object-typed
 * fields hold serializable values at run time.
 */
package com.app.travel;

import java.io.Serializable;
import java.util.List;

public class WeatherResponse implements Serializable {

    public String bugle;
    public String heavyWeatherTitle;
    public String locationId;
    public String locationName;
    public String title;
    public ResultBean result;
    public Result15Bean result15;
    public Result24Bean result24;
    public Result7Bean result7;
    public List<TipsBean> tips;

    /**
     * Current conditions for the location. Three members here are typed as Object, so their shape
     * is not fixed by this class, and a reader must check the runtime type before casting.
     */
    public static class ResultBean implements Serializable {

        public String air_press;
        public Object alarmList;
        public String aqi;
        public String aqi_pm25;
        public String area;
        public String city;
        public String co;
        public String day_air_temperature;
        public String day_weather;
        public String humidity;
        public String night_air_temperature;
        public Object njd;
        public String no2;
        public String o3;
        public String pm10;
        public String quality;
        public Object qy;
        public String so2;
        public String sun_begin;
        public String sun_end;
        public String temperature;
        public String ultraviolet_rays_status;
        public String weather;
        public String wind_direction;
        public String wind_power;
        public IndexBean index;
        /**
         * A typed list kept apart from the Object field alarmList. This class never fills either
         * one from the other.
         */
        public List<AlarmListBean> alarmLists;

        /**
         * Every member shares the IndexDetailBean shape of a title with a description, so code can
         * handle them alike.
         */
        public static class IndexBean implements Serializable {

            public IndexDetailBean ac;
            public IndexDetailBean ag;
            public IndexDetailBean aqi;
            public IndexDetailBean beauty;
            public IndexDetailBean cl;
            public IndexDetailBean clothes;
            public IndexDetailBean cold;
            public IndexDetailBean dy;
            public IndexDetailBean gj;
            public IndexDetailBean glass;
            public IndexDetailBean hc;
            public IndexDetailBean ls;
            public IndexDetailBean mf;
            public IndexDetailBean nl;
            public IndexDetailBean pj;
            public IndexDetailBean pk;
            public IndexDetailBean travel;
            public IndexDetailBean uv;
            public IndexDetailBean wash_car;
            public IndexDetailBean xq;
            public IndexDetailBean yh;
            public IndexDetailBean zs;

            public static class IndexDetailBean implements Serializable {

                public String desc;
                public String title;
            }
        }

        public static class AlarmListBean implements Serializable {

            public String issueContent;
            public String issueTime;
            public String signalLevel;
            public String signalLevel_signalType;
            public String signalType;
        }
    }

    /**
     * Holds the 15-day list. Each day keeps its day and night readings side by side.
     */
    public static class Result15Bean implements Serializable {
        public List<Day15Bean> day15;

        public static class Day15Bean implements Serializable {

            public String date;
            public String day_air_temperature;
            public String day_air_weather;
            public String day_wind_direction;
            public String day_wind_power;
            public String humidity;
            public String night_air_temperature;
            public String night_air_weather;
            public String night_wind_direction;
            public String quality;
            public String title;
            /**
             * Typed as Object, unlike the other day fields, so its value needs a type check before
             * use.
             */
            public Object week;
        }
    }

    /**
     * firstTemperature and endTemperature sit beside the hourly list, and nothing in this class
     * ties them to its first or last entry.
     */
    public static class Result24Bean implements Serializable {

        public String endTemperature;
        public String firstTemperature;
        public List<HourBean> hour;

        public static class HourBean implements Serializable {

            public String temperature;
            public String time;
            public String weather;
        }
    }

    /**
     * A single set of values, not a list.
     */
    public static class Result7Bean implements Serializable {

        public String air_press;
        public String day_air_temperature;
        public String day_air_weather;
        public String day_wind_direction;
        public String day_wind_power;
        public String jiangshui;
        public String night_air_temperature;
        public String quality;
        public String sun_begin;
        public String sun_end;
        public String ziwaixian;
    }

    /**
     * position and tipsEmun are ints that default to 0, and isChoice defaults to false.
     */
    public static class TipsBean implements Serializable {

        public boolean isChoice;
        public String name;
        public int position;
        public int tipsEmun;
        public String title;
    }
}
