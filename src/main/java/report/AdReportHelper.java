package report;

import org.json.JSONException;
import org.json.JSONObject;

import app.info.DeviceInfo;

/**
 * The ad-kind extra of a mediated ad request, and the report of each shown ad's price.
 */
public final class AdReportHelper {
    /** Event under which the price of each shown ad is reported. */
    private static final String SHOW_PRICE_EVENT = "ad_show_price";

    private AdReportHelper() {
    }

    /** The ad kind, as the extra a mediated ad request carries so the networks' adapters can read it. */
    public static String buildTypeExtra(int adType) {
        return String.valueOf(adType);
    }

    /** Reports the price of a shown ad: its kind, the network that served it and its eCPM. */
    public static void reportShow(int adType, String platform, String ecpm) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", adType);
            data.put("platform", platform == null ? "" : platform);
            data.put("ecpm", ecpm == null ? "" : ecpm);
        } catch (JSONException ignored) {
            // plain values always fit
        }
        DeviceInfo.sendEvent(SHOW_PRICE_EVENT, data);
    }
}
