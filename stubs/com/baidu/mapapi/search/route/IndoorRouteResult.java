package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's IndoorRouteResult: the result of an indoor route plan (not offered).
 */
public class IndoorRouteResult extends SearchResult {
}
