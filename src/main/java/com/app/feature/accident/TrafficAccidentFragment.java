/*
 * Shows a two-column grid of image-and-text items parsed from a bundled JSON asset, and opens a
 * detail screen for the tapped item. initViews attaches an adapter that starts with no items,
 * loadData fills it, and setListeners sends item taps to openDetail.
 */
package com.app.feature.accident;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.mobile.data.bean.ImageTextItem;
import com.meltafen.arob.traffic.TrafficAccidentAdapter;
import com.app.feature.ui.TrafficAccidentDetailActivity;
import com.common.res.R;
import com.welmevex.home.BaseFragment;

import java.util.List;

import ad.report.JsonUtils;

import strings.StringDecoder;

import app.storage.AssetFiles;

public class TrafficAccidentFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TrafficAccidentAdapter adapter;

    /**
     * Passes only the tapped position to the detail activity, under a decoded extra key; no item
     * data goes into the intent.
     */
    private void openDetail(View v, int position) {
        Intent intent = new Intent(getActivity(), TrafficAccidentDetailActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_traffic_accident;
    }

    @Override
    public void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter starts without a list, so the grid is empty until loadData hands it the
        // parsed items.
        this.adapter = new TrafficAccidentAdapter(getActivity(), null);
        // Lays the items out two per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void loadData() {
        // The accident list is read from a bundled asset as JSON
        adapter.setItems((List) JsonUtils.fromJsonType(AssetFiles.readAssetText(StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<List<ImageTextItem>>() {
        }.getType()), true);
    }

    @Override
    public void setListeners() {
        // Each item tap reaches openDetail with the adapter position of the tapped view.
        this.adapter.setItemTouchListener((view, position) -> {
            TrafficAccidentFragment.this.openDetail(view, position);
        });
    }
}
