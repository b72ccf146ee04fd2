package com.ui.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ui.main.BaseRecyclerAdapter;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

/**
 * The points of a route being planned (start, stops, end): one row per point, showing its number and its
 * name; a point not chosen yet is null or has no key and shows an empty name. Clicks on the name and on the
 * edit icon go to the holder event listener.
 */
public class SuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> points) {
        super(context, points);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        TextView index = holder.findView(R.id.tv_title);
        TextView name = holder.findView(R.id.tv_content);
        SuggestionResult.SuggestionInfo point = getItem(position);
        index.setText(String.valueOf(getDataIndex(position) + 1));
        name.setText(point == null ? null : point.key);
        holder.bindClickListener(R.id.tv_content, position, holderEventListener);
        holder.bindClickListener(R.id.iv_edit_point, position, holderEventListener);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lists_item_route_point, parent, false);
        return new BaseViewHolder(view);
    }

    public void clearSuggestions() {
        items.clear();
        notifyDataSetChanged();
    }
}
