package com.widget.recycler.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.list.recycler.adapter.HolderAdapter;

import click.DebouncedUtils;

/**
 * Root of the list item holders: finds the item's child views by id once and caches them,
 * and forwards clicks on a child view (debounced) to the adapter's holder event listener.
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ItemHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    public void bindClickListener(@IdRes int id, int position, HolderAdapter.OnHolderEventListener listener) {
        View view = findView(id);
        if (view == null) {
            return;
        }
        DebouncedUtils.attachDebouncedOnClickListener(view, () -> {
            if (listener != null) {
                listener.onEvent(view, this, position);
            }
        });
    }
}
