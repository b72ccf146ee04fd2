/*
 * Vertical LinearLayout that resizes its own height under a vertical drag, between a peek height
 * and the screen height, then animates to one of the two. A touch first passes through
 * onInterceptTouchEvent, which records the start point, starts a VelocityTracker and claims the
 * gesture once it moves past the touch slop while collapsed. onTouchEvent then adds each finger
 * step to the layout-params height and, on release, picks a target from the height and the fling
 * speed. onMeasure clamps whatever height is stored into that range. None of this runs until
 * setRecyclerView gets a non-null list; before that, both touch methods defer to LinearLayout.
 */
package com.app.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import StringCipher.StringDecoder;

import app.util.ScreenUtil2;

public class PeekHeightLayout extends LinearLayout {
    private String tag = PeekHeightLayout.class.getSimpleName();
    /**
     * Peek height in dp; init converts it to pixels for peekHeight.
     */
    private static final int DEFAULT_PEEK_HEIGHT = 300;
    /**
     * Distance in dp below the full height within which an expanded panel stays expanded on
     * release.
     */
    private static final int SNAP_THRESHOLD = 80;
    /**
     * Minimum height in pixels, enforced by onMeasure and used as the collapsed target.
     */
    private int peekHeight;
    /**
     * Full height in pixels, reset to the screen height on every onMeasure, so it is 0 until the
     * first measure.
     */
    private int maxHeight;
    /**
     * Set by settleHeight after a release, and also flipped by adjustHeight during a drag as the
     * height crosses half of maxHeight.
     */
    private boolean expanded;
    /**
     * Set once a move exceeds the touch slop; only then does a release compute a fling and settle.
     */
    private boolean dragging;
    private int touchSlop;
    private int maxFlingVelocity;
    private int snapDistance;
    /**
     * Y of the initial down, used only for the slop test.
     */
    private float downY;
    /**
     * Y of the previous event; each move's height step is measured from it.
     */
    private float lastY;
    private VelocityTracker velocityTracker;
    private RecyclerView recyclerView;

    private boolean canScrollUp() {
        return ViewCompat.canScrollVertically(recyclerView, -1);
    }

    /**
     * Runs on each animation frame; onMeasure clamps the stored height again, so values past
     * either bound are never drawn.
     */
    private void applyAnimatedHeight(ValueAnimator anim) {
        int height = (int) anim.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * 根据当前高度和速度吸附到展开或收起高度
     * */
    private void settleHeight(float yVelocity) {
        // yVelocity is in pixels per second and is positive for downward motion, as computed in
        // onTouchEvent.
        int currentHeight = getHeight();
        boolean shouldExpand;
        // Example with maxHeight 2000 and snapDistance 240: an expanded panel released at 1800
        // stays open unless flung down faster than 5000, while one released at 1700 collapses.
        if (expanded) {
            shouldExpand = currentHeight >= maxHeight - snapDistance && !(yVelocity > 5000);
        } else {
            shouldExpand = !(currentHeight <= maxHeight / 2) || yVelocity < -5000;
        }
        if (shouldExpand) {
            // The flag is set as soon as the animation starts, not when it ends.
            animateHeightTo(maxHeight);
            expanded = true;
        } else {
            animateHeightTo(peekHeight);
            expanded = false;
        }
    }

    private void adjustHeight(float deltaY) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // A positive delta makes the panel taller; from onTouchEvent, a finger moving up from y
        // 500 to 480 gives +20. The stored value is not clamped here.
        int newHeight = layoutParams.height + (int) deltaY;
        String heightText = StringDecoder.decode(new byte[]{}, new byte[]{}) + newHeight;
        // Steps under one pixel truncate to 0 and skip the layout update.
        if (newHeight != layoutParams.height) {
            layoutParams.height = newHeight;
            String newHeightText = StringDecoder.decode(new byte[]{}, new byte[]{}) + newHeight;
            setLayoutParams(layoutParams);
            // Crossing half of maxHeight flips expanded, so settleHeight applies the matching rule
            // on release.
            if (newHeight >= maxHeight / 2 && !expanded) {
                expanded = true;
            } else if (newHeight < maxHeight / 2 && expanded) {
                expanded = false;
            }
        }
    }

