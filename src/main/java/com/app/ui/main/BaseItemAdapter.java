package com.app.ui.main;

import android.content.Context;

import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

/**
 * The list adapter under the name some adapters extend: a BaseRecyclerAdapter holding and binding its items.
 */
public abstract class BaseItemAdapter<T, VH extends BaseViewHolder> extends BaseRecyclerAdapter<T, VH> {

    public BaseItemAdapter(Context context, List<T> items) {
        super(context, items);
    }
}
