package com.quararo.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.ProductCatalog;
import com.app.ui.main.BaseRecyclerAdapter;
import com.framework.widget.holder.CommonViewHolder;

import java.util.List;

import app.imageloader.ImageLoader2;
import navigate.gnskchdt.gaonengdrive.R;

/** Grid of pets of one type (the pet message page): each cell shows the pet's picture and name. */
public class PetGridAdapter extends BaseRecyclerAdapter<ProductCatalog.ListBean, CommonViewHolder> {

    public PetGridAdapter(Context context, List<ProductCatalog.ListBean> list) {
        super(context, list);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position) {
        ImageView picture = holder.findView(R.id.iv_pic);
        TextView name = holder.findView(R.id.tv_name);
        ProductCatalog.ListBean item = getItem(position);
        if (item == null || item.json == null) {
            name.setText("");
            return;
        }
        ImageLoader2.displayWithError(picture, item.json.pic, 10);
        name.setText(item.json.name);
    }

    @Override
    public CommonViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pet_grid, parent, false);
        return new CommonViewHolder(view);
    }
}
