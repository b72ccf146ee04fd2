/*
 * Binds search suggestions from the Baidu map search SDK into list rows, one inflated row layout
 * per item. The icon depends on the row position: rows 0, 1 and 2 each have their own, and every
 * later row shares a fourth. Each row shows the suggestion key, or a fallback text when the key is
 * empty, plus a second fixed text. The divider is hidden on the last row. Clicks on one text view
 * in the row go to holderEventListener along with the row position.
 */
package com.quararo.home.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.common.adapter.base.BaseListAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import decoder.StringDecoder;

/**
 * 描述: 搜索建议列表Adapter
 */
public class SuggestionAdapter extends BaseListAdapter<SuggestionResult.SuggestionInfo, ItemViewHolder> {

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> items) {
        super(context, items);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes layout params from the list without attaching; the list
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.iiilil, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        View view_line = holder.findView(R.id.llliiill5l);
        ImageView img_icon = (ImageView) holder.findView(R.id.llii2);
        TextView tv_word = (TextView) holder.findView(R.id.liiliiil0);
        TextView tv_line = (TextView) holder.findView(R.id.liiillil42);
        TextView tv_carno = (TextView) holder.findView(plib.core.video_player.R.id.tv_title);
        // INVISIBLE rather than GONE keeps the divider's space, so the last row has the same
        // height as the others.
        if (position == items.size() - 1) {
            view_line.setVisibility(View.INVISIBLE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        SuggestionResult.SuggestionInfo item = items.get(position);
        // The cases differ only in icon resource and decoded texts. For example, position 5 falls
        // to default and gets the shared icon; positions 0–2 each get their own.
        switch (position) {
            case 0:
                img_icon.setBackgroundResource(R.mipmap.llillill);
                String strName;
                // TextUtils.isEmpty treats null and "" alike, so a missing key also gets the
                // fallback text.
                if (TextUtils.isEmpty(item.key)) {
                    strName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    strName = item.key;
                }
                tv_word.setText(strName);
                tv_carno.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 1:
                img_icon.setBackgroundResource(R.mipmap.ilililil);
                String strName1;
                if (TextUtils.isEmpty(item.key)) {
                    strName1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    strName1 = item.key;
                }
                tv_word.setText(strName1);
                tv_carno.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 2:
                img_icon.setBackgroundResource(R.mipmap.lili);
                String strName2;
                if (TextUtils.isEmpty(item.key)) {
                    strName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    strName2 = item.key;
                }
                tv_word.setText(strName2);
                tv_carno.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            default:
                img_icon.setBackgroundResource(R.mipmap.llillilill);
                String strName3;
                if (TextUtils.isEmpty(item.key)) {
                    strName3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    strName3 = item.key;
                }
                tv_word.setText(strName3);
                tv_carno.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
        // Only the view with id liiillil42 reports clicks, with the position captured at bind
        // time.
        holder.bindClickListener(R.id.liiillil42, position, holderEventListener);
    }
}
