/*
 * Map fragment offering saved home and company shortcuts plus search, locate and more buttons.
 * Each time it becomes visible, it reads the stored suggestions, taking the first as home and the
 * second as company. For each slot it shows either an underlined hint or a fixed label. Tapping a
 * slot with no address opens the address search page, passing 0 for home or 1 for company; a slot
 * with an address is passed to onRouteButtonClick. Every click listener goes through
 * InterstitialGate.guardViewClick.
 */
package com.alvania.transit.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.alvania.ui.page.AddressSearchActivity;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.core.KvStore;

import navigation.NavigationLauncher;

import app.ads7.CallbackHolder;

import codec.StringDecoder;

import app.ads.InterstitialGate;

public class CommonAddressFragment extends BaseMapFragment {

    /**
     * Assigned only in setVisible, when stored suggestions exist. The click handlers read these
     * fields without a null check, so they rely on setVisible having run first.
     */
    private SuggestionResult.SuggestionInfo companyAddress;
    private SuggestionResult.SuggestionInfo homeAddress;
    private TextView homeText, companyText;

    private void clickCompany() {
        if (TextUtils.isEmpty(companyAddress.address)) {
            NavigationLauncher.getInstance().openPage(getActivity(), AddressSearchActivity.class.getSimpleName(), 1);
        } else {
            onRouteButtonClick(0, companyAddress);
        }
    }

    private void clickHome() {
        if (TextUtils.isEmpty(homeAddress.address)) {
            NavigationLauncher.getInstance().openPage(getActivity(), AddressSearchActivity.class.getSimpleName(), 0);
        } else {
            onRouteButtonClick(0, homeAddress);
        }

    }

    private void clearHome() {
        onRouteButtonClick(0, null);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // The more button sends a fixed string through the shared CallbackHolder instead of acting
        // inside this fragment.
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.ll_search), () -> onSearchClick());
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.btn_clear_home), () -> clearHome());
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.btn_location), () -> requestLocationSilently());
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.btn_more), () -> CallbackHolder.getInstance().dispatchString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        InterstitialGate.guardViewClick(getActivity(), findViewById(R.id.layout_home), () -> clickHome());
        InterstitialGate.guardViewClick(getActivity(),findViewById(R.id.layout_company),()->clickCompany());
    }

    /**
     * Delegates to onRouteButtonClick with code 3 and no address.
     */
    private void requestLocationSilently() {
        onRouteButtonClick(3, null);
    }

    /**
     * The argument f is written to the default MMKV store under a fixed key, not into the fragment
     * arguments. The attached bundle stays empty, so anything reading f must read it from MMKV.
     */
    public static Fragment newInstance(int f) {
        Bundle bundle = new Bundle();
        Fragment fragment = new CommonAddressFragment();
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), f);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_address;
    }

    @Override
    public void initViews() {
        super.initViews();
        homeText = (TextView) findViewById(R.id.tv_home);
        companyText = (TextView) findViewById(R.id.tv_company);
    }

    @Override
    public void loadData() {
        super.loadData();

    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);

        // Runs each time isVisible is true, so the store is reread on every show.
        if (isVisible) {
            // 第一项为家，第二项为公司
            List<SuggestionResult.SuggestionInfo> suggestionInfos = KvStore.getInstance().getSuggestions();
            if (suggestionInfos != null && !suggestionInfos.isEmpty()) {
                homeAddress = suggestionInfos.get(0);
                if (TextUtils.isEmpty(homeAddress.address)) {
                    String hintText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    SpannableString ss = new SpannableString(hintText);
                    // An empty address shows the hint underlined across its whole length, from 0
                    // to hintText.length(). A filled address shows a fixed label rather than the
                    // address itself.
                    ss.setSpan(new UnderlineSpan(), 0, hintText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    homeText.setText(ss);
                } else {
                    homeText.setText(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Index 1 is read whenever the list is non-empty, so the stored list must hold
                // both entries.
                companyAddress = suggestionInfos.get(1);
                if (TextUtils.isEmpty(companyAddress.address)) {
                    String hintText = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    SpannableString ss = new SpannableString(hintText);
                    ss.setSpan(new UnderlineSpan(), 0, hintText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    companyText.setText(ss);
                } else {
                    companyText.setText(
                        StringDecoder.decode(new byte[]{},
                            new byte[]{})
                    );
                }
            }
        }
    }

    @Override
    public void initMap() {
        super.initMap();

    }
}
