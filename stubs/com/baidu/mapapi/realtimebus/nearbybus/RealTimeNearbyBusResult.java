package com.baidu.mapapi.realtimebus.nearbybus;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's RealTimeNearbyBusResult: the answer to a real-time nearby-bus query; only its
 * error code is kept (there is no live bus feed).
 */
public class RealTimeNearbyBusResult extends SearchResult {
}
