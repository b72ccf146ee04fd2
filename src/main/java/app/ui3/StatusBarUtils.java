package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import ad.feed.AdResultCallback;
import app.device2.StatusBarHelper;
import app.inset.PageState;
import app.util.StringCipher;

public class StatusBarUtils {

    /**
     * 为true时不隐藏导航栏
     */
    public static boolean lightStatusBarMode = false;

    /**
     * 全屏并隐藏系统栏
     *
     * @param window     目标窗口
     * @param needforced 系统栏重新显示时是否再次隐藏
     */
    public static void setStatusBarTransparent(final Window window, final boolean needforced) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attributes);

        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (lightStatusBarMode) {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
            } else {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 粘性沉浸模式
            flag = flag | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        window.getDecorView().setSystemUiVisibility(flag);

        if (needforced) {
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                public void onSystemUiVisibilityChange(int visibility) {
                    if (visibility == 0)//系统栏重新显示时再次隐藏
                        setStatusBarTransparent(window, false);
                }
            });
        }
    }

    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 显示占位的view，没有子view时先添加一个黑色的占位view
     *
     * @param window 目标窗口
     */
    public static void showStatusBarPlaceholder(Window window) {
        ViewGroup linearLayout = getContentGroup(window);
        if (linearLayout == null) {
            return;
        }
        if (linearLayout.getChildCount() == 0) {
            View placeholder = new View(window.getContext());
            placeholder.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarHelper.getInstance().getNotchHeight(window)));
            placeholder.setBackgroundColor(Color.BLACK);
            linearLayout.addView(placeholder);
        }
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏占位的view
     *
     * @param window 目标窗口
     */
    public static void hideStatusBarPlaceholder(Window window) {
        ViewGroup linearLayout = getContentGroup(window);
        if (linearLayout == null) {
            return;
        }
        linearLayout.getChildCount();

        linearLayout.setVisibility(View.GONE);

    }

    /**
     * 状态栏填充颜色
     *
     * @param window 需要设置的窗口
     * @param color  填充的颜色
     */
    public static void setStatusBarColor(Window window, @ColorInt int color) {
        ViewGroup linearLayout = getContentGroup(window);
        if (linearLayout == null) {
            return;
        }
        int count = linearLayout.getChildCount();
        if (count == 1) { // 原视图上只有一个widget
            View firstChild = linearLayout.getChildAt(0);
            firstChild.setBackgroundColor(color);
        } else {
            return;
        }
    }


    /**
     * Paints the activity's status bar in the colour, darkened by a black layer of the given alpha (0-255; 0 = the colour itself).
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color, int alpha) {
        if (activity == null) {
            return;
        }
        float keep = 1 - Math.max(0, Math.min(255, alpha)) / 255f;
        int shaded = Color.argb(255, (int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f));
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(shaded);
    }

    // 缓存的状态栏高度，-1表示尚未计算
    private static int statusBarHeight = -1;

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int resolveStatusBarHeight(Context context) {
        // 如果已经计算过一次，就直接返回
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }

        // 资源id
        int identifier = context.getResources().getIdentifier(
                StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        if (identifier > 0) {
            statusBarHeight = context.getResources().
                    getDimensionPixelSize(identifier);
        }

        if (statusBarHeight < 0) {
            try {
                Class<?> clazz = Class.forName(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get(object).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                statusBarHeight = 0;
            } catch (Throwable e) {
                statusBarHeight = 0;
                throw e;
            }
        }

        if (statusBarHeight < 0) {
            // 如果用上面两种方法都没有获取到状态栏高度，就默认状态都25dp
            statusBarHeight = dipToPx(context, 25);
        }
        return statusBarHeight;
    }

    /** Status bar height in pixels (same as resolveStatusBarHeight). */
    public static int getStatusBarHeight(Context context) {
        return resolveStatusBarHeight(context);
    }

    /** Height of the cutout area used by the notch adapters: as tall as the status bar. */
    public static int getNavigationBarHeight(Context context) {
        return resolveStatusBarHeight(context);
    }

    /** Same as getNavigationBarHeight. */
    public static int navigationBarHeight(Context context) {
        return resolveStatusBarHeight(context);
    }

    /**
     * 设置透明状态栏，并把状态栏信息回调出去
     *
     * @param window   需要设置的窗口
     * @param callback 接收状态栏信息的回调，可为null
     */
    public static void setupStatusBar(Window window, final AdResultCallback callback) {
        // 退出全屏
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (!lightStatusBarMode) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // 回调状态栏信息
        PageState state = new PageState();
        state.setPageIndex(StatusBarHelper.getInstance().getStatusBarHeight(window));
        state.setPageSize(StatusBarHelper.getInstance().getNotchHeight(window));
        state.setEnabled(StatusBarHelper.getInstance().hasNotch(window));
        if (callback != null) {
            callback.onResult(state);
        }
    }

    /**
     * 从window的DecorView里按标签取出容器
     *
     * @param window 目标窗口
     * @return 找到的容器，没有DecorView时为null
     */
    private static ViewGroup getContentGroup(Window window) {
        // 获取 window的最底层容器布局DecorView
        View decorView = window.getDecorView();
        if (decorView == null) {
            return null;
        }

        // 按标签查找容器
        ViewGroup group = (ViewGroup) decorView.findViewWithTag(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    public static ViewGroup getDecorViewGroup(Window window) {
        // 获取 window的最底层容器布局DecorView
        View decorView = window.getDecorView();
        if (decorView == null) {
            return null;
        }

        // 按标签查找容器
        ViewGroup group = (ViewGroup) decorView.findViewWithTag(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    /**
     * 给容器的第一个子视图加上状态栏高度
     *
     * @param window 目标窗口
     */
    private static void applyStatusBarPadding(Window window) {
        int statusBarHeight = StatusBarHelper.getInstance().getStatusBarHeight(window);
        ViewGroup decorParentGroup = getDecorViewGroup(window);
        if (decorParentGroup == null) {
            return;
        }
        int count = decorParentGroup.getChildCount();
        if (count < 1) {
            return;
        }
        View firstChild = decorParentGroup.getChildAt(0);
        if (firstChild != null) {
            FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) firstChild.getLayoutParams();
            if (rlp.height > 0) {
                rlp.height += statusBarHeight;
                firstChild.setLayoutParams(rlp);
            } else {
                firstChild.setPadding(0, statusBarHeight, 0, 0);
            }

        } else {
            return;
        }
    }

}
