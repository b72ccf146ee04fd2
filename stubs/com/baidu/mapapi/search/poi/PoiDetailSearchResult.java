package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's PoiDetailSearchResult: the result of a place-detail search (by uids); only its error code is read.
 */
public class PoiDetailSearchResult extends SearchResult {
}
