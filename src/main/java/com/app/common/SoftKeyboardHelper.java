/*
 * Static helpers that open, close and toggle the soft keyboard through the InputMethodManager of
 * the application context from ContextHolder. They estimate keyboard height from the gap between a
 * view's bottom and the window's visible display frame. There are two estimates:
 * computeKeyboardHeight measures the content view and treats gaps no larger than the status bar
 * plus the navigation bar as zero, while computeDecorHeight measures the decor view, remembers
 * such a small gap in baselineHeight and subtracts it from larger ones. addKeyboardListener and
 * applyPaddingAdjust hook global-layout listeners that react when these estimates change; only the
 * first stores its listener so removeKeyboardListener can detach it. All state is static and
 * shared by every window.
 */
package com.app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

import StringCipher.StringDecoder;

import app.resource.ContextHolder;

import app.util.ScreenUtil2;

public class SoftKeyboardHelper {

    /**
     * Key under which addKeyboardListener stores its listener on the content view, and under which
     * removeKeyboardListener reads it back.
     */
    private static final int KEY_LISTENER_TAG = -8;
    /**
     * Elapsed-realtime millis of the last toggleKeyboardDebounced call, whether or not that call
     * toggled.
     */
    private static long lastToggleTime = 0;
    /**
     * Last decor gap small enough to count as no keyboard; computeDecorHeight subtracts it from
     * larger gaps, and it stays 0 until such a gap is seen.
     */
    private static int baselineHeight = 0;

