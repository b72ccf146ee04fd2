// Stand-in for Kuaishou ad SDK's KsLocation: the location type a KsCustomController may hand the SDK.
package com.kwad.sdk.api;

public class KsLocation {
}
