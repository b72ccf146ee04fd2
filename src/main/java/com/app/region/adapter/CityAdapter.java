package com.app.region.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kit.res.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

public class CityAdapter extends BaseRecyclerAdapter<String, ItemViewHolder> {

    public CityAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        String name = getItem(position);
        TextView nameTv = (TextView) holder.findView(R.id.tv_city);
        nameTv.setText(name);
    }

    @Override
    public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_city,
                parent, false);
        return new ItemViewHolder(v);
    }
}
