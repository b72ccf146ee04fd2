/*
 * Shows a fixed grid of nine search categories and opens the search screen, either blank or preset
 * with the key of a tapped category. initViews calls buildSuggestions once. Each item is a
 * SuggestionInfo with only its key set, from a decoded string. Both ways in go through
 * InterstitialGate. The search bar click goes through guardViewClick and each category tap through
 * showAdThen, which gets the navigation as a callback.
 */
package com.welmevex.search.category;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.welmevex.home.BaseFragment;
import com.quasanex.axoroya.travel.SearchActivity;
import com.app.search.SuggestionAdapter;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.ads.InterstitialGate;

import strings.StringDecoder;

public class SearchCategoryFragment extends BaseFragment {
    private SuggestionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_category;
    }

    @Override
    public void initViews() {
        RecyclerView categoryView = (RecyclerView) findViewById(R.id.rv_category);
        // Three columns, so the nine categories fill three rows.
        categoryView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // The adapter is created here, so setListeners must run after initViews to register its
        // touch listener.
        adapter = new SuggestionAdapter(getActivity(), buildSuggestions());
        categoryView.setAdapter(adapter);
    }

    private List<SuggestionResult.SuggestionInfo> buildSuggestions(){
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();

        SuggestionResult.SuggestionInfo info1 = new SuggestionResult.SuggestionInfo();
        // Each info is added before its key is set; the list holds the same object, so the later
        // assignment shows through the list.
        infos.add(info1);
        info1.key = StringDecoder.decode(new byte[]{},
                new byte[]{});

        SuggestionResult.SuggestionInfo info2 = new SuggestionResult.SuggestionInfo();
        infos.add(info2);
        info2.key = StringDecoder.decode(new byte[]{},
                new byte[]{});

        SuggestionResult.SuggestionInfo info3 = new SuggestionResult.SuggestionInfo();
        infos.add(info3);
        info3.key = StringDecoder.decode(new byte[]{},
                new byte[]{});

        SuggestionResult.SuggestionInfo info4 = new SuggestionResult.SuggestionInfo();
        infos.add(info4);
        info4.key = StringDecoder.decode(new byte[]{},
                new byte[]{});

        SuggestionResult.SuggestionInfo info5 = new SuggestionResult.SuggestionInfo();
        infos.add(info5);
        info5.key = StringDecoder.decode(new byte[]{},
                new byte[]{});

        SuggestionResult.SuggestionInfo info6 = new SuggestionResult.SuggestionInfo();
        infos.add(info6);
        info6.key = StringDecoder.decode(new byte[]{},
                new byte[]{});

        SuggestionResult.SuggestionInfo info7 = new SuggestionResult.SuggestionInfo();
        infos.add(info7);
        info7.key = StringDecoder.decode(new byte[]{},
                new byte[]{});

        SuggestionResult.SuggestionInfo info8 = new SuggestionResult.SuggestionInfo();
        infos.add(info8);
        info8.key = StringDecoder.decode(new byte[]{},
                new byte[]{});

        SuggestionResult.SuggestionInfo info9 = new SuggestionResult.SuggestionInfo();
        infos.add(info9);
        info9.key = StringDecoder.decode(new byte[]{},
                new byte[]{});

        // A new list is built on each call, and only the key field is filled on each entry.
        return infos;
    }

    @Override
    public void setListeners() {
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ll_search), () -> openSearchPage());

        adapter.setItemTouchListener((v, position) -> onSuggestionClick(v,position));
    }

    /**
     * Nothing to load; the categories are fixed and set in initViews.
     */
    @Override
    public void loadData() {
    }

    private void openSearchPage() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    private void onSuggestionClick(View v, int position){
        // The position is captured by the lambda, and the item is looked up only when the callback
        // runs, inside openSuggestion.
        InterstitialGate.showAdThen(getActivity(), () -> openSuggestion(position));
    }

    private void openSuggestion(int position){
        SuggestionResult.SuggestionInfo info = adapter.getItem(position);

        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // Only the key string is passed, under a decoded extra name, not the SuggestionInfo object
        // itself.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), info.key);
        startActivity(intent);
    }
}
