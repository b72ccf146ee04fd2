/*
 * Caches a list row's child views by id and connects debounced clicks on them to an adapter-level
 * event listener, together with the row position. bindClickListener finds each view through
 * findView, so binding the same id again reuses the cached lookup.
 */
package com.app.main.ui2;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import click.DebouncedUtils;

import com.list.recycler.adapter.HolderAdapter;
import com.widget.recycler.holder.BaseViewHolder;

public class ItemViewHolder extends BaseViewHolder {

    /**
     * Keyed by view id. An id that is not found is stored as null, which reads back the same as an
     * absent entry, so that id is searched again on each call.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();

    public ItemViewHolder(View view) {
        super(view);
    }

    /**
     * The position is captured when the listener is attached, so after the holder is bound to
     * another row this must be called again for clicks to report the new position.
     */
    public void bindClickListener(@IdRes int id, int position, HolderAdapter.OnHolderEventListener listener) {
        View view = findView(id);
        if (view != null) {
            DebouncedUtils.attachDebouncedOnClickListener(view, () -> notifyEvent(listener, view, position));
        }
    }

    public <T extends View> T findView(@IdRes int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            viewCache.put(id, view);
        }
        // Unchecked cast: if the caller's T does not match the real view type, a
        // ClassCastException occurs where the result is used.
        return (T) view;
    }

    private void notifyEvent(HolderAdapter.OnHolderEventListener listener, View view, int position) {
        // With a null listener the click is consumed and nothing is reported.
        if (listener != null) {
            listener.onEvent(view, this, position);
        }
    }

}
