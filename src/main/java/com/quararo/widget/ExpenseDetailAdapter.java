/*
 * Binds expense detail entries into rows that show a category icon, category name, description and
 * formatted amount, on top of the base recycler adapter's data handling. createHolder inflates the
 * row layout, and onBindItem looks up the four views and fills them from the item at each
 * position.
 */
package com.quararo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsaria.model2.ExpenseRecord;
import navigate.gnskchdt.gaonengdrive.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import cipher.StringDecoder;

public class ExpenseDetailAdapter extends BaseRecyclerAdapter<ExpenseRecord.ExpenseDetailBean, BaseViewHolder> {

    public ExpenseDetailAdapter(Context context, List<ExpenseRecord.ExpenseDetailBean> data) {
        super(context, data);
    }

    @Override
    public void onBindItem(BaseViewHolder baseViewHolder, int position) {
        // The four views are looked up through BaseViewHolder on every bind.
        ImageView ivIcon = baseViewHolder.findView(R.id.iv_category_icon);
        TextView tvCategory = baseViewHolder.findView(R.id.tv_category);
        TextView tvDescription = baseViewHolder.findView(R.id.tv_description);
        TextView tvAmount = baseViewHolder.findView(R.id.tv_amount);

        ExpenseRecord.ExpenseDetailBean detail = getItem(position);
        // A null entry skips all four setters, so binding never dereferences a missing item.
        if (detail != null) {
            // iconRes is used as a drawable resource ID, so it must name an existing drawable.
            ivIcon.setImageResource(detail.iconRes);
            tvCategory.setText(detail.category);
            tvDescription.setText(detail.description);
            // The amount goes through String.format with a decoded pattern. The pattern's
            // placeholder must suit the type of amount, or String.format throws.
            tvAmount.setText(String.format(StringDecoder.decode(new byte[]{},new byte[]{}), detail.amount));
        }
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false, leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_expense_detail, parent, false);
        return new BaseViewHolder(view);
    }
}
