/*
 * Shows a list of suggestion groups, one row per group, with a one-based numbered title. Each row
 * holds either a nested vertical list of that group's suggestions or an empty-state text when the
 * group is null or empty. onCreateHolder inflates the row and onBindItem fills it, building a new
 * inner adapter on every bind.
 */
package com.calteto.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.ui.main.BaseRecyclerAdapter;
import com.mapsearch.suggest.traffic.SuggestionListAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import codec.StringDecoder;

import plib.core.video_player.R;

public class SuggestionAdapter extends BaseRecyclerAdapter<List<SuggestionResult.SuggestionInfo>, BaseViewHolder> {

    public SuggestionAdapter(Context context, List<List<SuggestionResult.SuggestionInfo>> data) {
        super(context, data);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        List<SuggestionResult.SuggestionInfo> group = getItem(position);
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        TextView tvEmpty = (TextView) holder.findView(navigate.gnskchdt.gaonengdrive.R.id.llli72);
        // The title format takes the one-based row number, so position 0 is shown as 1.
        tvTitle.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), position + 1));
        RecyclerView recyclerView = (RecyclerView) holder.findView(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        // Null and empty groups are handled the same way. Both visibilities are set on every bind,
        // so a recycled row never keeps the previous group's list or empty text.
        if (group == null || group.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // A fresh inner adapter and layout manager are attached on each bind instead of being
            // kept in the holder, so the nested list always shows the current group.
            SuggestionListAdapter adapter = new SuggestionListAdapter(4);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setData(group);
        }
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, so viewType is ignored here.
        View view = LayoutInflater.from(context).inflate(navigate.gnskchdt.gaonengdrive.R.layout.liiilii5, parent, false);
        return new BaseViewHolder(view);
    }

}
