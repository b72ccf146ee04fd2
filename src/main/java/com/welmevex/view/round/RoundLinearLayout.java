/*
 * LinearLayout that hands its corner rounding to a RoundedViewWrapper, which reads corner_radius
 * from the GeneralRoundLinearLayout styleable. Every constructor ends by creating that wrapper;
 * the one-argument constructor does so by chaining to the two-argument one. Drawing, layout bounds
 * and radius changes are then forwarded to it.
 */
package com.welmevex.view.round;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import navigate.gnskchdt.gaonengdrive.R;

import app.ui5.CornerLayout;

import app.ui.corner.RoundedViewWrapper;

public class RoundLinearLayout extends LinearLayout implements CornerLayout {
    private RoundedViewWrapper roundHelper;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * 初始化 {@link RoundedViewWrapper}
     */
    private void initRoundHelper(View view, Context context, AttributeSet attributeSet) {
        roundHelper = new RoundedViewWrapper(view, context, attributeSet, R.styleable.GeneralRoundLinearLayout,
                R.styleable.GeneralRoundLinearLayout_corner_radius);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Helper's drawForeground runs before the children are drawn and drawBackground after, so
        // the helper paints on both sides of the child pass.
        roundHelper.drawForeground(canvas);
        super.dispatchDraw(canvas);
        roundHelper.drawBackground(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Forwards the new bounds only after super has laid out the children.
        roundHelper.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setCornerRadius(float radiusPx) {
        roundHelper.setCornerRadius(radiusPx);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRoundHelper(this, context, attrs);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRoundHelper(this, context, attrs);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRoundHelper(this, context, attrs);
    }
}
