package app.config;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsResolverTest {

    @Test
    public void withoutHttpDnsAccountFallsBackToSystemDns() throws Exception {
        List<InetAddress> addresses = new HttpDnsResolver().lookup("localhost");

        assertTrue(!addresses.isEmpty());
        assertTrue(addresses.get(0).isLoopbackAddress());
    }
}
