/*
 * Binds a list of strings into rows that show a message and up to five star images.
 * createItemHolder inflates each row and onBindItem fills it from the items list held by the base
 * class. When an item contains a decoded marker, it is split at the marker's first occurrence. The
 * text before the marker becomes the message, and the suffix picks how many stars look selected.
 * Items without the marker show the whole string, and the star row is hidden.
 */
package com.meltafen.elifofajo.kava;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import navigate.gnskchdt.gaonengdrive.R;
import com.app.ui.main.BaseRecyclerAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import cipher.StringDecoder;

/**
 * Items are plain strings, so the rating travels inside the same text as the message rather than
 * in a separate field.
 */
public class StarMessageAdapter extends BaseRecyclerAdapter<String, ItemViewHolder> {

    public StarMessageAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        // Views are looked up through the holder on each bind, and in each branch below all five
        // star images are set together.
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);
        ImageView iv1 = (ImageView) holder.findView(R.id.iv_star_1);
        ImageView iv2 = (ImageView) holder.findView(R.id.iv_star_2);
        ImageView iv3 = (ImageView) holder.findView(R.id.iv_star_3);
        ImageView iv4 = (ImageView) holder.findView(R.id.iv_star_4);
        ImageView iv5 = (ImageView) holder.findView(R.id.iv_star_5);
        String itemString = items.get(position);
        // The split point below comes from indexOf with the same arguments as this contains check.
        if (itemString.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Visibility is set back to VISIBLE because a recycled holder may come from a row
            // where the else branch hid the stars.
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            iv5.setVisibility(View.VISIBLE);
            int i = itemString.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the marker starts at index 8, msg holds characters 0 to 7 and starString runs
            // from index 8 to the end. starString therefore includes the marker itself, so each
            // comparison below must match the marker together with its suffix.
            String msg = itemString.substring(0, i);
            String starString = itemString.substring(i);
            tvContent.setText(msg);
            // 按星级后缀点亮对应数量的星星
            if (starString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                iv1.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                iv2.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                iv3.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                iv4.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                iv5.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);

            } else if (starString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                iv1.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv2.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                iv3.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                iv4.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                iv5.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);

            } else if (starString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                iv1.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv2.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv3.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                iv4.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                iv5.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);

            } else if (starString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                iv1.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv2.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv3.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv4.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);
                iv5.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);

            } else if (starString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                iv1.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv2.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv3.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv4.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv5.setBackgroundResource(R.mipmap.ic_pet_message_star_unselected);

            } else if (starString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                iv1.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv2.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv3.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv4.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);
                iv5.setBackgroundResource(R.mipmap.ic_pet_message_star_selected);

            }

        } else {
            // Without the marker the whole string is the message. The stars use GONE rather than
            // INVISIBLE, so they take no layout space.
            tvContent.setText(itemString);
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
        }

    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.items_pet_message_star, parent, false);
        return new ItemViewHolder(view);
    }
}
