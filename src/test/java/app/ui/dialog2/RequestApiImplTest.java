package app.ui.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.bridge5.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class RequestApiImplTest {

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();

    /** A local server answering every request with the given status and body, recording method and query. */
    private String serve(int httpStatus, String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(httpStatus, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static class Answer implements JsBridge.Callback2 {
        final List<Object> got = new ArrayList<>();

        @Override
        public void onSuccess(JSONObject json) {
            got.add(json);
        }

        @Override
        public void onError(String message) {
            got.add("error:" + message);
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 300 && got.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void webPageRequestGetsServerAnswer() throws Exception {
        String base = serve(200, "{\"status\":0,\"model\":{\"city\":\"Hangzhou\"}}");
        Answer answer = new Answer();

        new RequestApiImpl().callService(base, "/weather", new JSONObject().put("id", 7), answer);
        answer.await();

        assertEquals(List.of("GET /weather?id=7"), requests);
        assertEquals(1, answer.got.size());
        JSONObject json = (JSONObject) answer.got.get(0);
        assertEquals("Hangzhou", json.getJSONObject("model").getString("city"));
    }

    @Test
    public void failedRequestGivesErrorWithServerBody() throws Exception {
        String base = serve(500, "busy");
        Answer answer = new Answer();

        new RequestApiImpl().callHandler(base, "/report", new JSONObject().put("id", 7), answer);
        answer.await();

        assertTrue(requests.get(0).startsWith("POST /report"));
        assertEquals(List.of("error:busy"), answer.got);
    }
}
