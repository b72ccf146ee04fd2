/*
 * Holds one day's plan: a plan name, a date string and nested lists of map search suggestions.
 */
package com.zalsaria.entity;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

public class ItineraryDay {
    public List<List<SuggestionResult.SuggestionInfo>> detailBeanList;

    public String date;
    public String planName;
}
