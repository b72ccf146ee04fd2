/*
 * Binds image recognition results into list rows, each with a name, an optional picture and a
 * score shown as a percentage. createItemHolder inflates the row layout and onBindItem fills it
 * from the item at that position.
 */
package com.app.main.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsaria.data.entity.RecognitionResult;
import navigate.gnskchdt.gaonengdrive.R;
import com.common.adapter.base.BaseListAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import app.imageloader.ImageLoader2;
import decoder.StringDecoder;

public class SearchResultAdapter extends BaseListAdapter<RecognitionResult.CommonResultBean, ItemViewHolder> {
    public SearchResultAdapter(Context mContext, List<RecognitionResult.CommonResultBean> items) {
        super(mContext, items);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.items_new_index_detail, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItem(ItemViewHolder vh, int i) {
        RecognitionResult.CommonResultBean itemBean = getItem(i);
        TextView tv_title = (TextView) vh.findView(R.id.tv_title);
        ImageView imageIv = (ImageView) vh.findView(R.id.imageIv);
        TextView tv_content = (TextView) vh.findView(R.id.tv_content);
        // Falls back to a local placeholder when the item has no baike info or its image URL is
        // null or empty.
        if (itemBean.getBaike_info() != null && !TextUtils.isEmpty(itemBean.getBaike_info().getImage_url())) {
            ImageLoader2.displayWithError(imageIv, itemBean.getBaike_info().getImage_url(), 10);
        } else {
            ImageLoader2.displayResource(imageIv, R.mipmap.ic_empty_pic);
        }
        tv_title.setText(itemBean.getName());
        // The cast truncates rather than rounds, e.g. a score of 0.876 gives 87.6, which becomes
        // 87.
        int percent = (int) (itemBean.getScore() * 100.0);
        tv_content.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + percent + "%");

    }
}
