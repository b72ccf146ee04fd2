package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounds the corners of a view. The radius comes from the view's styleable attribute at
 * radiusIndex (0 when unset) and can be changed with setCornerRadius.
 * Subclasses do the drawing: applyOutline after the children are drawn, clipToOutline before.
 */
public abstract class BaseViewHelper {
    protected final View view;
    protected float radius;

    public BaseViewHelper(View view, Context context, AttributeSet attrs, int[] styleable, int radiusIndex) {
        this.view = view;
        if (attrs != null && styleable != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, styleable);
            try {
                radius = a.getDimension(radiusIndex, 0f);
            } finally {
                a.recycle();
            }
        }
    }

    public abstract void applyOutline(Canvas canvas);

    public abstract void clipToOutline(Canvas canvas);

    public abstract void onBoundsChanged(int left, int top, int right, int bottom);

    public void setCornerRadius(float radius) {
        this.radius = radius;
        view.invalidate();
    }
}
