package com.baidu.navisdk.ui.adapter.i;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for Baidu navigation SDK's IBNUIAdapterWrapper: how SDK views inflate layouts and apply resources in
 * the page that hosts them (the tag names the host).
 */
public interface IBNUIAdapterWrapper {

    View inflate(Context context, int layoutRes, ViewGroup root, String tag);

    void setTextColor(TextView view, int colorRes);

    void setBackgroundResource(View view, int drawableRes);

    void setImageResource(ImageView view, int drawableRes);

    int getDimensionPixelSize(String tag, int dimenRes);

    int dp2px(int dp);
}
