// Stand-in for TopOn (AnyThink) SDK's ATSplashAdExtraInfo: the dismiss details (none for a plain ad).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {

    ATSplashAdExtraInfo() {
    }
}
