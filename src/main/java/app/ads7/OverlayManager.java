/*
 * Singleton that keeps one floating view at the right edge of whichever activity is in the
 * foreground. initOverlay registers lifecycle callbacks. Started and resumed move the view into
 * that activity's content frame, and resumed also records the activity. Paused and stopped detach
 * the view, while created and destroyed set or clear a tracked activity, recognised by an intent
 * extra, that never gets the view. After a login callback reports true, an AdSdkProvider listener
 * is added. Its ready event creates the view and a throttled click handler that opens a page in
 * the current activity. Activities and frames are held through weak references. The AdView method
 * names do not match what they do here: showAd, for example, detaches the view.
 */
package app.ads7;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.app.core.App;
import com.welvanix.ejusowu.LoginManager;
import com.torterel.ui.widget.FloatWindowView;

import java.lang.ref.WeakReference;

import app.web.WebLauncher;

import app.ads9.Throttle;

import app.user.AdView;

import app.crypto.PlaceholderModule;

import app.media.DensityUtil;

import ad.jsbridge.AdUtils;

import adsdk.AdSdkProvider;

/**
 * 浮窗管理类
 * 采用单例模式实现
 */
public class OverlayManager implements AdView {

    private final String tag = OverlayManager.class.getSimpleName();
    /**
     * Set once by getInstance and never cleared.
     */
    private static OverlayManager instance;

    /**
     * Latest resumed activity, read by the click handler to open a page.
     */
    private WeakReference<Activity> currentActivityRef;
    /**
     * Content frame the overlay lives in, or the last one seen before the overlay exists; cleared
     * when that activity pauses or stops.
     */
    private WeakReference<FrameLayout> containerRef;
    /**
     * Activity marked by its intent; resumeAd never attaches the overlay there.
     */
    private WeakReference<Activity> trackedActivityRef;

    /**
     * Created once by attachOverlay and then moved between content frames; never reset to null in
     * this class.
     */
    private FloatWindowView overlayView;

    private OverlayManager() {
    }

    //单例模式
    public static OverlayManager getInstance() {

        //双重锁判空
        if (instance == null) {
            //加锁
            synchronized (OverlayManager.class) {
                // Second check inside the lock so that two threads racing past the first check
                // create only one instance.
                if (instance == null) {
                    instance = new OverlayManager();
                }
            }
        }

        return instance;
    }

    /**
     * 获取应用当前Activity（弱引用，防止内存泄漏）
     */
    private Activity currentActivity() {
        //当前activity为空返回空
        return currentActivityRef == null ? null : currentActivityRef.get();
    }

    /**
     * 浮层容器（弱引用，防止内存泄漏）
     */
    private FrameLayout getContainer() {
        //当前容器为空返回空
        return containerRef == null ? null : containerRef.get();
    }

    /**
     * 获取应用当前Activity
     */
    public static Activity getActivityOf(OverlayManager overlayManager) {
        // Returns null before any activity has resumed or once the recorded one has been
        // collected.
        return overlayManager.currentActivity();
    }

