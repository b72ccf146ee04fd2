package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's TransitRouteResult: the result of the older transit search (not used by the code; its listener method exists).
 */
public class TransitRouteResult extends SearchResult {
}
