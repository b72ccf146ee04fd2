/*
 * Runs the install-attribution flow and supplies the distinct id used by tracking calls.
 * initialize sets up one process-wide instance with the application and config. startAttribution
 * checks that it runs in the main process, marks a request in flight and asks the OAID provider
 * for an id. In the provider's callback, requestAttribution gathers device, property, install,
 * IPv6 and user-agent data into one map and posts it. The requesting flag blocks overlapping
 * requests until the response callback or a build failure clears it.
 */
package tracking;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.mmkv.MMKV;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oaid.OaidProvider;

import org.json.JSONObject;

public class AttributionManager {
    /**
     * Double-checked locking: the volatile field lets the unsynchronized first null check see a
     * fully built instance.
     */
    public volatile static AttributionManager INSTANCE;
    public Application application;
    /**
     * Set from the start of an attribution until AttributionResponseCallback or a failure in
     * requestAttribution resets it; while it is set, startAttribution returns at once without
     * calling the listener.
     */
    public boolean requesting;

    public AnalyticsConfig config;
    /**
     * Cached distinct id; startAttribution overwrites it with its argument, and a null argument
     * makes getDistinctId derive a new one.
     */
    public String distinctId;
    public boolean initialized = false;
    public OaidProvider idProvider;

    public static AttributionManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AttributionManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AttributionManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Throws on a null application or config; after the first success, later calls return without
     * replacing either, so the first config stays in force.
     */
    public void initialize(Application application, AnalyticsConfig config) {
        if (application == null) {
            throw new IllegalArgumentException("Context is null");
        }
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }

        if (initialized) {
            return;
        }


