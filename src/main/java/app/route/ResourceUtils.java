/*
 * Looks up app resource ids by name through Android's getIdentifier, reads static fields by
 * reflection from a class named after the package plus a decoded suffix, and loads icon bitmaps.
 * Every lookup catches its failures and returns 0 or null instead of throwing. getIconId and
 * loadBitmap share one fallback chain: the given name through getResourceId2, then getResourceId7,
 * then a fixed decoded name through getResourceId2, and finally the application icon from
 * PackageManager. loadBitmap can try a cached file before all of these.
 */
package app.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.lang.reflect.Field;

import cipher.StringDecoder;

public class ResourceUtils {

    /**
     * Returns 0 for a null context or any exception; getIdentifier also returns 0 for an unknown
     * name, so callers treat 0 as not found.
     */
    private static int getIdentifier(Context context, String path, String variable) {
        if (context != null) {
            try {
                return context.getResources().getIdentifier(path, variable, context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static final int[] getResourceArray(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            // Reads a static field by name from a class located at runtime; a missing class, a
            // missing field or a wrong type (for example, a field that is not an int[]) is caught
            // and gives null.
            final Field field = Class.forName(context.getPackageName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{})).getDeclaredField(name);
            return (int[]) field.get(null);
        } catch (Throwable ignore) {
        }
        return null;
    }

    public static final int getResourceField(Context context, String name) {
        if (context == null) {
            return 0;
        }
        try {
            final Field field = Class.forName(context.getPackageName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{})).getDeclaredField(name);
            // A field value that is null or not an Integer fails here, lands in the catch, and
            // returns 0.
            return (Integer) field.get(null);
        } catch (Throwable ignore) {
        }
        return 0;
    }

    /**
     * 加载资源图片
     * @param context 上下文
     * @param name 资源名
     */
    public static Bitmap getBitmap(Context context, String name) {
        // No cache lookup, so the directory and key arguments are unused.
        return loadBitmap(context,  false, null, null, name);
    }

    /**
     * Every numbered getResourceIdN method delegates to getIdentifier with a decoded resource type
     * string.
     */
    public static int getResourceId1(Context context, String aInt) {
        return getIdentifier(context, aInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceId2(Context context, String aInt) {
        return getIdentifier(context, aInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Bitmap loadBitmap(Context context, boolean cache, String directory, String key, String name) {
        Bitmap icon = null;
        try {
            // 先判断缓存文件是否存在，发现直接使用
            if (cache) {
                // No separator is inserted between directory and hash: directory "/cache/" with a
                // key hashing to 99 reads "/cache/99". A null key throws here, and the method
                // returns null.
                icon = BitmapFactory.decodeFile(directory + key.hashCode());
            }
            // 获取图标
            if (icon == null) {
                int invoke = 0;
                if (!TextUtils.isEmpty(name)) {
                    invoke = getResourceId2(context, name);
                    if (invoke == 0) {
                        invoke = getResourceId7(context, name);
                    }
                }
                // Reached when name is empty or both name lookups failed; tries one fixed fallback
                // name.
                if (invoke == 0) {
                    invoke = getResourceId2(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (invoke == 0) {
                    // Last resort: the application's own icon, taken from its ApplicationInfo.
                    invoke = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                // A zero id here means every step failed, so null is returned; decodeResource can
                // also return null if the resource cannot be decoded as a bitmap.
                if (invoke != 0) {
                    icon = BitmapFactory.decodeResource(context.getResources(), invoke);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    public static int getResourceId3(Context context, String aInt) {
        return getIdentifier(context, aInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceId4(Context context, String aInt) {
        return getIdentifier(context, aInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断资源Id的三种方式，取三次值Icon不为空
     *
     * @param context 上下文
     */
    public static int getIconId(Context context, String icon) {
        // Follows the same chain as loadBitmap but returns the id instead of decoding it; with a
        // null context the final PackageManager step throws, and 0 is returned.
        int invoke = 0;
        try {
            if (!TextUtils.isEmpty(icon)) {
                invoke = getResourceId2(context, icon);
                if (invoke == 0) {
                    invoke = getResourceId7(context, icon);
                }
            }
            if (invoke == 0) {
                invoke = getResourceId2(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (invoke == 0) {
                invoke = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invoke;
    }

    public static int getResourceId5(Context context, String aInt) {
        return getIdentifier(context, aInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceId6(Context context, String aInt) {
        return getIdentifier(context, aInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceId7(Context context, String aInt) {
        return getIdentifier(context, aInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceId8(Context context, String aInt) {
        return getIdentifier(context, aInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceId9(Context context, String aInt) {
        return getIdentifier(context, aInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getResourceId10(Context context, String aInt) {
        return getIdentifier(context, aInt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
