package com.ui.icon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.menu.MenuItem2;

import java.util.List;

/**
 * Grid of icons to pick from; the selected one is drawn at full opacity, the others dimmed.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final List<MenuItem2> items;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public IconAdapter(Context context, List<MenuItem2> items) {
        this.context = context;
        this.items = items;
    }

    public MenuItem2 getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public IconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        int pad = size / 8;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        view.setLayoutParams(lp);
        view.setPadding(pad, pad, pad, pad);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new IconHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IconHolder holder, int position) {
        MenuItem2 item = items.get(position);
        ImageView view = (ImageView) holder.itemView;
        if (item.icon != null) {
            view.setImageResource(item.icon);
        }
        view.setContentDescription(item.name);
        view.setSelected(item.isSelected);
        view.setAlpha(item.isSelected ? 1f : 0.4f);
        view.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class IconHolder extends RecyclerView.ViewHolder {
        IconHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
