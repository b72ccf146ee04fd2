/*
 * Binds each nearby bus station row: its name, a formatted distance, and a nested, non-scrolling
 * list of the bus lines that stop there. Rows with more than two lines get a view-more toggle
 * whose state lives in expandedStates, keyed by station uid, so the state survives view recycling.
 * A click on the toggle flips that flag and rebinds only that row. Tapping a line opens it through
 * NavigationLauncher together with the station name.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.iduxisak.bean.BusLine;
import com.zalsaria.transit.station.BusStation;
import com.quasanex.axoroya.travel.StationListAdapter;
import com.app.ui.main.BaseRecyclerAdapter;
import com.framework.widget.holder.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import navigation.NavigationLauncher;

import ad.report.JsonUtils;

import app.ads9.Throttle;

import cipher.StringDecoder;

public class NearbyStationAdapter extends BaseRecyclerAdapter<BusStation, CommonViewHolder> {

    private List<BusStation> stations = new ArrayList<>();

    /**
     * Holds an expanded flag per station, keyed by uid rather than position, so a recycled holder
     * reads the state of the station it now shows; an absent key means collapsed.
     */
    private final ArrayMap<String, Boolean> expandedStates = new ArrayMap<>();

    /**
     * Absent or null counts as collapsed, so the first click expands. notifyItemChanged then
     * reruns onBindItem for just this row with the new state.
     */
    private void toggleExpanded(BusStation data, int position) {
        String key = data.uid;
        Boolean expanded = expandedStates.getOrDefault(key, false);
        expandedStates.put(key, expanded == null || !expanded);
        notifyItemChanged(position);
    }

    public NearbyStationAdapter(Context context, List<BusStation> list) {
        super(context, list);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position) {
        BusStation data = getItem(position);
        TextView tvStationName = holder.findView(R.id.tv_station_name);
        TextView tvStationDistance = holder.findView(R.id.tv_station_distance);
        TextView btnViewMore = holder.findView(R.id.tv_view_more);
        RecyclerView rclStopBusList = holder.findView(R.id.rv_stop_bus_list);
        tvStationName.setText(data.station);
        // The distance text comes from JsonUtils.formatText applied to a decoded pattern and
        // data.distance.
        tvStationDistance.setText(
                JsonUtils.formatText(
                        StringDecoder.decodeString(new byte[]{}, new byte[]{})
                        , data.distance)
        );

        List<BusLine> stopBusList = data.stopBusList;
        // A list of two or fewer lines is always shown whole with the toggle hidden; the toggle
        // appears from three lines up.
        if (stopBusList.size() <= 2) {
            btnViewMore.setVisibility(View.GONE);
        } else {
            btnViewMore.setVisibility(View.VISIBLE);
            Boolean isExpand = expandedStates.getOrDefault(data.uid, false);
            if (isExpand != null && isExpand) {
                btnViewMore.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            } else {
                // Here the list has at least three entries, so subList(0, 3) stays in range and
                // the collapsed row shows the first three lines; subList gives a view of the
                // station's list, not a copy.
                btnViewMore.setText(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                // 折叠时只显示前几条
                stopBusList = stopBusList.subList(0, 3);
            }
        }
        // A fresh inner adapter is built on every bind, so the nested list always matches the
        // current expanded state; the station name is passed to it through setHighlightName.
        StationListAdapter stationListAdapter = new StationListAdapter(holder.itemView.getContext(), stopBusList, false);
        stationListAdapter.setHighlightName(data.station);
        stationListAdapter.setOnItemClickListener(station -> {
            // Null items are ignored; otherwise the line's lineUid and this station's name go to
            // NavigationLauncher.
            if (station == null) {
                return;
            }
            NavigationLauncher.getInstance().openLine(holder.itemView.getContext(), station.lineUid, data.station);
        });
        rclStopBusList.setHasFixedSize(true);
        // The inner list never scrolls vertically, so vertical gestures are left to the outer
        // list.
        rclStopBusList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rclStopBusList.setAdapter(stationListAdapter);
        // The lambda captures this bind's position, which toggleExpanded hands to
        // notifyItemChanged.
        Throttle.setClickThrottle(btnViewMore, () -> toggleExpanded(data, position));
    }

    /**
     * Resets every station to collapsed but does not notify the adapter, so rows already on screen
     * change only when they are rebound.
     */
    public void clearExpanded() {
        expandedStates.clear();
    }

    @Override
    public CommonViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_station, parent, false);
        return new CommonViewHolder(itemView);
    }
}
