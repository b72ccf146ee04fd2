package com.meltafen.okibe.izag;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ui.main.BaseRecyclerAdapter;
import com.baidu.mapapi.search.core.BusInfo;
import com.widget.recycler.holder.BaseViewHolder;

import navigate.gnskchdt.gaonengdrive.R;

/**
 * The buses of a transit route as a row of chips (bus name, an arrow between chips), as
 * com.alvania.app.ui.BusLineAdapter shows them, with the holder type the route lists use.
 */
public class BusStationAdapter extends BaseRecyclerAdapter<BusInfo, BaseViewHolder> {

    public BusStationAdapter(Context context) {
        super(context, null);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        TextView name = holder.findView(R.id.llli61);
        ImageView arrow = holder.findView(R.id.iv_arrow);
        BusInfo busInfo = getItem(position);
        if (busInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(busInfo.getName())) {
            name.setText(busInfo.getName());
        }
        arrow.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        if (busInfo.getType() == 1) {
            name.setBackgroundResource(R.drawable.ll3);
            name.setTextColor(Color.WHITE);
        } else {
            name.setBackgroundResource(R.drawable.ll4);
        }
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.iiiiillili, parent, false);
        return new BaseViewHolder(view);
    }
}
