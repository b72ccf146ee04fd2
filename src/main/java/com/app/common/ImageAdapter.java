/*
 * Shows a list of Integer image references in a RecyclerView. createItemHolder inflates one row
 * layout. onBindItem loads the row's Integer through ImageLoader2 into that row's picture view.
 */
package com.app.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import navigate.gnskchdt.gaonengdrive.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import app.imageloader.ImageLoader2;

public class ImageAdapter extends BaseRecyclerAdapter<Integer, ItemViewHolder> {

    public ImageAdapter(Context context, List<Integer> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int pos) {
        final Integer item = getItem(pos);
        ImageView ivIcon = holder.findView(R.id.iv_picture);
        // The item is handed to the loader as is and is not null-checked here.
        ImageLoader2.with(context).load(item).override(Integer.MIN_VALUE).into(ivIcon);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.items_law_mark, parent, false);
        return new ItemViewHolder(itemView);
    }
}
