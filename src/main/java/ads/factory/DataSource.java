/*
 * Declares a paged JSON data source that reports each fetch to a listener passed per call or
 * registered with it.
 */
package ads.factory;

import org.json.JSONObject;

public interface DataSource {

    void fetchData(int page, OnDataListener listener);

    void addOnDataListener(OnDataListener listener);

    void removeOnDataListener(OnDataListener listener);

    interface OnDataListener {
        void onDataReceived(JSONObject responseObj);
    }
}
