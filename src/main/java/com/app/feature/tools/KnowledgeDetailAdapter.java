/*
 * Shows knowledge detail entries in a recycler list, one row per DetailBean. createItemHolder
 * inflates the row layout, and onBindItem fills in the title, the text and up to three picture
 * views from the bean at that position. Each picture URL is handed to ImageLoader2, and any
 * picture view that gets no URL stays hidden.
 */
package com.app.feature.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.content.KnowledgeResponse;
import com.core.res.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import app.imageloader.ImageLoader2;

public class KnowledgeDetailAdapter extends BaseRecyclerAdapter<KnowledgeResponse.KnowledgeBean.DetailBean, BaseViewHolder> {

    public KnowledgeDetailAdapter(Context context, List<KnowledgeResponse.KnowledgeBean.DetailBean> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve, while attachToRoot is false
        // because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.items_knnowledge_detail, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        ImageView iv_picture_1 = (ImageView) holder.findView(R.id.iv_picture_1);
        ImageView iv_picture_2 = (ImageView) holder.findView(R.id.iv_picture_2);
        ImageView iv_picture_3 = (ImageView) holder.findView(R.id.iv_picture_3);

        // The texts are set only when non-empty, so an empty or null title or content leaves the
        // TextView's current text as it is.
        KnowledgeResponse.KnowledgeBean.DetailBean item = getItem(position);
        if (!TextUtils.isEmpty(item.title)) {
            tv_title.setText(item.title);
        }
        if (!TextUtils.isEmpty(item.content)) {
            tv_content.setText(item.content);
        }
        // Holders are recycled, so every picture view is hidden first and shown again only when
        // this item has a URL for it. Otherwise an item with one picture could keep a previous
        // item's second or third picture.
        iv_picture_1.setVisibility(View.GONE);
        iv_picture_2.setVisibility(View.GONE);
        iv_picture_3.setVisibility(View.GONE);
        // A null or empty pic list leaves all three views hidden. With four URLs, index 0 goes to
        // the first view, index 1 to the second, and indices 2 and 3 are both loaded into the
        // third view in turn.
        if (item.pic != null && !item.pic.isEmpty()) {
            // The first two pictures have their own views; the rest all go to the third
            for (int i = 0; i < item.pic.size(); i++) {
                String pic = item.pic.get(i);
                if (i == 0) {
                    iv_picture_1.setVisibility(View.VISIBLE);
                    ImageLoader2.displayDefault(iv_picture_1, pic);
                } else if (i == 1) {
                    iv_picture_2.setVisibility(View.VISIBLE);
                    ImageLoader2.displayDefault(iv_picture_2, pic);
                } else {
                    iv_picture_3.setVisibility(View.VISIBLE);
                    ImageLoader2.displayDefault(iv_picture_3, pic);
                }
            }
        }
    }
}
