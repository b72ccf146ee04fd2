package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu Map SDK's OnGetSuggestionResultListener: receives a suggestion search's result.
 */
public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
