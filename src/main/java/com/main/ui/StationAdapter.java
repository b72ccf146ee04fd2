/*
 * Binds bus stations into rows that show the station name, a formatted distance, a connector line
 * and a nested, wrapping grid of the bus lines that stop there. Each bind builds a new BusAdapter
 * and FlexboxLayoutManager for that station's stopBusList. Tapping a bus line in the grid calls
 * NavigationLauncher.navigateToLine with the line's uid and the station name.
 */
package com.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.adapter.base.BaseListAdapter;
import com.app.main.ui2.ItemViewHolder;
import com.zalsaria.iduxisak.bean.BusLine;
import com.zalsaria.transit.station.BusStation;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.main.bus.BusAdapter;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import navigation.NavigationLauncher;

import ad.report.JsonUtils;

import cipher.StringDecoder;

public class StationAdapter extends BaseListAdapter<BusStation, ItemViewHolder> {

    public StationAdapter(Context context, List<BusStation> items) {
        super(context, items);
    }

    @Override
    public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_station, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindItem(ItemViewHolder viewHolder, int position) {
        TextView stationTV = (TextView) viewHolder.findView(R.id.tv_station);
        TextView distanceTV = (TextView) viewHolder.findView(R.id.tv_distance);
        View lineV = viewHolder.findView(R.id.v_line);

        RecyclerView busRecycler = (RecyclerView) viewHolder.findView(R.id.rv_list);

        BusStation busLineStation = items.get(position);
        stationTV.setText(busLineStation.station);
        // Only the last row hides its connector, so the list ends without a trailing line; the
        // other rows never set it back to visible.
        if (position == items.size() - 1) {
            lineV.setVisibility(View.INVISIBLE);
        }

        // The distance is formatted into a decoded pattern through JsonUtils.formatText.
        distanceTV.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}),busLineStation.distance));

        BusAdapter busAdapter = new BusAdapter(context,busLineStation.stopBusList);
        // Items flow in rows from the start edge and wrap to a new row when space runs out, with
        // the items in a row stretched to the same height.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        busRecycler.setLayoutManager(layoutManager);
        busRecycler.setAdapter(busAdapter);
        // The index is a position in the nested adapter, and the lambda captures this row's
        // station, so each tap navigates for the right station.
        busAdapter.setItemClickListener((view, index) -> {
            BusLine busLine = busAdapter.getItem(index);
            // The item view's context is used, not the adapter's stored context.
            NavigationLauncher.getInstance().navigateToLine(viewHolder.itemView.getContext(), busLine.lineUid, busLineStation.station);
        });
    }
}
