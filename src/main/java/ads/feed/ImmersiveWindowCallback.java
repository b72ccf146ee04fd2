/*
 * Turns status bar controller calls into StatusBarUtils changes on the activity's window and, when
 * a callback is given, reports the resulting bar state back as a PageState. Each state is built
 * from the window's getNavigationBarHeight and hasStatusBarPlaceholder results, so it is read
 * after the window change that precedes it. notifyCallback and notifyResult build the same state;
 * only notifyResult also sets a page count. setStatusBarTransparent reuses setLightStatusBar
 * without a callback.
 */
package ads.feed;

import android.app.Activity;
import android.view.Window;

import ad.feed.AdResultCallback;

import app.auth3.StatusBarController;

import app.inset.PageState;

import app.ui3.StatusBarUtils;

public abstract class ImmersiveWindowCallback implements StatusBarController {

    @Override
    public void enterFullScreen(Activity activity, AdResultCallback callback) {
        StatusBarUtils.setStatusBarTransparent(activity.getWindow(), false);
        // The callback runs before the placeholder is hidden below, so the reported enabled flag
        // is the placeholder state from before hiding.
        notifyCallback(activity, callback);
        if (hasStatusBarPlaceholder(activity.getWindow())) {
            StatusBarUtils.hideStatusBarPlaceholder(activity.getWindow());
        }
    }

    @Override
    public void exitFullScreen(Activity activity, AdResultCallback callback) {
        restoreStatusBar(activity, callback);
    }

    @Override
    public void setLightStatusBar(Activity activity, AdResultCallback callback) {
        StatusBarUtils.hideStatusBarPlaceholder(activity.getWindow());
        // The callback goes to setupStatusBar, so this class does not report a PageState for this
        // call.
        StatusBarUtils.setupStatusBar(activity.getWindow(), callback);
    }

    @Override
    public void setDarkStatusBar(Activity activity, AdResultCallback callback) {
        StatusBarUtils.setStatusBarTransparent(activity.getWindow(), false);
        // The navigation bar height is passed as the page count, so pageSize and pageCount end up
        // holding the same number.
        notifyResult(activity, getNavigationBarHeight(activity.getWindow()), callback);
    }

    @Override
    public void setStatusBarTransparent(Activity activity) {
        // With a null callback no state is reported back.
        setLightStatusBar(activity, null);
    }

    /**
     * Nothing is built or reported when callback is null; pageCount goes only into setPageCount.
     */
    public void notifyResult(Activity activity,int pageCount ,AdResultCallback callback) {
        if (callback != null) {
            //回传当前状态栏信息
            PageState pageState = new PageState();
            pageState.setPageSize(getNavigationBarHeight(activity.getWindow()));
            pageState.setEnabled(hasStatusBarPlaceholder(activity.getWindow()));
            pageState.setPageCount(pageCount);
            if (callback != null) {
                callback.onResult(pageState);
            }
        }
    }

    @Override
    public void restoreStatusBar(Activity activity, AdResultCallback callback) {
        StatusBarUtils.setStatusBarTransparent(activity.getWindow(), false);
        notifyCallback(activity, callback);
    }

    @Override
    public int getStatusBarHeight(Window window) {
        // The height is looked up from the window's context, not from the window's own insets.
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    public void notifyCallback(Activity activity, AdResultCallback callback) {
        if (callback != null) {
            //回传当前状态栏信息
            PageState pageState = new PageState();
            pageState.setPageSize(getNavigationBarHeight(activity.getWindow()));
            pageState.setEnabled(hasStatusBarPlaceholder(activity.getWindow()));
            if (callback != null) {
                callback.onResult(pageState);
            }
        }
    }

}
