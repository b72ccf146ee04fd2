/*
 * Lists groups of suggestions. Each row shows a 1-based numbered title and either a nested list of
 * that group's suggestions or an empty label. Each bind builds a fresh nested SuggestionAdapter,
 * and a tap on a nested item goes to the map helper's selectSuggestion with type 0. The adapter's
 * context must be an Activity for that hand-off.
 */
package com.torterel.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.common.adapter.base.BaseListAdapter;
import com.welvanix.fuj.SuggestionAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import decoder.StringDecoder;
import app.map2.MapAuthManager;
import plib.core.video_player.R;

public class SuggestionGroupAdapter extends BaseListAdapter <List<SuggestionResult.SuggestionInfo>, ItemViewHolder>{


    public SuggestionGroupAdapter(Context context, List<List<SuggestionResult.SuggestionInfo>> items) {
        super(context,items);
    }



    @Override
    public void onBindItem(ItemViewHolder holder,int position) {
        List<SuggestionResult.SuggestionInfo> aList = getItem(position);
        TextView titleView = (TextView) holder.findView(R.id.tv_title);
        TextView emptyView = (TextView) holder.findView(navigate.gnskchdt.gaonengdrive.R.id.tv_group_empty);
        String formatRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The title uses a 1-based number, so position 0 is shown as 1.
        titleView.setText(String.format(formatRes, position + 1));
        RecyclerView recyclerView = holder.findView(navigate.gnskchdt.gaonengdrive.R.id.rv_list);

        // A null or empty group hides the nested list, shows the empty label and skips building an
        // adapter.
        if (aList == null || aList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // A new adapter and layout manager are set on every bind, so a recycled row never keeps
        // another group's items.
        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(context, false, aList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(suggestionAdapter);
        suggestionAdapter.setOnItemClickListener((itemView, itemPosition) -> onItemClick(suggestionAdapter, itemView, itemPosition));

    }

    private void onItemClick(SuggestionAdapter adapter,View itemView,int position){
        SuggestionResult.SuggestionInfo data=adapter.getItem(position);
        // This cast fails unless the adapter was created with an Activity as its context.
        Activity activity= (Activity) context;
        MapAuthManager.getInstance().getMapHelper().selectSuggestion(activity,0,data);
    }




    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, as RecyclerView
        // requires.
        View itemView = LayoutInflater.from(context).inflate(navigate.gnskchdt.gaonengdrive.R.layout.item_route_group,parent,false);
        return new ItemViewHolder(itemView);

    }
}
