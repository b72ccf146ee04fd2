package com.list.recycler.adapter;

import android.view.View;

/**
 * An adapter whose item holders report clicks on their child views.
 */
public interface HolderAdapter {

    interface OnHolderEventListener<H> {
        void onEvent(View view, H holder, int position);
    }
}
