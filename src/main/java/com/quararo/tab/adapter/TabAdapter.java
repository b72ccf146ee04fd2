package com.quararo.tab.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

/**
 * A row of type tabs (the pet types of the pet message page). The first type is selected at first;
 * tapping another selects it and tells the listener.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {

    public interface OnTypeSelectedListener {
        void onTypeSelected(String type);
    }

    private final List<String> types = new ArrayList<>();
    private int selected;
    private OnTypeSelectedListener listener;

    public void setData(List<String> data) {
        types.clear();
        if (data != null) {
            types.addAll(data);
        }
        selected = 0;
        notifyDataSetChanged();
    }

    public void setOnTypeSelected(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pet_type_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(types.get(position));
        holder.name.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || index == selected) {
                return;
            }
            int old = selected;
            selected = index;
            notifyItemChanged(old);
            notifyItemChanged(index);
            if (listener != null) {
                listener.onTypeSelected(types.get(index));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_type);
        }
    }
}
