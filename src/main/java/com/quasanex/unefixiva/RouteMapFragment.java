/*
 * Map fragment that fills in the hooks of BaseMapFragment: a traffic toggle, a map type toggle
 * that is saved to MMKV, and two mode switches. Both switches hide the input and search panels,
 * show the map, anchor the list panel below map_header, and discard selected points and map
 * overlays. They then swap between the adding-points and route states by updating the icons,
 * labels, title, hint and a toast. showMainView clears both flags and restores the search layout.
 */
package com.quasanex.unefixiva;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.core.App;
import com.welmevex.base.BaseMapFragment;
import com.tencent.mmkv.MMKV;

import navigate.gnskchdt.gaonengdrive.R;

import app.toast.ToastUtil;

import StringCipher.StringDecoder;

public class RouteMapFragment extends BaseMapFragment {
    private TextView titleView;
    private boolean initialized = false;

    /**
     * MMKV is process-wide, so the mode from the most recent call is the one stored, whichever
     * instance later reads it.
     */
    public static Fragment newInstance(int mode) {
        Bundle bundle = new Bundle();
        Fragment fragment = new RouteMapFragment();
        // The mode is kept in MMKV; the arguments bundle stays empty.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void toggleTraffic() {
        // The branch follows the map's own traffic flag instead of a field, so the icon always
        // matches the real map state.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficIcon.setBackgroundResource(R.mipmap.ic_traffic_off);
            trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficIcon.setBackgroundResource(R.mipmap.ic_traffic_on);
            trafficLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            mapView.getMap().setTrafficEnabled(true);
        }
    }

    @Override
    public void cycleMapMode() {
        // Any mapMode other than 0 counts as the second state. For example, 0 becomes 1 with map
        // type 2, and 1 (or any other value) becomes 0 with map type 1.
        if (mapMode == 0) {
            mapMode = 1;
            mapView.getMap().setMapType(2);
        } else {
            mapMode = 0;
            mapView.getMap().setMapType(1);
        }
        // The new mapMode is saved under a decoded key.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), mapMode);
    }

    @Override
    public void switchToRouteMode() {
        inputPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        // The cast requires listPanel to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        // Clears the search_header anchor that showMainView sets, then anchors the panel below the
        // map header.
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.map_header);
        // Points and overlays are dropped on every switch, so nothing picked in one state carries
        // into the other.
        selectedPoints.clear();
        mapView.getMap().clear();

        // Toggles between the two states. Starting from the main view, where both flags are false,
        // the first call sets isAddingPoints and a second call sets isRouteMode.
        if (isAddingPoints) {
            isAddingPoints = false;
            isRouteMode = true;
            routeIcon.setBackgroundResource(R.mipmap.ic_route_normal);
            routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            titleText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mapTypeIcon.setBackgroundResource(R.mipmap.ic_map_type_selected);
            mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            ToastUtil.showToast(App.instance,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else {
            isAddingPoints = true;
            isRouteMode = false;
            titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mapTypeIcon.setBackgroundResource(R.mipmap.ic_map_type_normal);
            mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            routeIcon.setBackgroundResource(R.mipmap.ic_route_selected);
            routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtil.showToast(App.instance,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void switchToNavigateMode() {
        inputPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, R.id.map_header);
        selectedPoints.clear();
        mapView.getMap().clear();

        // Mirrors switchToRouteMode with the branches tested on the other flag. From the main
        // view, where both flags are false, this call enters the route state directly instead of
        // adding points.
        if (isRouteMode) {
            isRouteMode = false;
            isAddingPoints = true;
            mapTypeIcon.setBackgroundResource(R.mipmap.ic_map_type_normal);
            mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            titleText.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            routeIcon.setBackgroundResource(R.mipmap.ic_route_selected);
            routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The toast uses App.instance rather than the fragment's context.
            ToastUtil.showToast(App.instance,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            isRouteMode = true;
            isAddingPoints = false;
            titleText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hintText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            routeIcon.setBackgroundResource(R.mipmap.ic_route_normal);
            routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            mapTypeIcon.setBackgroundResource(R.mipmap.ic_map_type_selected);
            mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ToastUtil.showToast(App.instance,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void showMainView() {
        // Leave both modes and restore the initial layout
        isAddingPoints = false;
        isRouteMode = false;
        selectedPoints.clear();
        mapView.getMap().clear();

        searchPanel.setVisibility(View.VISIBLE);
        inputPanel.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listPanel.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        // Puts the list panel back below search_header, undoing the anchor set by both switch
        // methods.
        params.addRule(RelativeLayout.BELOW, R.id.search_header);

        // Both mode buttons go back to their normal icons and label colours, because neither mode
        // is active after the reset.
        routeIcon.setBackgroundResource(R.mipmap.ic_route_normal);
        routeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        mapTypeIcon.setBackgroundResource(R.mipmap.ic_map_type_normal);
        mapTypeLabel.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_route_map;
    }

}
