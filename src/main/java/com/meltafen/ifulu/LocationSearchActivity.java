/*
 * Lets the user pick a location from map search suggestions and returns it to the caller as an
 * activity result. initData reads an int from the launching intent into current, then loadHistory
 * shows saved history parsed from MMKV JSON. Suggestion results delivered to onGetSuggestionResult
 * replace the list, and an empty result swaps in the empty view. Tapping a row passes it to
 * saveHistory, sets RESULT_OK with current and the chosen suggestion, and finishes.
 */
package com.meltafen.ifulu;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zalsaria.data.entity.SearchHistory;
import com.quasanex.ifizoka.BaseSearchActivity;
import com.tencent.mmkv.MMKV;
import com.common.util.KeyboardUtils;
import com.app.search.SuggestionAdapter;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import ad.report.JsonUtils;

import app.text.StringDecoder;

import app.ads9.Throttle;

public class LocationSearchActivity extends BaseSearchActivity {
    private RecyclerView recyclerView;
    private SuggestionAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Handed in by the caller and echoed back unchanged in the result; defaults to 0 when the
     * extra is absent.
     */
    private int current;

    private void onItemClick(View view, int position) {
        SuggestionResult.SuggestionInfo locationInfo = adapter.getItem(position);
        // A null item sets no result and leaves the screen open, but the keyboard is still hidden.
        if (locationInfo != null) {
            saveHistory(locationInfo);
            returnResult(locationInfo);
        }
        KeyboardUtils.hideSoftInputFromView(searchEditText);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        super.onGetSuggestionResult(result);
        List<SuggestionResult.SuggestionInfo> locationInfoList = result.getAllSuggestions();
        // Null or empty suggestions hide the list and show the empty view; the adapter keeps its
        // previous items.
        if (locationInfoList == null || locationInfoList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(locationInfoList, true);
        }
    }


    private void returnResult(SuggestionResult.SuggestionInfo locationInfo){
        Intent intent = new Intent();
        // The caller's int and the chosen suggestion go back under two decoded keys; finish closes
        // the screen right after setResult.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), current);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), locationInfo);
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void loadHistory() {
        titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 从持久化存储读取历史记录
        MMKV kv = MMKV.defaultMMKV();
        // Stays null when nothing is stored or when JsonUtils.fromJson returns null.
        SearchHistory locationdb = null;
        String result = kv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // No stored string shows the empty view. A stored string that fails to parse still shows
        // the list, whose items are left unchanged.
        if (null == result || result.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            locationdb = JsonUtils.fromJson(result, SearchHistory.class);
            if (locationdb != null) {
                adapter.setItems(locationdb.historyList, true);
            }
        }


    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.rv_suggestion);
        emptyView = findViewById(R.id.ll_empty);

        // Starts with null data; items arrive later from loadHistory or onGetSuggestionResult.
        adapter = new SuggestionAdapter(this, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        Throttle.setClickThrottle(findViewById(R.id.iv_back),this::finish);
        // The adapter is created in initViews, so it must already exist when listeners are
        // attached here.
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
    }

    @Override
    public void initData() {
        super.initData();
        current = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // loadHistory uses recyclerView and adapter, so initViews must have run before initData.
        loadHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_search;
    }
}
