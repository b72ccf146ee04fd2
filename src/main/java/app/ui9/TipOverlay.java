/*
 * Shows a message on a full-size layer inside a container, blocks touches to the views beneath it
 * and hides itself after six seconds. The single shared instance builds on AdInitializer and uses
 * its view, references, scheduler and hideTask. attach followed by setting the text prepares the
 * layer, show inserts it into the parent, and hide cancels the pending timer and removes it.
 * showTipForActivity and hideTipForActivity run these steps on the UI thread against an Activity's
 * content frame.
 */
package app.ui9;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import navigate.gnskchdt.gaonengdrive.R;

import app.overlay.AdInitializer;

/**
 * 提示遮罩 - 在内容区上显示提示文字并拦截触摸
 */
public class TipOverlay extends AdInitializer {
    private static volatile TipOverlay instance;
    
    // 提示相关视图
    private TextView tipView;
    
    private TipOverlay() {}
    
    /**
     * 获取单例实例
     */
    public static TipOverlay getInstance() {
        // Double-checked locking: the volatile field ensures that a thread seeing a non-null
        // instance also sees it fully constructed.
        if (instance == null) {
            synchronized (TipOverlay.class) {
                if (instance == null) {
                    instance = new TipOverlay();
                }
            }
        }
        return instance;
    }
    
    /**
     * 绑定到父容器
     * @param parent 父容器
     * @param message 要显示的消息文本
     */
    public void showTipInGroup(ViewGroup parent, String message) {
        // 确保视图已附加到指定父容器
        attach(parent);
        // 设置消息文本
        tipView.setText(message + "");
    }
    
    @Override
    public void show(int to_top) {
        // 设置遮罩的触摸拦截，防止底层控件被操作
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费掉所有触摸事件，不传递给底层View
                return true;
            }
        });
        
        // The touch blocker is installed before this check, so it is set even when nothing is
        // added.
        if (parentRef != null && parentRef.get() != null) {
            Activity activity = activityRef.get();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removing the layer from its current parent first lets show run again without
                    // addView rejecting a view that already has a parent.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // Index 1 places the layer above the parent's first child, so the parent needs
                    // at least one child for this add to succeed.
                    parentRef.get().addView(view, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            });

            // 6秒后自动隐藏提示
            hideTask = new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            };
            // Each show stores a new task due 6000 ms later; hide reads hideTask to cancel it.
            scheduler.schedule(hideTask, 6000L);
        }
    }
    
    @Override
    public void hide() {
        // 取消隐藏任务
        if (hideTask != null && scheduler != null) {
            scheduler.cancel(hideTask);
        }
        
        // 从父容器移除视图
        if (parentRef != null && parentRef.get() != null) {
            Activity activity = activityRef.get();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });
        }
    }
    
    @Override
    public void attach(ViewGroup parent) {
        // 调用父类方法完成基本的attach操作
        super.attach(parent);
        
        // 获取TextView引用
        tipView = view.findViewById(R.id.tip);
        // The text view is looked up after super.attach because it lives in the view the parent
        // class set up.
        tipView.setVisibility(View.VISIBLE);
    }
    
    /**
     * 显示屏幕中心提示文本
     * @param activity 当前Activity
     * @param message 要显示的消息文本
     */
    public void showTipForActivity(Activity activity, String message) {
        // All of this work is posted to the UI thread, so the method can be called from any
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View decorView = activity.getWindow().getDecorView();
                ViewGroup contentView = decorView.findViewById(android.R.id.content);
                if (contentView == null) return;

                // 获取提示遮罩实例并绑定到视图
                TipOverlay tipOverlay = TipOverlay.getInstance();
                tipOverlay.showTipInGroup(contentView, message);
                // The argument 1 is not read by show.
                tipOverlay.show(1);
            }
        });
    }
    
    /**
     * 隐藏屏幕中心提示文本
     * @param activity 当前Activity
     */
    public void hideTipForActivity(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TipOverlay tipOverlay = TipOverlay.getInstance();
                // The constructor is private, so getInstance returns this same object.
                tipOverlay.hide();
            }
        });
    }
}
