package com.framework.widget.holder;

import android.view.View;

import com.app.main.ui2.ItemViewHolder;

/**
 * The item holder under the name some adapters use.
 */
public class CommonViewHolder extends ItemViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }
}
