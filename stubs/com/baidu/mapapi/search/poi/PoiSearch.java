package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.data.PlaceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu Map SDK's PoiSearch: searches the offline places (PlaceData) by keyword in a city, or
 * by keyword within a radius of a point (nearest first), a page of 10 at a time; the result arrives on the
 * main looper, to the listener set at that time (one listener per search object, as in the SDK). Scope 2 adds
 * the detail info (tag, distance from the centre). Nothing found gives RESULT_NOT_FOUND.
 */
public class PoiSearch {

    private static final int PAGE_CAPACITY = 10;

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null || option.city == null || option.keyword == null) {
            return false;
        }
        deliver(page(PlaceData.search(option.keyword, option.city), option.center, option.scope, 0));
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null || option.keyword == null) {
            return false;
        }
        deliver(page(PlaceData.nearby(option.keyword, option.location, option.radius), option.location,
                option.scope, option.pageNum));
        return true;
    }

    private static PoiResult page(List<PlaceData.Place> found, LatLng center, int scope, int pageNum) {
        PoiResult result = new PoiResult();
        int from = Math.max(0, pageNum) * PAGE_CAPACITY;
        if (from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        List<PoiInfo> pois = new ArrayList<>();
        for (PlaceData.Place p : found.subList(from, Math.min(found.size(), from + PAGE_CAPACITY))) {
            PoiInfo info = new PoiInfo();
            info.name = p.name;
            info.uid = p.uid;
            info.address = p.address;
            info.city = p.city;
            info.location = p.location();
            if (scope == 2) {
                PoiDetailInfo detail = new PoiDetailInfo();
                detail.setTag(p.tag);
                if (center != null) {
                    detail.distance = (int) Math.round(PlaceData.distance(center, info.location));
                }
                info.setPoiDetailInfo(detail);
            }
            pois.add(info);
        }
        result.setPoiInfo(pois);
        return result;
    }

    private void deliver(PoiResult result) {
        PlaceData.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiResult(result);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
