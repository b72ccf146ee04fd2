/*
 * Binds Baidu mass-transit route lines to list rows. Each row shows the summed ticket price, the
 * time left until arrival, the bus stop count, the first departure station, the walking distance
 * and a wrapping nested list of bus legs. The walking, stop and station values all come from one
 * pass over the route's step groups. Clicks on the nested list are reported with the row position.
 */
package com.app.transit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.widget.recycler.holder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.app.ui.main.BaseRecyclerAdapter;
import com.meltafen.okibe.izag.BusStationAdapter;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import cipher.StringCipher;

import app.util.ScreenUtil2;

import util.DateFormatter;

public class TransitRouteAdapter extends BaseRecyclerAdapter<MassTransitRouteLine, BaseViewHolder> {

    public TransitRouteAdapter(Context context, List<MassTransitRouteLine> routes) {
        super(context, routes);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        RecyclerView busRecyclerView = (RecyclerView) holder.findView(R.id.rv_bus_list);
        TextView arriveTimeTextView = (TextView) holder.findView(R.id.tv_arrive_time);
        TextView goFootTextView = (TextView) holder.findView(R.id.tv_walk_distance);
        TextView busStationNumTextView = (TextView) holder.findView(R.id.tv_station_num);
        TextView priceTextView = (TextView) holder.findView(R.id.tv_price);
        TextView nextBusStationTextView = (TextView) holder.findView(R.id.tv_next_station);
        ImageView priceImageView = (ImageView) holder.findView(R.id.iv_price);
        MassTransitRouteLine routeLine = getItem(position);
        // Each bind creates a new nested adapter and a FlexboxLayoutManager that wraps rows and
        // places bus items left to right from the start edge.
        BaseRecyclerAdapter<BusInfo, BaseViewHolder> busStationsAdapter = new BusStationAdapter(context);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        busRecyclerView.setLayoutManager(flexboxLayoutManager);
        busRecyclerView.setAdapter(busStationsAdapter);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the first row gets an extra 12dp top margin, converted to pixels.
        if (position == 0) {
            lp.topMargin = ScreenUtil2.dp2px(context, 12);
        }
        // All ticket prices are added up; for example 2.0 and 3.0 give 5.0, shown as "5.0" because
        // a double is turned into text.
        double totalPrice = 0;
        for (PriceInfo priceInfo : routeLine.getPriceInfo()) {
            totalPrice += priceInfo.getTicketPrice();
        }
        // A total of exactly zero, including an empty price list, hides both the price icon and
        // the price text.
        if (totalPrice == 0) {
            priceImageView.setVisibility(View.GONE);
            priceTextView.setVisibility(View.GONE);
        } else {
            priceImageView.setVisibility(View.VISIBLE);
            priceTextView.setVisibility(View.VISIBLE);
            priceTextView.setText(totalPrice + "");
        }
        // The arrival time is parsed with the decoded pattern into milliseconds, and the time left
        // from now is passed to formatDuration.
        long lastTime = DateFormatter.parseTime(routeLine.getArriveTime(), StringCipher.decode(new byte[]{}, new byte[]{}));
        String time = DateFormatter.formatDuration(lastTime - System.currentTimeMillis());
        arriveTimeTextView.setText(time);

        List<List<MassTransitRouteLine.TransitStep>> steps = routeLine.getNewSteps();

        int goFoodDistance = 0;
        int totalBusStationNum = 0;
        List<BusInfo> busInfoList = new ArrayList<>();
        String nextStation = "";
        // Each inner list is a group of steps; only its first step is read, so every group needs
        // at least one step.
        for (List<MassTransitRouteLine.TransitStep> steps1 : steps) {
            MassTransitRouteLine.TransitStep transitStep1 = steps1.get(0);
            switch (transitStep1.getVehileType()) {
                // A bus leg adds its stop count and its bus info. The first bus leg with a
                // non-empty departure station sets the next station.
                case ESTEP_BUS:
                    if (transitStep1.getBusInfo() != null) {
                        totalBusStationNum += transitStep1.getBusInfo().getStopNum();
                        if (TextUtils.isEmpty(nextStation)) {
                            nextStation = transitStep1.getBusInfo().getDepartureStation();
                        }
                        busInfoList.add(transitStep1.getBusInfo());
                    }
                    break;
                // Walking steps only add their distance to the walking total.
                case ESTEP_WALK:
                    goFoodDistance += transitStep1.getDistance();
                    break;
                default:
                    break;
            }
        }
        // The nested list is filled only when at least one bus leg exists.
        if (!busInfoList.isEmpty()) {
            //公交
            busStationsAdapter.setItems(busInfoList, true);
        }
        busStationNumTextView.setText(totalBusStationNum + "");
        nextBusStationTextView.setText(nextStation);
        // Above 1000, the distance is divided by 1000 and formatted with the decoded pattern, so
        // 1500 becomes 1.5. Exactly 1000 is shown as "1000".
        if (goFoodDistance > 1000) {
            goFootTextView.setText(String.format(StringCipher.decode(new byte[]{}, new byte[]{}), goFoodDistance / 1000.0));
        } else {
            goFootTextView.setText(goFoodDistance + "");
        }

        holder.bindClickListener(R.id.rv_bus_list, position, holderEventListener);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row layout params from the
        // RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_transit_route, parent, false);
        return new BaseViewHolder(itemView);
    }

}
