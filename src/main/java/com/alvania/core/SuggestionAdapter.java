/*
 * Shows place suggestions as a list of rows, each displaying the suggestion's key. An optional
 * background resource is applied to every title view.
 */
package com.alvania.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import plib.core.video_player.R;

public class SuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    /**
     * Zero means no override. A new value set through setItemBackgroundRes only takes effect when
     * a row is next bound.
     */
    private int itemBackgroundRes;

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> datas) {
        super(context, datas);
    }

    @Override
    public void onBindItem(BaseViewHolder helper, int position) {
        final SuggestionResult.SuggestionInfo suggestionInfo = getItem(position);
        TextView suggestionTv = (TextView) helper.findView(R.id.tv_title);
        suggestionTv.setText(suggestionInfo.key);
        if (itemBackgroundRes != 0) {
            suggestionTv.setBackgroundResource(itemBackgroundRes);
        }
    }

    public void setItemBackgroundRes(int backgroundRes) {
        itemBackgroundRes = backgroundRes;
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // The row layout comes from the app's own R class, while onBindItem looks up tv_title
        // through the imported R class. The layout must contain a TextView under that id for the
        // cast there to work.
        View view = LayoutInflater.from(context).inflate(navigate.gnskchdt.gaonengdrive.R.layout.item_suggestion, viewGroup, false);
        return new BaseViewHolder(view);
    }
}
