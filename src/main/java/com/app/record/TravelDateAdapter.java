package com.app.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.main.BaseRecyclerAdapter;
import com.quasanex.unijuzak.TravelDetailAdapter;
import com.widget.recycler.holder.BaseViewHolder;
import com.zalsaria.model3.TravelPlan;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

/**
 * The days of a travel plan: one row per day with its number, the day's entries (route, hotel, notes)
 * as a nested list, and an add button whose click goes to the holder event listener.
 */
public class TravelDateAdapter extends BaseRecyclerAdapter<TravelPlan.TravelDateBean, BaseViewHolder> {

    public TravelDateAdapter(Context context, List<TravelPlan.TravelDateBean> days) {
        super(context, days);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        TextView day = holder.findView(R.id.tv_day);
        RecyclerView details = holder.findView(R.id.rv_list);
        TravelPlan.TravelDateBean bean = getItem(position);
        day.setText(String.valueOf(getDataIndex(position) + 1));
        if (bean != null && bean.mDetailBeanList != null && !bean.mDetailBeanList.isEmpty()) {
            details.setVisibility(View.VISIBLE);
            details.setLayoutManager(new LinearLayoutManager(context));
            details.setAdapter(new TravelDetailAdapter(context, bean.mDetailBeanList));
        } else {
            details.setVisibility(View.GONE);
        }
        holder.bindClickListener(R.id.tv_add, position, holderEventListener);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lists_item_travel_date, parent, false);
        return new BaseViewHolder(view);
    }
}
