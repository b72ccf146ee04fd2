/*
 * Adapter that shows a list of map-search RouteNode items, one row each, with each node's title as
 * the row text. Rows come from the llliiilli layout, wrapped in ItemViewHolder.
 */
package com.app.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteNode;
import com.common.adapter.base.BaseListAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

public class RouteNodeAdapter extends BaseListAdapter<RouteNode, ItemViewHolder> {

    public RouteNodeAdapter(Context context, List<RouteNode> values) {
        super(context, values);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        TextView textView = (TextView) holder.findView(R.id.liiillil66);
        textView.setText(getItem(position).getTitle());
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, so the list adds the row
        // itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.llliiilli,parent,false));
    }
}
