/*
 * Single-method callback that hands a PageState result to its implementer.
 */
package ad.feed;

import app.inset.PageState;

public interface AdResultCallback {

    void onResult(PageState result);
}
