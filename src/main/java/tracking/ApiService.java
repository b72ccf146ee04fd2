/*
 * Retrofit endpoints for the backend. Attribution posts a map and reads a map back; event and user
 * tracking post maps and return raw bodies; the config fetch sends query parameters with GET.
 */
package tracking;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {
    @POST("/api/metadata/attribution/androidmp")
    Call<Map<String, Object>> postAttribution(@Body Map<String, Object> body);

    @POST("/api/metadata/collection/eventtrack")
    Call<ResponseBody> trackEvent(@Body Map<String, Object> body);

    @POST("/api/metadata/collection/usertrack")
    Call<ResponseBody> trackUser(@Body Map<String, Object> body);

    @GET("/api/metadata/setting/config")
    Call<ResponseBody> fetchConfig(@QueryMap Map<String, String> customParams);
}
