/*
 * Shows a map screen with two switchable tab panels, a bottom bar and several buttons that open
 * navigation targets. newInstance stores the requested type in the default MMKV store, not in the
 * fragment's arguments, so the value is shared by every instance. Every click handler goes through
 * InterstitialGate.guardViewClick with the host activity. The three link buttons run their
 * navigation launch inside runWithLocationPermission. The bottom bar is shown with the main view
 * and hidden in route mode.
 */
package com.app.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads7.CallbackHolder;

import codec.StringDecoder;

import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import app.ads.InterstitialGate;

import navigation.NavigationLauncher;

import navigate.gnskchdt.gaonengdrive.R;

public class HomeFragment extends BaseMapFragment {
    private LinearLayout firstPanel;
    private LinearLayout bottomBar;
    private LinearLayout secondPanel;

    private TextView firstTab;
    private TextView secondTab;

    public static Fragment newInstance(int type) {
        // The bundle stays empty; the type travels only through the MMKV store.
        Bundle bundle = new Bundle();
        Fragment fragment = new HomeFragment();
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[] {}, new byte[] {}), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tab and panel fields found here are used by setListeners and the tab handlers, so this
     * must run before them.
     */
    @Override
    public void initViews() {
        super.initViews();
        firstTab = (TextView) findViewById(R.id.liiillil88);
        secondTab = (TextView) findViewById(R.id.liilllili08);
        firstPanel = (LinearLayout) findViewById(R.id.ililil80);
        secondPanel = (LinearLayout) findViewById(R.id.ililil06);
        bottomBar = (LinearLayout) findViewById(R.id.ililil61);
    }

    @Override
    public int getLayoutId() {
        return R.layout.llllll2;
    }


    @Override
    public void setListeners() {
        super.setListeners();
        InterstitialGate.guardViewClick(
            getActivity(),
            findViewById(R.id.iiiilllli3),
                this::showFirstPage
        );
        InterstitialGate.guardViewClick(
            getActivity(),
            findViewById(R.id.liilil35),
                this::requestLocationSilently
        );
        InterstitialGate.guardViewClick(
            getActivity(),
            findViewById(R.id.liilil22),
                () -> CallbackHolder.getInstance().dispatchString(StringDecoder.decode(new byte[] {}, new byte[] {}))
        );
        InterstitialGate.guardViewClick(
            getActivity(),
            findViewById(R.id.liiliiilli4),
                () -> CallbackHolder.getInstance().dispatchString(StringDecoder.decode(new byte[] {}, new byte[] {}))
        );
        InterstitialGate.guardViewClick(
            getActivity(),
            findViewById(R.id.iiiillllii),
                this::onLinkThreeClicked
        );
        InterstitialGate.guardViewClick(
            getActivity(),
            findViewById(R.id.iliiiliiil2),
                this::onLinkTwoClicked
        );
        InterstitialGate.guardViewClick(
            getActivity(),
            findViewById(R.id.iliiiliiil4),
                this::onLinkOneClicked
        );
        // The tab views are passed as fields, so a null field here means initViews has not run
        // yet.
        InterstitialGate.guardViewClick(
            getActivity(),
            firstTab,
                this::selectFirstTab
        );
        InterstitialGate.guardViewClick(
            getActivity(),
            secondTab,
                this::selectSecondTab
        );
    }

    /**
     * The launch waits inside runWithLocationPermission, so the navigation target opens only
     * through that path.
     */
    private void onLinkThreeClicked() {
        runWithLocationPermission(() ->
                onDefaultAction()
        );
    }

    private void onDefaultAction() {
        NavigationLauncher.getInstance().open(getActivity(), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private void onLinkTwoClicked() {
        runWithLocationPermission(() ->
                openLinkTwo()
        );
    }

    private void openLinkTwo() {
        NavigationLauncher.getInstance().open(getActivity(), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private void onLinkOneClicked() {
        runWithLocationPermission(() ->
                openLinkOne()
        );
    }

    private void openLinkOne() {
        NavigationLauncher.getInstance().open(getActivity(), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private void showFirstPage() {
        showSuggestion(0, null);
    }

    private void selectFirstTab() {
        // The two tab handlers set opposite states, so exactly one tab is highlighted and one
        // panel is visible after either runs.
        firstTab.setTextColor(Color.WHITE);
        firstTab.setBackgroundResource(R.drawable.iiliiliii4);
        secondTab.setTextColor(Color.BLACK);
        secondTab.setBackground(null);
        firstPanel.setVisibility(View.VISIBLE);
        secondPanel.setVisibility(View.GONE);
    }

    private void selectSecondTab() {
        firstTab.setTextColor(Color.BLACK);
        firstTab.setBackground(null);
        secondTab.setTextColor(Color.WHITE);
        secondTab.setBackgroundResource(R.drawable.iiliiliii4);
        firstPanel.setVisibility(View.GONE);
        secondPanel.setVisibility(View.VISIBLE);
    }

    private void requestLocationSilently() {
        showSuggestion(2, null);
    }

    @Override
    public void showMainView() {
        bottomBar.setVisibility(View.VISIBLE);
        super.showMainView();
    }

    /**
     * The flag is set before calling the base method so that the base code sees the fragment as
     * adding points.
     */
    @Override
    public void switchToRouteMode() {
        isAddingPoints = true;
        super.switchToRouteMode();
        // Hidden after the base switch; showMainView brings it back before calling its own base
        // method.
        bottomBar.setVisibility(View.GONE);
    }
}
