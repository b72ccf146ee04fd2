package com.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasanex.oqah.orowagu.VisibilityFragment;

import java.util.ArrayList;

import menu.MenuItem2;

/**
 * A page fragment built from one layout: the page inflates {@link #getLayoutId()}, then sets up its views
 * ({@link #initViews()}) and its state and listeners ({@link #restoreState(Bundle)}). Visibility changes
 * come through {@link #onVisibleChanged(boolean)}.
 */
public abstract class BaseFragment extends VisibilityFragment {

    private View rootView;

    public abstract int getLayoutId();

    public void initViews() {
    }

    /** Sets up state and listeners once the views exist; savedInstanceState is null on a first start. */
    public void restoreState(Bundle savedInstanceState) {
    }

    /** The page's menu entries; null when it has none. */
    public ArrayList<MenuItem2> getInitialItems() {
        return null;
    }

    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        restoreState(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }
}
