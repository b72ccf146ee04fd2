/*
 * Renders a transit route where each item is a list of steps and only its first step decides the
 * row: bus steps get a bus card, anything else a walking row. getDataItemViewType picks the type,
 * onCreateHolder inflates the matching BusHolder or WalkHolder, and onBindItem fills it. Bus rows
 * can expand to list their pass-through stops; expandedStates holds that flag per step instruction
 * text, and toggleStops flips it and rebinds the row. Walking rows at the first and last positions
 * read the endpoints stored by setEndpoints.
 */
package com.calteto.transit;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.route.adapter.StopListAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import codec.StringDecoder;

import util.DateFormatter;

import ad.report.JsonUtils;

import app.media.DensityUtil;

import app.ads9.Throttle;

public class TransitStepAdapter extends BaseRecyclerAdapter<List<MassTransitRouteLine.TransitStep>, BaseViewHolder> {

    /**
     * These view-type ids are returned by getDataItemViewType and matched in onCreateHolder. Any
     * vehicle type other than bus maps to typeWalk.
     */
    private final int typeWalk = 0;
    private final int typeBus = 1;
    /**
     * Expanded flags are keyed by the step's instruction text, not by position, so steps with
     * identical instructions share one flag. A missing key means collapsed.
     */
    private final ArrayMap<String, Boolean> expandedStates = new ArrayMap<>();
    /**
     * This is 8dp converted to pixels once. It is used as the size of each dash and, doubled, as
     * the repeat length in drawDividers.
     */
    private final int spacing;
    /**
     * Controls whether walking rows that have a distance show the clickable indicator view.
     */
    private boolean showIndicator;
    private SuggestionResult.SuggestionInfo startInfo;
    private SuggestionResult.SuggestionInfo endInfo;

    public TransitStepAdapter(Context context) {
        // Defaults to showing the indicator.
        this(context, true);
    }

    public TransitStepAdapter(Context context, boolean showIndicator) {
        super(context, null);
        this.spacing = DensityUtil.dpToPx(context, 8.0F);
        this.showIndicator = showIndicator;
    }

    /**
     * Returns the decoded fixed text when the start suggestion has no address, and otherwise the
     * suggestion's key. It reads startInfo, so setEndpoints must already have run.
     */
    private String getStartName() {
        if (startInfo.address == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return startInfo.getKey();
        }
    }

    /**
     * 绘制虚线分割线
     */
    private void drawDividers(LinearLayout parent) {
        // Dashes left from an earlier bind are cleared so a recycled row doesn't accumulate them.
        parent.removeAllViews();
        int height = DensityUtil.dpToPx(context, 60.0F);
        int dividerLength = spacing * 2;
        // Worked example: with spacing 8px, height is 60px and each dash plus its gap spans 16px,
        // giving 3 dashes. The 12px left over is split across 6 margins at 2px each, and each
        // margin also adds spacing/2 = 4px. Each dash then takes 8 + 6 + 6 = 20px, and 3 × 20 =
        // 60px.
        int dividerCount = height / dividerLength;
        int paddingVertical = (height % dividerLength) / (dividerCount * 2);
        for (int i = 0; i < dividerCount; i++) {
            View divider = new View(context);
            divider.setBackgroundResource(R.drawable.lililil5);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(spacing, spacing);
            lp.topMargin = lp.bottomMargin = paddingVertical + spacing / 2;
            divider.setLayoutParams(lp);
            parent.addView(divider);
        }
    }

    /**
     * A missing entry counts as collapsed, so the first call stores true. Only this row is then
     * rebound, and onBindItem reads the new flag.
     */
    private void toggleStops(MassTransitRouteLine.TransitStep step, int position) {
        String key = step.getInstructions();
        Boolean expanded = expandedStates.getOrDefault(key, false);
        expandedStates.put(key, expanded == null || !expanded);
        notifyItemChanged(position);
    }

