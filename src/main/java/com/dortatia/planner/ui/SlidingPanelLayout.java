/*
 * Implements a vertical panel whose height follows the user's finger between minHeight and
 * maxHeight and then animates to one of those two heights when the finger lifts.
 * onInterceptTouchEvent decides when a drag belongs to the panel rather than its RecyclerView or
 * NestedScrollView: any drag while not fully open, and only a downward drag with the content at
 * its top once open. lastRawY is shared: intercept sets it on ACTION_DOWN and onTouchEvent
 * advances it on every move. isFullyOpen is changed only by animateToState, which also notifies
 * the listener and resizes the RecyclerView in step with the panel.
 */
package com.dortatia.planner.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtil2;

/**
 * 自定义滑动面板布局，支持上下拖动调整高度，可关联 RecyclerView 或 NestedScrollView 作为滚动内容
 */
public class SlidingPanelLayout extends LinearLayout {
    private String TAG = SlidingPanelLayout.class.getSimpleName();
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private NestedScrollView scrollView;

    /**
     * Filled by initSizes in the constructor with 300dp and the screen height; the setters below
     * can override both.
     */
    private int minHeight; // 最小高度
    private int maxHeight; // 最大高度
    /**
     * Starts false, so until the first expand every vertical drag past the slop is taken by the
     * panel.
     */
    private boolean isFullyOpen; // 是否完全展开
    private boolean isDragging = false; // 是否正在拖动

    private float lastRawY; // 记录上次触摸点Y坐标
    /**
     * Zero means not yet recorded, so only the first layout's height is kept.
     */
    private int fullHeight; // 首次布局时的高度

    private PanelStateListener listener; // 状态监听器
    private boolean isMovingUp;

    public SlidingPanelLayout(Context context) {
        this(context, null);
    }

