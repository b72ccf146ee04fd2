/*
 * Checks two fixed runtime permissions with ContextCompat.checkSelfPermission; each method returns
 * true only when its permission is granted.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.codec.StringDecoder;

public class PermissionChecker {


    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{})
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same check as hasPermission but against a second permission name; a denied permission yields
     * false.
     */
    public static boolean hasOtherPermission(Context context) {
        return ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{})
        ) == PackageManager.PERMISSION_GRANTED;
    }
}
