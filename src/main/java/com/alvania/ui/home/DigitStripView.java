/*
 * Draws the digits of the model id from AppBridge as a horizontal strip of preloaded digit
 * bitmaps, and sizes itself to fit them exactly. The constructor does all the work once. It finds
 * the height of the tallest digit image, turns each character of the id into a bitmap and adds up
 * their widths. onMeasure reports that fixed size, and onDraw lays the saved bitmaps out from left
 * to right, tinted white. The id is read only when the view is built, so a later change to it
 * shows up only in a new view.
 */
package com.alvania.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import navigate.gnskchdt.gaonengdrive.R;

import java.util.ArrayList;
import java.util.List;

import bridge.AppBridge;

/**
 * 按字符串中的数字绘制对应的数字图，并据此计算view的大小
 */
public class DigitStripView extends View {

    /**
     * Bitmaps in the order their digits appear in the id; a repeated digit adds the same bitmap
     * again, so "77" holds one bitmap twice.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private int maxWidth;

    /**
     * Height of the tallest of the ten digit images; it is the view height and also the band that
     * each digit is centred in.
     */
    private int maxHeight;
    /**
     * Sum of the widths of the digits that are drawn. For example, an id "12" whose images are 20
     * and 24 px wide gives 44; the sum is 0 when the id is empty or has no digits.
     */
    private int calWidth;
    private int calHeight;

    /**
     * Turns every non-transparent pixel opaque white and keeps the image's alpha, so the digits
     * are drawn as white shapes whatever their own colours.
     */
    private PorterDuffColorFilter colorFilter;

    public int getCalHeight() {
        return calHeight;
    }

    public int getCalWidth() {
        return calWidth;
    }


    public DigitStripView(Context context) {
        this(context, null);
    }

    public DigitStripView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitStripView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DigitStripView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        paint.setStyle(Paint.Style.FILL);

        // 加载数字图
        Drawable[] drawables = new Drawable[10];
        drawables[0] = ContextCompat.getDrawable(context, R.mipmap.inject_view_0);
        drawables[1] = ContextCompat.getDrawable(context, R.mipmap.inject_view_1);
        drawables[2] = ContextCompat.getDrawable(context, R.mipmap.inject_view_2);
        drawables[3] = ContextCompat.getDrawable(context, R.mipmap.inject_view_3);
        drawables[4] = ContextCompat.getDrawable(context, R.mipmap.inject_view_4);
        drawables[5] = ContextCompat.getDrawable(context, R.mipmap.inject_view_5);
        drawables[6] = ContextCompat.getDrawable(context, R.mipmap.inject_view_6);
        drawables[7] = ContextCompat.getDrawable(context, R.mipmap.inject_view_7);
        drawables[8] = ContextCompat.getDrawable(context, R.mipmap.inject_view_8);
        drawables[9] = ContextCompat.getDrawable(context, R.mipmap.inject_view_9);

        // Only BitmapDrawable results count here; any other drawable type is left out of the size
        // and is not drawn.
        for (int i = 0; i < 10; i++) {
            Drawable drawable = drawables[i];
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                maxWidth = Math.max(maxWidth, bitmap.getWidth());
                maxHeight = Math.max(maxHeight, bitmap.getHeight());
            }
        }


        String modelId = AppBridge.getModelId();
        // Height comes from all ten images, not just the digits present, so it is the same for
        // every id.
        calHeight = maxHeight;
        if (!TextUtils.isEmpty(modelId) ) {
            for (int i = 0; i < modelId.length(); i++) {
                char c = modelId.charAt(i);

                // 按照数字绘制
                try {
                    // Each character is parsed on its own. A letter or symbol makes parseInt
                    // throw, and the empty catch swallows it, so that character is dropped and
                    // adds no width: for "A3" only the 3 image is kept.
                    Drawable drawable = drawables[Integer.parseInt(String.valueOf(c))];
                    if (drawable instanceof BitmapDrawable) {
                        calWidth += ((BitmapDrawable) drawable).getBitmap().getWidth();
                        bitmaps.add(((BitmapDrawable) drawable).getBitmap());

                    }
                } catch (Exception e) {
                }

            }
        }

        colorFilter = new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColorFilter(colorFilter);

        int left = 0;
        for (Bitmap bitmap : bitmaps) {
            // Centres a shorter digit in the maxHeight band: with maxHeight 40 and a 36 px bitmap,
            // the offset is 2.
            int verticalOffset = (maxHeight - bitmap.getHeight()) / 2;
            bounds.set(left, verticalOffset, left + bitmap.getWidth(), verticalOffset + bitmap.getHeight());

            canvas.drawBitmap(bitmap, null, bounds, paint);
            // Each digit starts where the previous one ended, with no gap, so the last right edge
            // equals calWidth.
            left += bitmap.getWidth();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size super chose from the measure specs, so parent constraints are
        // ignored and the view is always calWidth by calHeight.
        setMeasuredDimension(calWidth, calHeight);
    }
}
