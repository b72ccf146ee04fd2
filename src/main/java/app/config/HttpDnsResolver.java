/*
 * Resolves host names for OkHttp by asking an HTTPDNS helper first, using an Android context taken
 * from the ad SDK manager. It falls back to the system resolver when there is no context, the
 * helper returns nothing, no addresses come back, or any step throws.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

import app.map4.HttpDnsHelper;
import app.ads2.AdSdkManager;
import app.codec.StringDecoder;

public class HttpDnsResolver implements Dns {

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        // With no context yet, HTTPDNS is skipped and the lookup goes straight to the system
        // resolver at the end.
        Context context = AdSdkManager.getInstance().getContext();
        if (context != null) {
            try {
                // 通过HTTPDNS解析域名
                HTTPDNSResult resultdns = HttpDnsHelper.resolveHost(context, host);
                if (resultdns != null) {
                    // IPv4 entries are added before IPv6 ones, so the returned list keeps IPv4
                    // addresses ahead of IPv6.
                    List<InetAddress> inetAddressList = new ArrayList<>();
                    if (resultdns.getIps() != null) {
                        for (String ipAddress : resultdns.getIps()) {
                            // An entry that getByName cannot turn into an address throws, and the
                            // catch below then sends the whole host to the system resolver.
                            inetAddressList.add(InetAddress.getByName(ipAddress));
                        }
                    }
                    if (resultdns.getIpv6s() != null) {
                        for (String ipAddress : resultdns.getIpv6s()) {
                            inetAddressList.add(InetAddress.getByName(ipAddress));
                        }
                    }
                    // An empty list is never returned; that case falls through to the system
                    // resolver.
                    if (!inetAddressList.isEmpty()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + inetAddressList;
                        return inetAddressList;
                    } else {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + host;
                    }
                }
            } catch (Throwable t) {
                // Because Throwable is caught, errors as well as exceptions in the HTTPDNS path
                // end in the system lookup rather than failing the call.
                t.printStackTrace();
            }
        }
        // 返回默认的解析结果
        return Dns.SYSTEM.lookup(host);
    }
}
