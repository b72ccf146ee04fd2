/*
 * Ends an attribution request: clears the manager's requesting flag, then gives the listener
 * either the JSON text of the response's data.match_info or an error.
 */
package tracking;

import androidx.annotation.NonNull;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttributionResponseCallback implements Callback<Map<String, Object>> {
    public final AttributionManager manager;
    public final AttributionListener listener;

    public AttributionResponseCallback(AttributionManager manager, AttributionListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Call<Map<String, Object>> call, @NonNull Throwable t) {
        // -2 marks a transport failure and carries the throwable's message, which may be null.
        manager.requesting = false;
        if (listener != null) {
            listener.onError(-2, t.getMessage());
        }
    }

    @Override
    public void onResponse(
            @NonNull Call<Map<String, Object>> call, @NonNull Response<Map<String, Object>> response) {
        // Cleared before the listener check, so a null listener still frees the next request.
        manager.requesting = false;
        if (listener != null) {
            final Map<String, Object> result = response.body();
            if (result != null) {
                try {
                    Object data = result.get("data");
                    // A missing or non-map data value throws here and falls through to error 500,
                    // as does a null body.
                    Object data3 = ((Map<?, ?>) data).get("match_info");
                    String matchInfo = JsonUtils.toJson(data3);
                    listener.onSuccess(matchInfo);
                    return;
                } catch (Throwable ignored) {

                }
            }
            listener.onError(500, "返回数据异常");
        }
    }
}
