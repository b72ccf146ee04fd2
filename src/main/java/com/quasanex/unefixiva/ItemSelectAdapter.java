/*
 * Shows SelectableItem names in a RecyclerView and lets a click select one row. Selected rows get
 * a drawable background with white text, and the others get a white background with a decoded text
 * colour. A click clears the flag on every item, sets it on the clicked one, redraws the list and
 * passes the position to the listener. setListener must be called before the first click, because
 * selectItem calls the listener without a null check.
 */
package com.quasanex.unefixiva;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.model2.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import annotation.ContextSource;

import app.ads9.Throttle;

import StringCipher.StringDecoder;

public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.ViewHolder> {
    private List<SelectableItem> items = new ArrayList<>();
    private OnItemSelectListener listener;

    public interface OnItemSelectListener{
        void onItemSelected(int position);
    }

    private void selectItem(SelectableItem item, int position){
        // Clicking the row that is already selected does nothing, so the listener is not told a
        // second time.
        if (item.isSelected) return;
        for (SelectableItem e : items) {
            e.isSelected = false;
        }
        item.isSelected = true;
        // A full refresh is used because the previously selected position is not stored, and that
        // row must be redrawn as unselected.
        notifyDataSetChanged();
        listener.onItemSelected(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @ContextSource
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@ContextSource @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@ContextSource @NonNull ViewHolder holder, int he) {
        final SelectableItem item = items.get(he);
        if (item.isSelected) {
            holder.titleView.setBackgroundResource(R.drawable.bg_item_selected);
            holder.titleView.setTextColor(0xFFFFFFFF);
        }else {
            holder.titleView.setBackgroundColor(0xFFFFFFFF);
            holder.titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
        holder.titleView.setText(item.name);
        // The click is throttled, and the lambda keeps the position from bind time; every
        // selection rebinds all rows, so these positions are renewed after each change.
        Throttle.setClickThrottle(holder.titleView, ()->selectItem(item, he));
    }

    public void setItems(List<SelectableItem> sss) {
        // A null or empty list is ignored and the current rows stay on screen instead of being
        // cleared.
        if (sss == null || sss.isEmpty()) return;
        this.items.clear();
        // The elements are copied into the adapter's own list, but the item objects are shared, so
        // selection flags change the caller's items too.
        this.items.addAll(sss);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public ViewHolder(@ContextSource @NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_name);
        }
    }
}
