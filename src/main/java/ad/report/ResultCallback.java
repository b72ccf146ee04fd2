/*
 * Callback through which a listener receives the loaded AdConfig via onLoaded.
 */
package ad.report;

import com.app.main.ui2.AdConfig;

public interface ResultCallback {

    void onLoaded(AdConfig config);
}