    private boolean canScrollDown() {
        return ViewCompat.canScrollVertically(recyclerView, 1);
    }

    private void animateHeightTo(int newHeight) {
        // Starts from the measured height rather than the layout-params value, and sends each
        // frame through applyAnimatedHeight for 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), newHeight);
        animator.addUpdateListener(animation -> applyAnimatedHeight(animation));
        animator.setDuration(300);
        animator.start();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Converts the dp constants to pixels using the current display density.
        peekHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_PEEK_HEIGHT,
                getResources().getDisplayMetrics()
        );
        snapDistance = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                SNAP_THRESHOLD,
                getResources().getDisplayMetrics()
        );
        // Slop and maximum fling speed come from the platform, scaled for this display.
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /**
    * 释放速度追踪器
    * */
    private void releaseVelocityTracker() {
        // Returns the tracker to the pool; the next ACTION_DOWN obtains a fresh one.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void handleDrag(float deltaY) {
        if (expanded) {
            if (!ViewCompat.canScrollVertically(recyclerView, -1) && deltaY < 0) {
                adjustHeight(-deltaY);
            }
        } else {
            adjustHeight(deltaY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a list, intercepting stays LinearLayout's default.
        if (recyclerView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        float currentY = ev.getY();
        switch (ev.getAction()) {
            // The tracker is created here, because onTouchEvent feeds it without a null check.
            case MotionEvent.ACTION_DOWN:
                downY = currentY;
                lastY = currentY;
                obtainVelocityTracker();
                velocityTracker.addMovement(ev);

                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical travel from the down point counts toward the slop.
                if (Math.abs(currentY - downY) > touchSlop) {
                    dragging = true;
                    // While expanded, the move is left to the children, though dragging is still
                    // set for the release.
                    if (!expanded) {
                        // Keeps ancestors from taking the gesture once this layout claims it.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;
        }
        // Downs and sub-slop moves are never intercepted, so children still see them.
        return false;
    }

    /**
     * 获取或重置速度追踪器
     * */
    private void obtainVelocityTracker() {
        // An existing tracker is reused after its history is cleared, so old samples do not skew
        // the fling.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * onMeasure测量
     * */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenHeight = ScreenUtil2.getScreenHeight(getContext());
        maxHeight = screenHeight;

        // Example with peek 900 and screen 2000: a stored height of 500 measures as 900, 2500 as
        // 2000, and MATCH_PARENT (-1) as 900.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Math.min(Math.max(peekHeight, getLayoutParams().height), screenHeight),
                MeasureSpec.EXACTLY
        );
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the LinearLayout pass, children are measured again against the same exact height
        // spec.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null) {
            return super.onTouchEvent(event);
        }
        float currentY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true keeps the rest of the gesture coming to this view when no child
                // took the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward finger motion gives a positive distance, which grows the panel.
                float dragDistance = lastY - currentY;
                lastY = currentY;
                velocityTracker.addMovement(event);
                String dragText = StringDecoder.decode(new byte[]{}, new byte[]{}) + dragDistance;
                adjustHeight(dragDistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with no drag past the slop just ends the gesture without settling.
                if (dragging) {
                    velocityTracker.addMovement(event);
                    // Velocity is in pixels per second, capped at the platform's maximum fling
                    // speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float yVel = velocityTracker.getYVelocity();
                    String velocityText = StringDecoder.decode(new byte[]{}, new byte[]{}) + yVel;
                    settleHeight(yVel);
                    releaseVelocityTracker();
                    dragging = false;
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置最小高度
     * */
    public void setPeekHeight(int height) {
        // Takes dp, stores pixels and remeasures, so the new minimum applies at once.
        peekHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                height,
                getResources().getDisplayMetrics()
        );
        requestLayout();
    }

    /**
     * 设置列表
     * */
    public void setRecyclerView(RecyclerView recyclerView) {
        // A non-null list turns on drag handling in both touch methods; null turns it off.
        this.recyclerView = recyclerView;
    }

    public PeekHeightLayout(Context context) {
        this(context, null);
    }

    public PeekHeightLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init runs once for every instance.
     */
    public PeekHeightLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
