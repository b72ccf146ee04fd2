/*
 * Binds each word group detail to a row inflated from items_words_collect, showing only its words
 * text in tv_content. The base adapter holds the context and the item list that both methods rely
 * on.
 */
package com.quasanex.ifizoka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsaria.bean.WordGroup;
import navigate.gnskchdt.gaonengdrive.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.framework.widget.holder.CommonViewHolder;

import java.util.List;

public class WordsCollectAdapter extends BaseRecyclerAdapter<WordGroup.DetailBean, CommonViewHolder> {
    public WordsCollectAdapter(Context context, List<WordGroup.DetailBean> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position) {
        TextView outlookText = (TextView) holder.findView(R.id.tv_content);
        // position indexes the items list kept by the base adapter, so the row shows the detail at
        // that same position.
        outlookText.setText(items.get(position).words);
    }

    @Override
    public CommonViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.items_words_collect, parent, false);
        return new CommonViewHolder(itemView);
    }
}
