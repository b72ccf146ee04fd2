/*
 * Binds Baidu search suggestions to a recycler list, with each row showing the suggestion key as
 * title and its address below it. Each row also has an icon whose image depends on a single
 * adapter-wide flag. setItems stores that flag, createItemHolder inflates the same row layout for
 * every view type, and onBindItem reads the item at the bound position from the shared items list.
 */
package com.quararo.home.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

public class SuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {
    /**
     * One value for the whole adapter, not per item: it selects the icon for every row bound after
     * setItems stores it.
     */
    private boolean highlighted;

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        TextView titleText = (TextView) holder.findView(R.id.llli61);
        TextView contentText = (TextView) holder.findView(com.baidu.navisdk.embed.R.id.tv_content);
        ImageView iconView = (ImageView) holder.findView(R.id.liilil18);

        SuggestionResult.SuggestionInfo info = items.get(position);
        titleText.setText(info.key);
        contentText.setText(info.address);
        iconView.setBackgroundResource(highlighted ? R.mipmap.iliillliii : R.mipmap.liiil9);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.iliii6, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void setItems(List<SuggestionResult.SuggestionInfo> data, boolean highlighted) {
        super.setItems(data, true);
        this.highlighted = highlighted;
    }

    /**
     * Empties the shared list in place and redraws the whole list, so any binding made afterwards
     * sees zero items.
     */
    public void clearSuggestions() {
        items.clear();
        notifyDataSetChanged();
    }
}
