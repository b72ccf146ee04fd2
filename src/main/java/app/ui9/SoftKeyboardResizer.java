/*
 * Keeps an Activity's content view clear of the soft keyboard by shrinking its height when the
 * visible window area drops and restoring MATCH_PARENT when it grows back. attach builds an
 * instance that captures the first child of android.R.id.content and registers a global layout
 * listener on it. On each layout pass the listener compares the window's visible height with the
 * content frame's height and writes the result into the child's layout params. detach removes the
 * listener.
 */
package app.ui9;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.auth3.StringFogDecryptor;

/**
 * 软键盘高度调整工具类
 *
 * 监听内容区可见高度的变化，软键盘弹出时缩小内容视图高度，收起后恢复为铺满
 */
public class SoftKeyboardResizer {
    // 系统资源名称常量
    private static final String statusBarResName = StringFogDecryptor.decrypt(new byte[]{}, new byte[]{});
    private static final String navBarResName = StringFogDecryptor.decrypt(new byte[]{}, new byte[]{});
    private static final String navBarGatedResName = StringFogDecryptor.decrypt(new byte[]{}, new byte[]{});

    // 内容视图的布局参数
    private FrameLayout.LayoutParams contentParams;
    // 内容视图
    private View contentView;
    private int statusBarHeight = 0;
    /**
     * Despite its name, this holds the last visible window height seen, so layout passes where
     * that height is unchanged are skipped.
     */
    private int lastKeyboardHeight = 0;
    private int savedHeight = 0;
    // 全局布局监听
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * 创建软键盘高度调整器
     *
     * @param activity 上下文
     */
    private SoftKeyboardResizer(Activity activity) {
        statusBarHeight = getStatusBarHeight(activity);
        FrameLayout frameLayout = (FrameLayout) activity
                .findViewById(android.R.id.content);
        contentView = frameLayout.getChildAt(0);
        // If the content frame has no child, contentParams and layoutListener stay null, so
        // nothing is resized and detach does nothing.
        if (contentView == null) {
            return;
        }

        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        layoutListener = () -> onGlobalLayout(frameLayout, activity);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener);
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    private static int getStatusBarHeight(Activity context) {
        return getDimensionByName(context, statusBarResName);
    }

    private static int getNavBarHeightFallback(Activity context) {
        if (hasNavigationBar(context)) {
            return getDimensionByName(context, navBarResName);
        }
        return 0;
    }

    private static int getNavBarHeight(Activity context) {
        if (hasNavigationBar(context)) {
            return getDimensionByName(context, navBarGatedResName);
        }
        return 0;
    }

    /**
     * Resolves the resource id from the name using decoded type and package arguments, then
     * returns the dimension in whole pixels.
     */
    private static int getDimensionByName(Context context, String name) {
        int resourceId = context.getResources().getIdentifier(name,
                StringFogDecryptor.decrypt(new byte[]{}, new byte[]{}), StringFogDecryptor.decrypt(new byte[]{}, new byte[]{}));
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    private static boolean hasNavigationBar(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        int realWidth;
        int realHeight;
        // Before KITKAT the real metrics stay zero, so both differences are negative and the
        // method reports no navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            display.getRealMetrics(realDisplayMetrics);
        }
        realHeight = realDisplayMetrics.heightPixels;
        realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // 真实尺寸大于可用尺寸时视为存在导航栏
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /**
     * 设置内容视图高度，高度变化时才重新布局
     */
    private void setContentHeight(int keyboardHeight) {
        FrameLayout.LayoutParams frameLayoutParams = contentParams;
        // Skipping an unchanged height avoids a requestLayout that would trigger another layout
        // pass with nothing to change.
        if (frameLayoutParams.height != keyboardHeight) {
            frameLayoutParams.height = keyboardHeight;
            contentView.requestLayout();
        }
    }

    /**
     * 可见区域高度变化时按被遮挡的高度调整内容视图
     */
    private void onGlobalLayout(FrameLayout possibleResizableRootView, Activity context) {
        possibleResizableRootView.getRootView().getHeight();
        int displayHeight = possibleResizableRootView.getHeight();

        // 当前窗口可见区域高度
        int visibleDisplayHeight = getVisibleHeight();
        // Example: a 2000 px frame with 1200 px visible gives heightRemove 800. That is above 2000
        // / 4 = 500, so the keyboard branch sets 1200 plus the status bar height.
        if (visibleDisplayHeight != lastKeyboardHeight) {
            lastKeyboardHeight = visibleDisplayHeight;
            // 被遮挡的高度（软键盘等）
            int heightRemove = displayHeight - visibleDisplayHeight;

            // Android 7.0以上需要考虑分屏的情况
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && context.isInMultiWindowMode()) {
                // In multi-window mode the quarter-height threshold does not apply, so any
                // positive covered height shrinks the view.
                if (heightRemove > 0) {
                    setContentHeight(displayHeight - heightRemove);
                } else {
                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else if (heightRemove > displayHeight / 4) {
                // 遮挡超过四分之一时视为软键盘打开
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setContentHeight(displayHeight - heightRemove + statusBarHeight);
                } else {
                    // A covered height of a quarter or less, such as 300 px of a 2000 px frame,
                    // falls through to the MATCH_PARENT branch below.
                    setContentHeight(displayHeight - heightRemove);
                }
            } else {
                // 软键盘关闭，使用MATCH_PARENT布局高度
                setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * 窗口可见区域的高度
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The visible frame shrinks when the keyboard covers part of the window, which is what
        // makes heightRemove positive.
        return r.bottom - r.top;
    }

    /**
     * 窗口可见区域的宽度
     */
    private int getVisibleWidth() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.right - r.left;
    }

    /**
     * 为Activity创建调整器并开始监听布局变化
     *
     * @param context The calling activity.
     */
    public static SoftKeyboardResizer attach(Activity context) {
        // Each call creates a new instance with its own listener; keep the returned object so
        // detach can be called on it later.
        return new SoftKeyboardResizer(context);
    }

    /**
     * 移除全局布局监听
     */
    public void detach() {
        // Exceptions are swallowed, so detach never throws to its caller.
        try {
            if (layoutListener != null && contentView != null
                    && contentView.getViewTreeObserver() != null) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(
                        layoutListener);
            }
        } catch (Exception ignore) {
        }
    }
}
