// Stand-in for Kuaishou ad SDK's BaseKSAd: the common face of every loaded ad; no extra info is delivered.
package com.kwad.sdk.api;

import java.util.Map;

public interface BaseKSAd {

    Map<String, Object> getMediaExtraInfo();
}
