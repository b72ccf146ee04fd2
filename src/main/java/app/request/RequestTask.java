package app.request;

import java.io.IOException;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.callback.ObjectCallback;
import app.task.TaskRunner;

/**
 * One request of app.net.HttpService whose answer is a JSON object: run on the given client, the reply parsed
 * and handed to the callback on the main thread (an HTTP error, a failed call or a reply that is not a JSON
 * object goes to onError).
 */
public class RequestTask {
    private final Request request;
    private final ObjectCallback callback;

    public RequestTask(Request request, ObjectCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public void execute(OkHttpClient client) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                error(-1, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        error(r.code(), r.message());
                        return;
                    }
                    ResponseBody body = r.body();
                    JSONObject json = new JSONObject(body == null ? "" : body.string());
                    if (callback != null) {
                        TaskRunner.post(() -> callback.onSuccess(json));
                    }
                } catch (Exception e) {
                    error(-1, e.getMessage());
                }
            }
        });
    }

    private void error(int code, String message) {
        if (callback != null) {
            TaskRunner.post(() -> callback.onError(code, message));
        }
    }
}
