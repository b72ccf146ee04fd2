/*
 * Binds each SelectableItem to an inflated item_selectable row and shows its name. The item's
 * isSelected flag switches both the row background and the icon between selected and normal
 * drawables. The base adapter supplies the context, the item list and the getItem lookup.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.content.model.SelectableItem;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

public class SelectableItemAdapter extends BaseRecyclerAdapter<SelectableItem, BaseViewHolder> {
    /**
     * These fields hold the views of the last bound row only, because onBindItem overwrites them
     * on every call.
     */
    private TextView titleView;
    private ImageView iconView;

    public SelectableItemAdapter(Context context, List<SelectableItem> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        titleView = (TextView) holder.findView(R.id.item_name_tv);
        iconView = (ImageView) holder.findView(R.id.item_icon_iv);
        SelectableItem systemInfo = getItem(position);

        titleView.setText(systemInfo.name);

        holder.itemView.setBackgroundResource(systemInfo.isSelected ? R.drawable.item_bg_selected : R.drawable.item_bg_normal);
        iconView.setBackgroundResource(systemInfo.isSelected ? R.mipmap.ic_item_selected : R.mipmap.ic_item_normal);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_selectable, parent, false);
        return new BaseViewHolder(view);
    }
}
