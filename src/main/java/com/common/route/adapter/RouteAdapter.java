package com.common.route.adapter;

import android.content.Context;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.ui.route.adapter.SuggestionAdapter;

import java.util.List;

/**
 * The points of a planned trip: the route point list (com.ui.route.adapter.SuggestionAdapter) under the name
 * the trip planner uses.
 */
public class RouteAdapter extends SuggestionAdapter {

    public RouteAdapter(Context context, List<SuggestionResult.SuggestionInfo> points) {
        super(context, points);
    }
}
