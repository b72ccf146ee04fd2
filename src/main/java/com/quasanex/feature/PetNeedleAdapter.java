/*
 * Shows an array of strings as rows of text and reports a tapped row's string to one registered
 * listener. setItems swaps the array and redraws every row; each bind sets the text and attaches a
 * throttled click handler carrying that row's value. setItems must be called before the adapter is
 * shown, since getItemCount reads the array length directly, and a listener must be set before any
 * row is clicked.
 */
package com.quasanex.feature;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import navigate.gnskchdt.gaonengdrive.R;

import annotation.ContextSource;

import app.ads9.Throttle;

public class PetNeedleAdapter extends RecyclerView.Adapter<PetNeedleAdapter.ViewHolder> {

    private String[] items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener without a check, so setOnItemClickListener has to come before the first
     * click.
     */
    private void dispatchItemClick(String data) {
        this.listener.onItemClick(data);
    }

    public void setItems(String[] items) {
        this.items = items;
        // A full refresh: no per-item diff is made, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    @NonNull
    @ContextSource
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @ContextSource ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_pet_needle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @ContextSource ViewHolder holder, int position) {
        String value = items[position];
        holder.textView.setText(value);

        // The handler is attached again on each bind, so a recycled row reports the value of its
        // current position rather than its earlier one.
        Throttle.setClickThrottle(holder.itemView,() -> dispatchItemClick(value));
    }

    /**
     * Keeps the text view found once per row, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        public ViewHolder(@NonNull @ContextSource View v) {
            super(v);
            this.textView = v.findViewById(R.id.tv_data);
        }
    }
}
