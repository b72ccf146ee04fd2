/*
 * Joins two separate float animations, one for x and one for y, into a single point animation.
 * setProgress drives both child animations to the same progress, caches their values in
 * currentPoint and notifies listeners. getValue then fills resultPoint, taking each coordinate
 * from its value callback when one is set and the child has a current keyframe, and otherwise from
 * currentPoint. The same PointF is returned on every call, so a held result changes on the next
 * call.
 */
package app.keyframe;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public class SplitPointAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    @Nullable
    public KeyframeTypes.ValueCallback2<Float> xValueCallback;
    @Nullable
    public KeyframeTypes.ValueCallback2<Float> yValueCallback;
    private final PointF currentPoint = new PointF();
    private final PointF resultPoint = new PointF();
    private final BaseKeyframeAnimation<Float, Float> xAnimation;
    private final BaseKeyframeAnimation<Float, Float> yAnimation;

    public SplitPointAnimation(BaseKeyframeAnimation<Float, Float> animX, BaseKeyframeAnimation<Float, Float> animY) {
        // The point has no keyframes of its own, so an empty list is passed and values are read
        // from the two child animations.
        super(Collections.emptyList());
        this.xAnimation = animX;
        this.yAnimation = animY;
        // Runs setProgress once after both children are assigned, so currentPoint holds their
        // start values before the first read.
        setProgress(getStartProgress());
    }

    /**
     * Detaches the old callback before attaching the new one, so the replaced callback no longer
     * points back here; passing null only clears it.
     */
    public void setXValueCallback(@Nullable KeyframeTypes.ValueCallback2<Float> callback) {
        if (this.xValueCallback != null) {
            this.xValueCallback.setAnimation(null);
        }
        this.xValueCallback = callback;
        if (callback != null) {
            callback.setAnimation(this);
        }
    }

    public void setYValueCallback(@Nullable KeyframeTypes.ValueCallback2<Float> callback) {
        if (this.yValueCallback != null) {
            this.yValueCallback.setAnimation(null);
        }
        this.yValueCallback = callback;
        if (callback != null) {
            callback.setAnimation(this);
        }
    }

    @Override // app.keyframe.BaseKeyframeAnimation
    public void setProgress(float progress) {
        this.xAnimation.setProgress(progress);
        this.yAnimation.setProgress(progress);
        // The children's boxed Float values are unboxed here and cached, so getValue can fall back
        // to them without querying the children again.
        this.currentPoint.set(this.xAnimation.getValue().floatValue(), this.yAnimation.getValue().floatValue());
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    @Override // app.keyframe.BaseKeyframeAnimation
    public PointF getValue() {
        // Passes null and 0, so callbacks receive 0 as the keyframe progress; the child's own
        // current progress still arrives as the last argument.
        return getValue(null, 0.0f);
    }

    @Override // app.keyframe.BaseKeyframeAnimation
    public PointF getValue(KeyframeTypes.Keyframe<PointF> keyframe, float keyframeProgress) {
        KeyframeTypes.Keyframe<Float> xKeyframe;
        Float x = null;
        Float y = null;

        // The value from the callback paired with the x animation overrides the x coordinate
        if (this.xValueCallback != null && (xKeyframe = this.xAnimation.getCurrentKeyframe()) != null) {
            float progress = this.xAnimation.getCurrentProgress();
            final Float endFloat = xKeyframe.endFloat;
            final float from = xKeyframe.startFloat;
            // When the keyframe has no end float, the start float is passed as both ends, so the
            // callback sees a range of zero width.
            x = this.xValueCallback.getValue(
                    from,
                    endFloat == null ? from : endFloat.floatValue(),
                    xKeyframe.startValue,
                    xKeyframe.endValue,
                    keyframeProgress,
                    keyframeProgress,
                    progress
            );
        }

        // The value from the callback paired with the y animation overrides the y coordinate
        if (this.yValueCallback != null) {
            KeyframeTypes.Keyframe<Float> yKeyframe = this.yAnimation.getCurrentKeyframe();
            if (yKeyframe != null) {
                float progress2 = this.yAnimation.getCurrentProgress();
                final Float endFloat = yKeyframe.endFloat;
                final float from = yKeyframe.startFloat;
                y = this.yValueCallback.getValue(
                        from,
                        endFloat == null ? from : endFloat.floatValue(),
                        yKeyframe.startValue,
                        yKeyframe.endValue,
                        keyframeProgress,
                        keyframeProgress,
                        progress2
                );
            }
        }

        // A coordinate with no callback result falls back to currentPoint; for example, with only
        // an x callback returning 5 and currentPoint (2, 3), the result is (5, 3).
        if (x == null) {
            this.resultPoint.set(this.currentPoint.x, 0.0F);
        } else {
            this.resultPoint.set(x, 0.0F);
        }

        if (y == null) {
            this.resultPoint.set(this.resultPoint.x, this.currentPoint.y);
        } else {
            this.resultPoint.set(this.resultPoint.x, y);
        }

        return this.resultPoint;
    }
}