    private boolean getRecyclerViewScrollToTop() {
        // Assumes a LinearLayoutManager, since the cast throws for other managers; called only
        // after the recyclerView null check in onInterceptTouchEvent.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm == null) {
            return false;
        }
        int first = lm.findFirstVisibleItemPosition();
        return first == 0;
    }

    private boolean getScrollViewScrollToTop() {
        if (scrollView == null) {
            return false;
        }
        // Allows 10 px of tolerance, so a scroll offset of 8 still counts as being at the top.
        return scrollView.getScrollY() <= 10;
    }

    private void applyAnimatedHeight(ValueAnimator animator) {
        int animatedValue = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = animatedValue;
        setLayoutParams(layoutParams);
        if (recyclerView != null) {
            ViewGroup.LayoutParams rvParams = recyclerView.getLayoutParams();
            // Keeps the list as tall as the panel's content area: an animated height of 1000 with
            // 20 px top and bottom padding gives the list 960.
            rvParams.height = animatedValue - getPaddingTop() - getPaddingBottom();
            recyclerView.setLayoutParams(rvParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are used because the panel's own height changes during the drag,
        // which would shift view-relative Y values.
        float rawY = ev.getRawY();
        StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN only records the baseline and is never intercepted, so children still
                // receive the start of the gesture.
                lastRawY = rawY;
                isDragging = false;
                isMovingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = rawY - lastRawY;
                // lastRawY is not advanced during intercepted moves, so dy is the total distance
                // from DOWN and a slow drag still crosses the 10 px slop.
                if (Math.abs(dy) > 10) {
                    isDragging = true;
                    if (!isFullyOpen) {
                        // 面板未完全展开时拦截
                        return true;
                    }
                    // Once open, a downward drag is taken only when the list cannot scroll left
                    // and shows its first item, or the scroll view is at its top.
                    if (dy > 0) {
                        StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (recyclerView != null && !recyclerView.canScrollHorizontally(-1) && getRecyclerViewScrollToTop()) {
                            return true;
                        }
                        if (scrollView != null) {
                            boolean b = getScrollViewScrollToTop();
                            if (b) {
                                return true;
                            }
                        }
                    } else {
                        StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
                        // An upward drag on an open panel is always left to the child so the
                        // content can scroll.
                        return false;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (fullHeight == 0) {
            // 记录首次布局时的高度
            fullHeight = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawY = event.getRawY();
        StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // view when no child consumed the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = rawY - lastRawY;
                // A zero delta keeps the previous direction instead of resetting it.
                if (dy != 0) isMovingUp = dy < 0;
                lastRawY = rawY;
                // A negative dy (finger moving up) grows the panel: height 800 with dy -50 gives
                // 850, then clamped into [minHeight, maxHeight].
                int newHeight = (int) (getHeight() - dy);
                newHeight = Math.max(minHeight, Math.min(newHeight, maxHeight));
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = newHeight;
                setLayoutParams(params);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (rawY != lastRawY) isMovingUp = rawY - lastRawY < 0;
                int currentH = getHeight();
                int vhalf = maxHeight / 2;
                // Traced with maxHeight 2000 (half 1000): moving up and released at 1900, within
                // 200 of max, expands; released at 1500 it collapses; at or below 1000 it
                // collapses.
                if (isMovingUp) {
                    // 向上拖动
                    if (currentH > vhalf) {
                        // 超过最大高度的一半
                        if (Math.abs(maxHeight - currentH) > 200) {
                            String message = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(maxHeight - currentH);
                            animateToState(false);
                        } else {
                            String message = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(maxHeight - currentH);
                            animateToState(true);
                        }
                    } else {
                        // 小于等于一半全部收起
                        animateToState(false);
                    }
                } else {
                    // 向下拖动
                    if (currentH < vhalf) {
                        // 低于最大高度的一半
                        String message = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(maxHeight - currentH);
                        // Traced with maxHeight 2000 and minHeight 600: moving down and released
                        // at 900 (300 above min) expands, at 700 (100 above min) collapses, and at
                        // or above 1000 expands.
                        if (Math.abs(minHeight - currentH) > 200) {
                            String detail = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(minHeight - currentH);
                            animateToState(true);
                        } else {
                            String detail = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}) + Math.abs(minHeight - currentH);
                            animateToState(false);
                        }
                    } else {
                        // 大于等于一半全部展开
                        animateToState(true);
                    }
                }
                // Runs right after the animator starts, so it lays out against the current height;
                // later frames are applied by applyAnimatedHeight.
                requestLayout();
                // 重置拖动状态
                isDragging = false;
                return true;
        }
        // Other actions, such as additional pointers, go to the LinearLayout default.
        return super.onTouchEvent(event);
    }

    // 设置完全展开监听
    public void setFullListener(PanelStateListener listener) {
        this.listener = listener;
    }

    // 设置最大高度
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    // 设置最小高度
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    // 设置 RecyclerView 引用
    public void setRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // 设置 NestedScrollView 引用
    public void setScrollView(@Nullable NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    // 动画过渡到指定状态
    public void animateToState(boolean expanded) {
        if (listener != null) {
            // The listener receives the target state before the animation starts, not when it
            // ends.
            listener.onStateChanged(expanded);
        }
        // 记录当前是否完全展开
        isFullyOpen = expanded;
        // 使用属性动画平滑过渡高度变化
        int startHeight = getHeight();
        // Snaps only to the two bounds; no intermediate resting height exists.
        int endHeight = expanded ? maxHeight : minHeight;
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        // Each animation frame rewrites the panel's layout height and, when one is set, the
        // RecyclerView's.
        animator.addUpdateListener(animation -> applyAnimatedHeight(animation));
        animator.setDuration(300);
        animator.start();
    }

    public void initSizes() {
        // Uses the whole screen height as the expanded height, so a fully open panel can cover the
        // screen.
        minHeight = ScreenUtil2.dpToPx(getContext(), 300.0F); // 最小高度
        maxHeight = ScreenUtil2.getScreenHeight(getContext());
    }

    public SlidingPanelLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingPanelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are set at construction, so setMinHeight and setMaxHeight called afterwards take
        // precedence.
        initSizes();
    }

    // 面板状态监听接口
    public interface PanelStateListener {
        /**
         * Receives true when the panel is about to expand to maxHeight and false when it is about
         * to collapse to minHeight.
         */
        void onStateChanged(boolean isOpen);
    }

}
