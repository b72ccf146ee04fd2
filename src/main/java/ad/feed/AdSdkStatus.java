package ad.feed;

import ad.jsbridge.AdUtils;
import app.ads2.AdSdkManager;

public class AdSdkStatus {
    public static boolean isAdAllowed() {
        return AdSdkManager.getInstance().isFtValid();
    }

    public static int getAdType() {
        return AdUtils.getKeynoteFlag();
    }

    public static boolean isAftAllowed() {
        return AdSdkManager.getInstance().isAftValid();
    }

    public static int getSlotType() {
        return AdUtils.getVipFlag();
    }
}
