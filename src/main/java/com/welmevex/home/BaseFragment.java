/*
 * Abstract base fragment that inflates the layout from getLayoutId, registers with EventBus,
 * creates a Handler and then calls initViews, loadData and setListeners in that order. It tracks a
 * visible flag from resume, pause, hidden and user-visible-hint callbacks and uses it to drive a
 * queue of Runnables. enqueueTask appends a task and posts a run of the head task 300 ms later.
 * The head stays queued until scheduleFinish posts finishPendingTask, which removes it 100 ms
 * later and schedules the next. pendingState keeps at most one run in flight, and onDestroy drops
 * all posted callbacks and unregisters from the bus.
 */
package com.welmevex.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.data.event.MessageEvent;
import com.core.res.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import app.pay.WalletViewModel;

import app.media.DensityUtil;

import ad.jsbridge.AdUtils;

public abstract class BaseFragment extends Fragment {

    /***
     * 当前 fragment 的根布局
     */
    public View rootView;

    /**
     * Fragment当前状态是否可见
     */
    public boolean visible;

    /**
     * Created in onCreateView; schedulePendingRun and scheduleFinish post to it, so they must only
     * be called after onCreateView.
     */
    public Handler handler;

    /**
     * 刷新布局
     */
    public SwipeRefreshLayout swipeLayout;

    /**
     * 为 true 时，队列任务仅在 WalletViewModel 处理中时执行
     */
    public boolean isLazy() {
        // Default false lets queued tasks run on visibility alone; an override returning true also
        // requires WalletViewModel to report processing.
        return false;
    }

    /**
     * Runs the head task without removing it. If the task throws, pendingState returns to 0, so
     * the next schedulePendingRun posts the same head task again.
     */
    private void runNextPending() {
        if (canRunPending()) {
            try {
                final Runnable runnable = pendingTasks.get(0);
                runnable.run();
            } catch (Exception e) {
                pendingState = 0;
            }
        }
    }

    /**
     * True only when visible, the queue is non-empty, and either isLazy is false or
     * WalletViewModel is processing. Every false path resets pendingState to 0, so a later
     * enqueueTask or setVisible(true) can post again.
     */
    private boolean canRunPending() {
        if (!visible || pendingTasks.size() <= 0) {
            pendingState = 0;
            return false;
        }
        if (!isLazy()) {
            return true;
        }
        if (WalletViewModel.getInstance().isProcessing()) {
            return true;
        }
        pendingState = 0;
        return false;
    }

    /**
     * 0 means idle; 1 means a run has been posted or the head task is running and awaits
     * scheduleFinish. No other value is ever assigned.
     */
    private int pendingState;

    /**
     * 当前待处理循环中的Runnable
     */
    private List<Runnable> pendingTasks = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false, so the container only supplies layout params, and the returned
        // rootView is added by the fragment framework.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Runs before initViews so subclasses see the toolbar already padded; it does nothing
        // unless hasToolbar is overridden.
        padToolbar();

        // The guard matters because EventBus throws when the same subscriber registers twice, for
        // example when the view is recreated for the same fragment instance.
        if (!EventBusHelper.getInstance().isRegistered(this))
            EventBusHelper.getInstance().register(this);

        // Created before the subclass hooks so that they can enqueue tasks or post delayed work.
        handler = new Handler();

