/*
 * Provides a RelativeLayout whose rounded-corner drawing is delegated to a RoundedViewWrapper.
 * Each constructor builds the wrapper from the corner_radius attribute of the
 * GeneralRoundRelativeLayout styleable. Draw and layout passes are forwarded to it, and
 * setCornerRadius from CornerLayout goes straight to it. Every constructor must therefore create
 * the wrapper before the first layout or draw.
 */
package com.app.fen.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui5.CornerLayout;

import app.ui.corner.RoundedViewWrapper;

/**
 *  一个圆角的布局
 *
 */

public class RoundCornerRelativeLayout extends RelativeLayout implements CornerLayout{
    private RoundedViewWrapper roundHelper;

    public RoundCornerRelativeLayout(Context context) {
        // Chains to the two-argument constructor with null attributes, so the wrapper is still
        // created even without XML.
        this(context, null);
    }

    /**
     * Used only by the constructors that call super directly; passes this view so the wrapper can
     * draw on its behalf.
     */
    private void initHelper(View view, Context context, AttributeSet attrs) {
        roundHelper = new RoundedViewWrapper(view, context, attrs, com.base.ui.R.styleable.GeneralRoundRelativeLayout, com.base.ui.R.styleable.GeneralRoundRelativeLayout_corner_radius);
    }
    @Override
    public void dispatchDraw(Canvas canvas) {
        // The order matters: drawForeground runs before the children are drawn and drawBackground
        // after them, so each helper call paints beneath or above the children accordingly.
        roundHelper.drawForeground(canvas);
        super.dispatchDraw(canvas);
        roundHelper.drawBackground(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The wrapper gets the new bounds only after the superclass has positioned the children.
        roundHelper.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setCornerRadius(float radius) {
        roundHelper.setCornerRadius(radius);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(this, context, attrs);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(this, context, attrs);
    }

    @TargetApi(21)
    public RoundCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper(this, context, attrs);
    }
}
