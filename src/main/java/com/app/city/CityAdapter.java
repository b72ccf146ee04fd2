/*
 * Shows a list of plain strings in a RecyclerView, one row per string, by inflating
 * item_city_simple for each new holder and writing the string at the bound position into that
 * row's tv_city text view.
 */
package com.app.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.main.ui2.ItemViewHolder;
import com.app.ui.main.BaseRecyclerAdapter;
import navigate.gnskchdt.gaonengdrive.R;

import java.util.List;

public class CityAdapter extends BaseRecyclerAdapter<String, ItemViewHolder> {
    public CityAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        // The row text comes straight from the adapter's item list at this position, with no
        // formatting applied.
        String item = getItem(position);
        TextView view = (TextView) holder.findView(R.id.tv_city);
        view.setText(item);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving it to the RecyclerView to attach the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_simple, parent, false);
        return new ItemViewHolder(view);
    }
}
