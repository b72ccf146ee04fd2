package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's PoiIndoorResult: the result of an indoor place search; only its error code is read.
 */
public class PoiIndoorResult extends SearchResult {
}
