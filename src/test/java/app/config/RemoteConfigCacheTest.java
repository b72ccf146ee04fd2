package app.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigCacheTest {

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            hits.incrementAndGet();
            byte[] body = "{\"status\":0,\"model\":{\"theme\":\"dark\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fetchesOnceForWaitingListenersThenServesFromCache() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
        List<JSONObject> first = new ArrayList<>();
        List<JSONObject> second = new ArrayList<>();

        RemoteConfigCache.getInstance().getConfigFromUrl(url, first::add);
        RemoteConfigCache.getInstance().getConfigFromUrl(url, second::add);
        for (int i = 0; i < 250 && second.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, hits.get());
        assertEquals("dark", first.get(0).getString("theme"));
        assertEquals("dark", second.get(0).getString("theme"));

        List<JSONObject> later = new ArrayList<>();
        RemoteConfigCache.getInstance().getConfigFromUrl(url, later::add);
        assertEquals("dark", later.get(0).getString("theme"));
        assertEquals(1, hits.get());
    }
}
