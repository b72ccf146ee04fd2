/*
 * Binds route summaries into list rows, showing distance, duration, toll, a selection marker and a
 * divider. onBindItem formats each row from its RouteInfo, and createItemHolder inflates the row
 * layout. selectItem rewrites the isSelected flags across the whole list and then redraws every
 * row. The marker appears only when the list holds more than one route.
 */
package com.app.main.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsaria.keqived.himir.RouteInfo;
import com.common.adapter.base.BaseListAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;
import decoder.StringDecoder;

public class RouteAdapter extends BaseListAdapter<RouteInfo, ItemViewHolder> {
    public RouteAdapter(Context context, List<RouteInfo> list) {
        super(context, list);
    }

    @Override
    public void onBindItem(ItemViewHolder vh, int i) {
        TextView timeTv = (TextView) vh.findView(R.id.liiillil75);
        TextView distanceTv = (TextView) vh.findView(R.id.liilllili92);
        TextView tollTv = (TextView) vh.findView(R.id.llli56);
        View selectView = vh.findView(R.id.liilil07);
        View lineView = vh.findView(R.id.llliiill5l);
        RouteInfo route = items.get(i);
        // Integer division to whole thousands, e.g. 2500 becomes 2 with a suffix. A value of 1
        // fails the > 1 test, so 1999 shows the raw 1999.
        int distance = route.distance / 1000;
        if (distance > 1) {
            distanceTv.setText(distance + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            distanceTv.setText(route.distance + "");
        }
        int time = route.time;
        // Splits the time using 3600 and 60, e.g. 5430 gives hs 1 and ms (1830 / 60) = 30.
        int hs = time / 60 / 60;
        int ms = (time % 3600) / 60;
        if (hs > 0) {
            timeTv.setText(hs + StringDecoder.decode(new byte[]{}, new byte[]{}) + ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Under an hour only whole minutes are shown, e.g. 2999 / 60 = 49.
            timeTv.setText((route.time / 60) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A toll of zero hides the toll view entirely rather than showing 0.
        if (route.toll == 0) {
            tollTv.setVisibility(View.GONE);
        } else {
            tollTv.setVisibility(View.VISIBLE);
            tollTv.setText(route.toll + "");
        }
        if (items.size() > 1) {
            selectView.setVisibility(route.isSelected ? View.VISIBLE : View.GONE);
        } else {
            selectView.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the divider's space on the last row while hiding it.
        if (i == items.size() - 1) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        // The row's click is passed with its position to the inherited holderEventListener.
        vh.bindClickListener(R.id.liiillili5, i, holderEventListener);
    }

    /**
     * Does nothing when there are fewer than two routes. Otherwise position must be a valid index,
     * or items.get throws.
     */
    public void selectItem(int position) {
        if (items.size() > 1) {
            for (RouteInfo route : items) {
                route.isSelected = false;
            }
            items.get(position).isSelected = true;
            notifyDataSetChanged();
        }

    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.iliii3, viewGroup, false);
        return new ItemViewHolder(view);
    }
}
