/*
 * Picks an ad view binder for one ad. It returns null when DeviceUtils disallows ads or the info
 * has no ad id. Otherwise the adapter type is chosen by comparing the ad's channel with decoded
 * constants, and a channel that matches neither gives null.
 */
package app.belrarex;

import android.app.Activity;

import com.zalsaria.ad.AdInfo;
import com.app.ad.model.AdConfig;

import app.device.DeviceUtils;

import ad.nativeads.LibraryMarker;

import app.ui6.AdViewBinder;

import mediation.feed.FeedAdAdapter;

import decoder.StringDecoder;

public class AdProviderFactory {

    public static AdViewBinder create(AdInfo info, AdConfig config, Activity activity) {
        if (!DeviceUtils.isAllowed()) {
            return null;
        }
        if (DeviceUtils.hasAdId(info)) {
            if (info.getChannel().equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                return new FeedAdAdapter(config, info, activity);
            }
            if (info.getChannel().equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                return new LibraryMarker(config, info, activity);
            }
        }
        return null;
    }
}
