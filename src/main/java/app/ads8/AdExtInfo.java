/*
 * Keeps per-request bidding data for ad loads, keyed by the holder's uuid, and later sends the
 * outcome to the networks whose ads lost. The flow has three steps. register creates an empty
 * record, and the loading code then fills it through the setters and onPriceUpdate, which picks
 * the winner and runner-up from the mediation price layers. reportBiddingResult then removes the
 * record, sends one loss report per ad object the record holds and clears those objects. Calls
 * made before register, or after reportBiddingResult for the same uuid, find no record and do
 * nothing.
 */
package app.ads8;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.qq.e.comm.pi.IBidding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.map.RegisteredHolder;
import app.util3.StringCipher;
import mediation.feed.NumberParser;

public class AdExtInfo {

    /**
     * Shared by every request. An entry lives from register until reportBiddingResult removes it,
     * and registering the same uuid again replaces the earlier record with an empty one.
     */
    private static final Map<String, AdExtInfo> adExtInfoMap = new HashMap<>();

    /**
     * Winner data, filled by onPriceUpdate. winEcpm can later be raised to the top layer's price
     * or overwritten by the price passed to reportBiddingResult.
     */
    private double winEcpm;
    private String winSdkName;
    private int winBidType;
    /**
     * Runner-up data. When the winner is the only price layer, secondEcpm stays 0 and
     * secondPriceSource stays null, while secondBidType takes the winner's own bid type.
     */
    private double secondEcpm;
    private String secondPriceSource;
    private int secondBidType;
    private String adName;

    private String adTitle;
    private String userName;
    private String adSlotId;
    private String sdkName;
    private int sourceType;
    /**
     * Whole seconds since the epoch, stamped at the end of onPriceUpdate and sent unchanged in the
     * bidding-failure extras.
     */
    private int exposureTime;

    /**
     * Each of these ad objects receives its own loss report: bidding through sendLoss, ksAd
     * through reportExposureFailure and nativeAd through reportBiddingFailure. Any of them left
     * null is skipped, and reset nulls all three after reporting.
     */
    private IBidding bidding;
    private BaseKSAd ksAd;
    private Object nativeAd;
    private String extraInfo;

    /**
     * Must run before onPriceUpdate or reportBiddingResult for this holder, since both look the
     * record up by the same uuid and return early without it.
     */
    public static void register(@NonNull RegisteredHolder<?> holder) {
        adExtInfoMap.put(holder.getUuid(), new AdExtInfo());
    }

