/*
 * Lists places parsed from a JSON asset bundled with the app, and opens SuggestionMapActivity for
 * the tapped item. The list is read and parsed synchronously while the views are built, and
 * loadData does nothing. setListeners depends on the adapter that initViews creates.
 */
package com.quasanex.ujifi;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.app.travel.SpotItem;
import com.quasanex.feature.rid.PlaceListAdapter;
import com.welmevex.home.BaseFragment;
import com.welmevex.map.search.SuggestionMapActivity;

import java.lang.reflect.Type;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import ads.AssetUtils;

import ad.report.JsonUtils;

import decode.StringDecoder;

public class ItemListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private PlaceListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_list;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.rv_items);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // loadItems runs here on the calling thread, so a large asset delays view creation.
        adapter = new PlaceListAdapter(getActivity(), loadItems());

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        // The listener needs the adapter, so this must run after initViews.
        adapter.setItemTouchListener((view, position) -> onItemClick(view, position));
    }

    private void onItemClick(View view, int position) {
        // The position is turned into an item through the adapter, and that item is passed to the
        // map screen under a decoded extra key.
        SpotItem item = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), SuggestionMapActivity.class);
        intent.putExtra(StringDecoder.decodeString(new byte[]{}, new byte[]{}), item);
        startActivity(intent);
    }

    private List<SpotItem> loadItems() {
        String jsonStr = AssetUtils.readAssetText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        // The TypeToken keeps the generic element type, so Gson builds SpotItem objects instead of
        // plain maps.
        Type type = new TypeToken<List<SpotItem>>() {
        }.getType();
        return JsonUtils.fromJsonType(jsonStr, type);
    }

    @Override
    public void loadData() {
    }
}
