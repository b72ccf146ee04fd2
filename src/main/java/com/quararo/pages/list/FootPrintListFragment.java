package com.quararo.pages.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.TravelRecordAdapter;
import com.common.res.R;
import com.quararo.main.pages.TravelRecordDetailActivity;
import com.zalsaria.model3.TravelPlan;

import app.storage.HistoryStore;

import strings.StringDecoder;

/**
 * The footprint page (app.ui8.FootPrintFragment's tab): the user's saved travel plans (app.storage.HistoryStore)
 * listed with com.app.ui.TravelRecordAdapter; an item's delete view removes that plan, a tap on an item opens it in
 * TravelRecordDetailActivity (which saves it back at its position). Reloaded each time it shows.
 */
public class FootPrintListFragment extends Fragment {
    private RecyclerView recyclerView;
    private TravelRecordAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new TravelRecordAdapter(inflater.getContext(), null);
        adapter.setHolderEventListener((view, holder, position) -> {
            if (view.getId() == R.id.iv_delete) {
                HistoryStore.getInstance().remove(position);
                reload();
            }
        });
        adapter.setItemTouchListener((view, position) -> {
            TravelPlan plan = adapter.getItem(position);
            plan.position = position;
            plan.isAdd = false;
            startActivity(new Intent(getActivity(), TravelRecordDetailActivity.class)
                    .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), plan));
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        if (adapter != null) {
            adapter.setItems(HistoryStore.getInstance().loadList(), true);
        }
    }
}
