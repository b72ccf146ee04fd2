/*
 * Draws a dimmed layer over the current Activity's content view, with a see-through cutout around
 * one target view at a time, an optional dashed outline, a connecting line and bold tip text. The
 * Builder collects the settings and a map from target views to texts, and the constructor takes
 * the first pair. Each click on the overlay forwards the tap to the target when it lands inside
 * it, then steps both iterators to the next pair and redraws. show() must be called to attach the
 * overlay. After the last pair it hides itself and undoes the brightness override that show() set.
 */
package com.quararo.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import cipher.StringDecoder;

import app.util.ScreenUtil2;

/**
 * Fills its parent, and every drawing coordinate is relative to the root content view, so
 * positions read in screen coordinates are rebased before use.
 */
public class GuideOverlay extends View {
    private int backgroundColor = Color.argb(180, 0, 0, 0); // 默认半透明背景颜色
    /**
     * Holds screen coordinates after updateTargetLocation or a step in onOverlayClick, and
     * root-relative ones after onDraw rebases it; the click hit-test uses whatever it last held.
     */
    private int[] targetLocation = new int[2]; // 目标区域的坐标
    /**
     * Screen position of the content view, refreshed on every global layout so that onDraw can
     * subtract it.
     */
    private int[] windowLocation = new int[2]; // 根视图的坐标
    private ViewGroup rootView; // 根视图，用于添加和移除GuideOverlay
    /**
     * Walked in step with textIterator; the pairing relies on the map walking its keys and values
     * in the same order, as HashMap and LinkedHashMap do.
     */
    private Iterator<View> viewIterator; // 目标区域迭代器
    private Iterator<String> textIterator; // 文本迭代器，与目标区域迭代器对应
    private View targetView; // 当前的目标区域
    private String currentText; // 当前显示的文本
    private int textColor = Color.WHITE; // 文本颜色，默认为白色
    /**
     * Pixel gap used to inset both ends of the line, as the minimum margin of text from the screen
     * edge, and between text lines.
     */
    private final static int TIP_OFFSET = 20; // 文字与线段、文字行之间的间距
    private Context context; // 上下文
    /**
     * Holds one of the Shape constants; any other value clears no cutout and, when dashed, strokes
     * a plain solid rectangle.
     */
    private int shape = Shape.RECT; // 目标区域形状，默认为矩形
    /**
     * Used both for the ROUND_RECT cutout and for the CornerPathEffect that rounds its dashed
     * outline.
     */
    private int cornerRadius = 10; // 圆角矩形的圆角半径
    private boolean dashed = true; // 是否使用虚线边框，默认为true

    // 定义一个常量类，表示目标区域的形状
    public class Shape {
        public final static int RECT = 0;       // 矩形
        public final static int OVAL = 1;       // 椭圆
        public final static int ROUND_RECT = 2; // 圆角矩形
    }

    // 构造函数
    private GuideOverlay(Context context, int backgroundColor, Map textMap,
                         int shape, int textColor, int cornerRadius, boolean dashed) {
        // Only reachable through Builder.build(); context must be an Activity, since it is cast
        // here to find the content view and later to change window brightness.
        super(context);

        this.backgroundColor = backgroundColor;
        this.context = context;
        this.shape = shape;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.dashed = dashed;

        // 获取根视图
        rootView = ((Activity) context).findViewById(android.R.id.content);
        // 添加全局布局监听器以更新根视图位置
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::updateRootLocation);

        // 设置软件渲染类型
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 如果传入了文本映射，则初始化目标区域和文本的迭代器
        if (textMap != null && textMap.size() > 0) {
            // Both iterators come from the same map before either advances, and each click in
            // onOverlayClick advances both once, which keeps them paired.
            viewIterator = textMap.keySet().iterator();
            textIterator = textMap.values().iterator();

            // The first pair is consumed at once, so the iterators then hold only the remaining
            // steps, and hasNext() being false marks the current target as the last one.
            this.targetView = viewIterator.next();
            currentText = textIterator.next();

            // 添加全局布局监听器以更新目标区域位置
            this.targetView.getViewTreeObserver().addOnGlobalLayoutListener(this::updateTargetLocation);
        }

