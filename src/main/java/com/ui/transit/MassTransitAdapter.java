package com.ui.transit;

import android.content.Context;

import com.app.transit.TransitRouteAdapter;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

import java.util.List;

/**
 * The transit route list (com.app.transit.TransitRouteAdapter) under the name the route planner uses.
 */
public class MassTransitAdapter extends TransitRouteAdapter {

    public MassTransitAdapter(Context context, List<MassTransitRouteLine> routes) {
        super(context, routes);
    }
}
