/*
 * Binds date-grouped expense records to rows. Each row shows the group's date, reformatted for
 * display, and that day's total. Each row also holds a nested vertical list of the day's expense
 * details, fed by ExpenseDetailAdapter. If the date cannot be parsed, the row shows the raw stored
 * date string instead.
 */
package com.quasanex.opi.anurasisux;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.model2.ExpenseRecord;
import com.quararo.widget.ExpenseDetailAdapter;
import com.quasanex.jikipuculo.R;
import com.app.ui.main.BaseItemAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import strings.StringDecoder;

public class DateGroupAdapter extends BaseItemAdapter<ExpenseRecord.DateGroupBean, ItemViewHolder> {

    public DateGroupAdapter(Context context, List<ExpenseRecord.DateGroupBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_date_group, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        ExpenseRecord.DateGroupBean dateGroup = getItem(position);
        // A null item binds nothing, so a recycled holder keeps whatever text and list it showed
        // before.
        if (dateGroup != null) {
            TextView tvDate = (TextView) holder.findView(R.id.tv_date);
            TextView tvDayTotal = (TextView) holder.findView(R.id.tv_day_total);
            RecyclerView rvDayItems = (RecyclerView) holder.findView(R.id.rv_day_items);
            
            // 格式化日期显示
            try {
                String dateStr = dateGroup.date;
                // The stored date is parsed with the device's default locale. The output below is
                // formatted with the China locale, so month and day names follow Chinese
                // conventions whatever the device locale is.
                SimpleDateFormat inputFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
                Date date = inputFormat.parse(dateStr);
                SimpleDateFormat outputFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
                tvDate.setText(outputFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
                // Falls back to the unparsed string, so a malformed date still appears in the row
                // rather than leaving the previous text.
                tvDate.setText(dateGroup.date);
            }
            // The day total is formatted through a decoded format pattern, with dayTotal as its
            // only argument.
            tvDayTotal.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dateGroup.dayTotal));
            
            // 设置当天的支出项列表
            rvDayItems.setLayoutManager(new LinearLayoutManager(context));
            // A new layout manager and a new nested adapter are created on every bind. Each
            // rebinding therefore rebuilds the day's list from that group's expenseDetails.
            ExpenseDetailAdapter dayAdapter = new ExpenseDetailAdapter(context, dateGroup.expenseDetails);
            rvDayItems.setAdapter(dayAdapter);
        }
    }
}
