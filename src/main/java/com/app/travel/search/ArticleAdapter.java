/*
 * Shows ResultList.ListBean items as item_lemma rows. createHolder inflates one row per holder,
 * and onBindItem fills its cover image and three text views from the item at the bound position.
 */
package com.app.travel.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsaria.juyugiv.ResultList;
import com.common.adapter.base.BaseListAdapter;
import com.framework.widget.holder.CommonViewHolder;

import java.util.List;

import plib.core.video_player.R;

import app.imageloader.ImageLoader2;

public class ArticleAdapter extends BaseListAdapter<ResultList.ListBean, CommonViewHolder> {

    public ArticleAdapter(Context context, List<ResultList.ListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position) {
        // The view ids come from three different R classes, so each one must name a view inside
        // the item_lemma layout that createHolder inflates.
        TextView tv_title = ((TextView) holder.findView(R.id.tv_title));
        TextView tv_desc = ((TextView) holder.findView(com.baidu.navisdk.embed.R.id.tv_content));
        TextView tv_2 = ((TextView) holder.findView(navigate.gnskchdt.gaonengdrive.R.id.tv_lemma_desc));
        ImageView iv_logo = ((ImageView) holder.findView(navigate.gnskchdt.gaonengdrive.R.id.iv_cover));


        ResultList.ListBean textData = getItem(position);

        // The cover picture URL goes to ImageLoader2.displayWithError along with the constant 10,
        // which is passed through unchanged.
        ImageLoader2.displayWithError(iv_logo,textData.coverPic,10);

        // 设置TextView的标题和副标题
        tv_title.setText(textData.lemmaTitle);
        // The field names cross over: tv_2 (tv_lemma_desc) shows desc, and tv_desc (tv_content)
        // shows summary.
        tv_2.setText(textData.desc);
        tv_desc.setText(textData.summary);


    }

    @Override
    public CommonViewHolder createHolder(ViewGroup parent, int position) {
        // Passing false with the parent gives the row the parent's layout params without attaching
        // it, so the list can add the view itself.
        View view = LayoutInflater.from(context).inflate(navigate.gnskchdt.gaonengdrive.R.layout.item_lemma, parent, false);

        return new CommonViewHolder(view);
    }

}
