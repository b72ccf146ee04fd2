/*
 * Binds a list of flower detail entries into recycler rows, each row showing an entry's action as
 * title, its time as content and its icon as the background of an image view.
 */
package com.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.FlowerDataContainer;
import com.app.content.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

public class FlowerDetailAdapter extends BaseRecyclerAdapter<FlowerDataContainer.FlowerData.FlowerDetailBean, BaseViewHolder> {
    public FlowerDetailAdapter(Context context, List<FlowerDataContainer.FlowerData.FlowerDetailBean> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        // The entry comes from getItem, and its views are looked up through the holder on every
        // bind instead of being cached.
        FlowerDataContainer.FlowerData.FlowerDetailBean detailBean = getItem(position);
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);
        ImageView rivPortrait = (ImageView) holder.findView(R.id.iv_icon);

        tvTitle.setText(detailBean.action);
        tvContent.setText(detailBean.time);
        // The icon field is used as a drawable resource id and set as the background, not as the
        // image source; a value of 0 clears the background.
        rivPortrait.setBackgroundResource(detailBean.icon);
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent for layout params but not attached, because the
        // recycler view attaches them itself.
        View view = LayoutInflater.from(context).inflate(R.layout.items_flower_plant_detail, parent, false);
        return new BaseViewHolder(view);
    }
}
