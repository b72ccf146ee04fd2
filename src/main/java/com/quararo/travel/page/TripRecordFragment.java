/*
 * Lists saved navigation records from KvStore, switching between the list and an empty-state text.
 * Records are read each time the fragment becomes visible, not in the empty loadData, so records
 * added elsewhere show up on the next visit.
 */
package com.quararo.travel.page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.kazuj.habes.NaviRecord;
import com.welmevex.home.BaseFragment;
import com.app.common.TripRecordAdapter;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.core.KvStore;

/**
 * 行程记录Fragment
 */
public class TripRecordFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TripRecordAdapter recordAdapter;
    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.lilii5;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.lllllliill19);
        emptyView = (TextView) findViewById(plib.core.video_player.R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter starts empty and is filled only in setVisible.
        recordAdapter = new TripRecordAdapter(getActivity(), null);
        recyclerView.setAdapter(recordAdapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Hiding the fragment does nothing; the list keeps its last items.
        if (visible) {
            List<NaviRecord> list = KvStore.getInstance().getHistory();
            if (list == null || list.isEmpty()) {
                // With null or empty history, the list is GONE so it takes no space and the empty
                // text shows instead.
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // With records, the views swap back and the adapter receives the full history
                // list.
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                recordAdapter.setItems(list, true);
            }
        }
    }

    @Override
    public void setListeners() {

    }
}
