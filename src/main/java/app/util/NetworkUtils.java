/*
 * Reads connectivity and telephony state for three purposes. It reports whether a network is
 * usable, adds the active link's properties to a JSON object, and names the class of the current
 * connection. getConnectedNetworkType checks mobile before Wi-Fi, and for mobile it delegates to
 * getNetworkClass, which sorts telephony network type codes into a few decoded labels.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

import app.cipher.StringDecoder;

public class NetworkUtils {

    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * the active network's isAvailable flag.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 获取网络拨号属性
     */
   public static void putLinkProperties(Context context, JSONObject jsonObject) {
        if(context == null || jsonObject == null) {
            return;
        }
        try {
            ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
            LinkProperties linkProperties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
            if(linkProperties != null) {
                // The full LinkProperties text is stored as a single string value under a decoded
                // key.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), linkProperties.toString());
            }
        }catch (Throwable throwable) {

        }
    }

    public static String getNetworkClass(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The literal cases are raw network-type codes written as numbers, grouped with the named
        // constants into four labels. Any other code falls through to the final default label.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS: // 1
            case TelephonyManager.NETWORK_TYPE_EDGE: // 2
            case 4: // 4
            case 7: // 7
            case 11: // 11
                return StringDecoder.decode(new byte[]{}, new byte[]{});
                
            case TelephonyManager.NETWORK_TYPE_UMTS: // 3
            case 5: // 5
            case 6: // 6
            case 8: // 8
            case 9: // 9
            case 10: // 10
            case 12: // 12
            case 14: // 14
            case 15: // 15
                return StringDecoder.decode(new byte[]{}, new byte[]{});
                
            case TelephonyManager.NETWORK_TYPE_LTE: // 13
                return StringDecoder.decode(new byte[]{}, new byte[]{});
                
            case TelephonyManager.NETWORK_TYPE_NR: // 20
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Mobile is checked first, so when both mobile and Wi-Fi are connected, the mobile class is
     * returned. When neither is connected, an empty string is returned.
     */
    public static String getConnectedNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo netInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo netInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfoMobile != null && netInfoMobile.isConnected()) {
            return getNetworkClass(context);
        } else if (netInfoWifi != null && netInfoWifi.isConnected()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return "";
        }
    }
    
    public class NetworkTypeNames {
        public static final String NETWORK_CLASS_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String NETWORK_CLASS_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String NETWORK_CLASS_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String NETWORK_CLASS_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String NETWORK_CLASS_WIFI = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