    /**
     * Returns null for a uuid that was never registered or has already been reported and removed.
     */
    public static AdExtInfo getReporter(String uuid) {
        return adExtInfoMap.get(uuid);
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSdkName() {
        return sdkName;
    }

    public int getWinBidType() {
        return winBidType;
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public String getUserName() {
        return userName;
    }

    public void setExposureTime(int exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public String getSecondPriceSource() {
        return secondPriceSource;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public double getWinEcpm() {
        return winEcpm;
    }

    public void setBidding(IBidding bidding) {
        this.bidding = bidding;
    }

    public int getSecondBidType() {
        return secondBidType;
    }

    public double getSecondEcpm() {
        return secondEcpm;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    /** The network's own extra for this request, as its bid callback gives it. */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setKsAd(BaseKSAd ksAd) {
        this.ksAd = ksAd;
    }

    public int getExposureTime() {
        return exposureTime;
    }

    public String getAdName() {
        return adName;
    }

    public String getWinSdkName() {
        return winSdkName;
    }

    public void setWinEcpm(double winEcpm) {
        this.winEcpm = winEcpm;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    /**
     * Records the winning layer as the win data, then ranks all layers by price to choose the
     * second price. A winner that is also the top layer keeps the higher of the two prices, and
     * the next layer becomes second. A winner that is not the top layer leaves the top layer as
     * second. The exposure time is stamped whenever a record exists, even with no layers.
     */
    public static void onPriceUpdate(@NonNull RegisteredHolder<?> holder, MediationAdEcpmInfo winEcpmInfo, List<MediationAdEcpmInfo> priceLayers) {
        AdExtInfo reporter = adExtInfoMap.get(holder.getUuid());
        if (reporter == null) {
            return;
        }

        // Stays null when there is no winner info, so the later slot comparison only matches a top
        // layer whose slot id is also null.
        String winSlot = null;
        if (winEcpmInfo != null) {
            winSlot = winEcpmInfo.getSlotId();
            reporter.setWinInfo(
                    NumberParser.parseDouble(winEcpmInfo.getEcpm()),
                    resolveSdkName(winEcpmInfo),
                    winEcpmInfo.getReqBiddingType()
            );
        }

        if (priceLayers != null && !priceLayers.isEmpty()) {
            // Sorts a copy, so the caller's list order is left untouched.
            ArrayList<MediationAdEcpmInfo> layers = new ArrayList<>(priceLayers);
            // Sorts by parsed price from highest to lowest. For example, layers priced "300",
            // "500" and "120" end up in the order 500, 300, 120, so index 0 is the top bidder.
            layers.sort((a, b) -> {
                double d = NumberParser.parseDouble(a.getEcpm()) - NumberParser.parseDouble(b.getEcpm());
                return (d > 0) ? -1 : (d < 0) ? 1 : 0;
            });

            MediationAdEcpmInfo top = layers.get(0);
            String topSlot = top.getSlotId();
            double topPrice = NumberParser.parseDouble(top.getEcpm());
            String topSdk = resolveSdkName(top);

            double secondPrice = 0;
            String secondSdk = null;
            MediationAdEcpmInfo runnerUp = top;

            // Winner is the top layer. With layers 500 and 300 and a recorded win of 480, winEcpm
            // becomes 500 and the layer at 300 becomes the second price.
            if (TextUtils.equals(winSlot, topSlot)) {
                reporter.setWinEcpm(Math.max(reporter.getWinEcpm(), topPrice));
                // With a single layer there is no runner-up. The second price stays 0 with a null
                // source, and runnerUp still points at the top layer.
                if (layers.size() > 1) {
                    runnerUp = layers.get(1);
                    secondPrice = NumberParser.parseDouble(runnerUp.getEcpm());
                    secondSdk = resolveSdkName(runnerUp);
                }
            } else {
                // Winner is not the top layer, so the top layer's price and network become the
                // second price. runnerUp is still the top layer, so its bid type is the one
                // recorded.
                layers.add(0, winEcpmInfo);
                secondPrice = topPrice;
                secondSdk = topSdk;
            }

            reporter.setSecondPriceInfo(secondPrice, secondSdk, runnerUp.getReqBiddingType());
        }
        // Integer division by 1000 turns milliseconds into whole seconds before the cast to int.
        reporter.setExposureTime((int) (System.currentTimeMillis() / 1000L));
    }

    /**
     * Prefers the custom network name and falls back to the built-in name only when the custom one
     * is null or empty.
     */
    private static String resolveSdkName(MediationAdEcpmInfo info) {
        if (info == null) {
            return null;
        }
        String customName = info.getCustomSdkName();
        if (TextUtils.isEmpty(customName)) {
            return info.getSdkName();
        }
        return customName;
    }

    private void setWinInfo(double winEcpm, String winSdkName, int winBidType) {
        this.winEcpm = winEcpm;
        this.winSdkName = winSdkName;
        this.winBidType = winBidType;
    }

    private void setSecondPriceInfo(double secondEcpm, String secondPriceSource, int secondBidType) {
        this.secondEcpm = secondEcpm;
        this.secondPriceSource = secondPriceSource;
        this.secondBidType = secondBidType;
    }

    // Resolves the network code reported with a failed bid
    private int mapSdkType(String sdkType) {
        if (sdkType != null) {
            int index = -1;
            // The hash switch only narrows the candidates. The equals check against the decoded
            // name must also pass, so a different string with the same hash leaves index at -1.
            switch (sdkType.hashCode()) {
                case -995541405:
                    if (sdkType.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;

                case -816322610:
                    if (sdkType.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 5;
                    }
                    break;

                case 3138:
                    if (sdkType.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 8;
                    }
                    break;

                case 3432:
                    if (sdkType.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 4;
                    }
                    break;

                case 3668:
                    if (sdkType.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 6;
                    }
                    break;

                case 98810:
                    if (sdkType.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;

                case 102199:
                    if (sdkType.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;

                case 119733:
                    if (sdkType.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;

                case 3619814:
                    if (sdkType.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 7;
                    }
                    break;
            }

            // Indexes are paired so that two names share each of codes 1, 2 and 3. A null name, or
            // a name that matched nothing, falls through to 10.
            switch (index) {
                case 0:
                case 1:
                    return 1;

                case 2:
                case 3:
                    return 2;

                case 4:
                case 5:
                    return 3;

                case 6:
                    return 4;

                case 7:
                    return 5;

                case 8:
                    return 9;
            }
        }

        return 10;
    }

    /**
     * Finishes one request. It applies the final win price if one is given, sends the loss notice,
     * the exposure failure and the bidding failure in that order, and then drops the ad
     * references. ksFailExt supplies the optional user name and title for the exposure report.
     */
    public static void reportBiddingResult(@NonNull RegisteredHolder<?> holder, String winSdkName, String winEcpmStr, Map<String, Object> ksFailExt) {
        // Removing the entry before reporting means a second call for the same uuid finds nothing,
        // so each request is reported at most once.
        AdExtInfo reporter = adExtInfoMap.remove(holder.getUuid());
        if (reporter == null) {
            return;
        }

        // An empty or null price string keeps the value set by onPriceUpdate.
        if (!TextUtils.isEmpty(winEcpmStr)) {
            reporter.setWinEcpm(NumberParser.parseDouble(winEcpmStr));
        }

        reporter.sendLoss();
        reporter.reportExposureFailure(winSdkName, ksFailExt);
        reporter.reportBiddingFailure();
        // Must come last, because each of the three reports reads the ad reference that reset
        // nulls.
        reporter.reset();
    }

    private void reset() {
        this.bidding = null;
        this.ksAd = null;
        this.nativeAd = null;
    }

    /**
     * Reports the loss to a native ad object and does nothing when none was set. The extras are a
     * LinkedHashMap, so keys keep their insertion order.
     */
    private void reportBiddingFailure() {
        if (nativeAd == null) {
            return;
        }

        LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
        // The cast truncates toward zero, so a win price of 12.9 is sent as 12.
        extras.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), (int) winEcpm);
        extras.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), mapSdkType(winSdkName));
        extras.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), exposureTime);
        // A win bid type of 0 is sent as 1, and every other value is sent as 3.
        int apiBidType = (winBidType == 0) ? 1 : 3;
        extras.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), apiBidType);

        extras.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Results of the report are ignored.
        BiddingListener listener = (type, price, status) -> {
        };

        Object ad = nativeAd;
        // A native ad of any type not listed below gets no report.
        if (ad instanceof ExpressResponse) {
            ((ExpressResponse) ad).biddingFail(extras, listener);
        } else if (ad instanceof NativeResponse) {
            ((NativeResponse) ad).biddingFail(extras, listener);
        } else if (ad instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) ad).biddingFail(extras, listener);
        } else if (ad instanceof SplashAd) {
            ((SplashAd) ad).biddingFail(extras, listener);
        } else if (ad instanceof RewardVideoAd) {
            ((RewardVideoAd) ad).biddingFail(extras, listener);
        }
    }

