/*
 * Pairs one province's name with its list of CityInfo entries.
 */
package com.app.entity;

import com.zalsaria.common.entity.CityInfo;

import java.util.List;

//城市列表
public class CityList {

    public String name;//省份名称
    public List<CityInfo> city;//城市列表

}
