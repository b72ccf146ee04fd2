package com.mapsearch.suggest.traffic;

import com.meltafen.arob.traffic.SuggestionAdapter;

/**
 * The address suggestion list (com.meltafen.arob.traffic.SuggestionAdapter) under the name the grouped
 * suggestion list uses; the int picks the row layout.
 */
public class SuggestionListAdapter extends SuggestionAdapter {

    public SuggestionListAdapter() {
    }

    public SuggestionListAdapter(int type) {
        super(type);
    }
}
