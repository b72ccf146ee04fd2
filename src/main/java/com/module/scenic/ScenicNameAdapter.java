/*
 * Binds a list of scenic entries to title tags, inflating one item layout per row and giving each
 * of the first five positions a fixed background and text colour. createItemHolder builds the
 * holder and onBindItem fills it by position.
 */
package com.module.scenic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsaria.data.ScenicData;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import codec.StringDecoder;
import plib.core.video_player.R;

public class ScenicNameAdapter extends BaseRecyclerAdapter<ScenicData.DataBean, BaseViewHolder> {
    public ScenicNameAdapter(Context ctx, List<ScenicData.DataBean> list) {
        super(ctx, list);
    }

    /**
     * Sets the title from the item's name, then styles by position; positions 5 and up leave the
     * background and text colour as they are.
     */
    @Override
    public void onBindItem(BaseViewHolder vh, int pos) {
        ScenicData.DataBean data = getItem(pos);
        // tv_title is looked up through the imported video player R class, while the drawables and
        // layout come from the app's R class.
        TextView tv_title = (TextView) vh.findView(R.id.tv_title);
        tv_title.setText(data.name);
        // Only the first five items get a styled background
        switch (pos) {
            // Positions 0 and 2 share the primary background, 1 and 4 the secondary, and 3 uses
            // the tertiary.
            case 0: {
                tv_title.setBackgroundResource(navigate.gnskchdt.gaonengdrive.R.drawable.bg_tag_primary);
                // Color.parseColor throws IllegalArgumentException if the decoded string isn't a
                // colour it can parse.
                tv_title.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                break;
            }
            case 1: {
                tv_title.setBackgroundResource(navigate.gnskchdt.gaonengdrive.R.drawable.bg_tag_secondary);
                tv_title.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                break;
            }
            case 2: {
                tv_title.setBackgroundResource(navigate.gnskchdt.gaonengdrive.R.drawable.bg_tag_primary);
                tv_title.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                break;
            }
            case 3: {
                tv_title.setBackgroundResource(navigate.gnskchdt.gaonengdrive.R.drawable.bg_tag_tertiary);
                tv_title.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                break;
            }
            case 4: {
                tv_title.setBackgroundResource(navigate.gnskchdt.gaonengdrive.R.drawable.bg_tag_secondary);
                tv_title.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the view to the RecyclerView, while parent still supplies
        // the layout parameters.
        View itemView = LayoutInflater.from(this.context).inflate(navigate.gnskchdt.gaonengdrive.R.layout.item_scenic_name, parent, false);
        return new BaseViewHolder(itemView);
    }
}
