/*
 * Shows travel records in a list, each row giving the number of detail entries, the title and the
 * dates of the first and last entries. It adds no header or footer handling of its own and uses
 * one row layout for every item.
 */
package com.app.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import navigate.gnskchdt.gaonengdrive.R;
import com.zalsaria.entity.ItineraryInfo;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

/**
 * Lists travel records with their day count, title and date range.
 */
public class TravelRecordAdapter extends BaseRecyclerAdapter<ItineraryInfo, BaseViewHolder> {

    public TravelRecordAdapter(Context context, List<ItineraryInfo> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        // Uses the bound position directly as the list index.
        ItineraryInfo bean = items.get(position);
        TextView tvDay = (TextView) holder.findView(R.id.tv_day);
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        TextView tvDate = (TextView) holder.findView(R.id.tv_date);

        // The day count is the number of detail entries, turned into text by concatenation.
        tvDay.setText(bean.mDetailBeanList.size()+"");
        tvTitle.setText(bean.title);
        // Reading the first and last entries requires a non-empty detail list; with one entry both
        // dates come from it.
        ItineraryInfo.DetailBean startBean = bean.mDetailBeanList.get(0);
        ItineraryInfo.DetailBean endBean = bean.mDetailBeanList.get(bean.mDetailBeanList.size()-1);
        tvDate.setText(startBean.date + "" + endBean.date);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_travel_record, parent, false);
        return new BaseViewHolder(view);
    }
}
