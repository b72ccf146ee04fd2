// Stand-in for TopOn (AnyThink) SDK's ATNetworkConfirmInfo: the download-confirm data (the download
// callback that carries it never fires by itself).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
