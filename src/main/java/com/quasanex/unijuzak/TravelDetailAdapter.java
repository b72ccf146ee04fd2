/*
 * Binds one TravelPlan detail entry per row, choosing the icon, title and description from
 * item.type. Type 1 shows a route with coloured trip details, type 2 shows a hotel with a coloured
 * payment line, and type 3 shows a fixed title above free text. Any other type leaves the row's
 * views as they were last bound.
 */
package com.quasanex.unijuzak;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.main.ui2.ItemViewHolder;
import com.zalsaria.model3.TravelPlan;
import com.app.ui.main.BaseItemAdapter;
import navigate.gnskchdt.gaonengdrive.R;

import java.util.List;

import StringCipher.StringDecoder;

public class TravelDetailAdapter extends BaseItemAdapter<TravelPlan.TravelDateBean.DetailBean, ItemViewHolder> {
    public TravelDetailAdapter(Context context, List<TravelPlan.TravelDateBean.DetailBean> data) {
        super(context, data);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        TravelPlan.TravelDateBean.DetailBean item = getItem(position);
        ImageView ivIcon = (ImageView) holder.findView(R.id.imageIv);
        TextView tvName = (TextView) holder.findView(R.id.tv_title);
        TextView tvDesc = (TextView) holder.findView(R.id.tv_content);
        switch (item.type){
            case 1:
                ivIcon.setBackgroundResource(R.mipmap.ic_route);
                // The start and end cities are joined with no separator.
                tvName.setText(item.startCity + item.endCity);
                // The format with "%s" returns the string unchanged. For mode "Bus", shift "K5"
                // and date "X" the result is "Bus:K5 X", and with an empty shift it is "Bus:X".
                String des = String.format("%s", TextUtils.isEmpty(item.shift)?item.mode+":":item.mode+":"+item.shift+" ")+item.date;
                SpannableString spannableString = new SpannableString(des);
                // The colour runs from the first colon to the end, so in "Bus:K5 X" it covers
                // index 3 through 8 and includes the colon itself.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}))), des.indexOf(":"), des.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDesc.setText(spannableString);
                break;
            case 2:
                ivIcon.setBackgroundResource(R.mipmap.ic_hotel);
                tvName.setText(item.hotel);
                // The description is a decoded prefix followed by the payment value.
                String des1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.pay;
                SpannableString ss = new SpannableString(des1);
                // Colours the text from the first colon in the combined string to its end.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}))), des1.indexOf(":", 0), des1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDesc.setText(ss);
                break;
            case 3:
                ivIcon.setBackgroundResource(R.mipmap.ic_content);
                tvName.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                tvDesc.setText(item.content);
                break;
            default:
                break;
        }
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Uses the context stored by the base adapter and does not attach the view, because
        // RecyclerView adds it to the parent.
        View v = LayoutInflater.from(context).inflate(R.layout.items_travel_record_detail_v2, parent, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        return holder;
    }
}
