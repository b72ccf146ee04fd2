/*
 * Map fragment built on BaseMapFragment that toggles the traffic layer and moves the screen
 * between three states: the main view with search and input panels, route mode, and point-adding
 * mode. The mode methods share the base fields isAddingPoints, isRouteMode and selectedPoints,
 * along with the panel views. Every switch clears the selected points and map overlays and
 * repositions the address and list panels. newInstance stores its argument in MMKV rather than in
 * the fragment arguments.
 */
package com.welmevex.map.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.app.core.App;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import navigate.gnskchdt.gaonengdrive.R;

import app.toast.ToastUtil;

import codec.StringDecoder;

import app.ads.InterstitialGate;

public class TrafficMapFragment extends BaseMapFragment
{

    /**
     * As in MapControlFragment, the int goes to the default MMKV store and the Bundle stays empty.
     */
    public static Fragment newInstance(final int n) {
        final Bundle bundle = new Bundle();
        final TrafficMapFragment trafficMapFragment = new TrafficMapFragment();
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), n);
        trafficMapFragment.setArguments(bundle);
        return trafficMapFragment;
    }
    
    @Override
    public void toggleTraffic() {
        // Flips the traffic layer from its current state and shows a toast for whichever direction
        // was taken.
        if (this.mapView.getMap().isTrafficEnabled()) {
            this.mapView.getMap().setTrafficEnabled(false);
            ToastUtil.showToast(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        else {
            this.mapView.getMap().setTrafficEnabled(true);
            ToastUtil.showToast(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void switchToRouteMode() {
        this.inputPanel.setVisibility(View.GONE);
        this.searchPanel.setVisibility(View.GONE);
        this.mapLayout.setVisibility(View.VISIBLE);
        this.selectedPoints.clear();
        this.mapView.getMap().clear();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.addressText.getLayoutParams();
        // Rule 2 is RelativeLayout.ABOVE and 12 is ALIGN_PARENT_BOTTOM, so the address text moves
        // from above another view down to the parent's bottom edge; showMainView reverses this.
        layoutParams.removeRule(2);
        layoutParams.addRule(12);
        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)this.listPanel.getLayoutParams();
        layoutParams2.removeRule(2);
        layoutParams2.addRule(12);
        // Toggles between point adding and route mode, keeping exactly one of the two flags true
        // and updating the title, hint and toast text.
        if (this.isAddingPoints) {
            this.isAddingPoints = false;
            this.isRouteMode = true;
            this.titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.showToast(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        else {
            this.isAddingPoints = true;
            this.isRouteMode = false;
            this.titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.showToast(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void setListeners() {
        super.setListeners();
        final TrafficMapFragment obj = this;
        // A click on the route button calls the inherited onRouteButtonClick through
        // InterstitialGate.
        InterstitialGate.guardViewClick(this.getActivity(), this.findViewById(R.id.iiiilllli3), () -> obj.onRouteButtonClick());
    }
    
    @Override
    public void switchToNavigateMode() {
        this.inputPanel.setVisibility(View.GONE);
        this.searchPanel.setVisibility(View.GONE);
        this.mapLayout.setVisibility(View.VISIBLE);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.addressText.getLayoutParams();
        layoutParams.removeRule(2);
        layoutParams.addRule(12);
        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)this.listPanel.getLayoutParams();
        layoutParams2.removeRule(2);
        layoutParams2.addRule(12);
        this.selectedPoints.clear();
        this.mapView.getMap().clear();
        // The same toggle as switchToRouteMode, seen from route mode: leaving route mode changes
        // only the toast, while entering it also sets the title and hint.
        if (this.isRouteMode) {
            this.isRouteMode = false;
            this.isAddingPoints = true;
            ToastUtil.showToast(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        else {
            this.isRouteMode = true;
            this.isAddingPoints = false;
            this.titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ToastUtil.showToast(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void showMainView() {
        // Returns to the main view: both mode flags are cleared, points and overlays are removed,
        // and the address and list panels are placed above R.id.ililil13 again.
        this.isAddingPoints = false;
        this.isRouteMode = false;
        this.selectedPoints.clear();
        this.mapView.getMap().clear();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.addressText.getLayoutParams();
        layoutParams.removeRule(12);
        layoutParams.addRule(2, R.id.ililil13);
        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)this.listPanel.getLayoutParams();
        layoutParams2.removeRule(12);
        layoutParams2.addRule(2, R.id.ililil13);
        this.searchPanel.setVisibility(View.VISIBLE);
        this.inputPanel.setVisibility(View.VISIBLE);
        this.mapLayout.setVisibility(View.GONE);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.llllll3;
    }
}
