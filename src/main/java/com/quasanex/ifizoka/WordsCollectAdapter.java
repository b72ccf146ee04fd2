package com.quasanex.ifizoka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.data.words.WordsInfo;
import navigate.gnskchdt.gaonengdrive.R;
import com.app.base.adapter.BaseRecyclerAdapter;
import com.base.recycler.holder.CommonViewHolder;

import java.util.List;

public class WordsCollectAdapter extends BaseRecyclerAdapter<WordsInfo.DetailBean, CommonViewHolder> {
    public WordsCollectAdapter(Context context, List<WordsInfo.DetailBean> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position) {
        TextView outlookText = (TextView) holder.findView(R.id.tv_content);
        outlookText.setText(items.get(position).words);
    }

    @Override
    public CommonViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.items_words_collect, parent, false);
        return new CommonViewHolder(itemView);
    }
}
