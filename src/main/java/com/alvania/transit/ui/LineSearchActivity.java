/*
 * Screen for finding bus lines by keyword in the user's stored city. initData loads the city
 * profile and closes the screen if it is missing or invalid; otherwise it shows the empty state
 * and opens the keyboard. A search hands the trimmed keyword and the city to TransitSearch, with
 * this activity as listener. onEntriesUpdated then switches between the empty view and the result
 * list. Tapping a result opens that line's detail page, and onDestroy releases the search.
 */
package com.alvania.transit.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.bus.bean.BusLineInfo;
import com.zalsaria.keqived.himir.LocationInfo;
import com.core.route.adapter.RouteAdapter;
import com.app.common.SoftKeyboardHelper;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.draw.ItemsListener;

import app.toast.ToastUtil;

import app.transit.TransitSearch;

import navigation.NavigationLauncher;

import codec.StringDecoder;

import app.ads9.Throttle;

import app.core.KvStore;

import app.media.DensityUtil;

import ad.jsbridge.AdUtils;

public class LineSearchActivity extends BaseActivity implements ItemsListener<BusLineInfo> {

    private RouteAdapter adapter;
    private EditText searchInput;
    private View emptyView;
    private RecyclerView resultList;

    /**
     * Keeps exactly one of the empty view and the result list visible. GONE removes the hidden one
     * from layout entirely.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }
    }

    private void openLine(BusLineInfo item) {
        NavigationLauncher.getInstance().openLineDetail(LineSearchActivity.this,item.lineUid);
    }

    /**
     * A blank or whitespace-only keyword shows a toast and returns before the keyboard is hidden
     * or any search starts.
     */
    private void doSearch() {
        String keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(LineSearchActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        SoftKeyboardHelper.hideSoftInputFromView(searchInput);
        TransitSearch.getInstance().searchInCity(cityInfo.getCity(), keyword, LineSearchActivity.this);
    }

    /**
     * Returns false so the editor action is not consumed and the default handling still runs. Any
     * action other than search is ignored.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
        }
        return false;
    }

    private LocationInfo cityInfo;

    @Override
    public void onDestroy() {
        super.onDestroy();
        TransitSearch.getInstance().releasePoiSearch();
    }

    @Override
    public void initViews() {
        searchInput = findViewById(R.id.et_search);
        emptyView = findViewById(R.id.layout_empty);
        resultList = findViewById(R.id.rv_result);
        // 顶部留出状态栏高度
        ((ViewGroup.MarginLayoutParams) searchInput.getLayoutParams()).topMargin = (
            DensityUtil.getStatusBarHeight(LineSearchActivity.this)
                    +DensityUtil.dp(LineSearchActivity.this,10.f));

        resultList.setLayoutManager(new LinearLayoutManager(LineSearchActivity.this));
        // Tells RecyclerView that changes to its contents do not change its own size, so it can
        // skip relaying out itself when items change.
        resultList.setHasFixedSize(true);
        adapter = new RouteAdapter(LineSearchActivity.this);
        resultList.setAdapter(adapter);
    }

    @Override
    public void initStatusBar() {
        AdUtils.launchAppStore(this, true, "", true);
    }

    @Override
    public void setListeners() {
        // The back button's clicks pass through Throttle before finishing the activity.
        Throttle.setClickThrottle(findViewById(R.id.iv_back),()->finish());
        searchInput.setOnEditorActionListener(this::onEditorAction);
        adapter.setOnItemClickListener(LineSearchActivity.this::openLine);
    }

    /**
     * A null or empty result shows the empty view and leaves the adapter's previous items in
     * place. A non-empty result replaces them.
     */
    @Override
    public void onEntriesUpdated(List<BusLineInfo> entries) {
        if (entries == null || entries.isEmpty()) {
            showEmptyState(true);

        } else {
            showEmptyState(false);
            adapter.setItems(entries);
        }
    }

    @Override
    public void initData() {

        // doSearch reads the city from cityInfo. An absent or invalid profile shows a toast and
        // finishes the screen instead of opening the keyboard.
        cityInfo = KvStore.getInstance().getProfile();
        if (cityInfo == null || cityInfo.isInValid()) {
            ToastUtil.show(LineSearchActivity.this, 
            StringDecoder.decode(new byte[]{}, new byte[]{}));
            finish();
        } else {
            showEmptyState(true);
            SoftKeyboardHelper.showKeyboardFor(searchInput);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_line_search;
    }

}
