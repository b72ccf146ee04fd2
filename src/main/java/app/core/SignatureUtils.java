/*
 * Compares a digest of the app's first signing certificate with an expected string and, on a
 * mismatch, ends the app's tasks and the process. toHexDigest hashes the bytes with a
 * MessageDigest algorithm named by a decoded string and hex-encodes the result. exitApp finishes
 * each app task and then calls System.exit. Failures at any step are printed and swallowed, so an
 * exception leaves the app running.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.List;

import app.auth3.StringDecryptor;

public class SignatureUtils {

    /**
     * Returns an empty or partial string if the algorithm lookup or the hashing throws, because
     * the builder is returned either way.
     */
    public static String toHexDigest(byte[] input){
        StringBuilder stringBuilder = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[]{},new byte[]{}));
            messageDigest.reset();
            messageDigest.update(input);
            byte[] digested = messageDigest.digest();
            for (byte b:digested){
                // Masks sign extension, so byte -1 becomes 255, which is hex "ff".
                int value = b & 0xff;
                // Values below 16 give a single hex digit, and a decoded prefix is appended before
                // it; for example, value 10 gives the prefix, then "a".
                if (Integer.toHexString(value).length() == 1){
                    stringBuilder.append(StringDecryptor.decryptString(new byte[]{},new byte[]{}));
                    stringBuilder.append(Integer.toHexString(value));
                }else {
                    stringBuilder.append(Integer.toHexString(value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static void verifySignature(Context context, String signature){
        try {
            // An empty expected signature skips the check entirely.
            if (TextUtils.isEmpty(signature)) return;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only signatures[0] is compared; a decoded substring is stripped from the expected
            // string, and the match ignores case.
            if (signatures != null && signatures.length > 0) {
                // 签名摘要不一致时退出应用
                if (!toHexDigest(signatures[0].toByteArray()).equalsIgnoreCase(signature.replace(StringDecryptor.decryptString(new byte[]{},new byte[]{}), ""))){
                    exitApp(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each task is finished and removed from recents before System.exit ends the process.
     */
    public static void exitApp(Context context){
        try {
            ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecryptor.decryptString(new byte[]{},new byte[]{}));
            List<ActivityManager.AppTask> appTasks = manager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                appTask.finishAndRemoveTask();
                StringDecryptor.decryptString(new byte[]{},new byte[]{});
                StringDecryptor.decryptString(new byte[]{},new byte[]{});
            }
            StringDecryptor.decryptString(new byte[]{},new byte[]{});
            StringDecryptor.decryptString(new byte[]{},new byte[]{});
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