    /**
     * reason is the winning network name given by the caller. The record's own winSdkName field is
     * read separately inside buildExposureReason.
     */
    private void reportExposureFailure(String reason, Map<String, Object> params) {
        if (ksAd == null) {
            return;
        }

        AdExposureFailedReason failedReason = buildExposureReason(reason, params);

        BaseKSAd ad = ksAd;
        // Every listed ad type is reported with the same code 2, and other types are skipped.
        if (ad instanceof KsFullScreenVideoAd) {
            ((KsFullScreenVideoAd) ad).reportAdExposureFailed(2, failedReason);
        } else if (ad instanceof KsInterstitialAd) {
            ((KsInterstitialAd) ad).reportAdExposureFailed(2, failedReason);
        } else if (ad instanceof KsFeedAd) {
            ((KsFeedAd) ad).reportAdExposureFailed(2, failedReason);
        } else if (ad instanceof KsNativeAd) {
            ((KsNativeAd) ad).reportAdExposureFailed(2, failedReason);
        } else if (ad instanceof KsSplashScreenAd) {
            ((KsSplashScreenAd) ad).reportAdExposureFailed(2, failedReason);
        } else if (ad instanceof KsRewardVideoAd) {
            ((KsRewardVideoAd) ad).reportAdExposureFailed(2, failedReason);
        }
    }

