/*
 * ConstraintLayout that paints its own white background with a circular bump centered on its top
 * edge, outlined by a thin stroke. Sizes are fixed in dp at construction, while the width and
 * height are cached in onMeasure for onDraw to use.
 */
package com.welmevex.widget.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import cipher.StringDecryptor;

import app.media.DensityUtil;

public class BulgeTopLayout extends ConstraintLayout {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint;

    private int viewWidth;
    private int viewHeight;
    private final int strokeWidth;
    private final int radius;
    /**
     * Y offset where the rectangular body starts; the bump circle reaches above it.
     */
    private final int topOffset;

    public BulgeTopLayout(Context context) {
        this(context,null);
    }

    public BulgeTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BulgeTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs,defStyleAttr,0);
    }

    /**
     * The defStyleRes argument is accepted, but only the first three arguments reach super.
     */
    public BulgeTopLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth=DensityUtil.dp2px(context,0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{},new byte[]{})));

        final int paddingSize = DensityUtil.dp2px(context, 5.0f);
        // Radius is half of 42 dp plus 5 dp. At a density of 2 this gives 84 / 2 + 10 = 52 px,
        // against a topOffset of 46 px, so the circle rises 46 px above the body and runs 58 px
        // into it.
        radius =DensityUtil.dp2px(context, 42.0f) / 2+paddingSize;
        topOffset = DensityUtil.dp2px(context, 23.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Circle touches the top of the view, since its center sits one radius down.
        final float x=viewWidth/2f;
        canvas.drawCircle(x,radius,radius,fillPaint);
        canvas.drawCircle(x,radius,radius,strokePaint);

        // Body is filled after the circle stroke, covering the lower part of the outline so only
        // the arc above topOffset stays visible.
        canvas.drawRect(0,topOffset,viewWidth,viewHeight,fillPaint);

        // Half the stroke width is added so the top-edge line sits just inside the body rather
        // than straddling its edge.
        final float y=topOffset+strokeWidth/2f;

        // Edge lines stop at the circle's left and right extents, leaving a gap where the arc
        // forms the outline.
        canvas.drawLine(0,y,x-radius,y,strokePaint);
        canvas.drawLine(x+radius,y,viewWidth,y,strokePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth=getMeasuredWidth();
        viewHeight=getMeasuredHeight();
    }
}
