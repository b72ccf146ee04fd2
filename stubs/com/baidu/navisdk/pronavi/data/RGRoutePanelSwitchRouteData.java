package com.baidu.navisdk.pronavi.data;

import android.os.Bundle;

/**
 * Stand-in for Baidu navigation SDK's RGRoutePanelSwitchRouteData: the route-switch offer shown in the route
 * panel, read from the engine's bundle.
 */
public class RGRoutePanelSwitchRouteData {

    private final Bundle data;

    private RGRoutePanelSwitchRouteData(Bundle data) {
        this.data = data;
    }

    public static RGRoutePanelSwitchRouteData fromBundle(Bundle bundle) {
        return new RGRoutePanelSwitchRouteData(new Bundle(bundle));
    }

    @Override
    public String toString() {
        return "RGRoutePanelSwitchRouteData(" + data + ")";
    }
}
