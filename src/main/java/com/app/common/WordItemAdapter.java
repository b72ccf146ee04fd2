/*
 * Shows WordItem entries in a RecyclerView, one inflated row per item. Each row displays only the
 * item's name in its name text view.
 */
package com.app.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.data.word.bean.WordItem;
import com.app.ui.main.BaseRecyclerAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

public class WordItemAdapter extends BaseRecyclerAdapter<WordItem, ItemViewHolder> {

    public WordItemAdapter(Context context, List<WordItem> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int pos) {
        final WordItem item = getItem(pos);
        TextView tvName = holder.findView(R.id.tv_name);
        // A null name leaves the text view empty, because TextView treats null text as empty.
        tvName.setText(item.name);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_word, parent, false);
        return new ItemViewHolder(itemView);
    }
}
