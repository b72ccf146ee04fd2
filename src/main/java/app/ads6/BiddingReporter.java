/*
 * Reports the outcome of one bidding round for a single ad. The constructor reads an AdExtInfo
 * from the slot's ext data, and report acts only once per instance. On a win it builds an ordered
 * map with a source code, a price, the exposure time and a bid type, and passes it to
 * biddingSuccess on whichever supported ad response type the object is. On a loss it only stores
 * the ad in the AdExtInfo. setExtInfo copies a title into that same AdExtInfo.
 */
package app.ads6;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.LinkedHashMap;

import app.util.StringDecoder;

public class BiddingReporter {

    private final app.ads8.AdExtInfo adInfo;
    private boolean biddingDone;

    public BiddingReporter(AdSlot adSlot) {
        // A null slot leaves adInfo null, which makes report and setExtInfo do nothing.
        adInfo = null != adSlot ? app.ads8.AdExtInfo.getReporter(adSlot.getExt()) : null;
    }

    private void sendBiddingResult(Object windAd, LinkedHashMap<String, Object> extras) {
        // The listener is empty, so whatever the SDK passes back after the bidding call is
        // ignored.
        BiddingListener biddingListener = (asdkBiddingType, asdkAdnId, asdkAdnName) -> { };

        // An object of none of the five listed types is dropped without sending anything.
        if (windAd instanceof ExpressResponse) {
            ((ExpressResponse)windAd).biddingSuccess(extras, biddingListener);
        } else if (windAd instanceof NativeResponse) {
            ((NativeResponse)windAd).biddingSuccess(extras, biddingListener);
        } else if (windAd instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd)windAd).biddingSuccess(extras, biddingListener);
        } else if (windAd instanceof SplashAd) {
            ((SplashAd)windAd).biddingSuccess(extras, biddingListener);
        } else if (windAd instanceof RewardVideoAd) {
            ((RewardVideoAd)windAd).biddingSuccess(extras, biddingListener);
        }
    }

    /**
     * Returns 0 when there is no ext info or the second-price source is empty. Otherwise the
     * comparisons run in order and the first match decides.
     */
    private int getSourceCode() {
        if (null == adInfo) {
            return 0;
        }
        String secondPriceSource = adInfo.getSecondPriceSource();
        if (TextUtils.isEmpty(secondPriceSource)) {
            return 0;
        }
        // 将二价来源映射为上报编码，未知来源为10
        if (secondPriceSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || secondPriceSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return 1;
        } else if (secondPriceSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || secondPriceSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return 2;
        } else if (secondPriceSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || secondPriceSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return 3;
        } else if (secondPriceSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return 4;
        } else if (secondPriceSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return 5;
        } else if (secondPriceSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return 9;
        }
        return 10;
    }

    public void report(Object ad, boolean result) {
        if (null == ad || null == adInfo) {
            return;
        }
        // The flag is set before the win/loss branch, so any second call is ignored, even after a
        // first call that reported a loss.
        if (biddingDone) {
            return;
        }
        biddingDone = true;
        if (result) {
            int sourceCode = getSourceCode();
            LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
            ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceCode);
            // The second price is used when it is above zero after the int cast; otherwise the win
            // eCPM goes under the same key.
            int ecpm= (int) adInfo.getSecondEcpm();
            if(ecpm>0){
                ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            }else{
                ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getWinEcpm());
            }
            ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getExposureTime());
            // A second bid type of 0 is sent as 1, and any other value is sent as 3.
            if(adInfo.getSecondBidType()==0)
                ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            else
                ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            sendBiddingResult(ad, ext);
        } else {
            // A loss sends nothing to the SDK; the ad is only kept in the ext info.
            adInfo.setNativeAd(ad);
        }
    }

    public void setExtInfo(String title) {
        if (null != adInfo) {
            adInfo.setAdTitle(title);
        }
    }

}
