/*
 * Binds a list of ImageTextItem entries into rows that each show an image and a title, and relies
 * on the base recycler adapter to store the data and look up items. createHolder inflates the item
 * layout, and onBindItem fills its image and title views for each position.
 */
package com.meltafen.arob.traffic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.data.bean.ImageTextItem;
import navigate.gnskchdt.gaonengdrive.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import app.imageloader.ImageLoader2;

public class TrafficAccidentAdapter extends BaseRecyclerAdapter<ImageTextItem, BaseViewHolder> {
    public TrafficAccidentAdapter(Context context, List<ImageTextItem> data) {
        super(context, data);
    }

    @Override
    public void onBindItem(BaseViewHolder baseViewHolder, int position) {
        ImageTextItem data = getItem(position);
        ImageView imageIv = baseViewHolder.findView(R.id.imageIv);
        TextView tvTitle = baseViewHolder.findView(R.id.tv_title);
        // The item's img value goes to ImageLoader2.displayWithError together with the target view
        // and a numeric argument, and the title text is set directly on the TextView.
        ImageLoader2.displayWithError(imageIv, data.img,10);
        tvTitle.setText(data.title);
    }

    /**
     * The row is inflated with attachToRoot set to false because RecyclerView attaches it itself.
     * The inflater is built from the base class's context field rather than from the parent.
     */
    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        //1.加载item的视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_traffic_accident, parent, false);
        //2.创建BaseViewHolder
        BaseViewHolder holder = new BaseViewHolder(view);
        //3.返回BaseViewHolder
        return holder;
    }
}
