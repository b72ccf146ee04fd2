package app.pay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ParamInterceptorTest {

    private final ParamInterceptor interceptor = new ParamInterceptor() {
        @Override
        public Response intercept(Chain chain) {
            throw new UnsupportedOperationException();
        }
    };

    @Test
    public void collectsQueryAndJsonBodyParamsSortedByKey() {
        Request request = new Request.Builder()
                .url("https://api.example.com/v1/route?city=Beijing&empty=&app=map")
                .post(RequestBody.create("{\"token\":\"t1\",\"page\":\"2\"}", MediaType.parse("application/json")))
                .build();

        Map<String, Object> params = interceptor.collectParams(request);

        assertEquals(List.of("app", "city", "page", "token"), new ArrayList<>(params.keySet()));
        assertEquals("Beijing", params.get("city"));
        assertEquals("t1", params.get("token"));
    }
}
