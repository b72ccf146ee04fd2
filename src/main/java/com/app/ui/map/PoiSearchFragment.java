/*
 * Shows a paged list of nearby points of interest, with two tabs that each reset the search
 * keyword and start a refresh. loadData creates the PoiSearch and registers this fragment as its
 * result listener. It then either starts location updates, whose first value reaches the one-shot
 * observer in setListeners, sets the city label and triggers a refresh, or sets the label and
 * refreshes at once. Every refresh or load-more calls searchNearby with the shared pageIndex, and
 * onGetPoiResult turns the answer into suggestion items for the adapter and stops both refresh
 * animations. Taps on the tabs, the city label and list items go through InterstitialGate and
 * MapAuthManager.runWithPermission before acting.
 */
package com.app.ui.map;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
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
import com.app.search.SuggestionAdapter;
import com.welmevex.home.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.refresh.RefreshActionListener;

import annotation.ContextSource;

import ad.report.JsonUtils;

import cipher.StringDecoder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ads.InterstitialGate;

import app.map2.MapAuthManager;

import app.resource.PermissionHelper;

public class PoiSearchFragment extends BaseFragment implements OnGetPoiSearchResultListener {
    private RecyclerView poiList;
    private SuggestionAdapter poiAdapter;
    private PoiSearch poiSearch;
    private SmartRefreshLayout refreshLayout;
    private TextView tab1Label;
    private TextView tab2Label;
    private TextView cityText;
    private ImageView tab1Indicator;
    private ImageView tab2Indicator;
    private LinearLayout emptyView;
    /**
     * Sent as the keyword of every nearby search; each tab selection replaces it before
     * refreshing.
     */
    private String keyword = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Zero-based page requested from the search: set to 0 on refresh, raised on load more, and
     * lowered again when a later page fails.
     */
    private int pageIndex = 0;
    /**
     * Search radius passed to PoiNearbySearchOption, which takes meters, so 5000 covers 5 km
     * around the center.
     */
    private int searchRadius = 5000;

