// Stand-in for Baidu Mobads SDK's BiddingListener: the answer to a bidding notice (never sent by the
// plain ads, which report bids nowhere).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {

    void onBiddingResult(boolean result, String msg, HashMap<String, Object> remoteParam);
}
