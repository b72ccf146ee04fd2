// Stand-in for Kuaishou ad SDK's KsCustomController: the app's privacy switches; the defaults allow
// nothing to be read and hand over no identifiers.
package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

public abstract class KsCustomController {

    public boolean canReadLocation() {
        return false;
    }

    public boolean canUsePhoneState() {
        return false;
    }

    public String getImei() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean canUseNetworkState() {
        return false;
    }

    public String getOaid() {
        return null;
    }

    public boolean canUseStoragePermission() {
        return false;
    }

    public boolean canUseOaid() {
        return false;
    }

    public boolean canUseMacAddress() {
        return false;
    }

    public String[] getImeis() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean canReadInstalledPackages() {
        return false;
    }

    public List<String> getInstalledPackages() {
        return null;
    }

    public KsLocation getKsLocation() {
        return null;
    }

    public Location getLocation() {
        return null;
    }
}
