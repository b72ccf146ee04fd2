/*
 * Binds bus line entries to list cards: createItemHolder inflates one card layout per row, and
 * onBindItem fills a station title, a line name and an end station text from each
 * StationBusLineInfo, adding a right margin only on the final card.
 */
package com.app.ui.diary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.StationBusLineInfo;
import com.common.adapter.base.BaseListAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import cipher.StringDecoder;

import app.util.ScreenUtil2;

public class BusStationAdapter
        extends BaseListAdapter<StationBusLineInfo, ItemViewHolder> {


    public BusStationAdapter(Context context, List<StationBusLineInfo> list) {
        super(context, list);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.illilill2, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        TextView tvStart = (TextView) holder.findView(R.id.liilllili21);
        TextView tvEnd = (TextView) holder.findView(R.id.liilllilii1);
        TextView tvTitle = (TextView) holder.findView(R.id.liiillil58);
        StationBusLineInfo msb = getItem(position);
        // Only the last position gets the 8dp right margin, converted to pixels for the current
        // screen density, so the final card keeps a gap from the list edge.
        if (position == items.size() - 1){
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.rightMargin = ScreenUtil2.dpToPx(context, 8.0F);
        }
        // Each text view is written only when its source string is non-empty, so an empty field
        // leaves the view showing whatever text it already held.
        if (!TextUtils.isEmpty(msb.station)) {
            tvTitle.setText(msb.station);
        }
        // mBusLineSimpleInfo is dereferenced without a null check, so every item must carry one;
        // the end station text gets a decoded prefix before the station name.
        if (!TextUtils.isEmpty(msb.mBusLineSimpleInfo.endStation)) {
            tvEnd.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + msb.mBusLineSimpleInfo.endStation);
        }
        if (!TextUtils.isEmpty(msb.mBusLineSimpleInfo.name)) {
            tvStart.setText(msb.mBusLineSimpleInfo.name);
        }
    }
}
