/*
 * Requests version data through UrlPolicy's client, parses the JSON reply into an UpdateResponse
 * and hands its model to the given ValueListener.
 */
package app.remote;

import com.app.data.bean.UpdateResponse;

import org.json.JSONObject;

import data.DataSource;

import app.ads.LoadCallback;

import app.ui.corner.ValueListener;

import app.http.UrlPolicy;

public class RemoteLoader implements DataSource {
    @Override
    public void load(ValueListener listener){
        UrlPolicy.getClient().requestVersion(new LoadCallback() {
            // Errors are ignored, so the listener is never called when the request fails.
            @Override
            public void onError(int code, String error, String alertMsg) {

            }

            @Override
            public void onSuccess(String result) {
                // A parse failure, or any exception thrown by the listener, is caught and
                // discarded; the listener gets a value only when parsing succeeds and it is
                // non-null.
                try {
                    JSONObject json = new JSONObject(result);
                    UpdateResponse response = new UpdateResponse();
                    response.jsonObjToJavaBean(json);

                    if (listener != null) {
                        listener.onValue(response.getModel());
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

}
