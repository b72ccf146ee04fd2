/*
 * Shows map search suggestions in a list, one row per SuggestionInfo, with its key as the title
 * and its address beneath. createItemHolder inflates the item_suggestion row, and onBindItem fills
 * it and hides the row divider on the final item so the list does not end with a separator.
 */
package com.app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.common.adapter.base.BaseListAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import plib.core.video_player.R;

/**
 * Description 关键字适配器
 */
public class SuggestionAdapter extends BaseListAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> data) {
        super(context, data);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        TextView tvContent = (TextView) holder.findView(navigate.gnskchdt.gaonengdrive.R.id.tv_address);
        SuggestionResult.SuggestionInfo item = getItem(position);
        View divider = holder.findView(navigate.gnskchdt.gaonengdrive.R.id.llliiill5l);
        // items.size() - 1 is the last index, so with three suggestions only position 2 hides its
        // divider; INVISIBLE keeps the divider's space, so that row's height matches the others.
        if (position == items.size() - 1) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            // Setting VISIBLE here means a holder that is reused after showing the last row gets
            // its divider back.
            divider.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(item.key);
        tvContent.setText(item.address);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params, while the
        // list itself attaches the row.
        View view = LayoutInflater.from(context).inflate(navigate.gnskchdt.gaonengdrive.R.layout.item_suggestion, parent, false);
        return new BaseViewHolder(view);
    }
}
