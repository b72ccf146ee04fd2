/*
 * Binds a list of ItineraryDay entries to recycler rows, showing each entry's plan name and a
 * formatted date. The layout is picked once per adapter from layoutType: 1, the default from the
 * two-argument constructor, inflates liiilii2 and any other value inflates liiilii3.
 */
package com.dortatia.planner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.widget.recycler.holder.BaseViewHolder;
import com.zalsaria.entity.ItineraryDay;
import com.app.ui.main.BaseRecyclerAdapter;

import java.util.List;

import plib.core.video_player.R;

public class PlanAdapter extends BaseRecyclerAdapter<ItineraryDay, BaseViewHolder> {
    private int layoutType; // 布局类型：1 使用第一种条目布局，其他值使用第二种

    public PlanAdapter(Context context, List<ItineraryDay> list) {
        // Delegates with layout type 1, so this constructor always uses the liiilii2 layout.
        this(context, list, 1);
    }

    public PlanAdapter(Context context, List<ItineraryDay> list, int layoutType) {
        super(context, list);
        this.layoutType = layoutType;
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Only layoutType is checked, never viewType, so every row in one adapter uses the same
        // layout.
        if (layoutType == 1) {
            itemView = LayoutInflater.from(context).inflate(navigate.gnskchdt.gaonengdrive.R.layout.liiilii2, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(navigate.gnskchdt.gaonengdrive.R.layout.liiilii3, parent, false);
        }
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        // The title view is looked up through a different R class than the other two views, so
        // both layouts must define that id.
        TextView tvName = (TextView) holder.findView(R.id.tv_title);
        TextView tvDate = (TextView) holder.findView(navigate.gnskchdt.gaonengdrive.R.id.liilllili71);

        View line = holder.findView(navigate.gnskchdt.gaonengdrive.R.id.llliiill5l);
        // The null check lets a layout that lacks this view bind without failing.
        if (line != null) {
            // 如果是最后一个item，隐藏该视图
            if (position == items.size() - 1) {
                line.setVisibility(View.GONE);
            }
        }

        ItineraryDay i = getItem(position);

        tvName.setText(i.planName);
        String text = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
        // The decoded string is used as a String.format pattern with i.date as its single
        // argument.
        tvDate.setText(String.format(text, i.date));
    }

}
