package legacy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import widget.BaseViewHelper;

/** Corner rounding for devices before Android 5.0 (no view outlines): clips the canvas to a rounded rect. */
public class LegacyRoundedDelegate extends BaseViewHelper {
    private final RectF bounds = new RectF();
    private final Path path = new Path();

    public LegacyRoundedDelegate(View view, Context context, AttributeSet attrs, int[] styleable, int radiusIndex) {
        super(view, context, attrs, styleable, radiusIndex);
    }

    @Override
    public void applyOutline(Canvas canvas) {
    }

    @Override
    public void clipToOutline(Canvas canvas) {
        path.reset();
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
    }

    @Override
    public void onBoundsChanged(int left, int top, int right, int bottom) {
        bounds.set(0, 0, right - left, bottom - top);
    }
}
