/*
 * Lists grouped search suggestions passed in as a JSON string extra. initViews parses the JSON,
 * shows either the empty view or the list, and attaches a vertical SuggestionGroupAdapter. The
 * back button finishes the activity.
 */
package com.quasanex.unijuzak;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.welmevex.base.activity.BaseActivity;
import com.torterel.ui.widget.SuggestionGroupAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import ad.report.JsonUtils;

import StringCipher.StringDecoder;

import app.ads9.Throttle;

public class SuggestionListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private SuggestionGroupAdapter adapter;

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        String intentData = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The type token parses the JSON as groups of SuggestionInfo lists. A missing extra or an
        // empty array gives a null or empty list, which shows the empty view.
        List list = (List) JsonUtils.fromJsonType(intentData, new TypeToken<List<List<SuggestionResult.SuggestionInfo>>>(){}.getType());
        if (list == null || list.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // The adapter is built even when the list is null or empty, so it receives that value as
        // it is.
        adapter = new SuggestionGroupAdapter(this, list);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        // The back button is throttled so that rapid taps cannot trigger finish repeatedly.
        Throttle.setClickThrottle(findViewById(R.id.btn_back), ()->finish());
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion_list;
    }
}
