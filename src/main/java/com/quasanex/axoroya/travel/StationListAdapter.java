/*
 * RecyclerView adapter for bus routes. Each row shows the route name and its start and end
 * stations, plus the station that follows the highlighted name on that route. The three-argument
 * constructor can hide the two station views for the whole adapter; the two-argument one keeps
 * them visible. Row clicks pass through a throttle to the OnItemClickListener, which has to be set
 * before the first click.
 */
package com.quasanex.axoroya.travel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.iduxisak.bean.BusLine;
import com.zalsaria.juyugiv.UserInfo;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import annotation.ContextSource;

import app.ads9.Throttle;

import app.util.ScreenUtil2;

public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and must be non-null, since getItemCount reads its size.
     */
    private List<BusLine> routes;
    private OnItemClickListener itemClickListener;
    private boolean showStations;
    /**
     * Compared with station names through TextUtils.equals, so null matches only a station whose
     * name is null.
     */
    private String highlightName;

    public StationListAdapter(Context context, List<BusLine> routes) {
        this(context, routes, true);
    }

    private void onItemClick(BusLine route) {
        // Throws if no listener has been set.
        itemClickListener.onSelect(route);
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    @NonNull
    @ContextSource
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @ContextSource ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, and does not attach to the
        // parent, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.iiili0, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull @ContextSource ViewHolder holder, int position) {
        BusLine route = routes.get(position);
        // Only the last row gets a 16 dp bottom margin, converted to pixels for this context's
        // density.
        if (position == routes.size() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = ScreenUtil2.dpToPx(context, 16.0F);
        }
        ViewHolder.getNameView(holder).setText(route.name);
        ViewHolder.getStartStationView(holder).setText(route.startStation);
        ViewHolder.getEndStationView(holder).setText(route.endStation);
        // showStations is fixed for the adapter's lifetime, so these views are hidden on every row
        // or on none.
        if (!showStations) {
            ViewHolder.getStationView(holder).setVisibility(View.GONE);
            ViewHolder.getTitleView(holder).setVisibility(View.GONE);
        }
        if (route.stationList != null && !route.stationList.isEmpty()) {
            int index = -1;
            // The loop does not stop at a match, so if a name appears more than once, the last
            // occurrence wins.
            for (int i = 0; i < route.stationList.size(); i++) {
                UserInfo station = route.stationList.get(i);
                if (TextUtils.equals(station.name, highlightName)) {
                    index = i;
                }
            }
            // With stations A, B, C: highlighting B gives index 1, so C is shown; highlighting C
            // gives index 2, the last one, and no match gives -1, and both of those clear the
            // text.
            if (index == -1 || index >= route.stationList.size() - 1) {
                ViewHolder.getTitleView(holder).setText("");
            } else {
                UserInfo station = route.stationList.get(index + 1);
                ViewHolder.getTitleView(holder).setText(station.name);
            }
        }
        // Set on each bind, so the lambda captures the route at this position.
        Throttle.setClickThrottle(holder.itemView, () -> onItemClick(route));
    }

    public void setHighlightName(String highlightName) {
        this.highlightName = highlightName;
    }

    public StationListAdapter(Context context, List<BusLine> routes, boolean showStations) {
        this.context = context;
        this.routes = routes;
        this.showStations = showStations;
    }

    /**
     * Holds a row's five text views, looked up once when the holder is created; onBindViewHolder
     * reaches them through the static getters.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView startStationView;
        private TextView endStationView;
        private TextView stationView;
        private TextView titleView;

        public ViewHolder(@NonNull @ContextSource View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.liilllili21);
            startStationView = itemView.findViewById(R.id.liiillil56);
            endStationView = itemView.findViewById(R.id.liilllilii1);
            stationView = itemView.findViewById(R.id.llli6l);
            titleView = itemView.findViewById(plib.core.video_player.R.id.tv_title);
        }

        public static TextView getStationView(ViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getEndStationView(ViewHolder holder) {
            return holder.endStationView;
        }

        public static TextView getStartStationView(ViewHolder holder) {
            return holder.startStationView;
        }

        public static TextView getTitleView(ViewHolder holder) {
            return holder.stationView;
        }
    }

    /**
     * Receives the BusLine of the tapped row.
     */
    public interface OnItemClickListener {

        void onSelect(BusLine route);
    }
}
