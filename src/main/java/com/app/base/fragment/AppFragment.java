package com.app.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * The app's fragment base under com.app.feature.ui.BaseFragment: an AndroidX Fragment.
 */
public abstract class AppFragment extends Fragment {
}
