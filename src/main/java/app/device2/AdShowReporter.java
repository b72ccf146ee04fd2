/*
 * Fills the AdExtInfo taken from an AdSlot's ext string with the shown ad's identifiers from an
 * ATAdInfo. When either of the two is missing, it instead sends an event that flags which one was
 * absent.
 */
package app.device2;

import com.anythink.core.api.ATAdInfo;
import com.bytedance.sdk.openadsdk.AdSlot;

import org.json.JSONObject;

import app.ads8.AdExtInfo;
import app.info.DeviceInfo;

import app.codec.StringDecoder;

public class AdShowReporter {
    private final AdExtInfo reporter;

    /**
     * A null slot leaves the final reporter null, so every later reportShow call takes the event
     * branch.
     */
    public AdShowReporter(AdSlot adSlot) {
        if (adSlot != null) {
            String ext = adSlot.getExt();
            reporter = AdExtInfo.getReporter(ext);
        } else {
            reporter = null;
        }
    }

    public void reportShow(ATAdInfo info) {
        if (reporter != null && info != null) {
            reporter.setAdSlotId(info.getShowId());
            reporter.setSourceType(info.getNetworkFirmId());
            reporter.setAdName(info.getNetworkPlacementId());
        } else {
            // Report which of the two inputs was missing
            JSONObject obj = new JSONObject();
            try {
                // Both flags are put inside one try, so a JSONException skips any remaining put,
                // and the event is still sent with whatever fields were added.
                obj.put(StringDecoder.decode(
                        new byte[]{
                                -33, 57, -39, 51, -10, 57, -57, 54, -58, 15,
                                -53, 57, -51, 52, -64, 62, -50
                        },
                        new byte[]{}
                ), reporter != null);
                obj.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), info != null);
            } catch (Throwable throwable) {
            }

            DeviceInfo.sendEvent(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), obj);
        }
    }
}
