/*
 * Shows the word entries of one category as recycler rows, each with a position counter, the
 * category as title, the entry text, a category-based background and a collect toggle. setCategory
 * must run before binding, since binding compares the category and the toggle uses it as a key
 * into the cached group map. Tapping the toggle flips the entry's flag, adds it to or removes it
 * from the cached favourites list, saves that list and rebinds the row.
 */
package com.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsaria.bean.WordGroup;
import com.app.content.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import app.transit.TransitCache;
import codec.StringDecoder;

public class HappinessWordsAdapter extends BaseRecyclerAdapter<WordGroup.DetailBean, BaseViewHolder> {
    public HappinessWordsAdapter(Context context, List<WordGroup.DetailBean> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        WordGroup.DetailBean detailBean = items.get(position);

        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        TextView tvNumber = (TextView) holder.findView(R.id.tv_number);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);
        ImageView ivCollect = (ImageView) holder.findView(R.id.iv_collect);

        // The counter is 1-based: the row at position 2 of 10 items shows 3/10.
        tvNumber.setText((position + 1) + "/" + items.size());
        // Every row uses the adapter's category as its title, not a field of the entry.
        tvTitle.setText(category);
        tvContent.setText(detailBean.words);
        ivCollect.setBackgroundResource(detailBean.isCollect ? R.mipmap.ic_collected_love_selected : R.mipmap.ic_collected_love_unselected);

        // 设置背景
        if (category.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || category.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Reached when the category equals either of the first two decoded names; the category
            // must be non-null here, as equals is called on it.
            holder.itemView.setBackgroundResource(R.mipmap.ic_happiness_words_bg1);
        } else if (category.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || category.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            holder.itemView.setBackgroundResource(R.mipmap.ic_happiness_words_bg2);
        } else {
            // Any category matching neither pair falls back to the third background.
            holder.itemView.setBackgroundResource(R.mipmap.ic_happiness_words_bg3);
        }

        // 收藏
        ivCollect.setOnClickListener(v -> onCollectClick(detailBean, position, v));

        // Clicks on the title area and favour icon go to the shared holderEventListener along with
        // the row position.
        holder.bindClickListener(R.id.ll_title, position, holderEventListener);
        holder.bindClickListener(R.id.iv_favor_icon, position, holderEventListener);
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_happiness_words, parent, false);
        return new BaseViewHolder(view);
    }

    private void onCollectClick(WordGroup.DetailBean detailBean, int position, View v) {
        toggleCollect(detailBean);
        // Rebinding the row lets onBindItem pick the icon from the flipped flag.
        notifyItemChanged(position);
    }

    private void toggleCollect(WordGroup.DetailBean detailBean) {
        // The favourites list and the category map are both read from TransitCache; the entry's
        // flag and its membership in the favourites list change together.
        List<WordGroup.DetailBean> favorDetails = TransitCache.loadDetails();
        HashMap<String, WordGroup> flowerData = TransitCache.loadLineMap();
        WordGroup detailData = flowerData.get(category);
        if (detailBean.isCollect) {
            detailBean.isCollect = false;
            favorDetails.remove(detailBean); // 取消收藏
        } else {
            detailBean.isCollect = true;
            favorDetails.add(detailBean); // 收藏
        }
        // The whole favourites list is written back after each toggle.
        TransitCache.saveDetails(favorDetails);

        // The group's entries are replaced by this adapter's list, which holds the changed entry,
        // and the group is put back under the same key.
        detailData.mDetailBeans = items;
        flowerData.put(category, detailData);
    }

    /**
     * Category shared by all rows; compared while binding and used as the map key in
     * toggleCollect.
     */
    private String category;
    public void setCategory(String category) {
        this.category = category;
    }
}
