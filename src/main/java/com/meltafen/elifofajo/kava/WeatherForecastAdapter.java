/*
 * Shows weather forecasts in a RecyclerView, one row per entry in a list the adapter owns. Callers
 * hand over new data through updateForecasts or setData, which copy it into that list and redraw
 * every row. Binding turns each forecast's week, day phenomenon, temperatures and wind into text.
 * It also picks a weather icon by testing the phenomenon text against a series of substrings.
 */
package com.meltafen.elifofajo.kava;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.weather.WeatherSearchForecasts;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import annotation.ContextSource;

import cipher.StringDecoder;

public class WeatherForecastAdapter extends RecyclerView.Adapter<WeatherForecastAdapter.ViewHolder> {

    /**
     * The adapter owns this list. updateForecasts copies the caller's items into it, so later
     * changes to the caller's list do not reach the rows until that list is passed in again.
     */
    private List<WeatherSearchForecasts> forecasts = new ArrayList<>();

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @ContextSource ViewHolder holder, int position) {
        WeatherSearchForecasts forecast = forecasts.get(position);
        if (forecast != null) {
            // The first row shows a fixed decoded label instead of its week name. Other rows
            // remove every occurrence of a decoded substring from getWeek().
            if (position == 0) {
                holder.weekText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String weekText = forecast.getWeek().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                holder.weekText.setText(weekText);
            }
            holder.phenomenonText.setText(forecast.getPhenomenonDay());
            // Reads lowest, separator, highest. For example, a low of 12 and a high of 20 give 12,
            // then the separator, then 20.
            holder.temperatureText.setText(forecast.getLowestTemp() + StringDecoder.decode(new byte[]{}, new byte[]{}) + forecast.getHighestTemp() + "");
            holder.windText.setText(forecast.getWindDirectionDay() + " " + forecast.getWindPowerDay());
            // 按白天天气现象选择图标
            if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.liiiii);
            } else if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.iilillliill);
            } else if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.iilillliil6);
            } else if (forecast.getPhenomenonDay().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.iilillliil5);
            } else if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.iilillliil7);
            } else if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.iilillliil8);
            } else if (forecast.getPhenomenonDay().contains("")) {
                holder.weatherIcon.setBackgroundResource(R.mipmap.iilillliil9);
            } else {
                holder.weatherIcon.setBackgroundResource(R.mipmap.liiiii);
            }
        }
    }


    public void updateForecasts(List<WeatherSearchForecasts> newForecasts) {
        // Null or empty input is ignored and the current rows stay. Otherwise the list is
        // replaced, and notifyDataSetChanged rebinds every row.
        if (newForecasts != null && !newForecasts.isEmpty()) {
            forecasts.clear();
            forecasts.addAll(newForecasts);
            notifyDataSetChanged();
        }
    }

    /** Same as updateForecasts. */
    public void setData(List<WeatherSearchForecasts> newForecasts) {
        updateForecasts(newForecasts);
    }

    @NonNull
    @Override
    @ContextSource
    public ViewHolder onCreateViewHolder(@NonNull @ContextSource ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, leaving it to RecyclerView to
        // attach the row.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.ililll1, parent, false);
        return new ViewHolder(viewItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView phenomenonText, weekText, temperatureText, windText;
        private ImageView weatherIcon;

        /**
         * Each view is found once per holder here, so binding only has to set contents.
         */
        public ViewHolder(@NonNull @ContextSource View itemView) {
            super(itemView);
            phenomenonText = itemView.findViewById(R.id.liiillil5i);
            weekText = itemView.findViewById(R.id.liilllili71);
            weatherIcon = itemView.findViewById(R.id.liilil20);
            temperatureText = itemView.findViewById(R.id.liiillil72);
            windText = itemView.findViewById(R.id.iiiiillil10);
        }
    }
}
