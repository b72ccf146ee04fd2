/*
 * Adapter that shows each map suggestion as a row with its key as the title and its address
 * underneath, inflating a fresh item_suggestion view for each holder. The base list adapter
 * supplies the items and the context, and onBindItem reads them by position.
 */
package com.main.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.common.adapter.base.BaseListAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import plib.core.video_player.R;

public class SuggestionAdapter extends BaseListAdapter<SuggestionResult.SuggestionInfo, ItemViewHolder> {

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> items) {
        super(context, items);
    }

    @Override
    public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(navigate.gnskchdt.gaonengdrive.R.layout.item_suggestion, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindItem(ItemViewHolder viewHolder, int position) {
        // The title id comes from the plib.core.video_player R class, while the layout and the
        // address id come from the app's own R class.
        TextView titleTV = (TextView) viewHolder.findView(R.id.tv_title);
        TextView addressTV = (TextView) viewHolder.findView(navigate.gnskchdt.gaonengdrive.R.id.tv_address);

        // getItem returns the suggestion at the same position the holder is being bound for.
        SuggestionResult.SuggestionInfo suggestionInfo = this.getItem(position);
        titleTV.setText(suggestionInfo.key);
        addressTV.setText(suggestionInfo.address);
    }
}