        initViews();
        loadData();
        setListeners();

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // A null token removes every posted callback, including queued runs and finish steps,
            // so none fire after destruction.
            handler.removeCallbacksAndMessages(null);
        }

        // 取消订阅事件
        if (EventBusHelper.getInstance().isRegistered(this))
            EventBusHelper.getInstance().unregister(this);

        rootView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Inverted because the flag means shown, not hidden.
        updateVisibility(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        updateVisibility(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        updateVisibility(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        updateVisibility(isVisibleToUser);
    }

    /**
     * Acts only on a change. For example, onResume followed by setUserVisibleHint(true) triggers
     * setVisible once.
     */
    private void updateVisibility(boolean visibleToUser) {
        if (visible != visibleToUser) {
            visible = visibleToUser;
            setVisible(visibleToUser);
        }
    }

    /***
     * 设置可见状态
     *
     * @param visible
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        // Becoming visible resumes the queue. Hiding schedules nothing, and a run that is already
        // posted finds visible false in canRunPending and resets pendingState.
        if (visible) {
            schedulePendingRun();
        }
    }

    public Context getAppContext() {
        // Prefers the application context; getContext is the fallback and is null once the
        // fragment is detached.
        if (getActivity() != null)
            return getActivity().getApplicationContext();
        return getContext();
    }

    public abstract void initViews();

    public abstract void loadData();

    public abstract void setListeners();

    /***
     * 获取布局 id
     *
     * @return id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 停止刷新
     */
    public void stopRefreshing() {
        // Re-enables the layout that initSwipeRefresh left disabled and hides the spinner.
        if (swipeLayout != null) {
            swipeLayout.setEnabled(true);
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * 初始化
     */
    public void initSwipeRefresh() {
        // Looks in rootView, so this must run after onCreateView; the layout starts disabled.
        swipeLayout = findViewById(R.id.swipeLayout);
        if (swipeLayout != null) {
            swipeLayout.setEnabled(false);
            swipeLayout.setColorSchemeResources(
                    android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
        }
    }
    public void scheduleFinish() {
        // Marks the head task done; the removal happens 100 ms later on the handler.
        handler.postDelayed(() -> finishPendingTask(), 100);
    }

    private void finishPendingTask() {
        // Only acts while a run is in flight, so a call made while idle leaves the queue
        // untouched. With queue [A, B]: A runs at 300 ms, this removes A, and B runs 300 ms after
        // that.
        if (pendingState == 1) {
            if (pendingTasks.size() > 0) {
                try {
                    pendingTasks.remove(0);
                } catch (Exception e) {
                }
            }
            pendingState = 0;
            schedulePendingRun();
        }
    }

    public void logDebug(String message) {
        getClass().getSimpleName();
        String.valueOf(message);
    }

    /***
     * 获取类名
     */
    public String getClassName() {
        return getClass().getName();
    }

    /**
     * 判断当前Activity是否已经销毁
     *
     * @return false 未销毁  true 已销毁
     */
    public boolean isDetachedOrDestroyed() {
        // True if any check fails: not added, detached, no activity, or the activity is finishing
        // or destroyed.
        return !(isAdded() && !isDetached() && getActivity() != null &&
                !getActivity().isFinishing() && !getActivity().isDestroyed());
    }

    @Nullable
    public <T extends View> T findViewById(@IdRes int id) {
        // Null before onCreateView and after onDestroy clears rootView. T is unchecked, so a wrong
        // type fails at the caller's assignment.
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    /**
     * 停止view动画效果
     */
    public void cancelViewAnimation(View view) {
        if (view != null && view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
        }
    }

    /***
     * 获取颜色
     *
     * @param resId
     */
    @ColorInt
    public int getColorValue(@ColorRes int resId) {
        // Resolves against the activity theme, or against no theme once detached.
        return getResources().getColor(resId, getActivity() == null ? null :
                getActivity().getTheme());
    }

    /**
     * 设置toolbar Padding
     */
    private void padToolbar() {
        if (!hasToolbar()) {
            return;
        }
        applyStatusBarPadding(getToolbarView());
    }

    public TextView setTextById(@IdRes int id, CharSequence charSequence) {
        TextView textView = findViewById(id);
        if (textView != null)
            textView.setText(charSequence);
        return textView;
    }

    public boolean hasToolbar() {
        return false;
    }

    public View getToolbarView() {
        final View viewById = findViewById(R.id.ll_toolbar);
        // Without an ll_toolbar view, the padding lands on the whole root layout.
        return viewById == null ? rootView : viewById;
    }

    /**
     * Replaces only the top padding. In full screen it uses the navigation bar height plus 10, for
     * example 48 gives 58. Otherwise it uses the status bar height, and a result of 0 falls back
     * to 20 dp via DensityUtil. With no activity the top padding becomes 0.
     */
    public void applyStatusBarPadding(View view) {
        if (view == null) {
            return;
        }
        int padding = 0;
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            if (AdUtils.isFullScreen(activity)) {
                final int navigationBarHeight = AdUtils.getNavigationBarHeight(activity);
                padding = navigationBarHeight + 10;
            } else {
                padding = AdUtils.getStatusBarHeight(activity);
            }
            if (padding == 0) {
                padding = DensityUtil.dipToPx(activity, 20.0F);
            }
        }
        // 添加 Padding
        view.setPadding(view.getPaddingStart(),
                padding,
                view.getPaddingEnd(),
                view.getPaddingBottom());
    }

    /**
     * 入队列处理，直到当前全部处理完毕
     *
     * @param runnable
     */
    public void enqueueTask(Runnable runnable) {
        // Appended at the tail; if a run is already in flight, the new task waits its turn.
        pendingTasks.add(runnable);
        schedulePendingRun();
    }

    public void schedulePendingRun() {
        // An empty queue forces the idle state, so the next enqueue can post.
        if (pendingTasks.isEmpty()) {
            pendingState = 0;
            return;
        }
        // Calls made while the state is 1 are absorbed, so at most one run is ever posted.
        if (pendingState == 0) {
            pendingState = 1;
            handler.postDelayed(() -> runNextPending(), 300);
        }
    }
}
