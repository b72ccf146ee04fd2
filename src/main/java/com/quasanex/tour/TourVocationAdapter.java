/*
 * Turns ResultList.ListBean entries into list rows showing a cover image, a title and a
 * description. It also wires a click on one child view of each row to the adapter's
 * holderEventListener, along with the row position. createItemHolder inflates the row and
 * onBindItem fills it. context, getItem and holderEventListener are not declared here and come
 * from BaseListAdapter.
 */
package com.quasanex.tour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.widget.recycler.holder.BaseViewHolder;
import com.zalsaria.juyugiv.ResultList;
import com.common.adapter.base.BaseListAdapter;

import java.util.List;

import plib.core.video_player.R;

import app.imageloader.ImageLoader2;
import stringcipher.StringDecoder;

public class TourVocationAdapter extends BaseListAdapter<ResultList.ListBean, BaseViewHolder> {

    public TourVocationAdapter( Context context,   List<ResultList.ListBean> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        TextView title = holder.findView(R.id.tv_title);
        TextView content = holder.findView(navigate.gnskchdt.gaonengdrive.R.id.llli43);
        ImageView imageView = holder.findView(navigate.gnskchdt.gaonengdrive.R.id.llliilli7);
        ResultList.ListBean item = getItem(position);
        ImageLoader2.displayWithError(imageView,item.coverPic,18);
        title.setText(item.lemmaTitle);
        // Before the description is shown, every occurrence of the text returned by StringDecoder
        // is removed from it; String.replace matches that text literally, not as a pattern.
        content.setText(item.desc.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        // Passing the position lets the listener tell which row's view was clicked.
        holder.bindClickListener(navigate.gnskchdt.gaonengdrive.R.id.liiillil28 ,position,holderEventListener);

    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(navigate.gnskchdt.gaonengdrive.R.layout.liillllii0, parent, false);
        return new BaseViewHolder(itemView);
    }


}
