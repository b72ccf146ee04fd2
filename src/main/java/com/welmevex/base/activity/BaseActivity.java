/*
 * Base screen whose onCreate runs one fixed setup sequence for every subclass. It registers with
 * the event bus, settles the screen orientation, and runs the initStatusBar hook. It then inflates
 * getLayoutId, applies optional top padding, shows the toolbar when getToolbarTitle is non-empty,
 * creates the handler, and finally calls initViews, initData and setListeners in that order.
 * Because of this order, subclasses can find views in initViews and rely on them in the two later
 * hooks. onDestroy undoes the handler and bus work, and getResources pins the font scale so text
 * sizes ignore the system font size setting.
 */
package com.welmevex.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.data.event.MessageEvent;
import navigate.gnskchdt.gaonengdrive.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

import ad.jsbridge.AdUtils;

import org.greenrobot.eventbus.Subscribe;
import bus.EventBusHelper;

import codec.StringDecoder;

import app.util.ScreenUtil2;

/**
 * Custom base activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, fixed when the instance is constructed.
     */
    public final String className = getClass().getSimpleName();

    /**
     * Main-thread handler created in onCreate after the layout is set; onDestroy drops all its
     * pending callbacks and messages, so posted work does not outlive the screen.
     */
    public Handler handler;

    /**
     * Weak reference to this activity, assigned in onCreate.
     */
    public WeakReference<BaseActivity> activityRef;

    /**
     * 获取布局 ID
     * @return layoutId
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化视图控件
     */
    public abstract void initViews();

    /**
     * 当前页面数据处理
     */
    public abstract void initData();

    /**
     * 监听器设置
     */
    public abstract void setListeners();

    /**
     * 默认竖屏显示
     * @return 1:竖屏 0:横屏
     * {@link ActivityInfo#SCREEN_ORIENTATION_PORTRAIT}<br/>
     * {@link ActivityInfo#SCREEN_ORIENTATION_LANDSCAPE}<br/>
     * {@link ActivityInfo#SCREEN_ORIENTATION_SENSOR}<br/>
     * {@link ActivityInfo#SCREEN_ORIENTATION_REVERSE_PORTRAIT}<br/>
     * {@link ActivityInfo#SCREEN_ORIENTATION_REVERSE_LANDSCAPE}<br/>
     */
    public int getDefaultOrientation() {
        // Returns 1, which matches both Configuration.ORIENTATION_PORTRAIT (what onCreate compares
        // against) and ActivityInfo.SCREEN_ORIENTATION_PORTRAIT (what it requests).
        return 1;
    }

    /**
     * Reads an ActivityInfo held in a field of Activity, found by a decoded name, and sets its
     * screenOrientation to UNSPECIFIED in place. Any reflection failure is printed and yields
     * false.
     */
    private boolean forceUnlockOrientation() {
        try {
            Field field = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            field.setAccessible(true);

            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

            // Restores the accessibility flag once the write is done.
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads a static int[] attribute set from a class whose name is decoded at runtime, resolves
     * those attributes against this activity's theme, and passes the TypedArray to a static
     * ActivityInfo method looked up by name. Any exception leaves the result false.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] e = (int[]) Class.forName(StringDecoder.decode(new byte[]{},new byte[]{})).getField(StringDecoder.decode(new byte[]{},new byte[]{})).get((Object) null);

            TypedArray e1 = this.obtainStyledAttributes(e);

            Method m = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{},new byte[]{}), TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, e1);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26, when the theme check reports true, the requested orientation is never
        // forwarded to the framework; on every other version, or when the check fails, the request
        // goes to super.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }

    }

    /**
     * 是否开启状态栏适配
     * @return true 开启
     */
    public boolean isStatusBarPaddingEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(0, 0); //禁止启动动画
        super.onCreate(savedInstanceState);
        if (!EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().register(this);
        }
        // The same API 26 check runs again here. When it holds, the orientation stored on the
        // activity is cleared instead of a new one being requested.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            forceUnlockOrientation();
        } else if (getResources().getConfiguration().orientation !=
                getDefaultOrientation()) {
                // 设置屏幕方向
                setRequestedOrientation(getDefaultOrientation());
        }
        initStatusBar();
        // Layout must be set before applyStatusBarPadding and the toolbar helpers, because both
        // look up views by id.
        setContentView(getLayoutId());
        applyStatusBarPadding();
        if (!TextUtils.isEmpty(getToolbarTitle())) {
            showToolbar(getToolbarTitle());
        }
        activityRef = new WeakReference<>(this);
        handler = new Handler();
        initViews();
        initData();
        setListeners();
    }

    /**
     * 获取工具栏标题，默认为空
     * @return 标题
     */
    @Nullable
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the isRegistered-guarded registration in onCreate, so a
        // second register or unregister is avoided.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().unregister(this);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any scale other than 1 triggers a rebuild. For example, a system font scale of 1.3
        // yields resources from a context whose configuration defaults give a scale of 1.0; a new
        // configuration context is created on each such call.
        if(resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();// 设置默认
            Context ctx = createConfigurationContext(configuration);
            return ctx.getResources();
        } else {
            return super.getResources();
        }
    }

    /**
     * 获取工具栏标题菜单ID
     * @return 菜单ID
     */
    public int getToolbarMenuId() {
        return 0;
    }

    /**
     * 工具栏设置
     * @param title 标题内容
     * @return 工具栏
     */
    public Toolbar showToolbar(String title) {
        return setupToolbar(title, null, 0, true);
    }

    /**
     * 初始化工具栏
     * @param title                    标题
     * @param onMenuItemClickListener 菜单监听
     * @param menuId                   菜单ID
     * @param backNavigationEnabled    后退按钮是否显示
     * @return 工具栏
     */
    public Toolbar setupToolbar(String title,
                                Toolbar.OnMenuItemClickListener onMenuItemClickListener,
                                int menuId,
                                boolean backNavigationEnabled) {
        // The listener is attached only when non-null, and the menu is inflated only when the id
        // is positive. Back navigation is set up only when a view with id toolbar exists.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            if (onMenuItemClickListener != null) {
                toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
            }
            if (menuId > 0) {
                toolbar.inflateMenu(menuId);
            }
            if (backNavigationEnabled) {
                setupBackNavigation();
            }
        }
        // The title is set whether or not the toolbar was found, so a non-empty title requires a
        // toolbar_title TextView in the layout.
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(R.id.toolbar_title, title);
        }
        return toolbar;
    }

    public View getToolbarContainer() {
        return findViewById(R.id.ll_toolbar);
    }

    public String getPageName() {
        return getClass().getName();
    }

    /**
     * 设置返回按钮
     */
    public void setupBackNavigation() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Icon comes from getBackIconRes, so subclasses can swap it. A tap goes to
            // onBackPressed.
            toolbar.setNavigationIcon(getBackIconRes());
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    /**
     * 后退按钮
     * @return 图标资源ID
     */
    public int getBackIconRes() {
        return R.mipmap.default_btn_back;
    }

    /**
     * 设置工具栏标题文字
     * @param toolbarTitleViewId 标题ID
     * @param title              标题内容
     * @return 标题视图
     */
    public TextView setToolbarTitle(@IdRes int toolbarTitleViewId, CharSequence title) {
        TextView toolbarTitleView = findViewById(toolbarTitleViewId);
        // No null check: the id passed in must exist in the current layout.
        toolbarTitleView.setText(title);
        return toolbarTitleView;
    }

    /**
     * 返回按钮点击事件
     * @param view 返回按钮
     */
    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * 状态栏沉浸式
     */
    public void initStatusBar() {
        // Delegates entirely to AdUtils.launchAppStore with this activity, two true flags and a
        // decoded string. onCreate calls it before the layout is set.
        AdUtils.launchAppStore(this, true, StringDecoder.decode(new byte[]{},new byte[]{}),
                true);
    }

    private void applyStatusBarPadding() {
        if (!isStatusBarPaddingEnabled()) {
            return;
        }
        // Prefers the view with id ll_toolbar. Otherwise it falls back to the first child of the
        // content frame, but only when that child is a ViewGroup.
        View toolbarContainer = getToolbarContainer();
        if (toolbarContainer == null) {
            View contentView = findViewById(android.R.id.content);
            if (((ViewGroup) contentView).getChildCount() > 0) {
                View firstChild = ((ViewGroup) contentView).getChildAt(0);
                if (firstChild instanceof ViewGroup) {
                    toolbarContainer = firstChild;
                }
            }
        }
        if (toolbarContainer == null) {
            return;
        }
        int statusHeight;
        // Full-screen windows use the navigation bar height plus 10 px; other windows use the
        // status bar height.
        if (AdUtils.isFullScreen(this)) {
            statusHeight = AdUtils.getNavigationBarHeight(this)+10;
        } else {
            statusHeight = AdUtils.getStatusBarHeight(this);
        }
        // A zero height falls back to 20 dp, for example 60 px at a density of 3.
        if (statusHeight == 0) {
            statusHeight = ScreenUtil2.dpToPx(this, 20.0f);
        }

        // Only the top padding is replaced; the start, end and bottom padding are kept.
        toolbarContainer.setPadding(
                toolbarContainer.getPaddingStart(),
                statusHeight,
                toolbarContainer.getPaddingEnd(),
                toolbarContainer.getPaddingBottom()
        );
    }

    public void cancelViewAnimation(View view) {
        if (view != null && view.getAnimation() != null) {
            // Cancels the running animation, then detaches it from the view. A null view or no
            // animation is a no-op.
            view.getAnimation().cancel();
            view.clearAnimation();
        }
    }

    /**
     * 判断Activity是否已结束或销毁
     */
    public boolean isActivityFinishingOrDestroyed() {
        return (isFinishing() || isDestroyed());
    }

    /**
     * Empty main-thread handler for MessageEvent that subclasses override. It is reached through
     * the registration done in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent msg) {
    }

}