    private void onCityClick() {
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> {
        });
    }

    private void onTab1Click() {
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> selectNearbyTab());
    }

    private void onTab2Click() {
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> selectOtherTab());
    }

    /**
     * The anchor view is not used; only the position picks which adapter item opens.
     */
    private void onItemClick(final View anchor, final int index) {
        MapAuthManager.getInstance().runWithPermission(getActivity(), () -> openItem(index));
    }

    /**
     * The suggestion opens only from the callback handed to showAdThen, so it waits for that ad
     * step to run it.
     */
    private void openItem(final int position) {
        InterstitialGate.showAdThen(getActivity(), () -> openSuggestion(position));
    }

    /**
     * Opens the adapter item at the tapped position, passing a fixed 0 as the second argument of
     * showSuggestion.
     */
    private void openSuggestion(int position) {
        MapAuthManager.getInstance().getMapHelper().showSuggestion(getActivity(), 0,  poiAdapter.getItem(position));
    }

    @Override // com.common.fragment.BaseFragment
    public int getLayoutId() {
        return R.layout.liilllili0;
    }

    /**
     * Bolds tab 1 and shows its indicator while dimming tab 2; autoRefresh then fires onRefresh,
     * which resets pageIndex and searches with the new keyword.
     */
    private void selectNearbyTab() {
        keyword = StringDecoder.decode(new byte[]{}, new byte[]{});
        tab1Label.setTypeface(Typeface.DEFAULT_BOLD);
        tab1Indicator.setVisibility(View.VISIBLE);
        tab2Label.setTypeface(Typeface.DEFAULT);
        tab2Indicator.setVisibility(View.GONE);
        refreshLayout.autoRefresh();
    }

    /**
     * Mirror of selectNearbyTab: tab 2 gets the bold label and indicator, and the refresh starts
     * again from page 0.
     */
    private void selectOtherTab() {
        keyword = StringDecoder.decode(new byte[]{}, new byte[]{});
        tab1Label.setTypeface(Typeface.DEFAULT);
        tab1Indicator.setVisibility(View.GONE);
        tab2Label.setTypeface(Typeface.DEFAULT_BOLD);
        tab2Indicator.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh();
    }

    private void searchNearby() {
        // No known location yet: search around a fixed default point
        if (MapAuthManager.getInstance().getPermissionChecker().getLocation() == null) {
            poiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(39.915446d, 116.403869d)).radius(searchRadius).keyword(keyword).pageNum(pageIndex));
            return;
        }
        LocationInfo loc = MapAuthManager.getInstance().getPermissionChecker().getLocation();
        // Results arrive later in onGetPoiResult rather than from this call; both branches send
        // the same radius, keyword and page, only the center differs.
        poiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(loc.latitude, loc.longitude)).radius(searchRadius).keyword(keyword).pageNum(pageIndex));
    }

    @Override // com.common.fragment.BaseFragment
    public void initViews() {
        // Starts with no data; items are filled in by onGetPoiResult through setItems.
        this.poiAdapter = new SuggestionAdapter(getActivity(), null);
        this.poiList = (RecyclerView) findViewById(R.id.lllllliill19);
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.lllllliill22);
        this.tab1Label = (TextView) findViewById(R.id.liiillil7i);
        this.tab2Label = (TextView) findViewById(R.id.liiillil7l);
        this.tab1Indicator = (ImageView) findViewById(R.id.liilil08);
        this.tab2Indicator = (ImageView) findViewById(R.id.liilil09);
        this.cityText = (TextView) findViewById(R.id.llli43);
        this.emptyView = (LinearLayout) findViewById(R.id.ililil28);
        this.poiList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        this.poiList.setAdapter(poiAdapter);
    }

    @Override // com.common.fragment.BaseFragment
    public void setListeners() {
        this.refreshLayout.setOnRefreshLoadMoreListener(new RefreshActionListener() {
            @Override
            public void onRefresh(@NonNull @ContextSource RefreshLayout refreshEvent) {
                // A pull to refresh restarts at page 0, so onGetPoiResult treats the answer as the
                // first page.
                PoiSearchFragment.this.pageIndex = 0;
                PoiSearchFragment.this.searchNearby();
            }

            @Override
            public void onLoadMore(@NonNull @ContextSource RefreshLayout refreshEvent) {
                // If this page fails, onGetPoiResult steps pageIndex back, so a retry asks for the
                // same page: page 2 failing leaves 1, and the next load more requests 2 again.
                PoiSearchFragment.this.pageIndex++;
                PoiSearchFragment.this.searchNearby();
            }
        });
        // The observer removes itself on its first value, so only the first location fills the
        // city label and triggers a refresh; later changes do not re-run the search.
        MapAuthManager.getInstance().getUserInfo().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo loc) {
                MapAuthManager.getInstance().getUserInfo().removeObserver(this);
                // Reaches the fields through the static accessors below.
                PoiSearchFragment.getCityText(PoiSearchFragment.this).setText(loc.city);
                PoiSearchFragment.getRefreshLayout(PoiSearchFragment.this).autoRefresh();
            }
        });
        // Each of these taps is wrapped by guardViewClick before its handler runs its permission
        // step.
        InterstitialGate.guardViewClick(getActivity(), this.cityText, () -> onCityClick());
        InterstitialGate.guardViewClick(getActivity(), this.tab1Label, () -> onTab1Click());
        InterstitialGate.guardViewClick(getActivity(), this.tab2Label, () -> onTab2Click());
        this.poiAdapter.setItemClickListener((view, i) -> onItemClick(view, i));
    }

    @Override // com.common.fragment.BaseFragment
    public void loadData() {
        // searchNearby uses poiSearch, so it must exist before any refresh; onDestroy releases it.
        this.poiSearch = PoiSearch.newInstance();
        this.poiSearch.setOnGetPoiSearchResultListener(this);
        // With the permission, the first refresh waits for the location observer; without it, the
        // city label gets a fixed text and the refresh starts now, and searchNearby uses whatever
        // getLocation returns or its fixed point if that is null.
        if (PermissionHelper.hasPhonePermission(getActivity())) {
            MapAuthManager.getInstance().getPermissionChecker().startLocation();
        } else {
            this.cityText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the search instance created in loadData.
        this.poiSearch.destroy();
    }

    /**
     * Static accessors used by the anonymous observer in setListeners.
     */
    static SmartRefreshLayout getRefreshLayout(PoiSearchFragment fragment) {
        return fragment.refreshLayout;
    }

    static TextView getCityText(PoiSearchFragment fragment) {
        return fragment.cityText;
    }

    /**
     * Detail and indoor results leave the screen unchanged; only onGetPoiResult updates the list.
     */
    @Override // com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String json = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(poiDetailResult);
    }

    @Override // com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String json = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(poiDetailSearchResult);
    }

    @Override // com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String json = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(poiIndoorResult);
    }

    @Override // com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
    public void onGetPoiResult(PoiResult poiResult) {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String json = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(poiResult);
        // On a null or failed result, a later page only steps pageIndex back and keeps the current
        // list, while page 0 swaps the list for the empty view; both animations are stopped either
        // way so neither spinner stays running.
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            if (pageIndex > 0) {
                pageIndex--;
            } else {
                emptyView.setVisibility(View.VISIBLE);
                poiList.setVisibility(View.GONE);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.poiList.setVisibility(View.VISIBLE);
        // Passed to setItems so the adapter can tell the first page from later pages.
        boolean isFirstPage = pageIndex == 0;
        List<SuggestionResult.SuggestionInfo> items = new ArrayList<>();
        // Each PoiInfo becomes a suggestion item, with its name stored as the key and its location
        // as the point.
        for (PoiInfo poiInfo : poiResult.getAllPoi()) {
            SuggestionResult.SuggestionInfo item = new SuggestionResult.SuggestionInfo();
            item.setAddress(poiInfo.address);
            item.setUid(poiInfo.uid);
            item.setCity(poiInfo.city);
            item.setPt(poiInfo.location);
            item.setKey(poiInfo.name);
            items.add(item);
        }
        this.poiAdapter.setItems(items, isFirstPage);
        // Both are finished because the callback does not track whether a refresh or a load more
        // started the search.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
