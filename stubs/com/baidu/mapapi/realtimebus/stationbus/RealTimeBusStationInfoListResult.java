package com.baidu.mapapi.realtimebus.stationbus;

/**
 * Stand-in for Baidu Map SDK's RealTimeBusStationInfoListResult: the answer to a real-time station query
 * (no such query is made; the type appears in the listener).
 */
public class RealTimeBusStationInfoListResult {
}
