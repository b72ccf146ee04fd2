/*
 * Shows a list of icon-and-label items: createItemHolder inflates one row layout, and onBindItem
 * sets the row image's background to the item's icon resource and the title to its text.
 */
package com.quararo.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.main.ui2.ItemViewHolder;
import com.common.adapter.base.BaseListAdapter;
import com.app.ad.model.IconText;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

public class IconTextAdapter
        extends BaseListAdapter<IconText, ItemViewHolder> {


    public IconTextAdapter(Context context, List<IconText> list) {
        super(context, list);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.liiiliii, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        ImageView bg = (ImageView) holder.findView(R.id.llliilli7);
        // The title id comes from another module's R class, so the row layout must contain a view
        // with that id.
        TextView tvTitle = (TextView) holder.findView(plib.core.video_player.R.id.tv_title);
        IconText msb = getItem(position);
        // icon is a drawable resource id applied as the view's background.
        bg.setBackgroundResource(msb.icon);
        tvTitle.setText(msb.text);
    }
}
