/*
 * Tracks whether the fragment is visible, using three signals: setUserVisibleHint, onHiddenChanged
 * (inverted), and onResume/onPause. All three feed dispatchVisible, which calls onVisibleChanged
 * only when the stored flag actually changes. Subclasses override onVisibleChanged to react to
 * visibility changes.
 */
package com.quasanex.oqah.orowagu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import strings.StringDecoder;

/**
 * 判断Fragment在Activity（或Fragment）中的可见状态
 */
public class VisibilityFragment extends Fragment {
    private static final String TAG = VisibilityFragment.class.getName();

    /**
     * This public flag starts false, so the first onResume or true hint triggers
     * onVisibleChanged(true).
     */
    public boolean visible;

    private void dispatchVisible(boolean visible) {
        // Repeated signals with the same value are dropped. For example, onResume after
        // setUserVisibleHint(true) produces no second callback.
        if (this.visible != visible) {
            // The flag is stored before the callback runs, so an override that skips super still
            // finds the new value in visible.
            this.visible = visible;
            onVisibleChanged(visible);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String message = "[" + getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isVisibleToUser + "]";
        dispatchVisible(isVisibleToUser);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String message = "[" + getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + hidden + "]";
        dispatchVisible(!hidden);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        String message = "[" + getTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onDetach() {
        String message = "[" + getTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = "[" + getTag() + "]onCreate";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String message = "[" + getTag() + "]onCreateView";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        String message = "[" + getTag() + "]onDestroy";
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        String message = "[" + getTag() + "]onStop";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always reports not visible.
        dispatchVisible(false);
        String message = "[" + getTag() + "]onPause";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reports visible regardless of the current user-visible hint or hidden state.
        dispatchVisible(true);
        String message = "[" + getTag() + "]onResume";
    }

    /**
     * 当该Fragment的可见状态变化时被回调
     *
     * @param visible true表示可见，false表示不可见
     */
    public void onVisibleChanged(boolean visible) {
        String message = "[" + getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + visible + "]";
        // Assigns the same value dispatchVisible has already stored, so calling super here leaves
        // the flag unchanged.
        this.visible = visible;
    }

    public void logClassName(String flag) {
        getClass().getSimpleName();
        String.valueOf(flag);
    }
}
