/*
 * RecyclerView adapter for horizontal news cards built from ScenicData entries. Each holder is
 * inflated from item_news_card, and binding loads the entry's image into the cover and its name
 * into the title. The last position gets an extra right margin of 6 dp, converted by ScreenUtil2.
 * For example, with five items, position 4 gets the margin.
 */
package com.welmevex.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.data.ScenicData;
import com.app.ui.main.BaseRecyclerAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.util.ScreenUtil2;

import app.imageloader.ImageLoader2;

public class NewsAdapter extends BaseRecyclerAdapter<ScenicData.DataBean, ItemViewHolder> {

    public NewsAdapter(Context context, List<ScenicData.DataBean> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        ScenicData.DataBean bean = getItem(position);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the last index sets the margin; no other position assigns rightMargin here.
        if (position == items.size() - 1) {
            params.rightMargin = ScreenUtil2.dp2px(context, 6.0F);
        }
        ImageView imageView = (ImageView) holder.findView(R.id.iv_cover);
        TextView titleText = (TextView) holder.findView(plib.core.video_player.R.id.tv_title);
        ImageLoader2.displayWithError(imageView, bean.img, 10);
        titleText.setText(bean.name);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_news_card, parent, false);
        return new ItemViewHolder(rootView);
    }
}
