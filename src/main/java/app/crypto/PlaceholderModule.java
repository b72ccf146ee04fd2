/*
 * Subclass of AdSdkProvider whose initialize step does nothing.
 */
package app.crypto;

import app.sdk.AdSdkProvider;

public class PlaceholderModule extends AdSdkProvider {
    @Override
    public void initialize() {
        // Placeholder
    }
}
