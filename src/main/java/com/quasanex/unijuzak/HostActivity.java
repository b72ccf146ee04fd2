/*
 * Hosts one BusLineFragment: initViews adds it to fragment_container in a transaction that is put
 * on the back stack. The other base hooks do nothing.
 */
package com.quasanex.unijuzak;

import androidx.fragment.app.FragmentTransaction;

import com.welmevex.base.activity.BaseActivity;
import com.app.module.ui.BusLineFragment;

import navigate.gnskchdt.gaonengdrive.R;

public class HostActivity extends BaseActivity {
    @Override
    public void initViews() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, BusLineFragment.newInstance());
        // Because of the back stack entry, the first Back press removes the fragment and leaves
        // the container empty, and only a second press leaves the activity.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_host;
    }
}
