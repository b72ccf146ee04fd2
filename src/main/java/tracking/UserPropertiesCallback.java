package tracking;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Tells an EventCallback how sending the user properties went: any 2xx answer is success. */
public class UserPropertiesCallback implements Callback<ResponseBody> {
    private final EventCallback callback;

    public UserPropertiesCallback(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (body != null) {
            body.close();
        }
        if (callback == null) {
            return;
        }
        if (response.isSuccessful()) {
            callback.onSuccess();
        } else {
            callback.onFailed(response.code(), response.message());
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        if (callback != null) {
            callback.onFailed(-1, t.getMessage());
        }
    }
}
