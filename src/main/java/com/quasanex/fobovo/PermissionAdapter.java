/*
 * Binds a list of ToastInfo rows into RecyclerView items inflated from item_set_permission, each
 * showing an icon, a title and a status label whose text and color follow isSuccess.
 * createItemHolder builds each holder, and onBindItem fills it for a position and passes clicks on
 * the status label to holderEventListener.
 */
package com.quasanex.fobovo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ui.main.BaseRecyclerAdapter;
import navigate.gnskchdt.gaonengdrive.R;
import com.zalsaria.uma.molif.ToastInfo;
import com.lib.recycler.holder.RecyclerViewHolder;

import stringcipher.StringDecoder;

import java.util.List;

public class PermissionAdapter extends BaseRecyclerAdapter<ToastInfo, RecyclerViewHolder> {

    public PermissionAdapter(Context context, List<ToastInfo> list) {
        super(context, list);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ImageView image_iv = (ImageView) holder.findView(R.id.image_iv);
        TextView title_tv = (TextView) holder.findView(R.id.title_tv);
        TextView more_tv = (TextView) holder.findView(R.id.more_tv);
        ToastInfo model = getItem(position);

        // An icon of -1 means the row has none, so no background resource is set on image_iv.
        if (model.icon != -1) {
            image_iv.setBackgroundResource(model.icon);
        }
        title_tv.setText(model.text);
        // The label text and its color below are chosen by the same isSuccess flag, so each row
        // gets a matching pair.
        more_tv.setText(model.isSuccess ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        more_tv.setTextColor(Color.parseColor(model.isSuccess ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

        // The position travels with the click so the listener can tell which row's label was
        // tapped.
        holder.bindClickListener(R.id.more_tv, position, holderEventListener);
    }

    @Override
    public RecyclerViewHolder createItemHolder(ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout's own size parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_set_permission, parent, false);
        return new RecyclerViewHolder(view);
    }

}
