/*
 * Lists places near the user that match a keyword passed in the intent, paged by pull-to-refresh
 * and load-more. initData reads the keyword, creates the map SDK's PoiSearch, and autoRefresh
 * triggers onRefresh, which resets pageNum and calls searchPois. onGetPoiResult converts each
 * PoiInfo into a SuggestionInfo for the adapter, or shows the empty view. Load-more bumps pageNum
 * before searching, and a failed later page rolls it back. initData uses views from initViews and
 * the listener from setListeners, and onDestroy releases the search object.
 */
package com.zenvinex.main;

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
import com.app.bean.LocationInfo;
import com.main.page.SuggestionAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import plib.core.video_player.R;

import app.map2.MapAuthManager;

import annotation.ContextSource;

import ad.report.JsonUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ads9.Throttle;

import app.refresh.RefreshActionListener;

import crypto.StringDecoder;

public class PoiSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener {
    private TextView titleView;
    private LinearLayout emptyView;
    private RecyclerView recyclerView;
    private SuggestionAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Created in initData and destroyed in onDestroy. searchPois and onDestroy both expect it to
     * be non-null.
     */
    private PoiSearch poiSearch;
    private String keyword;
    /**
     * Reset to 0 on refresh, incremented before a load-more search, and decremented when that
     * later page fails.
     */
    private int pageNum = 0; // 当前页码
    /**
     * Never changed here, so every page uses the same 5000 m circle.
     */
    private int searchRadius = 5000; // 搜索半径，单位：米

    /**
     * 按当前位置、半径和页码触发附近POI搜索
     */
    private void searchPois() {
        // 无位置时使用默认坐标
        if (MapAuthManager.getInstance().getPermissionChecker().getLastLocation() == null) {
            // 默认坐标：北京天安门
            poiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(39.915446, 116.403869)).radius(searchRadius).keyword(keyword).pageNum(pageNum));
        } else {
            // The last location becomes the search centre. Radius, keyword and pageNum are
            // identical to the default branch, so only the centre differs.
            LocationInfo lastKnownLocation = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
            LatLng center = new LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude);
            poiSearch.searchNearby(new PoiNearbySearchOption().location(center).radius(searchRadius).keyword(keyword).pageNum(pageNum));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        poiSearch.destroy();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(poiResult);
        // On a null or failed result, a later page rolls pageNum back so the next load-more asks
        // for the same page and the current list stays. A failed first page shows the empty view
        // instead.
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            if (pageNum > 0) {
                pageNum--;
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // Both indicators are finished on every path, so whichever of refresh or load-more
            // started the search stops its spinner.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Each place's name becomes the key and its location the point, with address, uid and city
        // copied across.
        List<SuggestionResult.SuggestionInfo> suggestionList = new ArrayList<>();
        for (PoiInfo poiInfo : poiResult.getAllPoi()) {
            SuggestionResult.SuggestionInfo suggestionInfo = new SuggestionResult.SuggestionInfo();
            suggestionInfo.setAddress(poiInfo.address);
            suggestionInfo.setUid(poiInfo.uid);
            suggestionInfo.setCity(poiInfo.city);
            suggestionInfo.setPt(poiInfo.location);
            suggestionInfo.setKey(poiInfo.name);
            suggestionList.add(suggestionInfo);
        }
        // pageNum == 0 lets the adapter tell a first page from a later one.
        adapter.setData(suggestionList, pageNum == 0);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(poiIndoorResult);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(poiDetailSearchResult);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson2(poiDetailResult);
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        emptyView = findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil28);
        recyclerView = findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        refreshLayout = findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill22);
        // The adapter starts with no data; onGetPoiResult fills it.
        adapter = new SuggestionAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        // The back control closes the page through a click throttle.
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.llililiiil), () -> closePage());
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshActionListener() {
            @Override
            public void onLoadMore(@NonNull @ContextSource RefreshLayout event) {
                // 加载下一页
                pageNum++;
                searchPois();
            }

            @Override
            public void onRefresh(@NonNull @ContextSource RefreshLayout event) {
                pageNum = 0;
                searchPois();
            }
        });

        adapter.setOnItemClickListener((view, position) -> onSuggestionClick(view, position));
    }

    private void onSuggestionClick(View view, int postion) {
        SuggestionResult.SuggestionInfo suggestionInfo = adapter.getItem(postion);
        // The tapped item's SuggestionInfo is handed to the map helper to start navigation with
        // mode 0.
        MapAuthManager.getInstance().getMapHelper().startNavigation(this, 0, suggestionInfo);
    }

    private void closePage() {
        finish();
    }

    @Override
    public void initData() {
        // The keyword comes from the launching intent and is also shown as the title.
        keyword = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        titleView.setText(keyword);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        // The first search starts here, through the onRefresh listener set in setListeners.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return navigate.gnskchdt.gaonengdrive.R.layout.llllilii;
    }

}
