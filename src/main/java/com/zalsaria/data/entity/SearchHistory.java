/*
 * Holds a list of map search suggestions kept as search history.
 */
package com.zalsaria.data.entity;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

//搜索历史信息
public class SearchHistory {
    public List<SuggestionResult.SuggestionInfo> historyList;
}
