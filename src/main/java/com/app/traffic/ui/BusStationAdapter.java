/*
 * Shows a list of bus stations, each row holding the station name, a formatted distance and a
 * nested list of the bus lines that stop there. setStations fills the adapter's own list, and
 * onBindViewHolder builds one row from it. Stations with more than two lines get a toggle that
 * switches between a short list and the full list. The toggle state is kept in a map keyed by
 * station uid, which survives rebinds and scrolling, and is read back on each bind. Tapping a line
 * opens it through NavigationLauncher.
 */
package com.app.traffic.ui;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.iduxisak.bean.BusLine;
import com.zalsaria.transit.station.BusStation;
import com.quasanex.axoroya.travel.StationListAdapter;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import annotation.ContextSource;

import navigation.NavigationLauncher;

import ad.report.JsonUtils;

import cipher.StringDecoder;

import app.ads9.Throttle;

/**
 * 公交站点适配器
 */
public class BusStationAdapter extends RecyclerView.Adapter<BusStationAdapter.ViewHolder> {
    /**
     * Owned by the adapter: setStations copies into it instead of keeping the caller's list.
     */
    private List<BusStation> stations = new ArrayList<>();
    /**
     * A missing uid counts as collapsed. Keying by uid rather than position keeps the state with
     * the station when the list is reloaded in another order.
     */
    private final ArrayMap<String, Boolean> expandedStates = new ArrayMap<>();

    @NonNull
    @ContextSource
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @ContextSource ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lilil5, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets every station back to collapsed, but does not notify, so rows already drawn keep their
     * look until they are bound again.
     */
    public void clearExpanded() {
        expandedStates.clear();
    }

    /**
     * A null or empty list is ignored, so the stations already shown stay on screen. Otherwise the
     * list is replaced and every row is redrawn.
     */
    public void setStations(List<BusStation> targetList) {
        if (targetList != null && !targetList.isEmpty()) {
            stations.clear();
            stations.addAll(targetList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @ContextSource ViewHolder viewHolder, int position) {
        BusStation station = stations.get(position);
        viewHolder.stationNameView.setText(station.station);
        viewHolder.distanceView.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}), station.distance));
        List<BusLine> lines = station.stopBusList;
        // Two or fewer lines are always shown in full, with no toggle.
        if (lines.size() <= 2) {
            viewHolder.expandView.setVisibility(View.GONE);
        } else {
            viewHolder.expandView.setVisibility(View.VISIBLE);
            Boolean isExpand = expandedStates.getOrDefault(station.uid, false);
            if (isExpand != null && isExpand) {
                viewHolder.expandView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                viewHolder.expandView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Collapsed rows show the first three lines. A station with 5 lines shows 3 until
                // it is toggled, then all 5.
                lines = lines.subList(0, 3);
            }
        }

        // A new nested adapter is built on every bind. Its clicks ignore null lines and open the
        // line by its lineUid, passing the station name.
        StationListAdapter adapter = new StationListAdapter(viewHolder.itemView.getContext(), lines);
        adapter.setHighlightName(station.station);
        adapter.setOnItemClickListener(line -> {
            if (line == null) {
                return;
            }
            NavigationLauncher.getInstance().openBusLine(viewHolder.itemView.getContext(), line.lineUid, station.station);
        });

        viewHolder.lineListView.setHasFixedSize(true);
        // Vertical scrolling is off so the nested list lays out all its rows and does not scroll
        // inside the outer list.
        viewHolder.lineListView.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        viewHolder.lineListView.setAdapter(adapter);
        // The position is captured when the row is bound, and toggling redraws that same position.
        Throttle.setClickThrottle(viewHolder.expandView, () -> toggleExpanded(station, position));
    }

    /**
     * 切换展开状态
     */
    private void toggleExpanded(BusStation station, int position) {
        // A missing or null flag is read as collapsed, so the first tap expands the row.
        // notifyItemChanged rebinds the row, and onBindViewHolder then reads the new flag.
        String stationMd5 = station.uid;
        Boolean isExpand = expandedStates.getOrDefault(stationMd5, false);
        isExpand = isExpand == null || !isExpand;
        expandedStates.put(stationMd5, isExpand);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView stationNameView;
        private TextView distanceView;
        private RecyclerView lineListView;
        private TextView expandView;

        public ViewHolder(@NonNull @ContextSource View itemView) {
            super(itemView);
            stationNameView = itemView.findViewById(R.id.llli66);
            distanceView = itemView.findViewById(R.id.liilllili92);
            lineListView = itemView.findViewById(R.id.iliiiiilii67);
            expandView = itemView.findViewById(R.id.liilllilil9);
        }
    }
}
