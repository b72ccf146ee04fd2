/*
 * Binds a list of Baidu BusInfo entries into rows, each with a name and an arrow image. The
 * adapter starts with no items because null is passed to the base, and each row is inflated from
 * one layout and styled by bus type.
 */
package com.alvania.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.BusInfo;
import com.app.main.ui2.ItemViewHolder;
import com.common.adapter.base.BaseListAdapter;

import navigate.gnskchdt.gaonengdrive.R;

public class BusLineAdapter extends BaseListAdapter<BusInfo, ItemViewHolder> {

    public BusLineAdapter(Context context) {
        super(context, null);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        TextView tv_name = (TextView) holder.findView(R.id.llli61);
        ImageView iv_ar = (ImageView) holder.findView(com.baidu.navisdk.embed.R.id.iv_arrow);
        BusInfo busInfo = getItem(position);
        // An empty or null name leaves the text view as inflated or as last bound.
        if (!TextUtils.isEmpty(busInfo.getName())) {
            tv_name.setText(busInfo.getName());
        }
        // The arrow is hidden only on the last position; e.g. with three items only position 2
        // loses it.
        if (position == items.size() - 1) {
            iv_ar.setVisibility(View.GONE);
        }
        // Type 1 gets the ll3 background with white text; every other type gets ll4 and a parsed
        // text color.
        if (busInfo.getType() == 1) {
            tv_name.setBackgroundResource(R.drawable.ll3);
            tv_name.setTextColor(Color.WHITE);
        } else {
            tv_name.setBackgroundResource(R.drawable.ll4);
            tv_name.setTextColor(Color.parseColor(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the list attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.iiiiillili, parent, false);
        return new ItemViewHolder(view);
    }
}
