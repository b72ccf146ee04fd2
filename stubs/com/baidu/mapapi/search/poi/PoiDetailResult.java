package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's PoiDetailResult: the result of a place-detail search (by uid); only its error code is read.
 */
public class PoiDetailResult extends SearchResult {
}
