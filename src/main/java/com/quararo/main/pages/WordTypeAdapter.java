/*
 * Lists string titles and marks the row whose title equals the value TransitCache.loadRawString
 * returns. A matching row gets a colour parsed from a decoded string and a visible check image.
 * All other rows get black text and a hidden check.
 */
package com.quararo.main.pages;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import navigate.gnskchdt.gaonengdrive.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import app.transit.TransitCache;

import strings.StringDecoder;

import java.util.List;

public class WordTypeAdapter extends BaseRecyclerAdapter<String, BaseViewHolder> {

    public WordTypeAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_words_type, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int pos) {
        TextView mTitleTv = (TextView) holder.findView(R.id.tv_title);
        ImageView mSelectedIv = (ImageView) holder.findView(R.id.iv_selected);
        // The title is read from the base adapter's items list, so pos must be within its size.
        String title = items.get(pos);
        mTitleTv.setText(title);
        // The match is an exact equals, so several identical titles would all be highlighted.
        if (TransitCache.loadRawString().equals(title)) {
            mTitleTv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            mSelectedIv.setVisibility(View.VISIBLE);
        } else {
            // Both branches set the colour and visibility because holders are recycled. Without
            // this branch, a reused row could keep an earlier highlight.
            mTitleTv.setTextColor(Color.BLACK);
            mSelectedIv.setVisibility(View.GONE);
        }
    }
}
