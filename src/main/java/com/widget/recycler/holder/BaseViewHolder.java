package com.widget.recycler.holder;

import android.view.View;

/**
 * The list item holder most adapters use (view lookup cache and child clicks from ItemHolder).
 */
public class BaseViewHolder extends ItemHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
