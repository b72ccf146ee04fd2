/*
 * Supplies the search behaviour shared by subclasses: the text in an edit field decides whether to
 * show history or to query map suggestions, and picked suggestions are saved into a single JSON
 * history record in MMKV. initData creates the SuggestionSearch object that setListeners registers
 * this activity on, so setListeners must run after initData. Subclasses provide loadHistory and
 * override onGetSuggestionResult to display the results.
 */
package com.quasanex.ifizoka;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zalsaria.data.entity.SearchHistory;
import com.tencent.mmkv.MMKV;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;

import navigate.gnskchdt.gaonengdrive.R;

import ad.report.JsonUtils;

import app.crypto.StringDecoder;

import app.map2.MapAuthManager;

public abstract class BaseSearchActivity extends BaseActivity implements OnGetSuggestionResultListener {

    public TextView titleView;
    public EditText searchEditText;
    private SuggestionSearch suggestionSearch;


    /**
     * Returns the given activity's own search object; the anonymous text watcher calls it with the
     * enclosing activity.
     */
    public static SuggestionSearch getSuggestionSearch( BaseSearchActivity obj ) {
        return obj.suggestionSearch;
    }


    @Override
    public void initViews() {
        searchEditText = findViewById(R.id.iiliiii9);
        titleView = findViewById(plib.core.video_player.R.id.tv_title);
    }

    @Override
    public void setListeners() {
        suggestionSearch.setOnGetSuggestionResultListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field goes back to the history view, while any non-empty text sends
                // a new suggestion request on every edit.
                if (s.toString().isEmpty()) {
                    loadHistory();
                } else {
                    // The title switches away from the history title while suggestions are shown.
                    titleView.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                    //设置检索参数
                    String city = MapAuthManager.getInstance().getApprovalNumber();
                    // When the auth manager returns no city, a fixed fallback string is used as
                    // the city, and the current text is used as the keyword.
                    getSuggestionSearch(BaseSearchActivity.this).requestSuggestion(new SuggestionSearchOption()
                            .city(TextUtils.isEmpty(city) ? StringDecoder.decode(new byte[]{},new byte[]{}) : city)
                            .keyword(s.toString()));
                }
            }
        });
    }



    @Override
    public void onGetSuggestionResult(SuggestionResult res) {

    }

    public abstract void loadHistory();

    /**
     * Reads the stored history, appends info unless an entry with an equal address is already
     * present, and writes the whole record back as JSON under the same key.
     */
    public void saveHistory(SuggestionResult.SuggestionInfo info) {
        String decodeString = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{},new byte[]{}));
        SearchHistory searchHistory;
        if (decodeString != null && !decodeString.isEmpty()) {
            searchHistory = JsonUtils.fromJson(decodeString, SearchHistory.class);
            if (searchHistory == null) {
                searchHistory = new SearchHistory();
            }
        } else {
            searchHistory = new SearchHistory();
            searchHistory.historyList = new ArrayList<>();
        }
        // isEmpty really means that no entry with the same address was found. For example, with
        // stored addresses A and B, an info with address B leaves the list unchanged, but the
        // record is still rewritten.
        boolean isEmpty = true;
        for (SuggestionResult.SuggestionInfo history : searchHistory.historyList) {
            if (history.address.equals(info.address)) {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            searchHistory.historyList.add(info);
        }
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{},new byte[]{}), JsonUtils.toJson2(searchHistory));
    }

    @Override
    public void initData() {
        suggestionSearch = SuggestionSearch.newInstance();
    }



}
