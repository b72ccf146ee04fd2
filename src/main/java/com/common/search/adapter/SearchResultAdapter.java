package com.common.search.adapter;

import com.meltafen.arob.traffic.SuggestionAdapter;

/**
 * The address suggestion list (com.meltafen.arob.traffic.SuggestionAdapter) under the name the search page uses.
 */
public class SearchResultAdapter extends SuggestionAdapter {
}
