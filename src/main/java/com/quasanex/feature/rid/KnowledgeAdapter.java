/*
 * Shows a list of KnowledgeBean items as recycler rows, each with the item's title and a
 * background image picked by the row's position. createHolder inflates one row layout, and
 * onBindItem finds the row's image and text views through the holder and fills them from the item
 * at that position.
 */
package com.quasanex.feature.rid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.content.KnowledgeResponse;
import com.quasanex.app.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.framework.widget.holder.CommonViewHolder;

import java.util.List;

public class KnowledgeAdapter extends BaseRecyclerAdapter<KnowledgeResponse.KnowledgeBean, CommonViewHolder> {
    public KnowledgeAdapter(Context mContext, List<KnowledgeResponse.KnowledgeBean> list) {
        super(mContext, list);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position) {

        ImageView iv_picture = (ImageView) holder.findView(R.id.iv_picture);
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);

        // getItem comes from BaseRecyclerAdapter and reads the list passed to the constructor.
        KnowledgeResponse.KnowledgeBean item = getItem(position);

        // Positions 0 to 5 map in order to backgrounds 1 to 6; any later position, such as 7 or
        // 12, falls back to background 1.
        iv_picture.setBackgroundResource(
                position == 0 ? R.mipmap.ic_law_knowledge_bg_1 :
                        position == 1 ? R.mipmap.ic_law_knowledge_bg_2 :
                                position == 2 ? R.mipmap.ic_law_knowledge_bg_3 :
                                        position == 3 ? R.mipmap.ic_law_knowledge_bg_4 :
                                                position == 4 ? R.mipmap.ic_law_knowledge_bg_5 :
                                                        position == 5 ? R.mipmap.ic_law_knowledge_bg_6 :
                                                                R.mipmap.ic_law_knowledge_bg_1
        );
        tv_title.setText(item.title);
    }

    @Override
    public CommonViewHolder createHolder(ViewGroup parent, int viewType) {

        // Passing parent gives the row its layout params, while attachToRoot false leaves adding
        // the view to the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.items_law_knowledge, parent, false);
        return new CommonViewHolder(inflate);
    }
}
