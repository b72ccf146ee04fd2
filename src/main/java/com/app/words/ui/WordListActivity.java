/*
 * Lists words in one of two modes chosen by a boolean intent extra. In cached mode it shows
 * WordGroup details loaded from TransitCache, or an empty layout when there are none. Otherwise it
 * shows a fixed word list, and tapping an entry stores that string in TransitCache, returns
 * RESULT_OK and finishes. Item taps are wired only if initData has created wordAdapter before
 * setListeners runs.
 */
package com.app.words.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.bean.WordGroup;
import com.quasanex.ifizoka.WordsCollectAdapter;
import navigate.gnskchdt.gaonengdrive.R;
import com.quararo.main.pages.WordTypeAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.transit.TransitCache;

import app.ads9.Throttle;

import strings.StringDecoder;

public class WordListActivity extends BaseActivity {
    private WordTypeAdapter wordAdapter;
    private WordsCollectAdapter detailAdapter;
    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    /**
     * Keeps exactly one of the empty layout and the list visible.
     */
    private void setEmptyVisible(boolean isEmpty) {
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void onItemClick(View view, int position) {
        // position indexes wordAdapter's items; only that adapter gets this listener, so cached
        // mode has no tap-to-return.
        TransitCache.saveString(wordAdapter.items.get(position));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_happiness_words;
    }

    /**
     * Builds a new list on each call, with six entries in a fixed order.
     */
    public List<String> getWordList() {
        List<String> list = new ArrayList<>();
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.ll_empty);
        // A vertical, non-reversed list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);
        // wordAdapter is null in cached mode or if initData has not run yet, and then no item
        // listener is attached.
        if (wordAdapter != null) {
            wordAdapter.setItemTouchListener((view, position) -> onItemClick(view, position));
        }
    }

    @Override
    public void initData() {
        // A missing extra defaults to false, which selects the fixed word list.
        boolean isCache=getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
        if (isCache){
            titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<WordGroup.DetailBean>data = TransitCache.loadDetails();
            // Null or empty details show the empty layout and return without setting any adapter.
            if(data == null || data.isEmpty()){
                setEmptyVisible(true);
                return;
            }
            setEmptyVisible(false);
            detailAdapter = new WordsCollectAdapter(this, data);
            recyclerView.setAdapter(detailAdapter);
        }else{
            titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This branch never calls setEmptyVisible, so the views keep the visibility set by the
            // layout.
            wordAdapter = new WordTypeAdapter(this, getWordList());
            recyclerView.setAdapter(wordAdapter);
        }
    }
}