    private SoftKeyboardHelper() {
        // Blocks instantiation, even through reflection.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
    * 判断键盘是否可见
    * */
    public static boolean isKeyboardShowing(@NonNull final Activity activity) {
        // Uses the baseline-adjusted decor estimate, so each call may also update baselineHeight.
        return computeDecorHeight(activity.getWindow()) > 0;
    }

    /**
    * 移除
    * */
    public static void removeKeyboardListener(@NonNull final Window window) {
        final View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        // Only a listener stored by addKeyboardListener is found here; one added by
        // applyPaddingAdjust has no tag and stays attached.
        final Object l = contentView.getTag(KEY_LISTENER_TAG);
        if (l instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            // Removal is skipped below API 16, where removeOnGlobalLayoutListener does not exist.
            if (Build.VERSION.SDK_INT >= 16) {
                contentView
                        .getViewTreeObserver()
                        .removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) l);
            }
        }
    }

    /**
    * 显示键盘
    * */
    public static void showKeyboardFor(@NonNull final View edit) {
        // Flags 0 requests an explicit show.
        showSoftInput(edit, 0);
    }

    public static void registerKeyboardListener(@NonNull final Activity activity, @NonNull final KeyboardListener keyboardListener) {
        addKeyboardListener(activity.getWindow(), keyboardListener);
    }

    /**
     * 获取键盘高度
     * @return 如果键盘打开，则为键盘高度；如果键盘关闭，则为 0。
     */
    private static int computeKeyboardHeight(final Window window) {
        final View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return 0;
        Rect decorRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(decorRect);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String bottomGapText = StringDecoder.decode(new byte[]{}, new byte[]{}) + (contentView.getBottom() - decorRect.bottom);
        // Example: content bottom 2200 and visible bottom 1400 give 800; with bars of 63 and 126
        // the cutoff is 189, so 800 is returned, while a gap of 126 returns 0.
        int height = Math.abs(contentView.getBottom()- decorRect.bottom);
        if(height <= ScreenUtil2.getNavBarHeight(window.getContext())+ ScreenUtil2.getStatusBarHeight(window.getContext())){
            return 0;
        }else{
            return height;
        }
    }

    /**
    * 隐藏键盘
    * */
    public static void hideSoftInputInWindow(@NonNull Window window) {
        // Hiding needs the window token of a view in this window, so the focused view is used
        // first.
        View view = window.getCurrentFocus();
        if (view == null) {
            View decorView = window.getDecorView();
            // A zero-size EditText tagged for reuse is searched for first, so repeated calls add
            // at most one such view.
            view = decorView.findViewWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (view == null) {
                // It is created once and added at index 0 with width and height 0; the cast
                // requires the decor view to be a ViewGroup.
                view = new EditText(window.getContext());
                view.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((ViewGroup) decorView).addView(view, 0, 0);
            }
            // Focusing it gives the hide call a view attached to this window.
            view.requestFocus();
        }
        hideSoftInputFromView(view);
    }

    /**
    * 通过拼装键盘高度来适配虚拟导航键占用窗口的问题
    * */
    public static void adjustWindowPadding(@NonNull final Activity activity) {
        applyPaddingAdjust(activity.getWindow());
    }

    /**
     * 计算键盘隐藏、显示状态下，键盘占用的高度
     * @return 高度
     */
    private static int computeDecorHeight(@NonNull final Window window) {
        // Measures the decor view, not the content view that computeKeyboardHeight uses.
        final View contentView = window.getDecorView();
        Rect decorRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(decorRect);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String bottomGapText = StringDecoder.decode(new byte[]{}, new byte[]{}) + (contentView.getBottom() - decorRect.bottom);
        int height = Math.abs( contentView.getBottom() - decorRect.bottom);
        if(height <= ScreenUtil2.getStatusBarHeight(window.getContext())+ ScreenUtil2.getNavBarHeight(window.getContext())){
            // Example: a navigation-bar gap of 126 is stored here, and a later gap of 926 then
            // reports 800.
            baselineHeight = height;
            return 0;
        }else{
            return height - baselineHeight;
        }
    }

    /**
    * 切换键盘显示状态
    * */
    public static void toggleKeyboard() {
        // Returns without effect if the service is unavailable.
        final InputMethodManager imm = (InputMethodManager) ContextHolder.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (imm == null) return;
        // Both flags are 0, so the toggle carries no show or hide hints.
        imm.toggleSoftInput(0, 0);
    }

    /**
     * 修复Android InputMethodManager 内存泄漏问题
     */
    public static void fixInputMethodLeak(@NonNull final Activity activity) {
        clearInputMethodLeak(activity.getWindow());
    }

    /**
     * 获取键盘高度（考虑键盘本身不显示时占用的非0高度）
     */
    public static int getNavBarAwareKeyboardHeight(final Window window) {
        // Unlike getKeyboardHeight, this may change baselineHeight.
        return computeDecorHeight(window);
    }

    /**
    * 键盘未显示时切换键盘显示状态
    * */
    public static void hideKeyboardIfShowing(@NonNull final Activity activity) {
        // Toggles only when the decor estimate is zero.
        if (!isKeyboardShowing(activity)) {
            toggleKeyboard();
        }
    }

    /**
* 隐藏软键盘。
*/
    public static void hideSoftInput(@NonNull final Activity activity) {
        hideSoftInputInWindow(activity.getWindow());
    }

    public static void logState() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取键盘高度
     */
    public static int getKeyboardHeight(final Window window) {
        // Content-view estimate with no baseline; no shared state is touched.
        return computeKeyboardHeight(window);
    }

    /**
     * 清除 InputMethodManager 引用，以避免内存泄漏。
     */
    public static void clearInputMethodLeak(@NonNull Window window) {
        final InputMethodManager imm = (InputMethodManager) ContextHolder.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (imm == null) return;
        // The field names are fixed, and each one is tried separately.
        final String[] names = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),};
        for (final String name : names) {
            final Field f;
            try {
                f = InputMethodManager.class.getDeclaredField(name);
                // Private InputMethodManager fields need access opened before they can be read.
                if (!f.isAccessible()) f.setAccessible(true);
                final Object obj = f.get(imm);
                if (obj instanceof View) {
                    final View view = (View) obj;
                    // Only references to a view in this window's hierarchy are cleared; views of
                    // other windows are left in place.
                    if (view.getRootView() == window.getDecorView().getRootView()) {
                        f.set(imm, null); // 设置为空值以打破输入方法泄漏
                    }
                }
            } catch (Throwable ignore) {}
        }
    }

    /**
    * 隐藏键盘
    * */
    public static void hideSoftInputFromView(@NonNull final View view) {
        final InputMethodManager imm = (InputMethodManager) ContextHolder.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (imm == null) return;
        // Uses the view's window token, so the view must be attached; flags are 0.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * 通过拼装键盘高度来适配虚拟导航键占用窗口的问题
     */
    public static void applyPaddingAdjust(@NonNull final Window window) {
        // Clears only the adjust-resize bit and keeps the other soft-input bits, so the window is
        // not resized and padding takes its place.
        window.setSoftInputMode(
                window.getAttributes().softInputMode
                        & ~WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Precondition: the content view must already hold a child, so call this after the layout
        // is set.
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        final View contentChild = contentView.getChildAt(0);
        // The original bottom padding is captured once, so each update replaces the keyboard
        // height instead of stacking it.
        final int paddingBottom = contentChild.getPaddingBottom();
        // A single-slot array lets the listener update the last height it saw.
        final int[] keyboardHeight = new int[]{computeKeyboardHeight(window)};
        contentView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                final int newKeyboardHeight = getKeyboardHeight(window);
                                // A change is detected on the content estimate, but the padding
                                // uses the baseline-adjusted decor estimate.
                                if (keyboardHeight[0] != newKeyboardHeight) {
                                    contentChild.setPadding( // 通过创建新的内边距来解决覆盖的问题
                                            contentChild.getPaddingLeft(),
                                            contentChild.getPaddingTop(),
                                            contentChild.getPaddingRight(),
                                            paddingBottom + getNavBarAwareKeyboardHeight(window));
                                    keyboardHeight[0] = newKeyboardHeight;
                                }
                            }
                        });
    }

    /**
     * 强制弹出键盘
     */
    public static void forceShowKeyboard() {
        final InputMethodManager imm = (InputMethodManager) ContextHolder.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (imm == null) return;
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    /**
     * 节流键盘开关切换，避免因快速触摸事件或抖动导致的链式键盘反应。
     */
    public static void toggleKeyboardDebounced(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        // Example with calls at 1000, 1300 and 1900 ms: the 1300 call comes 300 ms after the one
        // before and is rejected, while 1900 comes 600 ms after 1300 and may toggle.
        boolean eventTimeLegit = Math.abs(now - lastToggleTime) > 500;
        // Toggles only while the keyboard is showing, so this call closes it.
        if (eventTimeLegit && isKeyboardShowing(activity)) {
            toggleKeyboard();
        }
        // Updated on every call, so a burst of calls each within 500 ms of the previous one keeps
        // being rejected.
        lastToggleTime = now;
    }

    /**
    * 添加键盘是否弹起的监听
    * */
    public static void addKeyboardListener(@NonNull final Window window, @NonNull final KeyboardListener listener) {
        // Reads the window flags, not the soft-input mode, and clears FLAG_LAYOUT_NO_LIMITS if it
        // is set before the first height is taken.
        final int softInputMode = window.getAttributes().flags;
        if ((softInputMode & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = (FrameLayout) window.findViewById(android.R.id.content);
        // The initial estimate, so the listener reports only later changes.
        final int[] decorHeight = new int[]{computeDecorHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final int newDecorHeight = getNavBarAwareKeyboardHeight(window);
                        if (decorHeight[0] != newDecorHeight) {
                            // The listener receives the baseline-adjusted height, which is 0 when
                            // the keyboard counts as closed.
                            listener.onHeightChanged(newDecorHeight);
                            decorHeight[0] = newDecorHeight;
                        }
                    }
                };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // A second call replaces the stored tag, so removeKeyboardListener can then reach only the
        // newest listener, and earlier ones stay attached.
        contentView.setTag(KEY_LISTENER_TAG, layoutListener);
    }

    public static void showSoftInput(@NonNull final View view, final int flags) {
        final InputMethodManager imm = (InputMethodManager) ContextHolder.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (imm == null) return;
        // The view is made focusable in both modes and focused before the show request.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(
                view,
                flags,
                new ResultReceiver(new Handler()) {
                    @Override
                    public void onReceiveResult(final int resultCode, final Bundle resultData) {
                        // If the input method reports the keyboard as hidden, a plain toggle
                        // follows.
                        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN
                                || resultCode == InputMethodManager.RESULT_HIDDEN) {
                            toggleKeyboard();
                        }
                    }
                });
        // A forced toggle is then sent whatever the result.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 键盘监听接口回调
     */
    public interface KeyboardListener {
        /**
         * Receives the baseline-adjusted decor height each time it changes; 0 means closed.
         */
        void onHeightChanged(int height);
    }
}
