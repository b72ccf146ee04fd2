/*
 * Recycler adapter that shows one FlowerData per row: its picture, loaded through ImageLoader2
 * with an error fallback, plus its name and time text. Rows use the item_flower_data layout, and
 * views are looked up through CommonViewHolder.
 */
package com.app.feature.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import navigate.gnskchdt.gaonengdrive.R;
import com.app.bean.FlowerDataContainer;
import com.app.ui.main.BaseRecyclerAdapter;
import com.framework.widget.holder.CommonViewHolder;

import java.util.List;

import app.imageloader.ImageLoader2;

public class FlowerDataAdapter extends BaseRecyclerAdapter<FlowerDataContainer.FlowerData, CommonViewHolder> {
    public FlowerDataAdapter(Context context, List<FlowerDataContainer.FlowerData> list) {
        super(context, list);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position) {
        ImageView imageView = holder.findView(R.id.imageIv);
        TextView nameIv = holder.findView(R.id.tv_title);
        TextView timeIv = holder.findView(R.id.tv_content);
        FlowerDataContainer.FlowerData flowerData = getItem(position);
        ImageLoader2.displayWithError(imageView, flowerData.pic, 10);
        nameIv.setText(flowerData.name);
        timeIv.setText(flowerData.time);
    }

    @Override
    public CommonViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false because RecyclerView attaches the row itself;
        // the inflater uses the base adapter's context field.
        View view = LayoutInflater.from(context).inflate(R.layout.item_flower_data, parent, false);
        return new CommonViewHolder(view);
    }

}
