/*
 * RecyclerView adapter that shows each SuggestionItem's name in a single text view and passes
 * throttled row taps to a listener. setItems copies the given elements into the adapter's own
 * list, treats null as empty, and redraws every row.
 */
package com.meltafen.yapeloc.omemalixe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.search.bean.SuggestionItem;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import annotation.ContextSource;

import app.ads9.Throttle;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {

    /**
     * Owned by the adapter: setItems copies elements into this list, so later changes to the
     * caller's list are not seen.
     */
    private List<SuggestionItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SuggestionItem item);
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public SuggestionViewHolder(@NonNull @ContextSource View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.liilllili41);
        }
    }

    @NonNull
    @ContextSource
    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull @ContextSource ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.llliiill2, parent, false);
        return new SuggestionViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull @ContextSource SuggestionViewHolder holder, int position) {
        SuggestionItem item = items.get(position);
        holder.titleView.setText(item.name);

        // The click handler is set again on every bind, so a recycled row reports the item it
        // currently shows.
        Throttle.setClickThrottle(holder.itemView, () -> onItemClick(item));
    }

    private void onItemClick(SuggestionItem item) {
        // setOnItemClickListener must have been called before any row is tapped.
        listener.onItemClick(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<SuggestionItem> list) {
        // A null list clears the adapter, just like an empty one.
        if (list == null) list = new ArrayList<>();
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
