/*
 * Stores a ringtone URI by writing it into Settings.System keys, each write guarded by a
 * comparison of Build.BRAND against a decoded name. When no branch set handled, it falls back to a
 * key from getRingtoneSettingName. Each branch swallows its own exception, so a failing write
 * never stops later branches. The method returns false only if that fallback throws.
 */
package app.location2;

import android.content.ContentResolver;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings.System;
import android.text.TextUtils;

import app.codec.StringDecoder;

public class RingtoneSetter {

    /**
     * Always returns null, so the fallback at the end writes nothing, because TextUtils.isEmpty
     * treats null as empty.
     */
    private static String getRingtoneSettingName(Context context) {
        return null;
    }

    // Writes the ringtone into brand-specific system settings
    public static boolean setRingtone(Context context, Uri uri, String ringtoneName) {
        String settingName = null;
        ContentResolver resolver = context.getContentResolver();
        String uriString;
        // A null uri is written as an empty string in the Settings.System writes, but the
        // RingtoneManager branch passes the null uri itself.
        if (uri == null) {
            uriString = "";
        } else {
            uriString = uri.toString();
        }
        boolean handled = false;

        // The branches are separate ifs rather than else-ifs, so a brand that matches several
        // comparisons gets every matching write.
        if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(
                new byte[]{
                },
                new byte[]{}))) {
            try {
                System.putString(context.getContentResolver(), StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{}), uriString);
                handled = true;
            } catch (Exception e) {
            }
        }

        if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(
                new byte[]{
                },
                new byte[]{}))) {
            try {
                System.putString(context.getContentResolver(), StringDecoder.decode(
                                new byte[]{
                                },
                                new byte[]{}),
                        uriString);
                handled = true;
            } catch (Exception e) {
            }
        }

        String brand = Build.BRAND;
        // This branch also stores ringtoneName. It sets handled after the try, so it counts as
        // handled even when either putString throws.
        if (brand.equalsIgnoreCase(StringDecoder.decode(
                new byte[]{
                },
                new byte[]{})) || brand.equalsIgnoreCase(StringDecoder.decode(
                new byte[]{
                },
                new byte[]{}))) {
            try {
                System.putString(context.getContentResolver(), StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{}),
                        uriString);
                System.putString(context.getContentResolver(), StringDecoder.decode(
                                new byte[]{
                                },
                                new byte[]{}),
                        ringtoneName);
            } catch (Exception e) {
            }

            handled = true;
        }

        if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(
                new byte[]{
                },
                new byte[]{}))) {
            try {
                System.putString(resolver, StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{}), uriString);
                handled = true;
            } catch (Exception e) {
            }
        }

        if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(
                new byte[]{
                },
                new byte[]{}))) {
            try {
                System.putString(resolver, StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{}), uriString);
                handled = true;
            } catch (Exception e) {
            }
        }

        if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(
                new byte[]{
                },
                new byte[]{}))) {
            try {
                // This branch writes through RingtoneManager with the raw uri instead of a
                // Settings.System key, and any failure is swallowed like the rest.
                RingtoneManager.setActualDefaultRingtoneUri(context, 128, uri);
                handled = true;
            } catch (Exception e) {
            }
        }

        if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(
                new byte[]{
                },
                new byte[]{}))) {
            try {
                // Both keys get the same uriString. If the first write throws, the second is
                // skipped and handled keeps its previous value.
                System.putString(context.getContentResolver(), StringDecoder.decode(
                                new byte[]{
                                },
                                new byte[]{}),
                        uriString);
                System.putString(context.getContentResolver(), StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{}), uriString);
                handled = true;
            } catch (Exception e) {
            }
        }

        // Reached only when no brand branch set handled.
        if (!handled) {
            try {
                settingName = getRingtoneSettingName(context);
                if (!TextUtils.isEmpty(settingName)) {
                    System.putString(context.getContentResolver(), settingName, uriString);
                }
            } catch (Exception e) {
                // This is the only path that returns false.
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
