/*
 * Implements a draggable floating button: a FrameLayout whose single ImageView is sized to fill
 * it. On touch down it records raw screen positions, reads its bounds from the parent and stops
 * any running snap. On move it follows the finger within [0,maxX]×[0,maxY]. On release it animates
 * sideways to the nearer edge, and fires the listener from setClickListener when the press was
 * short and nearly still. onTouchEvent consumes every event, so clicks reach that listener only
 * through this code.
 */
package com.quasanex.zavacu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import navigate.gnskchdt.gaonengdrive.R;

/**
 * 悬浮球自定义View，支持拖动和点击事件
 */
public class FloatingView extends FrameLayout {

    private ImageView imageView;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Both bounds are the parent's size minus this view's size. They are refreshed only on
     * ACTION_DOWN and keep their old values if there is no parent.
     */
    private int maxX;  // 最大X坐标（右边界）
    private int maxY;  // 最大Y坐标（下边界）
    private ValueAnimator edgeAnimator; // 边缘动画
    // 点击事件相关变量
    private float downX, downY;
    private long downTime; // 按下时间戳
    /**
     * A release counts as a click only within 500 ms of the press.
     */
    private final long clickTimeout = 500; // 点击超时时间
    private OnClickListener clickListener; // 点击事件监听器

    public FloatingView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // 加载布局并获取ImageView
        View view = inflate(context, R.layout.layout_float_view, this);
        imageView = view.findViewById(R.id.imageIv);

        // 处理自定义属性
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FloatingView);

            // 设置图片资源
            int imgResId = ta.getResourceId(R.styleable.FloatingView_float_image_src, -1);
            // -1 means the attribute is absent, so the image from the inflated layout is kept.
            if (imgResId != -1) {
                imageView.setImageResource(imgResId);
            }

            ta.recycle(); // 必须调用recycle()释放资源
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The image is measured first, and resolveSize fits its size to the parent's spec. The
        // image is then measured again at EXACTLY this view's size, so it fills the view.
        measureChild(imageView, widthMeasureSpec, heightMeasureSpec);
        int width = imageView.getMeasuredWidth();
        int height = imageView.getMeasuredHeight();

        // 处理容器大小约束
        setMeasuredDimension(
                resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec)
        );

        // 确保ImageView使用确定尺寸（适配自定义View）
        imageView.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
        );
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 子View布局到(0,0)
        imageView.layout(0, 0, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen based, so moving the view itself does not distort the
                // next delta.
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                downX = lastTouchX;
                downY = lastTouchY;
                downTime = System.currentTimeMillis();
                updateBounds();  // 每次按下时更新边界信息
                // Stops a snap still running, so the drag starts from the current X rather than
                // fighting the animation.
                cancelAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                onDrag(event);
                break;
            case MotionEvent.ACTION_UP:
                // =====吸附部分======
                snapToEdge();
                // 点击事件判断（需满足时间、距离阈值）
                long pressDuration = System.currentTimeMillis() - downTime;
                // A snap is started even for a click. The click also needs both axes to have moved
                // at most 20 pixels from the down point.
                if (pressDuration <= clickTimeout) {
                    float upX = event.getRawX();
                    float upY = event.getRawY();
                    float deltaX = Math.abs(upX - downX);
                    float deltaY = Math.abs(upY - downY);
                    float touchSlop = 20; // 触摸判定阈值（根据实际调整）

                    if (deltaX <= touchSlop && deltaY <= touchSlop) {
                        if (clickListener != null) {
                            clickListener.onClick(this); // 触发点击事件
                        }
                    }
                }
                break;
        }
        // Returns true for every action, so this view keeps receiving the rest of the gesture.
        return true;
    }

    // =====拖动======
    private void onDrag(MotionEvent event) {
        float currX = event.getRawX();
        float currY = event.getRawY();
        // The delta is taken since the previous event, not since the press. For example, a last X
        // of 100 and a current X of 112 gives dx 12.
        float dx = currX - lastTouchX;
        float dy = currY - lastTouchY;


        // 计算新坐标
        float newX = getX() + dx;
        float newY = getY() + dy;

        // ==== 边界约束 ====
        newX = newX < 0 ? 0 : (newX > maxX ? maxX : newX);
        // Clamps to the parent. With maxX 600, a newX of 640 becomes 600 and a newX of -5 becomes
        // 0.
        newY = newY < 0 ? 0 : (newY > maxY ? maxY : newY);

        setX(newX);
        setY(newY);

        lastTouchX = currX;
        lastTouchY = currY;
    }

    // =====吸边======
    private void snapToEdge() {
        // The animated value is an offset from the starting X, and only X changes. With maxX 600:
        // X 200 is below 300, so the target is -200 and the view ends at 0. X 450 gives 150 and
        // ends at 600.
        float currentX = getX();

        // 目标X坐标计算
        float targetX = currentX < maxX / 2f ? -currentX : (maxX - currentX);

        // 创建新动画
        edgeAnimator = ValueAnimator.ofFloat(0, targetX);
        edgeAnimator.setDuration(300);
        edgeAnimator.addUpdateListener(animation -> {
            setX(currentX + (Float)animation.getAnimatedValue());
        });
        edgeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears edgeAnimator once the snap completes, so the next touch has nothing to
                // cancel.
                cancelAnimation();
            }
        });
        edgeAnimator.start();
    }

    private void cancelAnimation() {
        if (edgeAnimator != null) {
            // Listeners are removed before cancel(), because cancel() delivers onAnimationEnd,
            // which would call back into this method.
            edgeAnimator.removeAllUpdateListeners();
            edgeAnimator.removeAllListeners();
            edgeAnimator.cancel();
            edgeAnimator = null;
        }
    }

    private void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight() - getHeight();
        }
    }

    //设置按钮图片
    public void setImageResource(int resourceColor) {
        imageView.setImageResource(resourceColor);
    }

    // 设置点击事件监听器（供外部调用）
    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
