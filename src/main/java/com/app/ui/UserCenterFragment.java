/*
 * Shows the user's coin and cash figures, with the money, welfare and task panels only when the ad
 * SDK status allows ads. On restore it wires click handlers, sets formatted labels and subscribes
 * to the wallet view model, whose account updates fill the balance views. Account data is fetched
 * through refreshData when the subscription starts, on each resume after the first, and whenever
 * the fragment becomes visible; welfare fetching is switched off by isWelfareRefreshEnabled. A
 * hidden tap counter on the coin icon opens a debug info page.
 */
package com.app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.data.DataWrapper;
import com.app.usercenter.browser.R;
import com.app.base.BaseFragment;
import com.core.debug.DebugInfoActivity;

import java.util.ArrayList;

import ad.feed.AdSdkStatus;
import app.auth.TextFormatter;
import cipher.StringDecryptor;
import app.pay.WalletViewModel;
import app.web.WebLauncher;
import menu.MenuItem2;

public class UserCenterFragment extends BaseFragment {
    public static final String TAG2 = UserCenterFragment.class.getSimpleName();

    public static UserCenterFragment newInstance(Bundle args) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance with a fresh empty bundle, so the fragment always has arguments set.
     */
    public static UserCenterFragment newEmptyInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True until the first onResume, which skips refreshData; only later resumes refetch.
     */
    private boolean isFirstResume = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    @Override
    public void initViews() {
        // With ads off, the money, welfare and task views hide and the app icon and name show
        // instead; with ads on it is the reverse.
        boolean isEnableAd = AdSdkStatus.isAdAllowed();
        findView(R.id.moneyInfoPnl).setVisibility(!isEnableAd ? View.GONE : View.VISIBLE);
        findView(R.id.welfareTitleTv).setVisibility(!isEnableAd ? View.GONE : View.VISIBLE);
        findView(R.id.taskPnl).setVisibility(!isEnableAd ? View.GONE : View.VISIBLE);

        findView(R.id.iconIv).setVisibility(!isEnableAd ? View.VISIBLE : View.GONE);
        findView(R.id.appNameTv).setVisibility(!isEnableAd ? View.VISIBLE : View.GONE);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // Both click handlers and the view model subscription are set up here, after the base
        // class restores its state.
        findView(R.id.moneyInfoPnl).setOnClickListener(this::onMoneyInfoClick);
        findView(R.id.withdrawBtn).setOnClickListener(this::onWithdrawClick);

        observeUserInfo();

        // Each label comes from a string resource passed through TextFormatter before it is shown.
        findView(R.id.coin_iv).setOnClickListener(this::onCoinClick);
        ((TextView) findView(R.id.coin_tv)).setText(TextFormatter.format(getString(R.string.component_4_user_center_title)));
        ((TextView) findView(R.id.welfareTitleTv)).setText(TextFormatter.format(getString(R.string.component_4_user_center_title2)));
        ((Button) findView(R.id.withdrawBtn)).setText(TextFormatter.format(getString(R.string.component_4_user_center_btn)));
    }

    /**
     * refreshData checks this switch and the one below: account info is fetched every time,
     * welfare info never, unless a subclass overrides them.
     */
    public boolean isUserInfoRefreshEnabled() {
        return true;
    }

    public boolean isWelfareRefreshEnabled() {
        return false;
    }

    /**
     * Time of the previous coin tap and the number of taps in a row, each within 800 ms of the one
     * before.
     */
    private long lastClickTime2;
    private long clickCount2;

    // Fifteen quick taps on the coin icon open the debug info page
    private void onCoinClick(View view) {
        // A gap over 800 ms restarts the count at 1, and a faster tap adds one. With taps 500 ms
        // apart the count runs 1 to 15 and the page opens on the fifteenth; a 900 ms pause at tap
        // 10 starts over at 1. After it opens, the count is 0, so the next fast tap makes 1.
        if (System.currentTimeMillis() - lastClickTime2 > 800) {
            clickCount2 = 1;
        } else {
            clickCount2++;
            if (clickCount2 == 15) {
                clickCount2 = 0;
                DebugInfoActivity.start(getContext());
            }
        }
        lastClickTime2 = System.currentTimeMillis();
    }


    /**
     * A null account or missing ext leaves the views unchanged, and any exception while filling
     * them is printed and swallowed.
     */
    private void updateUserInfo(DataWrapper account) {
        try {
            if (account == null || account.ext == null) return;
            ((TextView) findView(R.id.totalBeanTv)).setText(account.ext.getCoin() + "");
            ((TextView) findView(R.id.moneyTv)).setText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + account.ext.getCash() + StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            ((TextView) findView(R.id.dailyBeanTv)).setText(account.ext.getToday() + "");

            // The daily figure is wrapped in a decoded prefix and suffix, then recoloured from
            // index 4 up to two characters before the end; a span outside the text throws and is
            // caught below.
            String todaySalary = StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + account.ext.getToday() + StringDecryptor.decryptString(new byte[]{}, new byte[]{});
            SpannableStringBuilder builder = new SpannableStringBuilder(todaySalary);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, new byte[]{}))), 4, todaySalary.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) findView(R.id.dailyBeanTv)).setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a fetch and then subscribes with this fragment, so every account update reaches
     * updateUserInfo.
     */
    private void observeUserInfo() {
        refreshData();
        WalletViewModel.getInstance().observeUserInfo(this, account -> {
            updateUserInfo(account);
        });
    }

    @Override
    public ArrayList<MenuItem2> getInitialItems() {
        // No initial menu items are supplied.
        return null;
    }

    private void onMoneyInfoClick(View view) {
        WebLauncher.openInfoPage(getActivity());
    }

    /**
     * The withdraw button opens the same info page as the money panel.
     */
    private void onWithdrawClick(View view) {
        WebLauncher.openInfoPage(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume only; the flag turns false after the first call.
        if (!isFirstResume) {
            refreshData();
        }
        isFirstResume = false;
    }

    /**
     * Each fetch runs only when its switch is on; with the defaults only fetchAccountInfo is
     * called.
     */
    public void refreshData() {
        if (isUserInfoRefreshEnabled()) {
            WalletViewModel.getInstance().fetchAccountInfo();
        }

        if (isWelfareRefreshEnabled()) {
            WalletViewModel.getInstance().fetchUserInfo();
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Only becoming visible triggers a refresh; hiding does nothing.
        if (isVisible) {
            refreshData();
        }
    }
}
