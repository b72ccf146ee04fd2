package com.baidu.mapapi.realtimebus.uidlinebus;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's RealTimeBusLineResult: the answer to a real-time line query; only its error
 * code is kept (there is no live bus feed).
 */
public class RealTimeBusLineResult extends SearchResult {
}
