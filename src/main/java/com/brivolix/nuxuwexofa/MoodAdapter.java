/*
 * Shows a row of mood images from a list of drawable resource ids and tracks one selected index,
 * which gets a rounded highlight background.
 */
package com.brivolix.nuxuwexofa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import navigate.gnskchdt.gaonengdrive.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import app.imageloader.ImageLoader2;

public class MoodAdapter extends BaseRecyclerAdapter<Integer, BaseViewHolder> {
    /**
     * It starts at 0, so the first item is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public MoodAdapter(Context context, List<Integer> list) {
        super(context, list);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.imageIv);
        // The else branch clears the background because a recycled holder may still carry the
        // highlight from another position.
        if (position == selectedPosition) {
            imageView.setBackgroundResource(R.drawable.shape_9dp_fed051_bg);
        } else {
            imageView.setBackground(null);
        }
        ImageLoader2.displayResource(imageView, items.get(position));
        // The lambda captures the position at bind time.
        holder.itemView.setOnClickListener(v -> selectItem(position, v));
    }

    @Override
    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_mood, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * Tapping the already-selected item does nothing. Otherwise both the old and the new rows are
     * rebound; for example, moving from 0 to 3 clears item 0's background and highlights item 3.
     */
    private void selectItem(int position, View view) {
        if (selectedPosition == position) {
            return;
        }
        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
