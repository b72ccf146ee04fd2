package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for Baidu Map SDK's MassTransitRouteResult: the routes found by a route plan, or its error.
 */
public class MassTransitRouteResult extends SearchResult {

    private List<MassTransitRouteLine> routeLines;

    public List<MassTransitRouteLine> getRouteLines() {
        return routeLines;
    }

    public void setRouteLines(List<MassTransitRouteLine> routeLines) {
        this.routeLines = routeLines;
    }
}
