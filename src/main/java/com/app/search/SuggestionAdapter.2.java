/*
 * Shows Baidu search suggestions as list rows. createViewHolder inflates one row layout, and
 * onBindItem fills the key and address texts and hides the divider under the last row.
 */
package com.app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.base.list.adapter.BaseListAdapter;
import com.common.widget.holder.BaseViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

/**
 * 搜索建议适配器
 */
public class SuggestionAdapter extends BaseListAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> result) {
        super(context, result);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        SuggestionResult.SuggestionInfo info = getItem(position);
        View divider = holder.findView(R.id.llliiill5l);
        TextView keyTv = (TextView) holder.findView(R.id.llli61);
        // This view id comes from the Baidu navigation SDK's R class, not the app's.
        TextView contentTv = (TextView) holder.findView(com.baidu.navisdk.embed.R.id.tv_content);
        // For 5 items only position 4 hides its divider. INVISIBLE keeps the row height unchanged,
        // and the else branch restores visibility for any holder bound earlier as the last row.
        if (position == items.size() - 1) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        keyTv.setText(info.key);
        contentTv.setText(info.address);
    }



    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // attaching the row twice.
        View view = LayoutInflater.from(context).inflate(R.layout.lilil1, parent,false);
        return new BaseViewHolder(view);
    }
}
