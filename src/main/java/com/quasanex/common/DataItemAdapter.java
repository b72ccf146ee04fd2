/*
 * Turns a list of ScenicData.DataBean items into list rows. createItemHolder inflates the row
 * layout for each holder. onBindItem then fills that row's image, name and description from the
 * item at the given position.
 */
package com.quasanex.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.widget.recycler.holder.BaseViewHolder;
import com.zalsaria.data.ScenicData;
import com.common.adapter.base.BaseListAdapter;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.imageloader.ImageLoader2;

public class DataItemAdapter extends BaseListAdapter<ScenicData.DataBean, BaseViewHolder> {

    public DataItemAdapter(Context context, List<ScenicData.DataBean> items) {
        super(context, items);
    }

    /**
     * Views are looked up by ids from three different R classes, so the inflated row layout must
     * contain all three ids.
     */
    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        ScenicData.DataBean item = getItem(position);
        ImageView iconImg=holder.findView(R.id.llliilli7);
        TextView name=holder.findView(plib.core.video_player.R.id.tv_title);
        TextView text2=holder.findView(com.baidu.navisdk.embed.R.id.tv_content);
        ImageLoader2.displayWithError(iconImg,item.img,10);
        name.setText(item.name);
        text2.setText(item.describe);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching the row to the list.
        View itemView=LayoutInflater.from(context).inflate(R.layout.lilil3,parent,false);
        return new BaseViewHolder(itemView);
    }

}
