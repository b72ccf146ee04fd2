/*
 * Reports whether any network that the system lists is connected, printing each network's state
 * and type name to standard output as it scans.
 */
package ad.reward;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cipher.StringCipher;

public class NetworkUtils {
    /**
     * Returns false when the service is unavailable or the list is null or empty. Otherwise it
     * returns true at the first CONNECTED entry, and entries after that one are never printed.
     */
    public static boolean isNetworkConnected(Activity context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringCipher.decryptString(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (allNetworkInfo != null && allNetworkInfo.length > 0) {
            for (int i = 0; i < allNetworkInfo.length; i++) {
                System.out.println(i + StringCipher.decryptString(new byte[]{}, new byte[]{}) + allNetworkInfo[i].getState());
                System.out.println(i + StringCipher.decryptString(new byte[]{}, new byte[]{}) + allNetworkInfo[i].getTypeName());
                if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
}
