/*
 * Loads a remote list page by page into a two-column grid that supports load-more only. Tapping an
 * item opens its detail screen, and tapping an item's child button runs a map suggestion search.
 * initViews must run before setListeners and loadData, because both use the adapter and refresh
 * layout it creates. onLoadMore increments page before requesting it, and onError steps it back,
 * so a failed page is requested again on the next load-more. The first suggestion returned is
 * handed to the map helper.
 */
package com.welvanix.fuj;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zalsaria.juyugiv.ResultList;
import com.welmevex.home.BaseFragment;
import com.app.pages.LemmaDetailActivity;
import com.quasanex.tour.TourVocationAdapter;
import com.app.net.HttpRequest;
import com.widget.recycler.holder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.map3.StringResolver;

import codec.StringDecoder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.map2.MapAuthManager;

public class LemmaListFragment extends BaseFragment {

    /**
     * One-based page number, sent as the request parameter by loadPage.
     */
    private int page = 1;

    private TourVocationAdapter listAdapter;

    private SuggestionSearch suggestionSearch;
    private List<SuggestionResult.SuggestionInfo> suggestions;

    private SmartRefreshLayout refreshLayout;

    private void onLoadMore(RefreshLayout refreshEvent) {
        page += 1;
        loadPage();
    }

    private void onItemClick(View view, int position) {
        ResultList.ListBean listBean = listAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), LemmaDetailActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), listBean);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        RecyclerView rv_list = (RecyclerView) findViewById(R.id.lllllliill19);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.lllllliill22);

        // Pull-to-refresh is off, so new data arrives only through load-more.
        refreshLayout.setEnableRefresh(false);

        listAdapter = new TourVocationAdapter(getActivity(), null);

        rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_list.setAdapter(listAdapter);

    }

    /**
     * Only the first suggestion is shown; a null or empty result does nothing.
     */
    private void onGetSuggestions(SuggestionResult result) {
        suggestions = result.getAllSuggestions();
        if (suggestions != null && !suggestions.isEmpty()) {
            SuggestionResult.SuggestionInfo suggestionInfo = suggestions.get(0);
            MapAuthManager.getInstance().getMapHelper().showSuggestion(getActivity(), 0, suggestionInfo);
        }
    }

    @Override
    public void loadData() {
        loadPage();
        // Created after the first page request; onDestroy calls destroy on it, so loadData must
        // have run before the fragment is destroyed.
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this::onGetSuggestions);
    }

    private void loadPage() {
        HttpRequest.newGet(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), page)
                .send(new HttpRequest.JsonCallback<ResultList>(ResultList.class) {
                    @Override
                    public void onData(ResultList response) {
                        super.onData(response);
                        listAdapter.setItems(response.list, false);
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(String message) {
                        // Rolls back the increment from onLoadMore; for example, if page 3 fails,
                        // page returns to 2 and the next load-more asks for 3 again.
                        page--;
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Uses the cleaned desc as the city and the item's title as the keyword; results arrive in
     * onGetSuggestions.
     */
    private void searchSuggestionFor(String key, ResultList.ListBean listBean) {
        SuggestionSearchOption searchOption = new SuggestionSearchOption();
        searchOption.city(key)
                .keyword(listBean.lemmaTitle);
        suggestionSearch.requestSuggestion(searchOption);
    }

    private void onItemChildClick(View view, BaseViewHolder holder, int position) {
        if (view.getId() == R.id.liiillil28) {
            ResultList.ListBean item = listAdapter.getItem(position);
            // Strips a decoded substring from desc before it becomes the city for the search.
            String key = item.desc.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // The search runs only inside runWithPermission's callback.
            MapAuthManager.getInstance().runWithPermission(getActivity(), () -> {
                searchSuggestionFor(key, item);
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        suggestionSearch.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.liiillil3;
    }

    @Override
    public void setListeners() {
        listAdapter.setItemTouchListener(this::onItemClick);
        listAdapter.setHolderEventListener(this::onItemChildClick);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

    }
}
