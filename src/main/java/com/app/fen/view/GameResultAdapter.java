/*
 * Binds a list of QuestionAnswer items into rows inflated from item_small_game_result, putting
 * each item's question and answer into two text views. The itemStyle given to the constructor
 * picks the row background on every bind, so all rows in one adapter share a single style.
 */
package com.app.fen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.data.bean.QuestionAnswer;
import com.common.adapter.base.BaseListAdapter;
import com.app.main.ui2.ItemViewHolder;
import com.common.resources.R;

import java.util.List;

/**
 * 游戏结束显示的列表
 *
 */

public class GameResultAdapter extends BaseListAdapter<QuestionAnswer, ItemViewHolder> {

    /**
     * Fixed for the adapter's lifetime: 0 and 2 pick the same filled background and 1 picks the
     * outlined one. Any other value sets no background here, so the row keeps whatever the
     * inflated layout gives it.
     */
    private int itemStyle;

    public GameResultAdapter(Context context, List<QuestionAnswer> itemDataList, int itemStyle) {
        super(context, itemDataList);
        this.itemStyle = itemStyle;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {

        // Both views are looked up by id on every bind rather than cached in the holder.
        TextView tv_question = (TextView) holder.findView(R.id.tv_question);
        TextView tv_answer = (TextView) holder.findView(R.id.tv_answer);

        switch (itemStyle) {
            case 0:
                holder.itemView.setBackgroundResource(R.drawable.shape_10dp_f4f3ff_bg);
                break;
            case 1:
                holder.itemView.setBackgroundResource(R.drawable.shape_10dp_stroke_badfef_bg);
                break;
            case 2:
                holder.itemView.setBackgroundResource(R.drawable.shape_10dp_f4f3ff_bg);
                break;
        }

        // The position is resolved against the list passed to the constructor.
        QuestionAnswer item = getItem(position);

        tv_question.setText(item.question);
        tv_answer.setText(item.answer);
    }




    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_small_game_result, parent, false));
    }
}
