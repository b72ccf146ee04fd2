package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Stand-in for Baidu navigation SDK's ViewResourceUtil: inflating layouts and applying resources to views.
 */
public final class ViewResourceUtil {

    private ViewResourceUtil() {
    }

    public static View inflate(Context context, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot);
    }

    /** Sets the resource as the view's background. */
    public static void setViewResource(View view, int drawableRes) {
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }

    /** Sets the colour resource as the text colour. */
    public static void setViewResource(TextView view, int colorRes) {
        if (view != null) {
            view.setTextColor(JarUtils.getResources().getColorStateList(colorRes, null));
        }
    }

    public static int getDimensionPx(int dimenRes) {
        return JarUtils.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getTextSizePx(int dimenRes) {
        return JarUtils.getResources().getDimensionPixelSize(dimenRes);
    }
}
