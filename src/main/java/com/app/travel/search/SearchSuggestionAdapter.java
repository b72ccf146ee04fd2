/*
 * Shows SuggestionResult.SuggestionInfo entries as item_search_suggestion rows. Each row shows the
 * entry key, passes text taps to holderEventListener, and has a clear icon that removes the row.
 * The icon is hidden whenever exactly one entry is left. clearSuggestions empties mDataList and
 * redraws the list.
 */
package com.app.travel.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.navisdk.embed.R;
import com.common.adapter.base.BaseListAdapter;
import com.framework.widget.holder.CommonViewHolder;

import java.util.List;

import app.ads9.Throttle;

import decoder.StringDecoder;

public class SearchSuggestionAdapter extends BaseListAdapter<SuggestionResult.SuggestionInfo, CommonViewHolder> {

    public SearchSuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> mDataList) {
        super(context, mDataList);
    }
    /**
     * After removeItem, the last row left is rebound only if the list is refreshed. For example,
     * with 2 entries, removing one leaves size 1, so notifyDataSetChanged runs and onBindItem
     * hides that row's clear icon.
     */
    private void removeSuggestion(int position) {
        removeItem(position);
        if (mDataList.size() == 1) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position) {
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);
        ImageView ivClear = (ImageView) holder.findView(navigate.gnskchdt.gaonengdrive.R.id.iv_clear);

        SuggestionResult.SuggestionInfo data = getItem(position);

        // A null entry shows the decoded fallback text instead of calling getKey.
        String text = (data == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : data.getKey();
        tvContent.setText(text);

        // 根据列表长度控制清除按钮可见性
        if (mDataList.size() == 1) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
        // Text taps go to holderEventListener with this row's position. Clear taps are handled
        // here.
        holder.bindClickListener(R.id.tv_content, position, holderEventListener);
        // The lambda captures the position this row was bound with, and removeSuggestion removes
        // that index.
        Throttle.setClickThrottle(ivClear, () -> {
            // 执行删除操作
            removeSuggestion(position);
        });
    }
    /**
     * 清空当前数据并刷新界面
     */
    public void clearSuggestions() {
        // Clears the list the adapter reads from in place, then redraws every row.
        mDataList.clear();
        notifyDataSetChanged();
    }
    @Override
    public CommonViewHolder createHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(navigate.gnskchdt.gaonengdrive.R.layout.item_search_suggestion, parent, false);
        return new CommonViewHolder(view);
    }
}
