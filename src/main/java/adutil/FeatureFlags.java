package adutil;

import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;

/** Helpers of the Baidu and TopOn adapters: screen width, dp to px, and the request size from GroMore's slot. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** Width of the screen in px. */
    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return (int) dp;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Asks Baidu for ads as wide as the images GroMore's slot accepts. */
    public static void applySlotParams(AdSlot slot, RequestParameters.Builder builder) {
        if (slot == null || builder == null) {
            return;
        }
        if (slot.getImgAcceptedWidth() > 0) {
            builder.setWidth(slot.getImgAcceptedWidth());
        }
    }
}
