/*
 * Horizontal scroller that claims every touch gesture for itself and snaps back to a fixed
 * horizontal offset after each layout. The offset comes from the origin_x attribute, which only
 * the two-argument (XML inflation) constructor reads. Setting interceptDisabled hands touches back
 * to the children.
 */
package com.meltafen.uzay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.common.widget.R;

public class OriginHorizontalScrollView extends HorizontalScrollView {
    /**
     * Public and mutable, so callers can switch interception at any time; it takes effect on the
     * next intercept check.
     */
    public boolean interceptDisabled;
    
    public OriginHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OriginHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalScrollView);
        originX = (int) a.getDimension(R.styleable.HorizontalScrollView_origin_x, 0);
        a.recycle();
    }

    public OriginHorizontalScrollView(Context context) {
        super(context);
    }

    // Takes all touch events and keeps the parent from intercepting them, unless disabled
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptDisabled){
            return false;
        }
        // Asking the parent not to intercept keeps an enclosing scrolling container from taking
        // the gesture away mid-swipe.
        if (getParent()!=null){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /**
     * This initializer runs right after super(...) in each constructor, before the attribute read,
     * so the XML value is not overwritten. The other two constructors keep 0.
     */
    private int originX = 0;

    // Scrolls back to the configured origin after every layout pass
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        scrollTo(originX, 0);
    }
}
