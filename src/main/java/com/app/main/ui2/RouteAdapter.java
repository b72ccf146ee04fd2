/*
 * Lists route options in a RecyclerView, showing distance, travel time, number and toll for each
 * RouteInfo, and keeps a single selection. The selection is stored in each item's isSelected flag.
 * A row tap or setSelectedPosition clears every flag, sets one, and redraws the whole list with
 * notifyDataSetChanged. Row taps also report the position through OnItemSelectedListener, which
 * must be set with setListener before the first tap.
 */
package com.app.main.ui2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import click.DebouncedUtils;

import com.zalsaria.keqived.himir.RouteInfo;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import annotation.ContextSource;

import codec.StringDecoder;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.ViewHolder>{

    // 提供一个接口，用于向外部传递选中的位置
    public interface OnItemSelectedListener{
        void onItemSelected(int position); // 在选中时，用以返回选中的位置
    }

    /**
     * setItems copies references into this list, so the RouteInfo objects are shared with the
     * caller, and selection changes write isSelected on the caller's objects.
     */
    private List<RouteInfo> items = new ArrayList<>(); // 数据源

    private OnItemSelectedListener listener; // 监听器

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView distanceText;
        private TextView timeText;

        private TextView indexText;

        private TextView tollText;

        // 构造方法
        public ViewHolder(@NonNull @ContextSource View itemView) {
            super(itemView);

            // 获取item以下的所有控件
            timeText = itemView.findViewById(R.id.tv_time);
            // This id comes from another module's R class, so the item_route layout must use that
            // id for the number view.
            indexText = itemView.findViewById(plib.core.video_player.R.id.tv_title);
            distanceText = itemView.findViewById(R.id.tv_distance);
            tollText = itemView.findViewById(R.id.tv_toll);
        }

        /**
         * The static accessors take the holder explicitly. onBindViewHolder calls them through the
         * instance, passing the same holder.
         */
        public static TextView getTollText(ViewHolder vh) {
            return vh.tollText;
        }

        public static TextView getDistanceText(ViewHolder vh){
            return vh.distanceText;
        }

        public static TextView getIndexText(ViewHolder vh){
            return vh.indexText;
        }

        public static TextView getTimeText(ViewHolder vh){
            return vh.timeText;
        }
    }

    public int getItemCount(){
        return items.size();
    }

    @NonNull
    @ContextSource
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @ContextSource ViewGroup parent, int viewType) {

        // 加载布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route, parent, false);

        return new ViewHolder(view);
    }

    // 为监听器set方法
    public void setListener(OnItemSelectedListener listener){
        this.listener = listener;
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(@NonNull @ContextSource ViewHolder holder, int index){
        // 获取索引位置的路线项
        RouteInfo item = items.get(index);

        // 填加路线的距离
        if(item.distance / 1000 > 1)
            holder.getDistanceText(holder).setText((item.distance / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        else
            holder.getDistanceText(holder).setText(item.distance + "");

        // 填加路线的时间
        int hours = item.time / 3600;
        // Integer division drops the leftover seconds. Example: 3725 s gives 1 hour and 125 / 60 =
        // 2 minutes; under an hour, 1500 s shows 25 minutes.
        int minutes = (item.time % 3600) / 60;
        if(hours > 0)
            holder.getTimeText(holder).setText(hours + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        else
            holder.getTimeText(holder).setText((item.time / 60) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 填加路线的编号
        holder.getIndexText(holder).setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + (index + 1));

        // 填加路线的费用
        if(item.toll == 0) holder.getTollText(holder).setVisibility(View.GONE);
        else {
            // The toll view is made visible again here because a recycled holder may have been
            // hidden by an earlier row with no toll.
            holder.getTollText(holder).setVisibility(View.VISIBLE);
            holder.getTollText(holder).setText(item.toll + "");
        }

        // 为 item 添加背景
        if(item.isSelected){
            // Both branches set the background and all four text colours, so a recycled holder
            // never keeps another row's style.
            holder.itemView.setBackgroundResource(R.drawable.bg_route_selected);
            holder.getDistanceText(holder).setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            holder.getIndexText(holder).setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            holder.getTimeText(holder).setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            holder.getTollText(holder).setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else{
            holder.itemView.setBackgroundResource(R.drawable.bg_route_normal);
            holder.getDistanceText(holder).setTextColor(Color.BLACK);
            holder.getIndexText(holder).setTextColor(Color.BLACK);
            holder.getTimeText(holder).setTextColor(Color.BLACK);
            holder.getTollText(holder).setTextColor(Color.BLACK);
        }

        // 点击监听
        DebouncedUtils.attachDebouncedOnClickListener(holder.itemView, () -> {
            // The item and index are captured at bind time. Every selection calls
            // notifyDataSetChanged, which rebinds all rows and refreshes these captured values.
            selectItem(item, index);
        });
    }

    // 选择路线
    private void selectItem(RouteInfo item, int position){
        // Tapping the row that is already selected does nothing and does not call the listener.
        if(item.isSelected) return;

        // 将数据源里的所有item的选择项设置为 false
        for(RouteInfo i : items){
            i.isSelected = false;
        }

        // 将当前选择的项设置为被选择的
        item.isSelected = true;

        // 调用adapter重写后的通知视图更新数据方法
        notifyDataSetChanged();

        // 调用监听器里的方法，将选中的位置传递出去
        listener.onItemSelected(position);
    }

    // 设置选中的位置
    public void setSelectedPosition(int position){
        // The position must be within items, or get throws IndexOutOfBoundsException. This path
        // does not notify the listener.
        for(RouteInfo i : items){
            i.isSelected = false;
        }
        items.get(position).isSelected = true;
        notifyDataSetChanged(); // 通知修改
    }

    // 填加数据到新建的items中
    public void setItems(List<RouteInfo> routeItems){
        // Null or empty input is ignored, so the previous rows and their selection stay on screen.
        if(routeItems == null || routeItems.isEmpty()) return;

        items.clear(); // 清楚原有数据
        items.addAll(routeItems); // 填入新数据
        notifyDataSetChanged(); // 通知数据修改
    }
}
