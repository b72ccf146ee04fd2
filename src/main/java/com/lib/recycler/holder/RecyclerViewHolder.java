package com.lib.recycler.holder;

import android.view.View;

import com.app.main.ui2.ItemViewHolder;

/**
 * The item holder under the name some adapters use.
 */
public class RecyclerViewHolder extends ItemViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
