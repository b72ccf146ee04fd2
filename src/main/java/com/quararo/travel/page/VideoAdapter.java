/*
 * Binds VideoItem entries into rows of the items_video_play layout, loading one background image
 * per row through ImageLoader2.
 */
package com.quararo.travel.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.entity.VideoItem;
import navigate.gnskchdt.gaonengdrive.R;
import com.common.adapter.base.BaseListAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import app.imageloader.ImageLoader2;

/**
 * 视频Item的适配器
 */
public class VideoAdapter extends BaseListAdapter<VideoItem, ItemViewHolder> {

    public VideoAdapter(Context context, List<VideoItem> items) {
        super(context, items);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_video_play, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        VideoItem item = getItem(position);
        ImageView appCompatImageView = (ImageView) holder.findView(R.id.iv_bg);

        // The image request is made only when getPic is non-empty, using the row view's context;
        // the address passed to load comes from getUrl.
        if (!TextUtils.isEmpty(item.getPic())) {
            ImageLoader2.with(holder.itemView.getContext())
                    .load(item.getUrl())
                    .into(appCompatImageView);
        }
    }
}