        setOnClickListener(this::onOverlayClick);
    }

    // 更新根视图的位置
    private void updateRootLocation() {
        rootView.getLocationOnScreen(windowLocation);
    }

    // 更新目标区域的位置
    private void updateTargetLocation() {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = targetView.getMeasuredWidth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetView.getMeasuredWidth();

        // Only the first target gets this layout listener; later targets get their position from
        // onOverlayClick and onDraw.
        targetView.getLocationOnScreen(targetLocation);
        invalidate(); // 重新绘制
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 大多数逻辑都是计算border路径和绘制文本的起始位置

        canvas.drawColor(backgroundColor); // 绘制背景颜色

        // 减去根视图的坐标偏移
        targetView.getLocationOnScreen(targetLocation);
        // Rebase from screen to overlay coordinates: a target at screen y 300 under a content view
        // at screen y 75 is drawn at y 225.
        targetLocation[0] -= windowLocation[0];
        targetLocation[1] -= windowLocation[1];

        Paint p = new Paint();
        // CLEAR erases the background just painted, leaving a see-through hole; this relies on the
        // software layer set in the constructor.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); // 使用PorterDuff模式清除背景

        // 矩形区域
        RectF rectBorder = new RectF(targetLocation[0] - 10, targetLocation[1] - 10,
                targetLocation[0] + targetView.getWidth() + 10, targetLocation[1] + targetView.getHeight() + 10);

        // 椭圆区域（包住目标矩形）
        RectF rectOvalBorder = new RectF(
                targetLocation[0] - targetView.getWidth() / 2 * 0.414f, // 左
                targetLocation[1] - targetView.getHeight() / 2 * 0.414f, // 上
                targetLocation[0] + targetView.getWidth() * 1.207f, // 右
                targetLocation[1] + targetView.getHeight() * 1.207f   // 下
        );

        // 根据形状绘制目标区域
        switch (shape) {
            case Shape.RECT:
                canvas.drawRect(rectBorder, p); // 绘制矩形区域
                break;

            // The oval box is about 1.414 times the target's size and shares its center, so the
            // ellipse passes near the target's corners: a 100 by 60 target at x 0, y 0 gives left
            // -20.7, right 120.7, top -12.4, bottom 72.4; getWidth()/2 is integer division, so odd
            // sizes lose half a pixel.
            case Shape.OVAL:
                canvas.drawOval(rectOvalBorder, p); // 绘制椭圆区域
                break;

            case Shape.ROUND_RECT:
                canvas.drawRoundRect(rectBorder, cornerRadius, cornerRadius, p); // 绘制圆角矩形
                break;
        }

        // 如果启用虚线边框，则绘制虚线边框
        if (dashed) {
            // 设置画笔参数
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);

            Path path = new Path();
            // The outline sits 18 px out, 8 px beyond the 10 px cutout margin, so it is stroked
            // over the dimmed area rather than inside the hole.
            path.addRect(new RectF(targetLocation[0] - 18, targetLocation[1] - 18,
                    targetLocation[0] + targetView.getWidth() + 18, targetLocation[1] + targetView.getHeight() + 18), Path.Direction.CW);

            // 创建虚线效果
            DashPathEffect effect = new DashPathEffect(new float[]{10, 10}, 0);
            // 创建圆角效果
            CornerPathEffect effect1 = new CornerPathEffect(cornerRadius);

            // 组合效果
            ComposePathEffect effect2 = new ComposePathEffect(effect, effect1);

            // ComposePathEffect applies its inner corner effect first and then dashes the rounded
            // path.
            if (shape == Shape.ROUND_RECT) {
                paint.setPathEffect(effect2); // 设置路径效果
            }

            if (shape == Shape.RECT) {
                paint.setPathEffect(effect); // 设置路径效果
            }

            // 椭圆
            if (shape == Shape.OVAL) {
                // 绘制椭圆虚线边框（椭圆区域）
                RectF rectOvalDashedBorder = new RectF(
                        targetLocation[0] - targetView.getWidth() / 2 * 0.414f - 8, // 左
                        targetLocation[1] - targetView.getHeight() / 2 * 0.414f - 8, // 上
                        targetLocation[0] + targetView.getWidth() * 1.207f + 8, // 右
                        targetLocation[1] + targetView.getHeight() * 1.207f + 8   // 下
                );

                // The rectangle path is dropped and replaced by an oval 8 px outside the oval
                // cutout, dashed without rounding.
                path.reset();
                path.addOval(rectOvalDashedBorder, Path.Direction.CW); // 添加椭圆路径
                paint.setPathEffect(effect); // 设置路径效果

            }

            // 绘制路径
            canvas.drawPath(path, paint);
        }

        // 绘制提示文字
        final int c = ScreenUtil2.dpToPx(getContext(), 70); // 提示文字与目标区域的距离

        // 一些默认参数
        float[] tipTop = new float[]{
                (float) (getWidth() / 2), // x坐标（中心轴）
                (float) (getHeight() / 2) // y坐标
        };

        // 判断提示文字绘制的起始位置
        int targetBottom = targetView.getHeight() + targetLocation[1], targetTop = targetLocation[1]; // 目标区域上下边坐标
        // 目标区域左右边坐标
        int targetLeft = targetLocation[0], targetRight = targetLocation[0] + targetView.getWidth();
        // plus为true时提示文字在目标上方，否则在目标下方
        boolean plus;
        // 判断目标区域的位置，决定提示文字的绘制起始位置
        if (targetBottom >= getHeight() / 2) { // 目标底边在中线或中线以下
            // A target that straddles the midline gets its text on the side holding less of it:
            // with height 2000 and a target spanning 900 to 1050, 100 px lie above and 50 below,
            // so the text goes below at 1050 + c, unless fewer than c px remain under the target.
            if (targetTop <= getHeight() / 2) { // 目标跨越中线
                // 目标在中线以上的部分更多时，文字放在目标下方
                if (getHeight() / 2 - targetTop > targetBottom - getHeight() / 2) {
                    if (getHeight() - targetBottom < c) {
                        // 目标下方空间不足，文字放在中线下方
                        tipTop[1] = getHeight() / 2 + c * 2;
                    } else {
                        tipTop[1] = targetBottom + c;
                    }

                    // 圆（正方形则数值相等）
                    int offset = (targetRight - targetLeft) / 2;
                    if (shape == Shape.OVAL) offset = targetView.getHeight() / 2;

                    tipTop[0] = targetLeft + offset;

                    plus = false; // 文字在目标下方
                } else {
                    // 目标上方空间不足，文字放在中线上方
                    if (targetTop < c) {
                        tipTop[1] = getHeight() / 2 - c * 2;
                    } else {
                        tipTop[1] = targetTop - c;
                    }

                    // 圆
                    int offset = (targetRight - targetLeft) / 2;
                    if (shape == Shape.OVAL) offset = targetView.getHeight() / 2;

                    tipTop[0] = targetLeft + offset;

                    plus = true; // 文字在目标上方
                }
            } else {
                // 目标完全在中线以下，在目标区域的上方绘制提示文字
                tipTop[1] = targetTop - c;

                // 圆
                int offset = (targetRight - targetLeft) / 2;
                if (shape == Shape.OVAL) offset = targetView.getHeight() / 2;

                tipTop[0] = targetLeft + offset;

                plus = true; // 文字在目标上方
            }
        } else {
            // 目标完全在中线以上，在目标区域的下方绘制提示文字
            tipTop[1] = targetBottom + c;

            // 圆
            int offset = (targetRight - targetLeft) / 2;
            if (shape == Shape.OVAL) offset = targetView.getHeight() / 2;

            tipTop[0] = targetLeft + offset;

            plus = false; // 文字在目标下方
        }

        // 判断文字的行数（两种绘制方法）
        String[] result = currentText.split("\n");
        // 取前length最长的那一句
        String textLength = "";
        // Longest is judged by character count, not drawn width, so with proportional glyphs the
        // measured line may not be the widest.
        for (String s : result) {
            if (s.length() > textLength.length()) {
                textLength = s;
            }
        }

        Rect textBound = new Rect(); // 文本边界
        Paint textPaint = new Paint(); // 创建画笔
        textPaint.setColor(textColor); // 设置文本颜色
        textPaint.setTextSize(ScreenUtil2.dpToPx(getContext(), 24)); // 设置文本大小
        textPaint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体为粗体
        textPaint.getTextBounds(textLength, 0, textLength.length(), textBound); // 获取文本最大边界

        // 文字默认以目标中心居中，目标宽度小于文字宽度且不在中心轴时靠边对齐
        int center = (targetLeft + targetRight) / 2; // 目标中心
        // Saved now because the multi-line loop later overwrites textBound with each line's own
        // size.
        int textWidth = textBound.width(); // 最长一行的宽度

        // Text is clamped to the screen only when it is wider than the target and the target's
        // center is off the midline; otherwise it is centered on the target even if it runs past
        // an edge.
        if (targetView.getWidth() < textBound.width() && center != getWidth() / 2) {
            // 目标右边在中心轴右侧时，文字右侧不超出屏幕
            if (targetRight > getWidth() / 2) {
                // 文字半宽
                float mid = textBound.width() / 2;
                // 如果超出了屏幕边界，则进行偏移
                int offset = (int) (center + mid + TIP_OFFSET - getWidth());
                // 开始绘制的位置
                tipTop[0] = center - mid - (offset <= 0 ? 0 : offset);
            } else {
                // 文字左侧不超出屏幕
                float mid = textBound.width() / 2;
                // 如果超出了屏幕边界，则进行偏移
                int offset = (int) (center - mid - TIP_OFFSET);
                // 开始绘制的位置
                tipTop[0] = center - mid - (offset >= 0 ? 0 : offset);
            }
        } else {
            // 文字居中（最长文字）
            tipTop[0] = center - textBound.width() / 2;
        }

        // 绘制线段
        Paint linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ScreenUtil2.dpToPx(getContext(), 2));

        float lineStartY; // 线段起始点，向上或向下灵动调整
        // Text above the target gets a line from under the first text line down to the target's
        // top; text below gets one from the target's bottom to the text's top; drawLine then trims
        // TIP_OFFSET off both ends.
        if (plus) {
            lineStartY = tipTop[1] + textBound.height();
        } else {
            lineStartY = targetBottom;
        }
        // 线段结束点
        float lineEndY;
        if (plus) {
            lineEndY = targetTop;
        } else {
            lineEndY = tipTop[1];
        }
        // 绘制线段
        canvas.drawLine(center, lineStartY + TIP_OFFSET, center, lineEndY - TIP_OFFSET, linePaint);

        // 单行文字直接绘制
        if (result.length == 1) {
            // drawText takes a baseline, so text below the target is pushed down by its height to
            // keep its top at tipTop[1], while text above uses tipTop[1] as its baseline.
            canvas.drawText(currentText, tipTop[0], plus ? tipTop[1] : tipTop[1] + textBound.height(), textPaint);
        } else {
            // 多行文字逐行绘制
            float drawCenterY;
            // 绘制文字的Y坐标
            if (plus) {
                drawCenterY = tipTop[1];
            } else {
                drawCenterY = tipTop[1] + textBound.height();
            }

            // 每行相对最长一行居中
            for (String s : result) {
                textPaint.getTextBounds(s, 0, s.length(), textBound);
                // Shifting by half the width difference centers each line under the longest: a 200
                // px line under a 400 px one starts 100 px further right.
                canvas.drawText(s, tipTop[0] - (textBound.width() - textWidth) / 2, drawCenterY, textPaint);

                // Each step uses that line's own measured height, so lines with taller or shorter
                // glyphs are spaced unevenly.
                drawCenterY += textBound.height() + TIP_OFFSET; // 下一行
            }
        }
    }

    private float[] touchPoint = new float[2]; // 触摸点坐标
    /**
     * Id of the target that was current at the previous click; starts at 0.
     */
    private int lastTargetId = 0; // 上一个目标区域的ID

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP is stored before super runs because the click listener fires from the
        // superclass's ACTION_UP handling and reads this point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                touchPoint[0] = event.getX();
                touchPoint[1] = event.getY();
                break;
        }

        return super.onTouchEvent(event);
    }

    private void onOverlayClick(View v) {
        // 触摸点在targetView范围内时，转发点击给目标
        float x = touchPoint[0];
        float y = touchPoint[1];
        int preTargetId = lastTargetId;
        lastTargetId = targetView.getId();

        if (x >= targetLocation[0] && x <= targetLocation[0] + targetView.getWidth()
                && y >= targetLocation[1] && y <= targetLocation[1] + targetView.getHeight()) { // 触摸点在目标区域内
            // Forwarded only when the target's id differs from the one current at the previous
            // click, so consecutive targets sharing an id, such as View.NO_ID, do not both get the
            // tap.
            if (preTargetId != targetView.getId()) {
                targetView.callOnClick();
            }
        }

        // 如果目标区域迭代器还有下一个区域，则切换到下一个目标
        if (viewIterator != null) {
            if (viewIterator.hasNext()) {
                // Both iterators advance together; only the screen position is refreshed here, and
                // onDraw rebases it on the redraw.
                targetView = viewIterator.next();
                currentText = textIterator.next();
                targetView.getLocationOnScreen(targetLocation);

                // 重绘
                invalidate();
                return;
            }
        }

        // 消除GuideOverlay
        setVisibility(View.GONE);

        // -1 scales to about -0.004, and any negative screenBrightness removes the override so the
        // user's setting applies again.
        setWindowBrightness((Activity) context, -1);

        rootView.removeView(this);
    }

    public void show() {
        // Nothing is attached when the map was null or empty, since no target was chosen.
        if (targetView == null) return;
        try {
            // 创建遮罩层的容器
            RelativeLayout container = new RelativeLayout(context);
            container.setLayoutParams(new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));

            // 添加遮罩层到容器中
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
            );

            // The overlay sits in a full-size RelativeLayout added to the content view; any
            // exception while attaching is swallowed, leaving the screen and brightness unchanged.
            container.addView(this, layoutParams);

            // 添加遮罩层容器到根视图中
            rootView.addView(container);

            // 调到最大亮度
            setWindowBrightness((Activity) context, 255);
        } catch (Exception ignore) {
        }
    }

    // 设置屏幕亮度
    private void setWindowBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0.003921569 is 1/255, mapping 0 to 255 onto the 0 to 1 range of screenBrightness: 255
        // gives 1.0, full brightness.
        lp.screenBrightness = Float.valueOf(brightness) * 0.003921569F;
        activity.getWindow().setAttributes(lp);
    }

    // 构造器类（Builder模式）
    public static class Builder {
        /**
         * build() always passes these fields, so they, not the overlay's own field initializers,
         * are the real defaults.
         */
        private int backgroundColor = Color.argb(200, 0, 0, 0); // 默认背景颜色
        private Map<View, String> textMap = new HashMap<>();    // 目标区域和文本的映射
        private Context context;                               // 上下文
        private int shape = Shape.RECT;                        // 目标区域形状，默认为矩形
        private int textColor = Color.WHITE;                   // 文本颜色，默认为白色
        private int cornerRadius = 10;                         // 圆角半径，默认为10
        private boolean dashed = true;                         // 是否启用虚线边框，默认为true

        /**
         * Keys must be Views and values Strings, as the constructor reads them unchecked; this
         * map's iteration order is the step order, and the default HashMap does not keep insertion
         * order.
         */
        public Builder setTextMap(Map textMap) {
            this.textMap = textMap;
            return this;
        }

        /**
         * Must be an Activity, because the constructor casts it.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setDashed(boolean boo) {
            this.dashed = boo;
            return this;
        }

        public GuideOverlay build() {
            // The new overlay registers its layout listeners at once but draws nothing until
            // show() attaches it.
            return new GuideOverlay(context, backgroundColor, textMap, shape, textColor, cornerRadius, dashed);
        }
    }
}
