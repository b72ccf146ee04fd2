package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.data.PlaceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu Map SDK's SuggestionSearch: suggests places of the offline data (PlaceData) whose
 * name, tag or address matches the keyword, those in the given city first (only those with citylimit);
 * the result arrives on the main looper.
 */
public class SuggestionSearch {

    private static final int MAX_SUGGESTIONS = 10;

    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        List<PlaceData.Place> found = new ArrayList<>(PlaceData.search(option.keyword, option.city));
        if (!option.cityLimit) {
            for (PlaceData.Place p : PlaceData.search(option.keyword, null)) {
                if (!found.contains(p)) {
                    found.add(p);
                }
            }
        }
        SuggestionResult result = new SuggestionResult();
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
            for (PlaceData.Place p : found.subList(0, Math.min(MAX_SUGGESTIONS, found.size()))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = p.name;
                info.city = p.city;
                info.district = p.district;
                info.address = p.address;
                info.uid = p.uid;
                info.pt = p.location();
                info.adCode = Integer.parseInt(p.adcode);
                infos.add(info);
            }
            result.setSuggestions(infos);
        }
        PlaceData.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
