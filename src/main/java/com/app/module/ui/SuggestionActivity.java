/*
 * Shows search suggestions passed as a JSON string extra, decoding it into a list of suggestion
 * lists. An empty or missing result shows the empty view instead of the list. The back control
 * closes the screen.
 */
package com.app.module.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.reflect.TypeToken;
import com.calteto.search.SuggestionAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import ad.report.JsonUtils;

import cipher.StringDecoder;

import app.ads9.Throttle;

public class SuggestionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.iiiii;
    }

    @Override
    public void initData() {

    }

    private RecyclerView suggestionRecycler;
    private LinearLayout emptyLayout;
    private SuggestionAdapter suggestionAdapter;

    @Override
    public void initViews() {
        suggestionRecycler = findViewById(R.id.lllllliill19);
        emptyLayout = findViewById(R.id.ililil28);
        String jsonString = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The anonymous TypeToken subclass keeps the nested generic type so the JSON is parsed
        // into lists of SuggestionInfo rather than untyped maps.
        List<List<SuggestionResult.SuggestionInfo>> suggests = JsonUtils.fromJsonType(jsonString, new TypeToken<List<List<SuggestionResult.SuggestionInfo>>>() {}.getType());
        // Null covers a missing extra or unparsable JSON; both show the empty view.
        if(suggests == null || suggests.isEmpty()){
            emptyLayout.setVisibility(View.VISIBLE);
            suggestionRecycler.setVisibility(View.GONE);
        }else{
            suggestionRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        // The adapter is built even when the suggestion list is null or empty, so the hidden list
        // always has an adapter.
        suggestionAdapter = new SuggestionAdapter(this, suggests);
        suggestionRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        suggestionRecycler.setAdapter(suggestionAdapter);
    }

    @Override
    public void setListeners() {
        // The throttled back control simply finishes the activity.
        Throttle.setClickThrottle(findViewById(R.id.llililiiil), this::finish);
    }

}
