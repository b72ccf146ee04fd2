/*
 * Lists stored itinerary days and opens a suggestion screen for a tapped day. initViews reads the
 * days from KvStore once, shows either the list or an empty-state view, and builds the adapter.
 * setListeners later hooks that adapter for taps. A tap serializes that day's detail list to JSON
 * and passes it as an intent extra.
 */
package com.quasanex.gigunojod.ocuc;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.entity.ItineraryDay;
import com.quasanex.unijuzak.SuggestionListActivity;
import com.dortatia.planner.ui.PlanAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.core.KvStore;

import ad.report.JsonUtils;

import codec.StringDecoder;

import app.ads9.Throttle;

/**
 * 日程列表页
 */
public class ItineraryListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private PlanAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.iiiiilli;
    }
    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.lllllliill19);
        emptyView = findViewById(R.id.ililil28);
        // The list is read only here, so changes made elsewhere appear only when this screen is
        // recreated.
        List<ItineraryDay> list = KvStore.getInstance().getEntries();
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        adapter = new PlanAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void initData() {

    }
    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.llililiiil), this::finish);
        // Depends on adapter having been created in initViews; running this first would
        // dereference a null adapter.
        adapter.setItemTouchListener(this::onItemClick);
    }

    private void onItemClick(View view, int position) {
        ItineraryDay entry = adapter.getItem(position);
        Intent intent = new Intent(this, SuggestionListActivity.class);
        // The details travel as a JSON string under a decoded key, so the receiving screen must
        // parse the same format.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson2(entry.detailBeanList));
        startActivity(intent);
    }
}
