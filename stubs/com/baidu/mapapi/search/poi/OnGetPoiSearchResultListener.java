package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu Map SDK's OnGetPoiSearchResultListener: receives the results of a PoiSearch.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiDetailResult(PoiDetailSearchResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
