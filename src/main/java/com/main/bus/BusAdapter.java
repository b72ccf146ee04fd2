package com.main.bus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;
import com.zalsaria.iduxisak.bean.BusLine;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

/**
 * The bus lines that stop at a station, as a row of name chips.
 */
public class BusAdapter extends BaseRecyclerAdapter<BusLine, BaseViewHolder> {

    public BusAdapter(Context context, List<BusLine> lines) {
        super(context, lines);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        TextView name = holder.findView(R.id.llli61);
        ImageView arrow = holder.findView(R.id.iv_arrow);
        BusLine line = getItem(position);
        name.setText(line == null ? null : line.name);
        arrow.setVisibility(View.GONE);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.iiiiillili, parent, false);
        return new BaseViewHolder(view);
    }
}
