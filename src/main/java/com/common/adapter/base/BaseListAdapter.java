package com.common.adapter.base;

import android.content.Context;

import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

/**
 * The list adapter under the name some adapters extend: a BaseRecyclerAdapter holding and binding its items.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseRecyclerAdapter<T, VH> {

    public BaseListAdapter(Context context, List<T> items) {
        super(context, items);
    }
}
