package com.quararo.travel.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.main.ui2.ItemViewHolder;
import com.common.adapter.base.BaseListAdapter;
import com.zalsaria.jec.QuizQuestion;

import java.util.List;

import app.imageloader.ImageLoader2;
import navigate.gnskchdt.gaonengdrive.R;

/**
 * The video-quiz pages (com.welvanix.kiwufuwufa.sotojexac.AnswerFragment's ListPlayerView): one full-page item
 * per question, showing the question's cover picture until its video plays over it.
 */
public class AnswerAdapter extends BaseListAdapter<QuizQuestion, ItemViewHolder> {

    public AnswerAdapter(Context context, List<QuizQuestion> items) {
        super(context, items);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_answer_video, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        QuizQuestion question = getItem(position);
        ImageView cover = (ImageView) holder.findView(R.id.iv_bg);
        if (!TextUtils.isEmpty(question.getPic())) {
            ImageLoader2.with(holder.itemView.getContext()).load(question.getPic()).into(cover);
        } else {
            cover.setImageDrawable(null);
        }
    }
}
