/*
 * Binds one list row: a main text with a drawable on its left, plus an optional description text
 * view. setInfo is bindInfo with no description, which hides the description view when the layout
 * has one.
 */
package com.app.main;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.web.browser.R;

public class InfoViewHolder extends RecyclerView.ViewHolder {

    public InfoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setInfo(String text, int resID) {
        bindInfo(text, resID, null);
    }

    /**
     * Looks up any view id in the row and does nothing if the row has no such view.
     */
    public void setTextById(@IdRes int id, CharSequence text) {
        TextView textView = itemView.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }

    }

    public void bindInfo(String text, int resID, String text2) {
        TextView textView = itemView.findViewById(R.id.infoTv);
        textView.setText(text);
        Drawable drawable = itemView.getResources().getDrawable(resID);
        // setCompoundDrawables only draws a drawable whose bounds are set, so bounds are given its
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        TextView textView2 = itemView.findViewById(R.id.descTv);
        if (textView2 != null) {
            // A null or empty description hides the view with GONE, so it takes no space in the
            // row.
            if (TextUtils.isEmpty(text2)) {
                textView2.setVisibility(View.GONE);
            } else {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText(text2);
            }
        }
    }

}
