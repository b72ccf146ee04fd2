/*
 * Turns a raw response into a ResultListener call: success with the text of the body's data
 * object, or an error code and message.
 */
package tracking;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseBodyCallback implements Callback<ResponseBody> {
    public final ResultListener callback;

    public ResponseBodyCallback(AttributionManager attributionManager, ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        if (callback != null) {
            callback.onError(-1, t.getMessage());
        }
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        // The HTTP status and message are the fallback error; Retrofit gives a null body for
        // unsuccessful responses, so those reach onError unchanged.
        int code = response.code();
        String msg = response.message();
        ResponseBody data = null;
        try {
            data = response.body();
            //下载成功解析内容
            if (data != null) {
                String content = data.string();
                JSONObject contentJson = new JSONObject(content);
                JSONObject resultJson = contentJson.optJSONObject("data");
                if (resultJson != null) {
                    if (callback != null) {
                        callback.onSuccess(resultJson.toString());
                    }
                    return;
                } else {
                    // A parsed body without a data object replaces the fallback with its own code
                    // and message, which become 0 and an empty string when absent.
                    code = contentJson.optInt("code");
                    msg = contentJson.optString("message");
                }
            }
        } catch (Throwable ignored) {

        } finally {
            // The body is closed on every path, including the success return.
            if (data != null) {
                data.close();
            }
        }

        if (callback != null) {
            callback.onError(code, msg);
        }
    }
}
