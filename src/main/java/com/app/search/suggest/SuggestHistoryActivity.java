/*
 * Shows a screen listing either stored search history or live address suggestions, and returns the
 * tapped entry to the caller. initViews binds the list and its empty placeholder. initData reads
 * the caller's type and index extras, then shows history from MMKV, and the parent class's text
 * watcher switches the list to suggestion results as the user types. Tapping a row saves it to
 * history, then sends back the type, the index and the chosen suggestion with RESULT_OK, so the
 * caller can tell which field the pick belongs to.
 */
package com.app.search.suggest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zalsaria.data.entity.SearchHistory;
import com.quasanex.ifizoka.BaseSearchActivity;
import com.quasanex.tutahi.SuggestionAdapter;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import ad.report.JsonUtils;

import app.ads9.Throttle;

import app.crypto.StringDecoder;

public class SuggestHistoryActivity extends BaseSearchActivity {

    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private SuggestionAdapter adapter;
    private boolean fromHome;
    /**
     * fromType and selectedIndex are only read in initData and echoed back in the result intent;
     * both default to 0 when the launching intent lacks the extra.
     */
    private int fromType, selectedIndex;

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.lllllliill19);
        emptyLayout = findViewById(R.id.ililil28);
        // Defaults to true when the launching intent omits this extra; the flag is handed to the
        // adapter's constructor.
        fromHome = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{},new byte[]{}), true);
        adapter = new SuggestionAdapter(this, fromHome, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        Throttle.setClickThrottle(findViewById(R.id.llililiiil), this::finish);
        adapter.setOnItemClickListener((v, pos) -> {
            // pos indexes whichever list the adapter holds at that moment, history or suggestions,
            // so the returned item comes from the source currently on screen.
            SuggestionResult.SuggestionInfo item = adapter.getItem(pos);
            //保存历史
            saveHistory(item);
            //返回结果
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), fromType);
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), selectedIndex);
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), item);
            // setResult has to come before finish so the caller receives OK with these extras;
            // leaving through the close button sets no result, so the caller gets the default
            // canceled result.
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Read after super.initData has created the suggestion search object and before
        // loadHistory fills the list.
        fromType = getIntent().getIntExtra(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
        selectedIndex = getIntent().getIntExtra(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
        //加载历史
        loadHistory();
    }

    @Override
    public void loadHistory() {
        titleView.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
        // A missing or empty stored string shows the empty layout; a string that fails to parse
        // still shows the list, filled with an empty list.
        String decodeString = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (decodeString != null && !decodeString.isEmpty()) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            SearchHistory searchHistory = JsonUtils.fromJson(decodeString, SearchHistory.class);
            adapter.setItems(searchHistory == null ? new ArrayList<>() : searchHistory.historyList, true);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // Called back for each suggestion request sent by the base text watcher; a null or empty
        // answer hides the list and shows the empty layout instead of keeping the old rows.
        super.onGetSuggestionResult(res);
        List<SuggestionResult.SuggestionInfo> allSuggestions = res.getAllSuggestions();
        if (allSuggestions == null || allSuggestions.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(allSuggestions, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.l;
    }

}
