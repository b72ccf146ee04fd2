/*
 * Binds HappinessDiary entries into rows showing a date, a time, the text and a mood image. Each
 * row formats the entry's timestamp with two patterns and compares the first result against the
 * current time formatted with its own pattern, to decide whether a fixed label replaces the date.
 * Clicks on the settings icon are passed with the row position to the listener held by the base
 * adapter.
 */
package com.alvania.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.main.ui2.ItemViewHolder;
import com.data.entity.HappinessDiary;
import com.common.adapter.base.BaseListAdapter;
import navigate.gnskchdt.gaonengdrive.R;

import java.util.Date;
import java.util.List;

import util.DateFormatter;

import app.imageloader.ImageLoader2;

public class HappinessDiaryAdapter extends BaseListAdapter<HappinessDiary, ItemViewHolder> {

    public HappinessDiaryAdapter(Context context, List<HappinessDiary> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        TextView tv_date = (TextView) holder.findView(R.id.tv_date);
        ImageView iv_mode = (ImageView) holder.findView(R.id.iv_mood);
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        HappinessDiary happinessDiary = items.get(position);
        // format1 is the date text and format2 the current time compared with it; format3 becomes
        // the time text. E.g. when format1 and format2 come out as the same string, the date view
        // gets the fixed label instead of format1.
        String format1 = DateFormatter.format(new Date(happinessDiary.date), StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        String format2 = DateFormatter.format(new Date(System.currentTimeMillis()), StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        String format3 = DateFormatter.format(new Date(happinessDiary.date), StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));

        if (format1.equals(format2)) {
            tv_date.setText(StringCipher.StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        } else {
            tv_date.setText(format1);
        }
        tv_time.setText(format3);
        tv_content.setText(happinessDiary.content);
        // The mood value is passed as a resource and drawn straight into the image view.
        ImageLoader2.displayResource(iv_mode, happinessDiary.mood);
        // Binds the settings icon with this row's position so the listener can tell which entry
        // was tapped.
        holder.bindClickListener(R.id.iv_setting,position,holderEventListener);

    }


    @Override
    public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_happiness_diary, parent, false);
        return new ItemViewHolder(view);
    }
}
