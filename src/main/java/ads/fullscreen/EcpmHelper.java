/*
 * Pulls eCPM records out of the ad SDK's mediation manager for each supported ad type, returning
 * null instead of throwing when the ad or its manager is missing. The typed getters come in pairs:
 * one asks the manager for its best bid, the other for the record of the ad that was actually
 * shown. getEcpmOf and getRequestIdOf take an ad wrapped in a RegisteredHolder, pick a branch by
 * its runtime type, and use the best-bid record in every branch. getRequestIdOf also falls back to
 * a request id stored in the record's custom data, and prefixes a non-empty id with the slot id.
 */
package ads.fullscreen;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

import app.map.RegisteredHolder;
import app.device.DeviceUtils;
import app.cipher.StringDecoder;

/**
 * Stateless static helpers with no shared fields. A null ad and an ad without a mediation manager
 * are handled the same way: the method returns null.
 */
public class EcpmHelper {

    /**
     * Best-bid record for a TTNativeExpressAd. The two nested checks mean both a null ad and a
     * missing manager fall through to the final null.
     */
    public static MediationAdEcpmInfo getExpressBestEcpm(TTNativeExpressAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getBestEcpm();
            }
        }
        // Reached when either the ad or its manager is null.
        return null;
    }

    public static MediationAdEcpmInfo getFullScreenBestEcpm(TTFullScreenVideoAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getBestEcpm();
            }
        }
        return null;
    }

    /**
     * Same pattern for splash ads, asking for the best bid rather than the displayed record.
     */
    public static MediationAdEcpmInfo getSplashBestEcpm(CSJSplashAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getBestEcpm();
            }
        }
        return null;
    }

    /**
     * Uses getShowEcpm, so the result describes the network whose ad was displayed, not the
     * highest bid.
     */
    public static MediationAdEcpmInfo getSplashShowEcpm(CSJSplashAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getShowEcpm();
            }
        }
        return null;
    }

    public static MediationAdEcpmInfo getFeedShowEcpm(TTFeedAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getShowEcpm();
            }
        }
        return null;
    }

    public static MediationAdEcpmInfo getNativeShowEcpm(TTNativeAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getShowEcpm();
            }
        }
        return null;
    }

    /**
     * TTNativeAd counterpart of the feed best-bid getter, with the same null handling.
     */
    public static MediationAdEcpmInfo getNativeBestEcpm(TTNativeAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getBestEcpm();
            }
        }
        return null;
    }

    public static MediationAdEcpmInfo getRewardShowEcpm(TTRewardVideoAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getShowEcpm();
            }
        }
        return null;
    }

    public static MediationAdEcpmInfo getRewardBestEcpm(TTRewardVideoAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getBestEcpm();
            }
        }
        return null;
    }

    public static MediationAdEcpmInfo getExpressShowEcpm(TTNativeExpressAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getShowEcpm();
            }
        }
        return null;
    }

    /**
     * The full-screen adapter calls this getter for the displayed record and the best-bid getter
     * above for the load fields.
     */
    public static MediationAdEcpmInfo getFullScreenShowEcpm(TTFullScreenVideoAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getShowEcpm();
            }
        }
        return null;
    }

    public static MediationAdEcpmInfo getFeedBestEcpm(TTFeedAd ad) {
        if (ad != null) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.getBestEcpm();
            }
        }
        return null;
    }

    /** The eCPM record of the network that showed the draw (full-screen video feed) ad. */
    public static MediationAdEcpmInfo getDrawShowEcpm(TTDrawFeedAd ad) {
        // TTDrawFeedAd is accepted where the feed helper expects a TTFeedAd, so the feed lookup
        // and its null checks apply unchanged.
        return getFeedShowEcpm(ad);
    }

    /** The best eCPM record among the networks that bid for the draw ad. */
    public static MediationAdEcpmInfo getDrawBestEcpm(TTDrawFeedAd ad) {
        // Same delegation as above, for the best-bid record.
        return getFeedBestEcpm(ad);
    }

    /**
     * Returns the best-bid eCPM string for whatever ad the holder wraps. It returns null for a
     * null holder, an empty holder, an unrecognised ad type, or a missing manager or record.
     */
    public static String getEcpmOf(RegisteredHolder<?> holder) {
        if (holder == null) {
            return null;
        }
        Object ad = holder.getValue();
        String result = null;
        // Branches are tried in this order and only the first match runs. An object matching
        // several of these types is therefore read through the earliest branch.
        if (ad instanceof TTNativeExpressAd) {
            MediationBaseManager mediationManager = ((TTNativeExpressAd) ad).getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo ecpmInfo = mediationManager.getBestEcpm();
                if (ecpmInfo != null) {
                    result = ecpmInfo.getEcpm();
                }
            }
        } else if (ad instanceof TTFullScreenVideoAd) {
            MediationBaseManager mediationManager = ((TTFullScreenVideoAd) ad).getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo ecpmInfo = mediationManager.getBestEcpm();
                if (ecpmInfo != null) {
                    result = ecpmInfo.getEcpm();
                }
            }
        } else if (ad instanceof CSJSplashAd) {
            MediationBaseManager mediationManager = ((CSJSplashAd) ad).getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo ecpmInfo = mediationManager.getBestEcpm();
                if (ecpmInfo != null) {
                    result = ecpmInfo.getEcpm();
                }
            }
        } else if (ad instanceof TTFeedAd) {
            MediationBaseManager mediationManager = ((TTFeedAd) ad).getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo ecpmInfo = mediationManager.getBestEcpm();
                if (ecpmInfo != null) {
                    result = ecpmInfo.getEcpm();
                }
            }
        } else if (ad instanceof TTNativeAd) {
            MediationBaseManager mediationManager = ((TTNativeAd) ad).getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo ecpmInfo = mediationManager.getBestEcpm();
                if (ecpmInfo != null) {
                    result = ecpmInfo.getEcpm();
                }
            }
        } else if (ad instanceof TTRewardVideoAd) {
            MediationBaseManager mediationManager = ((TTRewardVideoAd) ad).getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo ecpmInfo = mediationManager.getBestEcpm();
                if (ecpmInfo != null) {
                    result = ecpmInfo.getEcpm();
                }
            }
        }
        // Still null unless one branch found both a manager and a best-bid record.
        return result;
    }

    /**
     * Takes Object so any value can be passed. Anything that is not a RegisteredHolder, null
     * included, returns null at once.
     */
    public static String getRequestIdOf(Object obj) {
        RegisteredHolder<?> holder = null;
        if (obj instanceof RegisteredHolder) {
            holder = (RegisteredHolder<?>) obj;
        }
        if (holder == null) {
            return null;
        }
        Object ad = holder.getValue();
        MediationAdEcpmInfo ecpmInfo = null;
        // Same type dispatch as getEcpmOf, but keeps the whole best-bid record, because the
        // request id, custom data, network names and slot id are all read from it below.
        if (ad instanceof TTNativeExpressAd) {
            MediationBaseManager mediationManager = ((TTNativeExpressAd) ad).getMediationManager();
            if (mediationManager != null) {
                ecpmInfo = mediationManager.getBestEcpm();
            }
        } else {
            if (ad instanceof TTFullScreenVideoAd) {
                MediationBaseManager mediationManager = ((TTFullScreenVideoAd) ad).getMediationManager();
                if (mediationManager != null) {
                    ecpmInfo = mediationManager.getBestEcpm();
                }
            } else {
                if (ad instanceof CSJSplashAd) {
                    MediationBaseManager mediationManager = ((CSJSplashAd) ad).getMediationManager();
                    if (mediationManager != null) {
                        ecpmInfo = mediationManager.getBestEcpm();
                    }
                } else if (ad instanceof TTFeedAd) {
                    MediationBaseManager mediationManager = ((TTFeedAd) ad).getMediationManager();
                    if (mediationManager != null) {
                        ecpmInfo = mediationManager.getBestEcpm();
                    }
                } else {
                    if (ad instanceof TTNativeAd) {
                        MediationBaseManager mediationManager = ((TTNativeAd) ad).getMediationManager();
                        if (mediationManager != null) {
                            ecpmInfo = mediationManager.getBestEcpm();
                        }
                    } else if (ad instanceof TTRewardVideoAd) {
                        MediationBaseManager mediationManager = ((TTRewardVideoAd) ad).getMediationManager();
                        if (mediationManager != null) {
                            ecpmInfo = mediationManager.getBestEcpm();
                        }
                    }
                }
            }
        }
        String requestId = null;
        if (ecpmInfo != null) {
            requestId = ecpmInfo.getRequestId();
            // When the SDK supplies no request id, the id is looked up in the record's custom data
            // instead.
            if (TextUtils.isEmpty(requestId)) {
                Map extras = ecpmInfo.getCustomData();
                if (extras != null) {

                    // The network name comes from DeviceUtils.normalizeValue over the SDK name and
                    // custom SDK name, the same pair the full-screen adapter uses for its platform
                    // field.
                    String sdkName = DeviceUtils.normalizeValue(ecpmInfo.getSdkName(),
                            ecpmInfo.getCustomSdkName());
                    // The lookup key is the normalised network name followed by a decoded suffix.
                    String key = sdkName + StringDecoder.decode(new byte[]{}, new byte[]{});
                    requestId = (String) extras.get(key);
                }
            }
            // Only a non-empty id gets the slot id prefix. For slot id "s1" and request id "r9"
            // the result is "s1r9"; with an empty slot id it stays "r9".
            if (!TextUtils.isEmpty(requestId)) {
                String codeId = ecpmInfo.getSlotId();
                if (!TextUtils.isEmpty(codeId)) {
                    requestId = codeId + requestId;
                }
            }
        }
        // Can be null, or an empty string when the SDK returns one and the record has no custom
        // data.
        return requestId;
    }

}
