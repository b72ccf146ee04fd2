package com.poi.route;

import android.content.Context;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.ui.route.adapter.SuggestionAdapter;

import java.util.List;

/**
 * The chosen route points of the address search: the route point list (com.ui.route.adapter.SuggestionAdapter)
 * under the name that screen uses.
 */
public class SelectedSuggestionAdapter extends SuggestionAdapter {

    public SelectedSuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> points) {
        super(context, points);
    }
}
