/*
 * Configures Alibaba HttpDns once per process and resolves single hosts through it. initHttpDns
 * reads the account id from RemoteConfig and passes the SDK a filter that decides, per host,
 * whether the host bypasses HttpDns. resolveHost builds an HttpDnsService from the same account id
 * and a second remote value, then blocks until it gets both IPv4 and IPv6 results. Both methods
 * depend on RemoteConfig holding an account id; without one, initialisation is skipped and
 * resolution returns null.
 */
package app.map4;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.alibaba.sdk.android.httpdns.Region;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;

import java.util.List;

import org.json.JSONObject;

import StringCipher.StringDecoder;

import ad.report.RemoteConfig;
import app.config3.ConfigManager;
import app.info.DeviceInfo;

public class HttpDnsHelper {
    /**
     * 初始化HttpDns服务
     */
    public static void initHttpDns(boolean debug) {
        // Any Throwable, including SDK errors, is caught and printed, so startup continues without
        // HttpDns.
        try {
            final String accountId = RemoteConfig.getAccountId();
            // Without an account id nothing is configured and the event below is not sent.
            if (TextUtils.isEmpty(accountId)) return;

            // 全局日志开关
            HttpDnsLog.enable(debug);

            // 初始化 HttpDns
            HttpDns.init(accountId, new InitConfig.Builder()
                    .setRegion(Region.DEFAULT)
                    .setEnableHttps(true)
                    .setTimeoutMillis(2000)
                    .setEnableCacheIp(true)
                    .setEnableExpiredIp(true)
                    .setPreResolveAfterNetworkChanged(true)
                    .setNotUseHttpDnsFilter((host) -> {
                        // The filter returns true for hosts that skip HttpDns, so an empty host is
                        // resolved normally.
                        if (TextUtils.isEmpty(host)) return true;
                        if (host.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                            return true; // 不走HttpDns解析
                        // This runs after the prefix test, so a host matching both the startsWith
                        // and the endsWith strings still skips HttpDns.
                        if (host.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            return false; // 走HttpDns解析
                        }

                        // 不解析除此之外的域名
                        final List<String> prefixes = RemoteConfig.getPrefixedValues();
                        if (prefixes != null) {
                            return !prefixes.contains(host);
                        }
                        // With no list, every remaining host skips HttpDns.
                        return true;
                    })
                    .build());

            // Runs only if HttpDns.init returned without throwing.
            DeviceInfo.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * HttpDns解析URL得到IP
     */
    public static HTTPDNSResult resolveHost(Context context, String host) {
        // Returns null rather than throwing when the host, account id or pattern is missing, so
        // callers must handle null.
        if (TextUtils.isEmpty(host)) return null;

        final String accountId = RemoteConfig.getAccountId();
        final String pattern = RemoteConfig.getCurrentValue();
        if (TextUtils.isEmpty(accountId)) return null;
        if (TextUtils.isEmpty(pattern)) return null;

        HttpDnsService service = HttpDns.getService(context, accountId, pattern);
        // The auth time comes from the server clock, converted to whole seconds by integer
        // division; for example, 1700000000123 ms becomes 1700000000.
        service.setAuthCurrentTime(ConfigManager.getServerTimeMillis() / 1000);
        // Blocks the calling thread until the SDK answers, and asks for both address families.
        return service.getHttpDnsResultForHostSync(host, RequestIpType.both);
    }
}
