/*
 * A floating view that follows the finger inside its parent, kept within the parent's bounds, and
 * on release slides to the nearer left or right edge. ACTION_DOWN records the raw touch point, the
 * press time and the current bounds, and cancels any slide in progress. ACTION_MOVE shifts the
 * view by the raw delta since the last event. ACTION_UP starts the edge slide and fires the click
 * listener for a short touch that barely moved. snapAnimator is shared between the slide and the
 * cancel logic, which clears it on the next press and when a slide ends.
 */
package com.torterel.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.floating.res.R;

public class FloatWindowView extends FrameLayout {
    private View.OnClickListener clickListener;
    private float lastRawX;
    private float lastRawY;
    private float downRawX;
    private float downRawY;
    private long pressTime;
    /**
     * A touch held longer than this many milliseconds is never treated as a click.
     */
    private final long clickTimeout = 500;
    /**
     * The largest X and Y that keep the view inside its parent; recomputed on every ACTION_DOWN.
     */
    private int maxX;
    private int maxY;
    private ValueAnimator snapAnimator;

    public FloatWindowView(@NonNull Context context) {
        this(context, null);
    }

    public FloatWindowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        inflate(context, R.layout.layout_float_window, this);
    }

    /**
     * Reads the field into a local and removes the listeners before cancel(). Cancelling calls
     * onAnimationEnd, which would otherwise re-enter this method through onSnapFinished.
     */
    private void cancelSnapAnimation() {
        ValueAnimator local = snapAnimator;
        if (local != null) {
            local.removeAllUpdateListeners();
            local.removeAllListeners();
            local.cancel();
            snapAnimator = null;
        }
    }

    /**
     * Without a parent, maxX and maxY keep their previous values, which start at 0.
     */
    private void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight() - getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                pressTime = System.currentTimeMillis();
                updateBounds();
                cancelSnapAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                moveByTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                snapToEdge();
                long clickDuration = System.currentTimeMillis() - pressTime;
                if (clickDuration <= clickTimeout) {
                    float finalRawX = event.getRawX();
                    float finalRawY = event.getRawY();
                    float dx = finalRawX - downRawX;
                    float dy = finalRawY - downRawY;
                    // Allows up to 20 px of drift per axis. A touch down at (100,100) and up at
                    // (115,90) within 500 ms is a click; an up at (130,100) is not.
                    if (Math.abs(dx) <= 20 && Math.abs(dy) <= 20) {
                        if (clickListener != null) clickListener.onClick(this);
                    }
                }
                break;
        }
        // Consuming every event keeps the MOVE and UP events coming to this view.
        return true;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    private void moveByTouch(MotionEvent event) {
        float finalRawX = event.getRawX();
        float finalRawY = event.getRawY();
        // Uses the delta from the previous event, not from the press. With maxX 500, getX 490 and
        // dx 30, newX 520 is clamped to 500.
        float dx = finalRawX - lastRawX;
        float dy = finalRawY - lastRawY;
        float newX = getX() + dx;
        float newY = getY() + dy;
        if (newX < 0) {
            newX = 0;
        } else if (newX > maxX) {
            newX = maxX;
        }
        if (newY < 0) {
            newY = 0;
        } else if (newY > maxY) {
            newY = maxY;
        }
        setX(newX);
        setY(newY);
        lastRawX = finalRawX;
        lastRawY = finalRawY;
    }

    // Slides the view to the nearer horizontal edge of the parent.
    private void snapToEdge() {
        final float curX = getX();
        // With maxX 600, curX 250 is below 300, so the view goes left with distance -250; curX 400
        // goes right with distance 200.
        boolean shouldLeft = curX < maxX / 2f;
        int targetX = shouldLeft ? 0 : maxX;
        float distance = shouldLeft ? -curX : targetX - curX;
        snapAnimator = ValueAnimator.ofFloat(0, distance);
        snapAnimator.setDuration(300);
        // Animates an offset added to the X captured at release.
        snapAnimator.addUpdateListener(animator -> setX(curX + (float) animator.getAnimatedValue()));
        snapAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onSnapFinished(FloatWindowView.this);
            }
        });
        snapAnimator.start();
    }

    /**
     * Clears the finished animator so the next press finds no slide to cancel.
     */
    public static void onSnapFinished(FloatWindowView view) {
        view.cancelSnapAnimation();
    }
}
