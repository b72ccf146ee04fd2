/*
 * Binds bus line entries to list item views that show a line name and an optional start and end
 * station row. Clicks on an item pass through a throttled listener into the listener supplied by
 * the caller. setItems replaces the adapter's own copy of the list and refreshes every row.
 */
package com.core.route.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.data.bus.bean.BusLineInfo;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.annotation.NonNullParam;

import app.media.DensityUtil;

import app.ads9.Throttle;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.ViewHolder> {

    /**
     * Must be set before any item is clicked, because onItemClick calls it without a null check.
     */
    private OnItemClickListener listener;
    private List<BusLineInfo> items = new ArrayList<>();
    /**
     * For example, on a 1080 px wide screen at density 3, 60dp is 180 px, so the width is (1080 -
     * 180) / 2 = 450.
     */
    private final int itemWidth;

    public interface OnItemClickListener {
        void onItemClick(BusLineInfo bean);
    }

    public RouteAdapter(Context context) {
        // Half of the screen width that is left after 60dp of margins
        itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 60.0F)) / 2;
    }

    private void onItemClick(BusLineInfo bean) {
        listener.onItemClick(bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<BusLineInfo> items) {
        // A null or empty list is ignored and the previous rows stay, so this method cannot clear
        // the list.
        if(items == null || items.isEmpty()) {
            return;
        }
        this.items.clear();
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not show up until setItems is called again.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    @NonNullParam
    public RouteAdapter.ViewHolder onCreateViewHolder(@NonNull @NonNullParam ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iiili3, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull @NonNullParam ViewHolder holder, int position) {
        final BusLineInfo item = items.get(position);
        holder.nameView.setText(item.name);
        // Whether the station row shows depends only on the start station; with a start but no
        // end, the end view is shown with empty text.
        if(TextUtils.isEmpty(item.startStation)) {
            holder.startStationView.setVisibility(View.GONE);
            holder.endStationView.setVisibility(View.GONE);
            holder.stationContainer.setVisibility(View.GONE);
        } else {
            holder.startStationView.setVisibility(View.VISIBLE);
            holder.endStationView.setVisibility(View.VISIBLE);
            holder.stationContainer.setVisibility(View.VISIBLE);
            holder.startStationView.setText(item.startStation);
            holder.endStationView.setText(item.endStation);
            // Only the start station is capped at the computed item width.
            holder.startStationView.setMaxWidth(itemWidth);
        }

        // The listener is set again on every bind and captures the current item, so a recycled
        // view reports the entry it now shows.
        Throttle.setThrottledClickListener(holder.itemView, () -> onItemClick(item));
    }

    /**
     * Holds the looked-up child views so that binding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView startStationView;
        private TextView endStationView;
        private View stationContainer;

        public ViewHolder(@NonNull @NonNullParam View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.llli3i);
            stationContainer = itemView.findViewById(R.id.liilil00);
            startStationView = itemView.findViewById(R.id.liiillil54);
            endStationView = itemView.findViewById(R.id.liilllilii0);
        }

    }
}
