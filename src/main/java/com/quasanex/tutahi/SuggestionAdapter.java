/*
 * Shows map search suggestions as rows, with the suggestion key as the title and its address below
 * it. Each row has an icon whose background depends on a flag given at construction. A divider
 * view is hidden under the last row. The two-argument constructor delegates to the three-argument
 * one with the flag set to true.
 */
package com.quasanex.tutahi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.widget.recycler.holder.BaseViewHolder;
import com.common.adapter.base.BaseListAdapter;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

public class SuggestionAdapter extends BaseListAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {


    /**
     * Picks one of two icon backgrounds in onBindItem; it is set only in the constructor.
     */
    private boolean lieve;
    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> items) {
        this(context,true,items);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        SuggestionResult.SuggestionInfo item = getItem(position);
        View v_h=holder.findView(R.id.llliiill5l);
        TextView title=holder.findView(R.id.llli61);
        TextView content=holder.findView(com.baidu.navisdk.embed.R.id.tv_content);
        ImageView imageView=holder.findView(R.id.llililiii0);
        // Both branches set visibility because row views are reused. With three items, only
        // position 2 gets INVISIBLE, which keeps the divider's space, unlike GONE.
        if (position == items.size() - 1) {
            v_h.setVisibility(View.INVISIBLE);
        } else {
            v_h.setVisibility(View.VISIBLE);
        }

        // The background is set on every bind, so a reused row never keeps a stale icon.
        if (lieve){
            imageView.setBackgroundResource(R.mipmap.ililiilli);

        }else
         imageView.setBackgroundResource(R.mipmap.lilllil);

        title.setText(item.key);
        content.setText(item.address);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lilil0, parent, false);
        return new BaseViewHolder(itemView);
    }

    public SuggestionAdapter(Context context,boolean lieve, List<SuggestionResult.SuggestionInfo> items) {
        super(context, items);
        this.lieve=lieve;
    }
}
