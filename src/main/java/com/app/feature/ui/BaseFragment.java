/*
 * Base fragment that inflates the layout named by getLayoutId into rootView, then calls the
 * initView hook so subclasses can look up views through findView. rootView is dropped in
 * onDestroy, and after that findView returns null. It also offers an application-context getter
 * and an isUnavailable check for whether the host activity can still be used.
 */
package com.app.feature.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.fragment.AppFragment;

/**
 * @Description: Fragment基类
 */
public abstract class BaseFragment extends AppFragment {

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 加载布局
        rootView = inflater.inflate(getLayoutId(), container, false);

        // Runs after rootView is assigned, so findView already works inside initView; the saved
        // state is passed through unchanged.
        initView(savedInstanceState);


        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void initView(@Nullable Bundle savedInstanceState) {

    }

    public <T extends View> T findView(@IdRes int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    public Context getAppContext() {
        // Prefers the application context; with no activity it falls back to getContext, which is
        // null when the fragment is not attached.
        if (getActivity() != null) {
            return getActivity().getApplicationContext();
        } else {
            return getContext();
        }
    }

    public boolean isUnavailable() {
        // Any one of these conditions is enough to report the fragment as unavailable; callers can
        // check it before touching views from delayed callbacks.
        return !isAdded() || isDetached() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    public TextView setTextById(@IdRes int id, CharSequence text) {

        // Expects a view with this id under rootView; the TextView is returned so the caller can
        // keep configuring it.
        TextView tv = findView(id);
        tv.setText(text);
        return tv;
    }

}
