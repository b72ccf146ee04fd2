/*
 * Runs a scenery search and lists the results. initData reads a category and a keyword from the
 * launching Intent, puts the keyword in the search box and sends the first request. The action
 * button re-reads the box and sends again. The request parameters depend on which of three
 * category branches matches. A non-empty response replaces the adapter's data and sets a
 * category-specific count tip. Tapping a result opens SceneryDetailActivity with that item
 * attached. setListeners depends on initViews having already created resultAdapter.
 */
package com.quasanex.oqah.orowagu;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.umaqob.RegionResponse;
import com.app.net.HttpRequest;
import com.quasanex.jikipuculo.R;
import com.quasanex.ovelok.SceneryAdapter;
import com.app.scenery.detail.SceneryDetailActivity;
import com.welmevex.base.activity.BaseActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.strings.SearchErrorDialog;

import app.map3.StringResolver;

import strings.StringDecoder;

import app.ads9.Throttle;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseActivity {

    private static final Set<String> filters = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{})));
    private EditText searchInput;
    private RecyclerView recyclerView;
    private SearchErrorDialog headerAdapter;
    private SceneryAdapter resultAdapter;
    private TextView tipsView;
    private TextView textView;
    private String searchKey;
    private String category;
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenery_search_result;
    }

    @Override
    public void initViews() {
        searchInput = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recyclerView);
        tipsView = findViewById(R.id.tv_tips);

        headerAdapter = new SearchErrorDialog(this, 0);

        // Starts with no data; the list fills only when a response carries at least one item.
        resultAdapter = new SceneryAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(resultAdapter);
    }

    private void onItemClick(View view, int position) {
        // The item is looked up by its adapter position at the moment of the click.
        RegionResponse.ResultBean.ListBean item = resultAdapter.getItem(position);
        Intent intent = new Intent(this, SceneryDetailActivity.class);
        // The whole list item goes into the Intent as an extra, under a decoded key.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item);
        startActivity(intent);
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::onBackClick);
        Throttle.setClickThrottle(findViewById(R.id.tv_action), this::onSearchClick);
        resultAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void initData() {
        // The launching Intent must carry this extra, because searchScenery calls equalsIgnoreCase
        // on category without a null check.
        category = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        keyword = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        searchInput.setText(keyword);
        searchScenery();
    }

    private void onSearchClick() {
        // The box text is taken as it is, with no trimming and no empty check, and replaces the
        // keyword read from the Intent.
        keyword = searchInput.getText().toString();
        searchScenery();
    }

    private void onBackClick() {
        finish();
    }

    private void searchScenery() {
        HttpRequest req = HttpRequest.create(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        req.putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The category is matched without regard to case. Only one branch runs, and it adds a
        // single parameter made of a decoded prefix followed by the keyword. The final else covers
        // every category not matched above.
        if (category.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            req.putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
        } else if (category.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            req.putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
        } else {
            req.putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
        }
        // This parameter is always sent as the integer 0.
        req.putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // The callback is given RegionResponse.class so the reply is parsed into that type before
        // onData receives it.
        req.send(new HttpRequest.JsonCallback<RegionResponse>(RegionResponse.class) {
            @Override
            public void onData(RegionResponse data) {
                super.onData(data);
                // A null or empty reply changes nothing. The previous results and tip text stay on
                // screen, so a search with no hits does not clear the old list.
                if (data != null && data.result != null && data.result.list != null && !data.result.list.isEmpty()) {
                    // The tip wraps the result count in category-specific text. For example, 5
                    // results in the first category give that branch's prefix, then "5", then its
                    // suffix.
                    if (category.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        tipsView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + data.result.list.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (category.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        tipsView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + data.result.list.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        tipsView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + data.result.list.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    resultAdapter.setData(data.result.list, true);
                }
            }
        });
    }
}
