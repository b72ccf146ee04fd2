/*
 * Gives a view rounded corners by picking one helper when the object is built and passing all
 * later work to it. On Lollipop and newer the helper is RoundedOutlineHelper, and on older
 * releases it is LegacyRoundedDelegate. Both are held as a BaseViewHelper. Layout bounds, radius
 * changes and the two drawing passes are all forwarded to that one helper.
 */
package app.ui.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.map4.RoundedOutlineHelper;
import app.ui5.CornerLayout;

import widget.BaseViewHelper;

import legacy.LegacyRoundedDelegate;

public class RoundedViewWrapper implements CornerLayout {
    private BaseViewHelper delegate;
    public RoundedViewWrapper(View view, Context context, AttributeSet attrs, int[] styleable, int defaultCorner) {
        init(view, context, attrs, styleable, defaultCorner);
    }

    private void init(View view, Context context, AttributeSet attrs, int[] styleable, int defaultCorner) {
        // The API level is checked only once, here. Every later call goes to the same delegate for
        // the lifetime of the wrapper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delegate = new RoundedOutlineHelper(view, context, attrs, styleable, defaultCorner);
        } else {
            delegate = new LegacyRoundedDelegate(view, context, attrs, styleable, defaultCorner);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        delegate.onBoundsChanged(l, t, r, b);
    }
    @Override
    public void setCornerRadius(float f) {
        delegate.setCornerRadius(f);
    }
    /**
     * The two drawing passes call different delegate methods: the background calls applyOutline
     * and the foreground calls clipToOutline.
     */
    public void drawBackground(Canvas canvas) {
        delegate.applyOutline(canvas);
    }
    public void drawForeground(Canvas canvas) {
        delegate.clipToOutline(canvas);
    }
}
