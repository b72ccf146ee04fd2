/*
 * Binds MenuItem2 entries to an icon-and-title row for a RecyclerView, relying on
 * BaseRecyclerAdapter for item storage and getItem.
 */
package com.quasanex.feature.rid;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.MenuItem2;
import com.app.ui.main.BaseRecyclerAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

public class IconListAdapter extends BaseRecyclerAdapter<MenuItem2, ItemViewHolder> {

    public IconListAdapter(Context context, List<MenuItem2> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {

        ImageView iconView = (ImageView) holder.findView(R.id.iv_icon);
        TextView titleView = (TextView) holder.findView(plib.core.video_player.R.id.tv_title);

        MenuItem2 item = getItem(position);

        // The icon is applied as the view's background resource, not as its image source.
        iconView.setBackgroundResource(item.icon);
        // Color.parseColor throws IllegalArgumentException if item.color is not a parseable colour
        // string.
        titleView.setTextColor(Color.parseColor(item.color));
        titleView.setText(item.key);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false);

        return new ItemViewHolder(view);
    }
}
