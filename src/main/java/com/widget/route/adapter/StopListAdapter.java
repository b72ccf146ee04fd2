package com.widget.route.adapter;

import android.content.Context;

import com.app.route.adapter.RouteNodeAdapter;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

/**
 * The stops a bus passes on a transit step: the route node list (com.app.route.adapter.RouteNodeAdapter)
 * under the name the transit step list uses.
 */
public class StopListAdapter extends RouteNodeAdapter {

    public StopListAdapter(Context context, List<RouteNode> stops) {
        super(context, stops);
    }
}
