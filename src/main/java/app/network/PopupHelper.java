/*
 * Wraps a PopupWindow around a layout that is inflated once in the constructor, and offers guarded
 * show and dismiss calls. Every show method returns early when the window is already showing, and
 * dismiss returns early when it is not, so repeated calls neither stack windows nor dismiss twice.
 * The helper registers itself as the dismiss listener, so closing the popup runs onDismiss, which
 * sets the host Activity window's alpha back to fully opaque.
 */
package app.network;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The animator callback has an empty body, so registering this helper on a ValueAnimator has no
 * effect.
 */
public class PopupHelper implements PopupWindow.OnDismissListener, ValueAnimator.AnimatorUpdateListener {

    private Context context;
    private PopupWindow popupWindow;
    /**
     * Root view inflated from layoutId, exposed so callers can bind child views directly or
     * through findView.
     */
    public View contentView;

    /**
     * Height defaults to WRAP_CONTENT, so the popup takes the height of its content.
     */
    public PopupHelper(Context context, int width, int layoutId) {
        this(context, width, ViewGroup.LayoutParams.WRAP_CONTENT, layoutId);
    }

    public PopupHelper(Context context, int width, int height, int layoutId){
        this.context = context;
        // 设置mPopupWindow的布局
        contentView = LayoutInflater.from(context).inflate(layoutId,null);
        // 设置mPopupWindow的弹框大小
        popupWindow = new PopupWindow(contentView,width,height);
        popupWindow.setFocusable(true);  // pop窗口是否响应点击事件
        // A non-null background is what PopupWindow needs on older platform versions before
        // outside touches and the back key dismiss it, together with setOutsideTouchable below.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // 设置消失监听
        popupWindow.setOnDismissListener(this);
    }

    /** 获取里面的view
     * @param id view的id名
     * @return view
     */
    public View findView(int id){
        // Searches only the inflated layout and returns null when the id is not in it.
        return this.contentView.findViewById(id);
    }

    /** 显示弹窗
     * @param view view
     */
    public void showAsDropDown(View view){
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {  //如果已经显示，不再显示
            return;
        }
        popupWindow.showAsDropDown(view);
    }

    public void showAtCenter(View view){
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {  //如果已经显示，不再显示
            return;
        }
        // Clearing the background persists on the window, so a later showAsDropDown also runs
        // without the transparent background set in the constructor.
        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void showAtBottom(View view){
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {  //如果已经显示，不再显示
            return;
        }
        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /** 显示弹窗
     * @param view view
     * @param x x位置
     * @param y y位置
     */
    public void showAsDropDownWithOffset(View view, int x, int y){
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {  //如果已经显示，不再显示
            return;
        }
        // x and y are pixel offsets added to the default drop-down position under the anchor.
        popupWindow.showAsDropDown(view,x,y);
    }

    /** 获取PopupWindow对象
     */
    public PopupWindow getPopupWindow(){
        // Settings changed on the returned window apply to every later show through this helper.
        return this.popupWindow;
    }

    /** 隐藏弹窗
     */
    public void dismiss(){
        if (popupWindow == null) {
            return;
        }
        if (!popupWindow.isShowing()) {  //如果已经不显示了，不再隐藏
            return;
        }
        popupWindow.dismiss();
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }

    @Override
    public void onDismiss() {
        try{
            // The cast throws ClassCastException when the helper was built with a non-Activity
            // context. The catch logs it and leaves the window unchanged. Alpha 1f undoes any
            // dimming a caller applied to the Activity window when showing.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                    .getAttributes();
            lp.alpha = 1f;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
