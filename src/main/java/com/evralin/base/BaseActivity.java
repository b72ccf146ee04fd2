/*
 * Abstract base for the app's activities. It applies a window style with a theme color, suppresses
 * transition animations when asked to, and corrects or unlocks the screen orientation. After that
 * it inflates the subclass layout and hands off to initViews. Subclasses must supply getLayoutId
 * and initViews, and may override isNoAnimation, getDefaultOrientation and getThemeColor, which
 * onCreate calls in a fixed order. Each instance creates its own main-looper Handler, whose queue
 * is cleared in onDestroy, and keeps a weak reference to itself.
 */
package com.evralin.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.common.core.browser.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import activity.ActivityHelper;


import app.auth3.StringFogDecryptor;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate after super.onCreate, so it is null before that point.
     */
    public WeakReference<BaseActivity> activityRef;
    /**
     * Created in onCreate on the main looper; onDestroy removes everything queued on it, so posted
     * work does not run after destruction.
     */
    public Handler handler;

    @Override
    public void finish() {
        super.finish();
        // Clearing the transition right after super.finish suppresses the exit animation; onCreate
        // does the same for the enter side.
        if (isNoAnimation()) {
            // 去除动画
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The window style and the orientation handling below run before super.onCreate. The
        // handler, the weak reference and the content view are set up after it.
        ActivityHelper.applyWindowStyle(this, getThemeColor());

        // Activity 是否去除动画
        if (isNoAnimation()) {
            // 去除动画
            overridePendingTransition(0, 0);
        }

        // On API 26 exactly, a translucent or floating activity only has its stored orientation
        // reset to unspecified. In every other case, getDefaultOrientation is requested when the
        // current configuration's orientation differs from it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            unlockOrientation();
        } else if (getResources().getConfiguration().orientation != getDefaultOrientation()) {
            // 如果当前的屏幕方向和需要的屏幕方向不一致，尝试修正这个问题
            setRequestedOrientation(getDefaultOrientation());
        }
        super.onCreate(savedInstanceState);
        //定义弱引用
        activityRef = new WeakReference<>(this);
        //创建Handler
        handler = new Handler(getMainLooper());
        // initViews runs only after the subclass layout is inflated, so findViewById calls inside
        // it can find the views.
        setContentView(getLayoutId());
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 是否去除动画
     */
    public boolean isNoAnimation() {
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26, a translucent or floating activity drops every orientation request, including
        // the one onCreate could make. Otherwise the request goes to the framework unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // 透明或悬浮的 Activity 不修改方向
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 判断当前的 Activity 是否是透明的或者是悬浮的
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Loads a static int array of style attributes by reflection, from a class and field
            // named by decoded strings, and reads those attributes from this activity's theme. It
            // then passes the TypedArray to a static ActivityInfo method, and that method's
            // boolean is the result. Any failure, such as a missing class, field or method, prints
            // the stack trace and leaves the result false.
            int[] styleableRes = (int[]) Class.forName(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).getField(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).get(null);
            TypedArray typedArray = obtainStyledAttributes(styleableRes);
            Method method = ActivityInfo.class.getMethod(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), TypedArray.class);
            method.setAccessible(true);
            isTranslucentOrFloating = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 解锁当前 Activity 的方向
     */
    private boolean unlockOrientation() {
        try {
            // Reads an ActivityInfo held in a field declared on Activity and sets its
            // screenOrientation to unspecified. It returns true on success, or prints the stack
            // trace and returns false if the field cannot be found or read; onCreate ignores the
            // return value.
            Field field = Activity.class.getDeclaredField(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return false;
        }
    }

    /**
     * 获取默认显示方向
     */
    public int getDefaultOrientation() {
        // 默认为竖屏显示
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 获取主题颜色
     */
    public int getThemeColor() {
        // The color is read directly from the resource, without passing a theme.
        return getResources().getColor(R.color.main_theme_color);
    }

    /**
     * 当前 Activity 是否已经结束或者销毁
     */
    public boolean isFinishedOrDestroyed() {
        // Checking both states covers the period between a finish call and onDestroy as well as
        // after destruction.
        if (this.isFinishing() ) {
            return true;
        }
        if (this.isDestroyed()) {
            return true;
        }
        return false;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews(@Nullable Bundle savedInstanceState);

    public TextView setTextViewText(@IdRes int id, CharSequence text) {
        // Returns the TextView so callers can keep configuring it; an id not present in the
        // content view makes the setText call throw NullPointerException.
        TextView textView = findViewById(id);
        textView.setText(text);
        return textView;
    }
}
