// Stand-in for Baidu Mobads SDK's ExpressInterstitialAd: only its bidding notices are called; they go nowhere.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

public class ExpressInterstitialAd {

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }
}
