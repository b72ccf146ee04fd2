/*
 * Binds map search suggestions into list rows, each showing the suggestion key as the title and
 * its address below. The adapter's type string is fixed at construction and applies to every row.
 * It is mapped to one of four category icons, and a type matching none of them leaves the icon's
 * background untouched.
 */
package com.app.module.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.ui.main.BaseRecyclerAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.text.StringDecoder;

public class TypedSuggestionAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo, ItemViewHolder> {
    /**
     * Compared against four decoded strings on every bind; it must be non-null because its
     * hashCode is called each time.
     */
    private String type;

    public TypedSuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> data, String type) {
        super(context, data);
        this.type = type;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);
        TextView tvTitle = (TextView) holder.findView(plib.core.video_player.R.id.tv_title);
        TextView tvAddress = (TextView) holder.findView(R.id.tv_address);

        SuggestionResult.SuggestionInfo locationInfo = getItem(position);
        tvTitle.setText(locationInfo.key);
        tvAddress.setText(locationInfo.address);

        // the type is matched by hash code first, then by equality
        int category;
        // A hash match alone is not enough: equals confirms it, so a different string sharing one
        // of these hashes still yields -1.
        switch (type.hashCode()) {
            case 730001:
                category = type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                break;
            case 841770:
                category = type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                break;
            case 1051409:
                category = type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                break;
            case 1177477:
                category = type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                break;
            default:
                category = -1;
                break;
        }

        // Categories 0 to 3 select the first to fourth icons; -1 has no case, so the icon keeps
        // whatever background the row already has.
        switch (category) {
            case 0:
                ivIcon.setBackgroundResource(R.mipmap.ic_category_first);
                break;
            case 1:
                ivIcon.setBackgroundResource(R.mipmap.ic_category_second);
                break;
            case 2:
                ivIcon.setBackgroundResource(R.mipmap.ic_category_third);
                break;
            case 3:
                ivIcon.setBackgroundResource(R.mipmap.ic_category_fourth);
                break;
        }
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params without attaching, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_typed_suggestion, parent, false);
        return new ItemViewHolder(view);
    }
}
