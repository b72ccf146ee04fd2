/*
 * Search screen for map suggestions. It shows saved history on start, replaces it with suggestion
 * results as they arrive, and passes a chosen suggestion to the MapAuthManager map helper. History
 * and results share one list and one adapter, and an empty layout is swapped in whenever there is
 * nothing to show. After each suggestion result, unless the KvStore flag is set, it fetches the
 * provider config and may show an ad through AdHelper, depending on the page key and booleans in
 * that config.
 */
package com.main.page;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.quasanex.ifizoka.BaseSearchActivity;
import com.common.search.adapter.SearchResultAdapter;
import com.app.ads.AdHelper;
import com.common.util.KeyboardUtils;
import com.zalsaria.data.entity.SearchHistory;
import com.tencent.mmkv.MMKV;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import org.json.JSONObject;

import app.core.KvStore;

import ad.report.JsonUtils;

import cipher.StringDecoder;

import app.ui9.ProviderConfig;

import app.ads9.Throttle;

import app.map2.MapAuthManager;

import app.resource.PermissionHelper;

public class SearchActivity extends BaseSearchActivity {

    private RecyclerView resultList;
    private SearchResultAdapter suggestionAdapter;
    private LinearLayout emptyLayout;
    /**
     * Content root, recoloured only when the boolean intent extra read in initViews is true.
     */
    private LinearLayout rootLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        super.initViews();
        resultList = findViewById(R.id.rv_list);
        emptyLayout = findViewById(R.id.ll_empty);
        rootLayout = findViewById(com.kwad.sdk.R.id.content);

        resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        suggestionAdapter = new SearchResultAdapter();
        resultList.setAdapter(suggestionAdapter);

        Intent intent = getIntent();
        // When the extra is missing it defaults to false, and the background keeps its layout
        // colour; Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        boolean isInject = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (isInject) {
            int otherColor = Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            rootLayout.setBackgroundColor(otherColor);
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        Throttle.setClickThrottle(findViewById(R.id.btn_back), () -> {
            finish();
        });
        // A tapped suggestion is saved to history and then opened through the map helper.
        suggestionAdapter.setListener(suggestionInfo -> {
            selectSuggestion(suggestionInfo);
        });
    }

    /**
     * With map permission the item is selected at once. Otherwise phone permission is requested,
     * and the callback selects the item whether or not permission was granted, calling the
     * permission checker only when the first result is not denied. finish() runs as soon as the
     * request is made, without waiting for the callback.
     */
    public void onItemSelected(int resultCode, SuggestionResult.SuggestionInfo suggestionInfo) {
        if (MapAuthManager.getInstance().hasPermission(this)) {
            MapAuthManager.getInstance().getMapHelper().selectItem(this, resultCode, suggestionInfo);
        } else {
            PermissionHelper
                    .requestPhonePermission(this, (permissions, grantResults) -> {
                        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                            MapAuthManager.getInstance().getPermissionChecker().request();
                        }
                        MapAuthManager.getInstance().getMapHelper().selectItem(this, resultCode, suggestionInfo);
                    });
        }
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        // History is shown first, and later suggestion results overwrite the same adapter.
        loadHistory();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        super.onGetSuggestionResult(suggestionResult);
        List<SuggestionResult.SuggestionInfo> list = suggestionResult.getAllSuggestions();
        // A null or empty result only hides the list; the adapter keeps its previous data.
        if (list == null || list.isEmpty()) {
            resultList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            suggestionAdapter.setData(list);
        }

        // The ad check runs after every result, including empty ones, and is keyed by a fixed page
        // string.
        requestAndHandle(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadHistory() {
        // History is one JSON string in the default MMKV store, parsed into a SearchHistory whose
        // historyList feeds the adapter.
        titleView.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        MMKV defaultMMKV = MMKV.defaultMMKV();
        String history = defaultMMKV.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(history)) {
            resultList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            SearchHistory searchHistory = JsonUtils.fromJson(history, SearchHistory.class);
            // If parsing yields null, the list stays visible with whatever the adapter already
            // held.
            if (searchHistory != null) {
                suggestionAdapter.setData(searchHistory.historyList);
            }

        }
    }

    private void requestAndHandle(String page) {
        // While the flag is set no config is fetched, so handleResponse and its ads never run.
        if (KvStore.getInstance().getFlag())
            return;
        ProviderConfig.getInstance().fetchConfig(config -> handleResponse(page, config));
    }

    private void handleResponse(String page, JSONObject obj) {
        // A null config, for example when the fetch fails to deliver one, shows nothing.
        if (obj == null) {
            return;
        }
        // Each branch matches the page against its own decoded key and reads its own config
        // boolean; if both keys match, both branches run.
        if (page.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AdHelper.showAdSimple(this, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        }
        if (page.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The soft keyboard is hidden before this ad so it does not stay open over it.
                KeyboardUtils.hideSoftInputFromView(searchEditText);
                AdHelper.showAdSimple(this, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        }
    }

    private void selectSuggestion(SuggestionResult.SuggestionInfo suggestionInfo) {
        // A null suggestion is not saved but is still passed to selectItem with result code 0.
        if (suggestionInfo != null) {
            saveHistory(suggestionInfo);
        }
        MapAuthManager.getInstance().getMapHelper().selectItem(SearchActivity.this, 0, suggestionInfo);
        KeyboardUtils.hideSoftInputFromView(searchEditText);
    }
}
