package com.app.entity;

import com.app.region.model.City;

import java.util.List;

//城市列表
public class CityList {

    public String name;//省份名称
    public List<City> city;//城市列表

}
