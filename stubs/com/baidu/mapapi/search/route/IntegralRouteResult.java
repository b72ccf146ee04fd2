package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's IntegralRouteResult: the result of an integral route plan (not offered).
 */
public class IntegralRouteResult extends SearchResult {
}
