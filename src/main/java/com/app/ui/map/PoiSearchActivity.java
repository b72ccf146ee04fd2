/*
 * Shows places near the user that match a keyword taken from the launching intent, in a paged list
 * with pull-to-refresh and load-more. initViews reads the keyword and wires the list, setListeners
 * maps refresh to page 0 and load-more to the next page, and initData creates the PoiSearch,
 * registers this activity as its listener and starts an automatic refresh that sends the first
 * query. searchPois sends a nearby search, and the answer comes back asynchronously in
 * onGetPoiResult, which turns each PoiInfo into a SuggestionInfo row. The shared pageIndex field
 * decides whether a result batch replaces the list or is added to it. Tapping a row opens
 * TransitRouteActivity with the current location as origin and the tapped place.
 */
package com.app.ui.map;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zalsaria.keqived.himir.LocationInfo;
import com.app.module.custom.TypedSuggestionAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import plib.core.video_player.R;

import annotation.ContextSource;

import app.core.KvStore;

import ad.report.JsonUtils;

import cipher.StringDecoder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ads9.Throttle;

import app.refresh.RefreshActionListener;

/**
 * 搜索周边地点
 */
public class PoiSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    /**
     * Shown instead of the list only when the first page comes back null or with an error.
     */
    private LinearLayout emptyView;
    private RecyclerView recyclerView;
    private TextView titleView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Holds the SuggestionInfo rows and receives the keyword at construction.
     */
    private TypedSuggestionAdapter adapter;


    // 周边搜索对象
    private PoiSearch poiSearch;

    /**
     * 请求页数
     */
    private int pageIndex = 0;

    /**
     * 搜索半径
     */
    private int radius = 5000;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * Every request uses the same radius, keyword and page number, and only the center changes:
     * the stored profile location, or a fixed fallback coordinate when no profile is stored.
     */
    private void searchPois() {
        LocationInfo location = KvStore.getInstance().getProfile();
        if (location == null) {
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(39.915446, 116.403869))
                    .radius(radius)
                    .keyword(keyword)
                    .pageNum(pageIndex));
        } else {
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(location.getLatitude(), location.getLongitude()))
                    .radius(radius)
                    .keyword(keyword)
                    .pageNum(pageIndex));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // poiSearch is created in initData, so this release relies on initData having run for this
        // instance.
        poiSearch.destroy();
    }

    /**
     * Detail and indoor results do not change the list or its views; only onGetPoiResult does.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(result);
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(result);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(result);

        // On failure after a load-more, pageIndex is stepped back so the next load-more asks for
        // the same page again. For example, onLoadMore moves 1 to 2, page 2 fails, pageIndex
        // returns to 1, and the next load-more requests page 2 again.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // 没有内容
            if (pageIndex > 0) {
                pageIndex--;
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // Both spinners are stopped because one result handler serves both refresh and
            // load-more, and only the active one is affected.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Each PoiInfo is copied field by field, with the place name stored as the key and its
        // location as the point.
        List<SuggestionResult.SuggestionInfo> data = new ArrayList<>();
        for (PoiInfo poi : result.getAllPoi()) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.setAddress(poi.address);
            info.setUid(poi.uid);
            info.setCity(poi.city);
            info.setPt(poi.location);
            info.setKey(poi.name);
            data.add(info);
        }
        // The second argument is true only for page 0, which tells the adapter that this batch
        // starts the list.
        adapter.setItems(data, pageIndex == 0);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(result);
    }

    /**
     * The origin is built from the stored profile's city and coordinates, and the tapped row is
     * passed unchanged as the destination.
     */
    private void onItemClick(View view, int position) {
        SuggestionResult.SuggestionInfo item = adapter.getItem(position);
        SuggestionResult.SuggestionInfo from = new SuggestionResult.SuggestionInfo();
        LocationInfo location = KvStore.getInstance().getProfile();
        from.setCity(location.getCity());
        from.setPt(new LatLng(location.getLatitude(), location.getLongitude()));

        Intent intent = new Intent(this, TransitRouteActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item);
        startActivity(intent);
    }

    private void closePage() {
        this.finish();
    }

    /**
     * These static helpers are what the refresh listener calls to change the page and query again.
     */
    public static void reloadPois(PoiSearchActivity act) {
        act.searchPois();
    }

    public static int incrementPageIndex(PoiSearchActivity act) {
        // Post-increment: it returns the old value, so from 0 it returns 0 and leaves the field at
        // 1.
        return act.pageIndex++;
    }

    public static int setPageIndex(PoiSearchActivity act, int pageIndex) {
        // Returns the value just assigned.
        return act.pageIndex = pageIndex;
    }

    @Override
    public int getLayoutId() {
        return navigate.gnskchdt.gaonengdrive.R.layout.illliili;
    }

    @Override
    public void initViews() {
        // The keyword is read before the adapter is built, because the adapter takes it as a
        // constructor argument.
        keyword = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        titleView = findViewById(R.id.tv_title);
        emptyView = findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil28);
        recyclerView = findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        refreshLayout = findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill22);
        // The adapter starts with a null list, and rows only arrive through setItems after the
        // first search.
        adapter = new TypedSuggestionAdapter(this, null, keyword);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
    }

    @Override
    public void setListeners() {
        // The throttled click on this view closes the activity.
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.llililiiil), () -> closePage());
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshActionListener() {
            @Override
            public void onRefresh(@NonNull @ContextSource RefreshLayout refreshLayout) {
                // Refresh goes back to page 0 so the result replaces the list instead of adding to
                // it.
                setPageIndex(PoiSearchActivity.this, 0);
                reloadPois(PoiSearchActivity.this);
            }

            @Override
            public void onLoadMore(@NonNull @ContextSource RefreshLayout refreshLayout) {
                // Load-more advances the page before querying, and onGetPoiResult undoes this step
                // if that page fails.
                incrementPageIndex(PoiSearchActivity.this);
                reloadPois(PoiSearchActivity.this);
            }
        });
        adapter.setItemTouchListener((view, position) -> onItemClick(view, position));
    }

    @Override
    public void initData() {
        // Sets the title to the bare keyword, replacing any text that initViews set if it ran
        // first.
        titleView.setText(keyword);
        poiSearch = PoiSearch.newInstance();
        // The listener is registered before autoRefresh, because the refresh calls searchPois and
        // its result must reach onGetPoiResult.
        poiSearch.setOnGetPoiSearchResultListener(this);
        refreshLayout.autoRefresh();
    }
}
