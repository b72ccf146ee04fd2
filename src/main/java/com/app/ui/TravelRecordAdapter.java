/*
 * Binds TravelPlan items to rows of the items_travel_record_v2 layout, showing the day, title and
 * start date of each plan, and routes taps on each row's delete icon, with the row position, to
 * the base adapter's holderEventListener.
 */
package com.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsaria.model3.TravelPlan;
import com.common.res.R;
import com.common.adapter.base.BaseListAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

public class TravelRecordAdapter extends BaseListAdapter<TravelPlan, ItemViewHolder> {
    public TravelRecordAdapter(Context ctx, List<TravelPlan> items) {
        super(ctx, items);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        TravelPlan item = items.get(position);

        TextView tvDay = (TextView) holder.findView(R.id.tv_day);
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        TextView tvDate = (TextView) holder.findView(R.id.tv_date);

        // Concatenating with an empty string turns day into text; if it is an int, passing it
        // directly would select setText(int), which takes a resource id.
        tvDay.setText(item.day + "");
        tvTitle.setText(item.title);
        tvDate.setText(item.startDate);

        // Only the delete icon carries a click listener.
        holder.bindClickListener(R.id.iv_delete, position, holderEventListener);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_travel_record_v2, parent, false);
        return new ItemViewHolder(view);
    }
}
