package tracking;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The analytics API client. No analytics server address ships with the app, so the client is
 * built on the reserved, never-resolving ".invalid" host and every call fails before it is sent:
 * the callers take their error path (onFailure).
 */
public final class NetworkClient {
    public static final NetworkClient INSTANCE = new NetworkClient();

    private static final String NO_SERVER = "https://analytics.invalid/";

    public final ApiService apiService;

    private NetworkClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    throw new IOException("no analytics server is configured");
                })
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(NO_SERVER)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.GSON))
                .build()
                .create(ApiService.class);
    }
}
