/*
 * Shows pet listings in a three-column grid, filtered by a horizontal row of type tabs. loadData
 * first fetches the type list, and its callback selects the first type and requests the items, so
 * the grid request always follows the tab request. Selecting a tab resets the page to 1, and
 * swiping for more raises it by one. Both paths go through loadData3, which sends the shared
 * selectedType, page and pageSize fields as query parameters. Tapping a grid cell opens a detail
 * screen with that item attached to the intent.
 */
package com.app.main.ui3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmevex.home.BaseFragment;
import com.app.net.HttpRequest;
import com.core.res.R;
import com.app.model.ProductCatalog;
import com.app.model.TypeFilter;
import com.quararo.detail.PetMessageDetailActivity;
import com.quararo.list.adapter.PetGridAdapter;
import com.quararo.tab.adapter.TabAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.map3.StringResolver;

import crypto.StringDecoder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PetMessageFragment extends BaseFragment {

    /**
     * Returns a new fragment with an empty argument bundle, so no state is passed in at creation.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new PetMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView tabList;
    private TabAdapter tabAdapter;
    private RecyclerView dataList;
    private PetGridAdapter dataAdapter;

    private SmartRefreshLayout refreshLayout;
    /**
     * These fields are shared by tab selection, load-more and loadData3, which reads them when it
     * builds each request; page counts from 1 and each request asks for up to 10 items.
     */
    private String selectedType;
    private int page = 1;
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pet_message;
    }

    @Override
    public void initViews() {
        tabList = (RecyclerView) findViewById(R.id.rv_tab);
        dataList = (RecyclerView) findViewById(R.id.rv_data);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Pull-to-refresh is turned off, so only the load-more gesture set up in setListeners can
        // trigger a new page.
        refreshLayout.setEnableRefresh(false);

        tabList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new TabAdapter();
        tabList.setAdapter(tabAdapter);

        dataAdapter = new PetGridAdapter(getActivity(), null);
        // Three items are shown per grid row.
        dataList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        dataList.setAdapter(dataAdapter);
    }

    @Override
    public void loadData() {
        loadTabs();
    }

    private void loadTabs() {

        // Fetches the list of types; the item request is only made from this callback, so the grid
        // stays empty until the types arrive.
        HttpRequest.newGet(StringResolver.getLabel(),StringDecoder.decode(new byte[]{},new byte[]{}))
                .send(new HttpRequest.JsonCallback<TypeFilter>(TypeFilter.class) {
                    @Override
                    public void onData(TypeFilter data) {
                        super.onData(data);
                        if (data != null) {
                            tabAdapter.setData(data.types);
                            // The first type is selected by default
                            selectedType = data.types.get(0);
                            // Chains the first item request here, using page 1 and the type just
                            // chosen.
                            loadData3();
                        }
                    }
                });
    }

    private void loadData3() {
        // Sends the current field values, so selectType and onLoadMore must update selectedType
        // and page before calling this.
        HttpRequest.newGet(StringResolver.getLabel(),StringDecoder.decode(new byte[]{},new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{},new byte[]{}), selectedType)
                .putParam(StringDecoder.decode(new byte[]{},new byte[]{}), page)
                .putParam(StringDecoder.decode(new byte[]{},new byte[]{}), pageSize)
                .send(new HttpRequest.JsonCallback<ProductCatalog>(ProductCatalog.class) {
                    @Override
                    public void onData(ProductCatalog data) {
                        super.onData(data);
                        if (data != null) {
                            // Stops the load-more indicator once a page has arrived.
                            refreshLayout.finishLoadMore();
                            // The flag is true only for the first page. For example, after a tab
                            // change page is 1 and the flag is true; after one load-more page is 2
                            // and the flag is false.
                            dataAdapter.setData(data.list, page == 1);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Undoes the increment from onLoadMore, so the next swipe asks for the
                        // same page again. For example, if page 2 fails, page goes back to 1 and
                        // the next swipe requests 2 again.
                        page--;
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void setListeners() {
        // Relies on initViews having already created both adapters and the refresh layout.
        tabAdapter.setOnTypeSelected(type -> {
            selectType(type);
        });

        dataAdapter.setOnItemClickListener((v, position) -> {
            openDetail(v, position);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
    }

    private void selectType(String type) {
        // Resets the page before the request, so the new type always starts from its first page.
        page = 1;
        selectedType = type;
        loadData3();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Raises the page before the request, so loadData3 asks for the next page.
        page += 1;
        loadData3();
    }

    private void openDetail(View v, int position) {
        // The click position indexes straight into the adapter's own item list.
        ProductCatalog.ListBean item = dataAdapter.items.get(position);

        Intent intent = new Intent(getActivity(), PetMessageDetailActivity.class);
        // The item is stored under the detail activity's simple class name, so the detail screen
        // must read it back with that same key.
        intent.putExtra(PetMessageDetailActivity.class.getSimpleName(), item);
        startActivity(intent);
    }
}
