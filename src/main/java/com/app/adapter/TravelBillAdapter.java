/*
 * Binds each ExpenseRecord from the list held by BaseListAdapter to one row of a travel bill,
 * showing its title, date and total amount.
 */
package com.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsaria.model2.ExpenseRecord;
import navigate.gnskchdt.gaonengdrive.R;
import com.common.adapter.base.BaseListAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import cipher.StringDecoder;

import java.util.List;

public class TravelBillAdapter extends BaseListAdapter<ExpenseRecord, BaseViewHolder> {

    /**
     * @param context 上下文
     * @param list    列表
     */
    public TravelBillAdapter(Context context, List<ExpenseRecord> list) {
        super(context, list);
    }

    @Override
    public void onBindItem(BaseViewHolder ViewHolder,  int position) {
        ExpenseRecord item = getItem(position);
        TextView tvTitle = (TextView) ViewHolder.findView(R.id.tv_title);
        TextView tvDate = (TextView) ViewHolder.findView(R.id.tv_date);
        TextView tvMoney = (TextView) ViewHolder.findView(R.id.tv_money);

        // An empty title or date leaves whatever text the view already has, rather than clearing
        // it.
        if (!TextUtils.isEmpty(item.title)) {
            tvTitle.setText(item.title);
        }
        if (!TextUtils.isEmpty(item.date)) {
            tvDate.setText(item.date);
        }
        // A total of exactly zero shows a fixed decoded string instead of the number. Any other
        // value is shown in its Java string form through concatenation.
        if (item.totalAmount == 0) {
            tvMoney.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            tvMoney.setText(item.totalAmount + "");
        }
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same row layout, inflated without attaching it to parent so the
        // list can add it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.items_travel_bill, parent, false);
        return new BaseViewHolder(itemView);
    }
}
