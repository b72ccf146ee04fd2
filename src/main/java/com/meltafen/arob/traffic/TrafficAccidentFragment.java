/*
 * Shows a paged list of articles fetched over HTTP, with pull-to-refresh turned off so that
 * loading more is the only way to page. initViews creates the adapter and the refresh layout,
 * setListeners connects item taps and load-more to them, and loadData fetches the first page. Each
 * load-more advances the page counter and requests that page, and the load-more indicator is
 * stopped whether the request succeeds or fails. Tapping an item opens a detail screen that
 * carries that item.
 */
package com.meltafen.arob.traffic;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.juyugiv.ResultList;
import com.app.net.HttpRequest;
import com.app.pages.LemmaDetailActivity;
import com.welmevex.home.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.app.travel.search.ArticleAdapter;

import navigate.gnskchdt.gaonengdrive.R;

import app.map3.StringResolver;

import cipher.StringDecoder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TrafficAccidentFragment extends BaseFragment {
    private ArticleAdapter adapter;
    /**
     * Page counter starting at 1 and shared with the request callbacks. It is advanced before a
     * load-more request and rolled back when that request fails.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;

    /**
     * 加载更多
     * @param refreshLayout
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        requestList();
    }

    /**
     * 获取列表
     */
    private void requestList() {
        // The current page value is copied into the request when it is built, so changing page
        // later does not alter a request already in flight.
        HttpRequest.newGet(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                      .putParam(StringDecoder.decode(new byte[]{},new byte[]{}), page)
                      .send(new HttpRequest.JsonCallback<ResultList>(ResultList.class) {
                          @Override
                          public void onData(ResultList data) {
                              super.onData(data);
                              adapter.setItems(data.list, false);
                              // finishLoadMore is called on both outcomes, so the load-more footer
                              // is always dismissed.
                              refreshLayout.finishLoadMore();
                          }

                          @Override
                          public void onError(String message) {
                              // Rolling back keeps the counter on the last page that loaded: if
                              // page 3 fails, page returns to 2 and the next load-more asks for
                              // page 3 again.
                              page--;
                              refreshLayout.finishLoadMore();
                          }
                      });
    }

    /**
     * 列表Item点击事件
     * @param view
     * @param position
     */
    private void onItemClick(View view, int position) {
        // The position comes from the adapter's own tap callback, so it indexes the adapter's
        // current items.
        ResultList.ListBean trafficListBean = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), LemmaDetailActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), trafficListBean);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = findViewById(R.id.lllllliill19);
        refreshLayout = findViewById(R.id.lllllliill22);
        // With refresh disabled, pulling down does nothing, so once loaded the list is never reset
        // to page 1 from this screen.
        refreshLayout.setEnableRefresh(false);
        // Starts with no data; rows arrive through requestList.
        adapter = new ArticleAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        requestList();
    }

    @Override
    public void setListeners() {
        // Uses the adapter and refreshLayout created in initViews, so initViews must run before
        // this method.
        adapter.setItemTouchListener((view, position) ->onItemClick(view, position));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }


    @Override
    public int getLayoutId() {
        return R.layout.liiillil2;
    }
}
