/*
 * Abstract RecyclerView adapter base that holds mutable static theme values: a corner radius and
 * seven ARGB colors.
 */
package com.app.theme.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ThemedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * These are static, so changing one affects every subclass and instance.
     */
    public static float cornerRadius = 12f;
    public static int colorPrimary = 0xFFF98280;
    public static int colorSecondary = 0xFFEF5935;
    public static int colorAccent = 0xFF922799;
    public static int colorTertiary = 0xFF25AAE2;
    public static int colorSurface = 0xFF3AB54A;
    public static int colorDivider = 0xFF4A555F;
    public static int colorText = 0xFF66D2D5;

}
