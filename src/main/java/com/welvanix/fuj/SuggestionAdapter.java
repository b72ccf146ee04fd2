/*
 * Binds map suggestion results into list rows that show each entry's key and address. Which icons
 * a row gets depends on a flag fixed when the adapter is built. The two-argument constructor
 * defaults that flag to true. Each row's divider is hidden only on the last position.
 */
package com.welvanix.fuj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

public class SuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    /**
     * Chosen once in the constructor and read on every bind.
     */
    private boolean showLocationIcon;

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        this(context, true, list);
    }

    public SuggestionAdapter(Context context, boolean showLocationIcon, List<SuggestionResult.SuggestionInfo> list) {
        super(context, list);
        this.showLocationIcon = showLocationIcon;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        SuggestionResult.SuggestionInfo item = getItem(position);
        View lineView = holder.findView(R.id.llliiill5l);
        TextView titleTextView = (TextView) holder.findView(R.id.llli61);
        TextView addressTextView = (TextView) holder.findView(com.baidu.navisdk.embed.R.id.tv_content);
        ImageView groupIcon = (ImageView) holder.findView(plib.core.video_player.R.id.iv_location);
        ImageView icIcon = (ImageView) holder.findView(R.id.llililiii0);

        // The divider is hidden below the last row.
        if (position == items.size() - 1) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        // When true, both icons get images and the group icon is shown. When false, the group icon
        // is hidden but keeps its space (INVISIBLE), and icIcon uses a different image.
        if (showLocationIcon) {
            icIcon.setBackgroundResource(R.mipmap.lililiill);
            groupIcon.setBackgroundResource(R.mipmap.lllllll);
            groupIcon.setVisibility(View.VISIBLE);
        } else {
            groupIcon.setVisibility(View.INVISIBLE);
            icIcon.setBackgroundResource(R.mipmap.llllll9);
        }

        titleTextView.setText(item.key);
        addressTextView.setText(item.address);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.iliii8, parent, false);
        return new BaseViewHolder(view);
    }
}
