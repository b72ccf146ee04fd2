/*
 * Search screen that shows saved search history until suggestion results arrive, then switches to
 * a list of suggestions. initViews builds a three-column history grid and a vertical suggestion
 * list, setListeners wires the back button and suggestion clicks, and initData can prefill the
 * keyword from the intent. A suggestion click records the item through saveHistory, opens
 * MapDetailActivity with it and closes this screen. The search field and the title view come from
 * BaseSearchActivity.
 */
package com.quasanex.axoroya.travel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zalsaria.data.entity.SearchHistory;
import com.quasanex.ifizoka.BaseSearchActivity;
import com.quasanex.lige.MapDetailActivity;
import com.app.search.SuggestionAdapter;
import com.tencent.mmkv.MMKV;

import ad.report.JsonUtils;

import app.ads9.Throttle;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import StringCipher.StringDecoder;

public class SearchActivity extends BaseSearchActivity {

    private RecyclerView historyRecyclerView;
    private RecyclerView suggestionRecyclerView;
    private LinearLayout resultContainer;
    private LinearLayout emptyResultView;
    private LinearLayout historyEmptyView;
    private SuggestionAdapter suggestionAdapter;
    private com.alvania.core.SuggestionAdapter historyAdapter;

    /**
     * position indexes the adapter's current items, which the latest onGetSuggestionResult set.
     */
    private void onSuggestionClick(View view, int position) {
        SuggestionResult.SuggestionInfo target = suggestionAdapter.getItem(position);
        saveHistory(target);
        Intent intent = new Intent(this, MapDetailActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), target);
        startActivity(intent);
        // Finishing here means going back from the detail screen skips this search page.
        finish();
    }

    private void setKeyword(String keyword) {
        searchEditText.setText(keyword);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        super.onGetSuggestionResult(res);
        // The container is shown for every result, even an empty one, which then shows
        // emptyResultView in place of the list.
        resultContainer.setVisibility(View.VISIBLE);
        List<SuggestionResult.SuggestionInfo> allSuggestions = res.getAllSuggestions();
        if (allSuggestions == null || allSuggestions.isEmpty()) {
            suggestionRecyclerView.setVisibility(View.GONE);
            emptyResultView.setVisibility(View.VISIBLE);
        } else {
            emptyResultView.setVisibility(View.GONE);
            suggestionRecyclerView.setVisibility(View.VISIBLE);
            suggestionAdapter.setItems(allSuggestions, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.illllll;
    }

    @Override
    public void loadHistory() {
        titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // History is kept in MMKV as a single JSON string under one key.
        String json = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null string and an empty string both count as no history.
        if (json == null || json.isEmpty()) {
            resultContainer.setVisibility(View.GONE);
            historyRecyclerView.setVisibility(View.GONE);
            historyEmptyView.setVisibility(View.VISIBLE);
        } else {
            resultContainer.setVisibility(View.GONE);
            historyEmptyView.setVisibility(View.GONE);
            historyRecyclerView.setVisibility(View.VISIBLE);
            SearchHistory history = JsonUtils.fromJson(json, SearchHistory.class);
            // If the JSON parses to null, an empty list is used, so the grid shows no items while
            // the empty view stays hidden.
            historyAdapter.setItems(history == null ? new ArrayList<>() : history.historyList, true);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        historyEmptyView = findViewById(R.id.ililil33);
        historyRecyclerView = findViewById(R.id.iliiiiilii58);
        resultContainer = findViewById(R.id.ililil68);
        emptyResultView = findViewById(R.id.ililil28);
        suggestionRecyclerView = findViewById(R.id.lllllliill19);
        // Both adapters start with a null list; items arrive later through setItems.
        historyAdapter = new com.alvania.core.SuggestionAdapter(this, null);
        historyAdapter.setItemBackgroundRes(R.drawable.lliiiiilll0);
        historyRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        historyRecyclerView.setAdapter(historyAdapter);
        suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        suggestionAdapter = new SuggestionAdapter(this, null);
        suggestionRecyclerView.setAdapter(suggestionAdapter);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        Throttle.setClickThrottle(findViewById(R.id.llililiiil), this::finish);
        // Uses suggestionAdapter, so this must run after initViews has created it.
        suggestionAdapter.setItemTouchListener((view, position) -> onSuggestionClick(view, position));
    }

    @Override
    public void initData() {
        super.initData();
        String initialSuggestion = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(initialSuggestion)) {
            // A blank or missing extra leaves the field empty; otherwise the keyword is written
            // into the field 500 ms later through a post on the field's view.
            searchEditText.postDelayed(() -> setKeyword(initialSuggestion), 500);
        }
    }
}
