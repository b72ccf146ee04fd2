/*
 * Lists text items as rows showing each item's title, and hides a spacer view on the final row.
 */
package com.alvania.mnemonic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ui.main.BaseRecyclerAdapter;
import com.base.res.R;
import com.mobile.data.bean.TextItem;
import com.widget.recycler.holder.BaseViewHolder;

import java.util.List;

public class MnemonicChoiceAdapter extends BaseRecyclerAdapter<TextItem, BaseViewHolder> {

    public MnemonicChoiceAdapter(Context context, List<TextItem> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(BaseViewHolder helper, int i) {
        final TextItem mnemonic = getItem(i);
        TextView tv_mnemonic_title = (TextView) helper.findView(R.id.tv_title);
        View view_avatar_empty = helper.findView(R.id.view_empty);
        tv_mnemonic_title.setText(mnemonic.title);
        // items is the adapter's backing list, so the check follows its current size. For example,
        // with 5 items only position 4 sets the spacer to INVISIBLE, which keeps its space in the
        // layout.
        if (i == items.size() - 1) view_avatar_empty.setVisibility(View.INVISIBLE);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drive_mnemonic_choice, viewGroup, false);
        return new BaseViewHolder(view);
    }
}
