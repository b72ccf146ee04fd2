/*
 * A FrameLayout whose rounded corners are handled by a RoundedViewWrapper, built in every
 * constructor from the GeneralRoundFrameLayout corner_radius attribute. Drawing, layout and radius
 * changes are all forwarded to that helper, which holds the only state this class adds.
 */
package com.app.ui.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.corner.RoundedViewWrapper;
import app.ui5.CornerLayout;

import navigate.gnskchdt.gaonengdrive.R;

/**
 * 圆角FrameLayout
 */
public class RoundFrameLayout extends FrameLayout implements CornerLayout{

    private RoundedViewWrapper cornerHelper;

    /**
     * With null attributes no XML radius is read, so the radius has to come from setCornerRadius.
     */
    public RoundFrameLayout(Context context) {
        super(context,null);
        initCornerHelper(this, context, null);
    }

    private void initCornerHelper(View view, Context context, AttributeSet attrs) {
        cornerHelper = new RoundedViewWrapper(view, context, attrs, R.styleable.GeneralRoundFrameLayout,
                R.styleable.GeneralRoundFrameLayout_corner_radius);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Helper drawing brackets the children: drawBackground runs after super.dispatchDraw, so
        // it paints over them. Reordering these calls changes what ends up visible.
        cornerHelper.drawForeground(canvas);
        super.dispatchDraw(canvas);
        cornerHelper.drawBackground(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The helper gets the new bounds only after the frame has positioned its children.
        cornerHelper.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setCornerRadius(float cornerRadius) {
        cornerHelper.setCornerRadius(cornerRadius);
    }


    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCornerHelper(this, context,attrs);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCornerHelper(this, context,attrs);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(21)
    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initCornerHelper(this, context,attrs);
    }


}
