/*
 * Runs a keyword search for nearby points of interest and lists the hits as suggestion items.
 * initData reads the keyword and radius from the launching intent, registers the activity as the
 * search listener and requests the first page. Pull-to-refresh resets pageNum to 0, and load-more
 * advances it before searching again. onGetPoiResult turns each returned PoiInfo into a
 * SuggestionInfo for the adapter and closes both refresh indicators. Tapping an item passes it to
 * the map helper for navigation.
 */
package com.ui.plan;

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
import com.meltafen.arob.traffic.SuggestionAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.map2.MapAuthManager;

import app.refresh.RefreshActionListener;

import ad.report.JsonUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import annotation.ContextSource;

import app.ads9.Throttle;

/**
 * describe：POI搜索页面
 */
public class PoiSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener {
    /**
     * Created in initData; its results reach onGetPoiResult because this activity is registered as
     * its listener.
     */
    private PoiSearch poiSearch;
    private RecyclerView resultList;
    private SmartRefreshLayout refreshLayout;
    private TextView titleText;
    private LinearLayout emptyView;
    /**
     * Zero-based page sent with every query. Load-more advances it, refresh resets it, and a later
     * page that returns nothing steps it back.
     */
    private int pageNum = 0;
    private SuggestionAdapter poiAdapter;
    private String keyword;
    private int radius;

    @Override
    public int getLayoutId() {
        return R.layout.iiilliilii;
    }

    @Override
    public void initViews() {
        resultList = findViewById(R.id.lllllliill19);
        refreshLayout = findViewById(R.id.lllllliill22);
        titleText = findViewById(plib.core.video_player.R.id.tv_title);
        emptyView = findViewById(R.id.ililil28);
        poiAdapter = new SuggestionAdapter(3);
        resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        resultList.setAdapter(poiAdapter);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.llililiiil), this::finish);
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshActionListener() {
            @Override
            public void onLoadMore(@NonNull @ContextSource RefreshLayout refreshEvent) {
                nextPage(PoiSearchActivity.this);
                triggerSearch(PoiSearchActivity.this);
            }

            @Override
            public void onRefresh(@NonNull @ContextSource RefreshLayout refreshEvent) {
                setPageNum(PoiSearchActivity.this, 0);
                triggerSearch(PoiSearchActivity.this);
            }
        });
        poiAdapter.setListener(this::selectSuggestion);
    }

    @Override
    public void initData() {
        keyword = getIntent().getStringExtra(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Search radius taken from the intent, or 10000 when the extra is absent; every nearby
        // query uses it unchanged.
        radius = getIntent().getIntExtra(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), 10000);
        titleText.setText(keyword);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        // The first query goes out with pageNum still 0.
        searchNearby();
    }

    /**
     * Both branches send the same keyword, radius and page; only the centre point differs.
     */
    private void searchNearby() {
        // Without a known location the search is centred on fixed default coordinates
        if (MapAuthManager.getInstance().getPermissionChecker().getLastLocation() == null) {
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(39.915446, 116.403869))
                    .radius(radius)
                    .keyword(keyword)
                    .pageNum(pageNum));
            return;
        }
        LocationInfo location = MapAuthManager.getInstance().getPermissionChecker().getLastLocation();
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(new LatLng(location.latitude, location.longitude))
                .radius(radius)
                .keyword(keyword)
                .pageNum(pageNum));
    }

    private void selectSuggestion(SuggestionResult.SuggestionInfo item) {
        MapAuthManager.getInstance().getMapHelper().navigateTo(this, 0, item);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        String log = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(poiResult);
        // A null result, an error code or an empty POI list are all treated as no data. On a later
        // page pageNum is rolled back so the next load-more asks for the same page again: page 2
        // failing returns pageNum to 1, and the next load-more retries 2. Only a failed first page
        // shows the empty view.
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR || poiResult.getAllPoi().isEmpty()) {
            if (pageNum > 0) {
                pageNum--;
            } else {
                emptyView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            }
            // Both indicators are closed because this callback cannot tell whether refresh or
            // load-more started the search.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        // Clears any empty state left by an earlier failed first page.
        emptyView.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        List<SuggestionResult.SuggestionInfo> results = new ArrayList<>();
        // Only address, uid, city, point and name are copied, with the POI name stored as the
        // suggestion key.
        for (PoiInfo item : poiResult.getAllPoi()) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.setAddress(item.address);
            info.setUid(item.uid);
            info.setCity(item.city);
            info.setPt(item.location);
            info.setKey(item.name);
            results.add(info);
        }
        poiAdapter.updateData(results, false);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    /**
     * Post-increment returns the page before advancing: 1 returns 1 and leaves pageNum at 2. The
     * load-more handler ignores the returned value.
     */
    public static int nextPage(PoiSearchActivity activity) {
        return activity.pageNum++;
    }

    public static void triggerSearch(PoiSearchActivity activity) {
        activity.searchNearby();
    }

    /**
     * Returns the stored value so it can be used inline; refresh always passes 0.
     */
    public static int setPageNum(PoiSearchActivity activity, int value) {
        activity.pageNum = value;
        return value;
    }
}
