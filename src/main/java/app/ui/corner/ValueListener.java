/*
 * Callback interface that hands a single UpdateInfo value to whoever implements it.
 */
package app.ui.corner;

import com.zalsaria.umaqob.UpdateInfo;

public interface ValueListener {
    void onValue(UpdateInfo value);
}