        this.application = application;
        this.config = config;
        MMKV.initialize(application);// mmkv
        idProvider = new OaidProvider();
        initialized = true;
    }

    /**
     * Returns the cached id if there is one. Otherwise it builds the environment, an underscore,
     * then a 16-character slice of the Android id's MD5, or, without an Android id, a yyMMddHHmmss
     * timestamp plus 8 random characters. Returns null and caches nothing when there is no config
     * or the environment is empty.
     */
    public String getDistinctId() {
        if (distinctId != null) {
            return distinctId;
        }
        // {env}_{unison_id}
        if (config != null) {
            String env = config.getEnvironment();
            if (!TextUtils.isEmpty(env)) {
                StringBuilder idBuilder = new StringBuilder(env).append("_");
                String id = null;
                String androidId = DeviceInfo.getAndroidId(application);

                //取md5的第8-23位（包含）

                if (!TextUtils.isEmpty(androidId)) {
                    // md5 gives 32 hex characters, and substring(8, 24) keeps the 16 at indexes 8
                    // to 23, so environment sandbox yields sandbox_ followed by 16 hex digits.
                    id = EventSender.md5(androidId).substring(8, 24);
                }

                // Reached when the Android id is empty; the id part is then 12 timestamp digits
                // followed by 8 random characters, 20 in all.
                if (TextUtils.isEmpty(id)) {
                    // 当前时间加8位随机数字或字母
                    int mRandomChar = 8;

                    SimpleDateFormat dateFmt = new SimpleDateFormat("yyMMddHHmmss");

                    // 生成当前时间:
                    long nowLong = System.currentTimeMillis();
                    Date date = new java.util.Date(nowLong);
                    final StringBuilder builder = new StringBuilder();
                    builder.append(dateFmt.format(date));

                    String base = "";
                    for (int i = 0; i < mRandomChar; i++) {
                        // Each of the 8 rounds picks a digit or a letter with equal odds; letters
                        // are Math.random()*6 added to 'a', so only a to f appear.
                        switch ((int) (Math.random() * 2)) {
                            case 0:
                                // 产生数字的字符串
                                base += (char) (Math.random() * (10) + '0');
                                break;
                            case 1:
                                // 产生小写字母的字符串
                                base += (char) (Math.random() * (6) + 'a');
                                break;
                            default:
                                break;
                        }
                    }

                    builder.append(base);

                    id = builder.toString();

                }

                distinctId = idBuilder.append(id).toString();
                return this.distinctId;
            }
        }
        return distinctId;
    }

    /**
     * Builds the launch_option JSON: the OAID (null or blank becomes empty), package name, first
     * install time (0 if the package lookup fails), both attribution flags from the config, and
     * the Android id. Any other failure stops filling but still returns the keys put so far.
     */
    public final String buildInstallInfo(String oaid) {
        JSONObject install = new JSONObject();
        try {
            Application context = application;
            if (oaid == null || oaid.trim().isEmpty()) {
                oaid = "";
            }
            install.put("oaid", oaid);
            install.put("package_name", context.getPackageName());
            String brand = DeviceInfo.brand;
            //首次安装时间戳
            long firstInstallTime = 0;
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                firstInstallTime = packageInfo.firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            install.put("install_timestamp", firstInstallTime);
            install.put("is_fusion_attribute", config.isFusionAttribution());

            boolean isTencentFusion = config.isTencentFusionAttribution();
            install.put("is_tencent_fusion_attribute", isTencentFusion);
            install.put("android_id", DeviceInfo.getAndroidId(application));
        } catch (Throwable t) {
        }

        return install.toString();
    }

    /**
     * Reports -3 when this process's name differs from the package name or its entry is not found;
     * requesting then stays false, so a later call can try again.
     */
    public void startAttribution(String distinctId, AttributionListener listener) {
        if (requesting) {
            return;
        }

        // 只允许在主进程中发起归因
        boolean isMainProcess = false;
        final Context context = application;
        if (context != null) {
            final ActivityManager activityManager = context.getSystemService(ActivityManager.class);
            if (activityManager != null) {
                int pid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo process : appProcesses) {
                    if (process.pid == pid) {
                        final String packageName = context.getPackageName();
                        isMainProcess = packageName.equals(process.processName);
                        break;
                    }
                }
            }
        }

        if (!isMainProcess) {
            if (listener != null) {
                listener.onError(-3, "请在主进程进行初始化");
            }
            return;
        }

        // Set before the asynchronous OAID lookup, so a second call made during the lookup returns
        // early.
        requesting = true;
        this.distinctId = distinctId;
        if (!initialized) {
            initialize(application, config);
        }

        // The request is built inside the provider's callback, using whatever OAID it delivers.
        idProvider.requestOaid(application, oaid -> requestAttribution(listener,oaid));

    }


    /**
     * Builds the attribution body: distinct_id; event_properties, user_properties and
     * launch_option as JSON text; the ipv6 list; an optional risk_user_reason; and ua. Any
     * exception before the post is enqueued clears requesting and reports -1; after that,
     * AttributionResponseCallback handles the outcome.
     */
    private void requestAttribution( AttributionListener listener,String oaid) {
        try {
            Map<String, Object> map = new HashMap<>();

            // May be null when no environment is configured and no id was passed in.
            map.put("distinct_id", AttributionManager.getInstance().getDistinctId());

            final HashMap<String, Object> items = new HashMap<>();
            final Map<String, Object> prop = config.getCommonProperties();
            if (prop != null && !prop.isEmpty()) {
                items.putAll(prop);
            }

            String propertyDiv = "@";
            Map<String, Object> commonParams = DeviceInfo.commonParams(propertyDiv);
            // Added after the configured common properties, so device parameters win on equal
            // keys.
            items.putAll(commonParams);

            String eventProperties = JsonUtils.toJson(items);

            map.put("event_properties", eventProperties);

            final HashMap<String, Object> property = new HashMap<>();

            final Map<String, Object> prop2 = config.getUserProperties();
            if (prop2 != null && !prop2.isEmpty()) {
                property.putAll(prop2);
            }

            String userProperties = JsonUtils.toJson(property);

            map.put("user_properties", userProperties);

            map.put("launch_option", buildInstallInfo(oaid));
            map.put("ipv6", getIpv6Addresses());

            final AnalyticsConfig config = this.config;
            if (config != null && !TextUtils.isEmpty(config.getRiskUserReason())) {
                map.put("risk_user_reason", config.getRiskUserReason());
            }
            try {
                // A throwaway WebView supplies the default user agent and is destroyed right
                // after; if creating it fails, the ua key is simply left out.
                WebView webView = new WebView(application);
                //ua
                WebSettings webSettings = webView.getSettings();
                // Sent as a one-element set, not as a plain string.
                map.put("ua", Collections.singleton(webSettings.getUserAgentString()));
                webView.destroy();
            } catch (Throwable ignored) {

            }


            NetworkClient.INSTANCE.apiService.postAttribution(map).enqueue(new AttributionResponseCallback(this, listener));
        } catch (Exception e) {
            requesting = false;
            if (listener != null) {
                listener.onError(-1, "未知错误");
            }
        }
    }

    /**
     * Collects non-loopback IPv6 addresses and skips link-local ones that start with fe80:. Any
     * failure ends the scan and returns what was found so far, which may be an empty list.
     */
    public final List<String> getIpv6Addresses() {
        List<String> ipv6Addresses = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address) {
                        String ipv6 = inetAddress.getHostAddress();
                        if (!TextUtils.isEmpty(ipv6) && !ipv6.startsWith("fe80:")) {
                            ipv6Addresses.add(ipv6);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return ipv6Addresses;
    }
}
