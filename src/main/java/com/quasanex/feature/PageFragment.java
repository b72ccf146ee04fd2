/*
 * Builds fragments that choose one of two layouts from an integer type kept in their arguments.
 * newInstance puts the type into a Bundle but writes status to global MMKV storage instead, so the
 * most recent call's status is the one kept. getLayoutId maps type 0 and type 1 to their layouts.
 */
package com.quasanex.feature;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.app.feature.ui.BaseFragment;
import com.tencent.mmkv.MMKV;

import navigate.gnskchdt.gaonengdrive.R;

import StringCipher.StringDecoder;

public class PageFragment extends BaseFragment {

    public static Fragment newInstance(int type, int status) {
        Bundle args = new Bundle();
        Fragment fragment = new PageFragment();
        args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Requires the fragment to be created through newInstance; without arguments
        // getArguments() returns null.
        int type = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        switch (type) {
            case 0:
                return R.layout.fragment_page_type_0;
            case 1:
                return R.layout.fragment_page_type_1;
        }
        // Any type other than 0 or 1 falls through to 0, which is not a layout resource.
        return 0;
    }
}
