package com.host.ui.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alvania.core.AppModule;
import com.app.main.ui.TabPagerLayout;
import com.brivolix.cote.SplashManager;
import com.welvanix.iwi.iyelijab.pafexabeg3;

import navigate.gnskchdt.gaonengdrive.R;

import app.ads10.AdEventListener;

/**
 * The home page: its tabs come from {@link TabPagerLayout} (the modules of app.util.ModuleManager).
 * On a cold start (no splash page open) it opens the splash flow (privacy agreement, SDK start, splash
 * ad) on top of itself and hears {@link #onStateChanged(int)} when that flow ends.
 */
public abstract class BaseHomeActivity extends FragmentActivity implements AdEventListener {

    /** The application (process) the splash flow was opened for; opened once per process. */
    private static Object splashStartedFor;

    protected TabPagerLayout pagerView;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews(savedInstanceState);
        SplashManager.getInstance().addListener(this);
        if (splashStartedFor != getApplication() && !pafexabeg3.running) {
            splashStartedFor = getApplication();
            SplashManager.startDefaultSplash(this);
        }
    }

    public void initViews(@Nullable Bundle savedInstanceState) {
        pagerView = findViewById(R.id.pager_view);
        if (pagerView != null) {
            pagerView.setup(this);
        }
    }

    /** The splash flow ended with this state (SplashManager.finishSplash). */
    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onResult2(String code, String data, String adJson2) {
    }

    /** A tab reported its channel, package and time. */
    public void tabCallback(String channel, String packageName, String time) {
    }

    public void setTimerEnabled(boolean enabled) {
    }

    /** Shows the tab with this module name, or else the tab whose url ends with it. */
    public void navigateTo(String tab) {
        if (pagerView == null || TextUtils.isEmpty(tab)) {
            return;
        }
        int position = pagerView.getTabPositionByName(tab);
        if (position < 0) {
            position = pagerView.findPositionByUrl(tab);
        }
        if (position >= 0) {
            pagerView.setCurPage(position);
        }
    }

    /** The module of the tab shown now, or null before the tabs are set up. */
    public AppModule getCurrentPage() {
        return pagerView == null ? null : pagerView.getTabAt(pagerView.getCurPageIndex());
    }

    @Override
    protected void onDestroy() {
        SplashManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
