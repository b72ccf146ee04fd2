/*
 * Rounds a view's corners by installing an outline provider that draws a rounded rectangle the
 * size of the view, using the radius inherited from BaseViewHelper, and then clipping the view to
 * that outline. Both overriding methods need API 21. Bounds changes need no handling, because
 * getOutline reads the view's current size each time it is called.
 */
package app.map4;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import widget.BaseViewHelper;

public class RoundedOutlineHelper extends BaseViewHelper {
    public RoundedOutlineHelper(final View view, final Context context, final AttributeSet set, final int[] array, final int n) {
        super(view, context, set, array, n);
    }
    
    @TargetApi(21)
    @Override
    public void applyOutline(final Canvas canvas) {
        this.view.setOutlineProvider(new ViewOutlineProvider() {
            public void getOutline(final View view, final Outline outline) {
                // For example, a 200×100 view with a radius of 16 gets the rectangle (0, 0, 200,
                // 100) with 16-pixel corners.
                outline.setRoundRect(0, 0, RoundedOutlineHelper.this.view.getWidth(), RoundedOutlineHelper.this.view.getHeight(), RoundedOutlineHelper.this.radius);
            }
        });
    }
    
    @TargetApi(21)
    @Override
    public void clipToOutline(final Canvas canvas) {
        // Without clipping, the outline shapes only the shadow; this makes the view's content
        // follow the rounded corners as well.
        this.view.setClipToOutline(true);
    }
    
    @Override
    public void onBoundsChanged(final int n, final int n2, final int n3, final int n4) {
    }
}
