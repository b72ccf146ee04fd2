/*
 * Computes a fingerprint of the app's signing certificate as uppercase hex, using a digest
 * algorithm the caller names, such as SHA-256.
 */
package ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

public class SignatureUtils {

    public static String getSignatureHash(Context context, String alg) {
        try {
            Signature[] signs = getPackageSignatures(context);
            // Only the first signature is hashed; a missing array, an empty one or an unknown
            // algorithm all end as null through the catch.
            if (signs == null) return null;
            MessageDigest md = MessageDigest.getInstance(alg);
            Signature sign = signs[0];
            byte[] bytes = sign.toByteArray();
            byte[] digest = md.digest(bytes);

            StringBuilder fingerprint = new StringBuilder();
            for (byte currentByte : digest) {
                // Masking with 0xFF avoids sign extension; byte 0x0A gives "a", upper-cased to "A"
                // and padded to "0A", so each byte becomes two characters.
                String append = Integer.toHexString(0xFF & currentByte)
                        .toUpperCase(Locale.US);
                if (append.length() == 1) fingerprint.append('0');
                fingerprint.append(append);
            }
            return fingerprint.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取应用包签名信息
     */
    private static Signature[] getPackageSignatures(Context context) {
        try {
            // Any lookup failure returns null, which getSignatureHash passes on as null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (Exception e) {
            return null;
        }
    }
}