    /**
     * 浮层布局参数
     */
    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //右侧居中，尺寸依据内容自适应
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        return lp;
    }

    /**
     * 获取Activity的内容容器
     */
    private FrameLayout findContentLayout(Activity activity) {

        if (activity == null) return null;

        try {

            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            //安卓内置的内容容器
            return decorView.findViewById(android.R.id.content);
        }
        catch (Exception ignore) {

            ignore.printStackTrace();
            return null;
        }
    }

    /**
     * 根据Intent参数判断Activity是否为追踪的Activity
     * 追踪的Activity中不附加浮层
     */
    private boolean isTrackedActivity(Activity activity) {

        if (activity == null) return false;

        Intent intent = activity.getIntent();
        if(intent == null) return false;

        String stringExtra = intent.getStringExtra(u3f42.u20a5.ᠤ(new byte[]{}, new byte[]{}));
        // A missing extra gives null, which isEmpty treats as empty, so the result is false.
        return !TextUtils.isEmpty(stringExtra) && stringExtra.endsWith(u3f42.u20a5.ᠤ(new byte[]{}, new byte[]{}));
    }

    /**
     * 将浮层添加到当前容器
     */
    private void addToContainer(View child) {

        FrameLayout container = getContainer();
        // With no recorded frame, or a collected one, the view stays detached until resumeAd
        // re-parents it.
        if(container == null) return;

        container.addView(child);
    }

    /**
     * 注册Activity生命周期回调，浮层跟随前台的Activity
     */
    public void initOverlay(Application application, PlaceholderModule adSdkProvider) {

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Records the activity as tracked if its intent marks it.
                showBanner(activity);
            }

            @Override public void onActivityDestroyed(@NonNull Activity activity) {
                // Clears the tracked reference whenever the destroyed activity's intent is marked,
                // even if it is not the stored one.
                preloadAd(activity);
            }


            /**
             * 进入后台时移除浮层
             */
            @Override public void onActivityPaused(@NonNull Activity activity) {
                showAd(activity);
            }

            /**
             * 回到前台时更新当前Activity并重新附加浮层
             */
            @Override public void onActivityResumed(@NonNull Activity activity) {
                // Records the activity before re-attaching, so clicks open pages in the foreground
                // activity.
                OverlayManager.setCurrentActivityRef(OverlayManager.this, new WeakReference<>(activity));
                resumeAd(activity);
            }

            /**
             * 回到前台时重新附加浮层
             */
            @Override public void onActivityStarted(@NonNull Activity activity) {
                // Started and resumed both call resumeAd; the second call returns early because
                // the view's parent is already this frame.
                resumeAd(activity);
            }

            /**
             * 进入后台时移除浮层
             */
            @Override public void onActivityStopped(@NonNull Activity activity) {
                // Paused and stopped both detach; the second call finds the view no longer
                // attached and removes nothing.
                showAd(activity);
            }

            @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }
        });

        //回调结果为true时注册广告加载监听
        LoginManager.getInstance().addLoginCallback(isLogin -> registerAdProvider(adSdkProvider, isLogin));
    }

    /**
     * 设置当前Activity弱引用
     */
    public static WeakReference setCurrentActivityRef(OverlayManager overlayManager, WeakReference currentActivityRef) {
        overlayManager.currentActivityRef = currentActivityRef;
        return currentActivityRef;
    }

    /**
     * 从Activity的内容容器中移除浮层
     */
    @Override
    public void showAd(Activity activity) {

        // Nothing to detach before attachOverlay has run.
        if (overlayView == null) return;

        FrameLayout contentLayout = findContentLayout(activity);

        // Removal needs the view to be attached and the frame to be found; if the view sits in
        // another activity's frame, removeView on this frame leaves it in place.
        if(overlayView != null && contentLayout != null && ViewCompat.isAttachedToWindow(overlayView)) {
            contentLayout.removeView(overlayView);
        }

        // Identity comparison; dropping the reference when this activity owns the frame stops
        // addToContainer from adding to a background frame.
        if (getContainer() == contentLayout) {
            //当前容器属于该Activity时清除引用
            containerRef = null;
        }

        String formatString = u3f42.u20a5.ᠤ(new byte[]{}, new byte[]{}) + activity;
    }

    /**
     * 追踪的Activity销毁时清除引用
     */
    @Override
    public void preloadAd(Activity activity) {

        if (isTrackedActivity(activity)) {
            trackedActivityRef = null;
        }
    }

    /**
     * 记录追踪的Activity
     */
    @Override
    public void showBanner(Activity activity) {

        if (isTrackedActivity(activity)) {
            trackedActivityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 创建浮层并添加到当前容器
     */
    @Override
    public void attachOverlay(Context context) {
        // A second call, for example from a later SDK-ready event, returns without creating
        // another view.
        if (overlayView != null) return;
        overlayView = new FloatWindowView(context);
        overlayView.setLayoutParams(createLayoutParams());
        //抬高Z轴
        overlayView.setTranslationZ(DensityUtil.dipToPx(context, 2.0F));
        // Goes into the last recorded frame if there is one; otherwise resumeAd attaches it on the
        // next start or resume.
        addToContainer(overlayView);

        String formatString = u3f42.u20a5.ᠤ(new byte[]{}, new byte[]{}) + overlayView.getParent();
    }

    /**
     * 设置浮层的点击事件
     * @param listener 回调
     */
    @Override
    public void setClickListener(View.OnClickListener listener) {
        // Ignored before the overlay exists, so the listener must be set after attachOverlay, as
        // onAdSdkReady does.
        if (overlayView != null) overlayView.setClickListener(listener);
    }

    /**
     * 将浮层附加到Activity的内容容器（追踪的Activity除外）
     */
    @Override
    public void resumeAd(Activity activity) {

        // Identity check against the stored weak reference; in a tracked activity the view is not
        // moved.
        if (trackedActivityRef != null && trackedActivityRef.get() == activity) {
            return;
        }

        FrameLayout contentLayout = findContentLayout(activity);
        //没有容器或浮层时只记录容器
        if (contentLayout == null || overlayView == null) {
            // When the frame is missing, a weak reference to null is stored, so getContainer later
            // returns null.
            containerRef = new WeakReference<>(contentLayout);
            return;
        }

        // Already in this frame, so repeated start and resume calls do nothing.
        if (overlayView.getParent() == contentLayout) return;

        //先从原来的父容器移除
        if (overlayView.getParent() != null) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }

        // Recorded before addToContainer, which adds to whatever getContainer returns.
        containerRef = new WeakReference<>(contentLayout);
        addToContainer(overlayView);

        String formatString = u3f42.u20a5.ᠤ(new byte[]{}, new byte[]{}) + activity;
    }

    @Override
    public void remove() {

    }

    /**
     * 回调结果为true时注册广告加载监听
     */
    private void registerAdProvider(PlaceholderModule adSdkProvider, boolean isSuccess) {

        // A false login result registers nothing.
        if (!isSuccess) return;

        AdUtils.addListener(new AdSdkProvider() {

            @Override
            public void onAdSdkReady() {
                //创建浮层并设置点击事件
                OverlayManager.this.attachOverlay(App.instance.getApplicationContext());
                // Set after attachOverlay so the view exists; clicks pass a 600 ms interval to
                // Throttle.runThrottled.
                OverlayManager.this.setClickListener(view -> onViewClicked(view));
            }

            /**
             * 在当前Activity中打开页面
             */
            private void openAd() {

                Activity activity = getActivityOf(OverlayManager.this);
                // The activity is null if none has resumed yet or the recorded one was collected.
                WebLauncher.openPrivacyPage(activity);
            }

            /**
             * 点击事件
             */
            private void onViewClicked(View view) {

                //防止快速点击重复打开页面
                Throttle.runThrottled(view, this::openAd, 600L);
            }

            @Override
            public boolean handleUrl(String url) {
                //有传入的provider时交给它处理
                if(adSdkProvider != null){
                    return adSdkProvider.handleUrl(url);
                }

                // Without a provider, the AdSdkProvider default decides.
                return super.handleUrl(url);
            }

            @Override
            public boolean interceptUrl(String url) {
                //有传入的provider时交给它处理
                if(adSdkProvider != null){
                    return adSdkProvider.interceptUrl(url);
                }

                return super.interceptUrl(url);
            }
        });
    }
}