    @Override
    public int getDataItemViewType(int position) {
        // Only the group's first step is inspected to choose the type.
        MassTransitRouteLine.TransitStep step = getItem(position).get(0);
        if (step.getVehileType() == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS) {
            return typeBus;
        } else {
            return typeWalk;
        }
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        List<MassTransitRouteLine.TransitStep> steps = getItem(position);
        MassTransitRouteLine.TransitStep current = steps.get(0);
        // The holder class, chosen in onCreateHolder from the view type, decides which branch
        // binds the row.
        if (holder instanceof BusHolder) {
            // 公交线路
            BusHolder busHolder = (BusHolder) holder;
            BusInfo info = current.getBusInfo();
            // 设置车辆类型
            if (info.getType() == 1) {
                busHolder.busIcon.setImageResource(R.mipmap.iiiiillil7);
                busHolder.colorBar.setBackgroundColor(ContextCompat.getColor(context, R.color.iiliil));
                busHolder.expandArea.setBackgroundResource(R.drawable.lililili);
                busHolder.busName.setBackgroundResource(R.drawable.ll3);
                busHolder.busName.setTextColor(Color.WHITE);
            } else {
                busHolder.busIcon.setImageResource(R.mipmap.iiiiillil4);
                busHolder.colorBar.setBackgroundColor(ContextCompat.getColor(context, R.color.illliillll));
                busHolder.expandArea.setBackgroundResource(R.drawable.lililil8);
                busHolder.busName.setBackgroundResource(R.drawable.ll4);
                busHolder.busName.setTextColor(ContextCompat.getColor(context, R.color.illliillll));
            }
            // 公交名称
            busHolder.busName.setText(info.getName());
            // 上车站
            busHolder.departureStation.setText(info.getDepartureStation());
            // 下车站
            busHolder.arriveStation.setText(info.getArriveStation());
            // 方向
            busHolder.directText.setText(info.getDirectText());
            // 时间信息
            busHolder.timeText.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    info.getDepartureTime(), info.getArriveTime()));
            // 站数+用时
            busHolder.stopCount.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    info.getStopNum(), DateFormatter.formatDuration(current.getDuration() * 1000L)));
            // Expand controls appear only when the line has pass-through stops. Otherwise the
            // arrow and list are hidden and the stop-count text is disabled, so a recycled row
            // keeps no stale expanded state.
            List<RouteNode> stops = info.getPassStopInfoList();
            if (stops != null && !stops.isEmpty()) {
                busHolder.expandArrow.setVisibility(View.VISIBLE);
                busHolder.stopCount.setEnabled(true);
                // 展开状态
                Boolean expanded = expandedStates.getOrDefault(current.getInstructions(), false);
                // A null or false flag means collapsed. When expanded, the arrow is turned 180
                // degrees and a new stop adapter is attached on each bind.
                if (expanded != null && expanded) {
                    busHolder.expandArrow.setRotation(180);
                    busHolder.stopList.setVisibility(View.VISIBLE);
                    busHolder.stopList.setLayoutManager(new LinearLayoutManager(context));
                    busHolder.stopList.setHasFixedSize(true);
                    StopListAdapter stopAdapter = new StopListAdapter(context, stops);
                    busHolder.stopList.setAdapter(stopAdapter);
                } else {
                    busHolder.expandArrow.setRotation(0);
                    busHolder.stopList.setVisibility(View.GONE);
                }
                // 点击展开
                Throttle.setClickThrottle(busHolder.stopCount, () -> {
                    toggleStops(current, position);
                });
                // The arrow forwards to the stop-count click, so both controls go through the same
                // throttled toggle.
                Throttle.setClickThrottle(busHolder.expandArrow, busHolder.stopCount::callOnClick);
            } else {
                busHolder.expandArrow.setVisibility(View.GONE);
                busHolder.stopCount.setEnabled(false);
                busHolder.stopList.setVisibility(View.GONE);
            }

        } else {
            // 步行路线
            WalkHolder walkHolder = (WalkHolder) holder;
            // Both endpoint rows are hidden first so a recycled holder doesn't keep them, and then
            // at most one is shown.
            walkHolder.startRow.setVisibility(View.GONE);
            walkHolder.endRow.setVisibility(View.GONE);
            // 起点/终点
            if (position == 0) {
                // 起点
                walkHolder.startRow.setVisibility(View.VISIBLE);
                // Position 0 is checked before the last position, so in a single-row list only the
                // start name is shown.
                walkHolder.startName.setText(getStartName());
            } else if (position == getItemCount() - 1) {
                // 终点
                walkHolder.endRow.setVisibility(View.VISIBLE);
                // endInfo must have been supplied through setEndpoints before the last row binds.
                walkHolder.endName.setText(endInfo.getKey());
            }
            // 设置距离 + 用时
            int distance = current.getDistance();
            // A zero distance hides the whole distance row, so the indicator and its click binding
            // are skipped too.
            if (distance == 0) {
                walkHolder.distanceRow.setVisibility(View.GONE);
            } else {
                walkHolder.distanceRow.setVisibility(View.VISIBLE);
                // The step duration is scaled by 1000 as a long before formatting; for example, 90
                // becomes 90000.
                String time = DateFormatter.formatDuration(current.getDuration() * 1000L);
                // Distances under 1000 are formatted as the integer value. From 1000 up they are
                // divided by 1000f, so 2500 becomes 2.5.
                if (distance < 1000) {
                    walkHolder.distanceText.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}), distance, time));
                } else {
                    walkHolder.distanceText.setText(JsonUtils.formatText(StringDecoder.decode(new byte[]{}, new byte[]{}), (distance / 1000f), time));
                }
                ((TextView) holder.findView(R.id.iiiiillil02)).setVisibility(showIndicator ? View.VISIBLE : View.GONE);
                // Indicator clicks are bound with this row's position and the base adapter's event
                // listener.
                walkHolder.bindClickListener(R.id.iiiiillil02, position, holderEventListener);
            }
            // 绘制虚线
            drawDividers(walkHolder.dividers);
        }
    }

    /**
     * Stores the start and end suggestions read by the first and last walking rows. It does not
     * refresh rows that are already bound.
     */
    public void setEndpoints(SuggestionResult.SuggestionInfo start, SuggestionResult.SuggestionInfo end) {
        startInfo = start;
        endInfo = end;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Only typeBus gets the bus layout; every other view type falls back to the walking
        // layout.
        if (viewType == typeBus) {
            View view = LayoutInflater.from(context).inflate(R.layout.llliiill9, parent, false);
            holder = new BusHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.llliiilll, parent, false);
            holder = new WalkHolder(view);
        }
        return holder;
    }

    /**
     * 公交路线线路
     */
    public static class BusHolder extends BaseViewHolder {
        public final View colorBar;
        public final ImageView busIcon;
        public final TextView departureStation, busName, directText, timeText, stopCount, arriveStation;
        public final ImageView expandArrow;
        public final RecyclerView stopList;
        public final View expandArea;

        /**
         * Every bus-row view is looked up once here, so binding needs no further lookups.
         */
        public BusHolder(View view) {
            super(view);
            colorBar = findView(R.id.llliiill65);
            busIcon = (ImageView) findView(R.id.liilil17);
            departureStation = (TextView) findView(R.id.liiillil56);
            busName = (TextView) findView(R.id.llli3i);
            directText = (TextView) findView(R.id.liilllili91);
            timeText = (TextView) findView(R.id.liilllili88);
            stopCount = (TextView) findView(R.id.liiillil65);
            arriveStation = (TextView) findView(R.id.liilllilii1);
            expandArrow = (ImageView) findView(R.id.iiiilllli8);
            stopList = (RecyclerView) findView(R.id.iliiiiilii68);
            expandArea = findView(R.id.llliiill63);
        }
    }

    /**
     * 步行路线
     */
    public static class WalkHolder extends BaseViewHolder {
        public final View startRow;
        public final TextView startName;
        public final LinearLayout dividers;
        public final LinearLayout distanceRow;
        public final TextView distanceText;
        public final TextView endName;
        public final View endRow;

        public WalkHolder(View view) {
            super(view);
            startRow = findView(R.id.ililil6l);
            // Within the walking layout, startName uses the same id as the bus row's
            // departureStation, and endName the same id as arriveStation.
            startName = (TextView) findView(R.id.liiillil56);
            dividers = (LinearLayout) findView(R.id.ililil32);
            distanceRow = (LinearLayout) findView(R.id.ililil84);
            distanceText = (TextView) findView(R.id.iiiiillil01);
            endName = (TextView) findView(R.id.liilllilii1);
            endRow = findView(R.id.ililil2i);
        }
    }
}