    private AdExposureFailedReason buildExposureReason(String reason, Map<String, Object> params) {
        AdExposureFailedReason failedReason = new AdExposureFailedReason();

        // The request id is set when no winner name was recorded, or when reason is non-empty and
        // does not start with that name. For example, with a recorded name of "abc", a reason of
        // "abc_1" sets no request id, while "xyz" does.
        if (TextUtils.isEmpty(winSdkName) || (!TextUtils.isEmpty(reason) && !reason.startsWith(winSdkName))) {
            failedReason.setAdRequestId(reason);
        }

        // The user name and title are set only when their values exist and are non-empty after
        // toString.
        if (params != null && !params.isEmpty()) {
            Object userName = params.get(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (userName != null) {
                String s = userName.toString();
                if (!TextUtils.isEmpty(s)) {
                    failedReason.setAdUserName(s);
                }
            }
            Object title = params.get(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (title != null) {
                String s = title.toString();
                if (!TextUtils.isEmpty(s)) {
                    failedReason.setAdTitle(s);
                }
            }
        }

        // The win price is sent truncated to an int, the same way the other reports send it.
        failedReason.setIsShow(1);
        failedReason.setWinEcpm((int) winEcpm);

        // A null winner name leaves the network type and name unset.
        if (winSdkName != null) {
            int index = -1;
            switch (winSdkName.hashCode()) {
                case -995541405:
                    if (winSdkName.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 6;
                    }
                    break;

                case -816322610:
                    if (winSdkName.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;

                case 3138:
                    if (winSdkName.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 4;
                    }
                    break;

                case 3432:
                    if (winSdkName.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;

                case 98810:
                    if (winSdkName.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 5;
                    }
                    break;

                case 102199:
                    if (winSdkName.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;

                case 119733:
                    if (winSdkName.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
            }

            // Indexes 0 and 1 get type 1 with no name. Every other case, including a name that
            // matched nothing, gets type 2 with a name fixed per group.
            switch (index) {
                case 0:
                case 1:
                    failedReason.setAdnType(1);
                    break;

                case 2:
                case 3:
                    failedReason.setAdnType(2);
                    failedReason.setAdnName(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;

                case 4:
                    failedReason.setAdnType(2);
                    failedReason.setAdnName(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;

                case 5:
                case 6:
                    failedReason.setAdnType(2);
                    failedReason.setAdnName(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;

                default:
                    failedReason.setAdnType(2);
                    failedReason.setAdnName(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
            }
        }

        return failedReason;
    }

    /**
     * Sends a loss notification through the bidding interface and does nothing when no bidding
     * object was set.
     */
    private void sendLoss() {
        if (bidding == null) {
            return;
        }

        Map<String, Object> biddingResult = new HashMap<>();
        biddingResult.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        biddingResult.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), (int) winEcpm);

        // Winners under either of the two compared names get code 4 when their bid type is 1 or 2,
        // and code 1 otherwise.
        if (TextUtils.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), winSdkName)
                || TextUtils.equals(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), winSdkName)) {
            int code = (winBidType == 1 || winBidType == 2) ? 4 : 1;
            biddingResult.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
        } else {
            // Any other winner, including a null name, gets code "2". Both branches store the code
            // as a String.
            biddingResult.put(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}), "2");
        }

        bidding.sendLossNotification(biddingResult);
    }

}
