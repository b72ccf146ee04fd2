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

    /** The ad channel code of the SDK settings (null before the SDK starts). */
    public static String getAdChannel() {
        return AdSdkManager.getInstance().getChannelCode();
    }

    public static int getSlotType() {
        return AdUtils.getVipFlag();
    }
}
