/*
 * Binds daily forecasts from the Baidu map weather search into RecyclerView rows, each showing a
 * day label, a temperature range and a background icon. The first row gets a fixed label in place
 * of its weekday, and later rows show the weekday with one substring removed. The icon is chosen
 * by testing the day's phenomenon text against a chain of substrings in order, so the first test
 * that matches decides it, with a default icon when none match.
 */
package com.app.feature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.main.ui2.ItemViewHolder;
import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.app.ui.main.BaseRecyclerAdapter;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import codec.StringDecoder;

public class WeatherForecastAdapter extends BaseRecyclerAdapter<WeatherSearchForecasts, ItemViewHolder> {

    public WeatherForecastAdapter(Context context, List<WeatherSearchForecasts> list) {
        super(context, list);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        WeatherSearchForecasts data = getItem(position);
        TextView dayView = (TextView) holder.findView(R.id.liilllili71);
        ImageView iconView = (ImageView) holder.findView(R.id.liilil20);
        TextView tempView = (TextView) holder.findView(R.id.liiillil72);
        // A null forecast leaves all three views untouched, so a recycled holder keeps whatever it
        // last showed.
        if (data != null) {
            // Position 0 is treated as the current day, so its label does not depend on the
            // forecast's weekday text.
            if (position == 0) {
                dayView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                dayView.setText(data.getWeek().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            }
            // The range reads as the lowest temperature, then a separator, then the highest
            // temperature.
            tempView.setText(data.getLowestTemp() + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getHighestTemp() + "");
            // Pick the weather icon from the day's phenomenon text
            if (data.getPhenomenonDay().contains("")) {
                iconView.setBackgroundResource(R.mipmap.liiiii);
            } else if (data.getPhenomenonDay().contains("")) {
                iconView.setBackgroundResource(R.mipmap.iilillliill);
            } else if (data.getPhenomenonDay().contains("")) {
                iconView.setBackgroundResource(R.mipmap.iilillliil6);
            } else if (data.getPhenomenonDay().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                iconView.setBackgroundResource(R.mipmap.iilillliil5);
            } else if (data.getPhenomenonDay().contains("")) {
                iconView.setBackgroundResource(R.mipmap.iilillliil7);
            } else if (data.getPhenomenonDay().contains("")) {
                iconView.setBackgroundResource(R.mipmap.iilillliil8);
            } else if (data.getPhenomenonDay().contains("")) {
                iconView.setBackgroundResource(R.mipmap.iilillliil9);
            } else {
                iconView.setBackgroundResource(R.mipmap.liiiii);
            }
        }
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated against the parent without attaching, leaving attachment to
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.ililll2, parent, false);
        return new ItemViewHolder(view);
    }
}
