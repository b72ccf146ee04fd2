package com.app.bean;

import com.baidu.location.Poi;

import java.util.List;

/**
 * 定位信息类
 */
public class LocationInfo {
    /** 经度 */
    public double longitude;
    /** 纬度 */
    public double latitude;
    /** 定位精度半径 */
    public float radius;
    /** 方向 */
    public float direction;
    /** 对地理位置的描述 */
    public String locationDescribe;
    /** 国家 */
    public String country;
    /** 省份 */
    public String province;
    /** 城市 */
    public String city;
    /** 街道 */
    public String street;
    /** 乡镇 */
    public String town;
    /** 行政区划区县码 */
    public String adcode;
    /** 城市代码 */
    public String cityCode;
    /** 当前地点 */
    public String addr;
    /** 建筑物名称 */
    public String buildingName;
    /** 当前位置/建筑物附近的POI列表 */
    public List<Poi> poiList;
    /** 当前区域 */
    public String district;
}
