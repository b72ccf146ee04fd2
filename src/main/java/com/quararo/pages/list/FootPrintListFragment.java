package com.quararo.pages.list;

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

import app.storage.HistoryStore;

/**
 * The footprint page (app.ui8.FootPrintFragment's tab): the user's saved travel plans (app.storage.HistoryStore)
 * listed with com.app.ui.TravelRecordAdapter; an item's delete view removes that plan. Reloaded each time it shows.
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
