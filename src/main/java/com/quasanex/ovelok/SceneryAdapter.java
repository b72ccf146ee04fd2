/*
 * Shows region list entries from a RegionResponse as scenery rows. createHolder inflates the
 * items_scenery layout into a CommonViewHolder, and onBindItem fills its title, location and
 * content views from the item at that position.
 */
package com.quasanex.ovelok;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cipher.StringCipher;
import com.zalsaria.umaqob.RegionResponse;
import com.app.scenery.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.framework.widget.holder.CommonViewHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SceneryAdapter extends BaseRecyclerAdapter<RegionResponse.ResultBean.ListBean, CommonViewHolder> {
    // Provinces whose location is shown by city alone
    private static final Set<String> CITY_ONLY_PROVINCES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{})));

    public SceneryAdapter(Context context, List<RegionResponse.ResultBean.ListBean> mData) {
        super(context, mData);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position) {
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        TextView tv_location = (TextView) holder.findView(R.id.tv_location);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);

        // The item's fields are read directly below, with no null checks.
        RegionResponse.ResultBean.ListBean data = getItem(position);

        tv_title.setText(data.name);
        tv_content.setText(data.content);
        // Membership decides whether the province is left out of the location text. Otherwise
        // province and city are joined with no separator after the StringCipher prefix.
        if (CITY_ONLY_PROVINCES.contains(data.province)) {
            tv_location.setText(StringCipher.getString(new byte[]{}, new byte[]{}) + data.city);
        } else {
            tv_location.setText(StringCipher.getString(new byte[]{}, new byte[]{}) + data.province + data.city);
        }
    }

    @Override
    public CommonViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params while the RecyclerView
        // attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.items_scenery, parent, false);
        return new CommonViewHolder(view);
    }
}
