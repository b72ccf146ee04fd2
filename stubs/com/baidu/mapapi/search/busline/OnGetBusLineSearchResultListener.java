package com.baidu.mapapi.search.busline;

/**
 * Stand-in for Baidu Map SDK's OnGetBusLineSearchResultListener: receives a bus line search's result.
 */
public interface OnGetBusLineSearchResultListener {

    void onGetBusLineResult(BusLineResult result);
}
