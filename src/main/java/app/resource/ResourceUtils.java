/*
 * Looks up Android resources and assets by name for the running app. Most id lookups go through
 * getIdentifier, which asks Resources.getIdentifier with the app's own package name and turns a
 * null context or any exception into 0; the type string it passes comes from StringFogDecryptor.
 * getIconId and loadCachedBitmap chain these lookups and end with the package's declared icon.
 * copyAssets mirrors an asset tree onto disk by recursion. The reflection helpers read static
 * fields from a class named by the package name plus a suffix from StringFogDecryptor.
 */
package app.resource;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.app.core.App;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;

import app.auth3.StringFogDecryptor;

public class ResourceUtils {
    /**
     * 通过名称动态获取资源ID-context为空或出错时返回0
     **/
    private static int getIdentifier(Context context, String name, String type) {
        // 0 is the platform's not-found id, so both failure paths return the value callers already
        // test for.
        int resId = 0;
        if (context != null) {
            try {
                Resources resources = context.getResources();
                // Only the context's own package is searched.
                resId = resources.getIdentifier(name, type, context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resId;
    }

    /**
     * 通过名称获取资源ID
     **/
    public static int getResourceId(Context context, String name) {
        // The single-line lookups in this class differ only in the type string handed to
        // getIdentifier; a null context gives 0.
        return getIdentifier(context, name, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * 通过名称获取资源ID
     **/
    public static int getResourceIdByName(Context context, String name) {
        return getIdentifier(context, name, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * 通过名称获取资源ID
     **/
    public static int lookupResourceId(Context context, String name) {
        return getIdentifier(context, name, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * 动态加载应用图标
     **/
    public static int getIconId(Context context, String iconName) {
        int resId = 0;
        try {
            // A null or empty name skips the named lookups and goes straight to the fallbacks.
            if (!TextUtils.isEmpty(iconName)) {
                resId = findResourceIdByName(context, iconName);
                // The second lookup, with its own type string, runs only when the first found
                // nothing.
                if (resId == 0) resId = findNamedResourceId(context, iconName);
            }
            if (resId == 0)
                resId = findResourceIdByName(context, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            // Last resort is the icon the package manager lists for this package. A null context
            // reaches this call, throws, and ends with 0.
            if (resId == 0)
                resId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * 动态获取资源ID
     */
    public static int getNamedResourceId(Context context, String name) {
        return getIdentifier(context, name, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * 动态获取资源ID
     */
    public static int findNamedResourceId(Context context, String name) {
        return getIdentifier(context, name, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * 动态获取资源ID
     */
    public static int findResourceIdByName(Context context, String name) {
        return getIdentifier(context, name, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * 复制Assets文件夹目录结构
     **/
    public static boolean copyAssets(Context context, String assetsPath, String savePath) {
        // 验证资源路径
        if (TextUtils.isEmpty(assetsPath)) {
            // An empty path returns false without touching disk.
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            return false;
        }

        try {
            // 获取指定路径下的直接子项
            String[] children = context.getAssets().list(assetsPath);

            // AssetManager.list gives the entries of a folder and an empty array for a plain file.
            // A non-empty result is therefore walked as a directory, and anything else is copied
            // as a file.
            if (children != null && children.length > 0) {
                // 处理目录，递归复制子目录
                for (String child : children) {
                    // For example, assetsPath "web" with child "a.js" and savePath "/data/x"
                    // recurses with "web/a.js" and "/data/x/a.js".
                    String childPath = assetsPath + File.separator + child;
                    String targetPath = savePath + File.separator + child;
                    // Child results are not checked, so a directory reports true even if some of
                    // its files were not copied.
                    copyAssets(context, childPath, targetPath);
                }
                return true;
            } else {
                // 处理文件复制
                File targetFile = new File(savePath);
                // An existing target counts as success and is not overwritten, so repeat calls
                // copy only what is missing.
                if (targetFile.exists()) {
                    return true;
                }

                // 创建目标目录
                File parentDir = targetFile.getParentFile();
                // Missing parent folders are created first; if that fails the method returns
                // false.
                if (!parentDir.exists() && !parentDir.mkdirs()) {
                    StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                    StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
                    return false;
                }

                // 执行文件复制
                InputStream inputStream = new BufferedInputStream(context.getAssets().open(assetsPath));
                OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));

                byte[] buffer = new byte[1024];
                int bytesRead;
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                outputStream.flush();
                inputStream.close();
                outputStream.close();

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any error, such as an asset that cannot be opened, is printed and reported as false.
            return false;
        }
    }

    /**
     * 判断Asset是否存在
     **/
    public static boolean hasAsset(Context context, String folderName, String fileName) {
        try {
            // 获取 assets 目录下的文件列表
            String[] files = context.getAssets().list(folderName);
            // Only an exact, case-sensitive name in that one folder matches; subfolders are not
            // searched.
            for (String file : files) {
                if (file.equals(fileName)) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 加载应用图标
     **/
    public static Bitmap getIconBitmap(Context context, String iconName) {
        // Caching is off, so the cache path and key are never read.
        return loadCachedBitmap(context, false, null, null, iconName);
    }

    /**
     * JSON text from an embedded config: text that already starts as JSON is returned as it is,
     * anything else is read as Base64 of UTF-8 JSON.
     */
    public static String decodeJson(String text) {
        // Null or empty input comes back unchanged.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String trimmed = text.trim();
        // Only the first non-blank character decides: "  {\"a\":1}" returns "{\"a\":1}". Anything
        // else must be valid Base64, or decode throws IllegalArgumentException.
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return trimmed;
        }
        return new String(android.util.Base64.decode(trimmed, android.util.Base64.DEFAULT),
                java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String readAssetText(String filePath) {
        StringBuilder content = new StringBuilder();
        // Reads through the application instance, not a passed context, so it needs App.instance
        // to be set.
        AssetManager assetManager = App.instance.getAssets();

        // Try-with-resources closes all three readers even when reading fails.
        try (InputStream inputStream = assetManager.open(filePath);
             InputStreamReader streamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(streamReader)) {

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Line breaks are dropped, so lines "a" and "b" yield "ab".
                content.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the text read so far is discarded and an empty string, not null, is
            // returned.
            return "";
        }

        return content.toString();
    }

    /**
     * 动态获取资源ID
     */
    public static int resolveResourceId(Context context, String name) {
        return getIdentifier(context, name, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * 通过名称动态获取资源ID-context为空时返回0
     **/
    public static int queryResourceId(Context context, String name) {
        return getIdentifier(context, name, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }



    /**
     * 加载应用图标
     **/
    public static Bitmap loadCachedBitmap(Context context, boolean useCache, String cachePath, String cacheKey, String iconName) {
        Bitmap bitmap = null;
        try {
            // The cache file name is cachePath joined directly to cacheKey.hashCode(), with no
            // separator. For example, "/c/" and a key hashing to 42 read "/c/42". A missing or
            // undecodable file yields null and falls through to resources.
            if (useCache)
                bitmap = BitmapFactory.decodeFile(cachePath + cacheKey.hashCode());

            if (bitmap == null) {
                int resId = 0;
                if (!TextUtils.isEmpty(iconName)) {
                    resId = findResourceIdByName(context, iconName);
                    if (resId == 0) resId = findNamedResourceId(context, iconName);
                }
                if (resId == 0)
                    resId = findResourceIdByName(context, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
                if (resId == 0)
                    resId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;

                // Id 0 means nothing was found, so no decode is tried and null is returned.
                if (resId != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                }
            }
        } catch (Exception e) {
            // Any failure returns whatever bitmap was decoded so far, which may be null.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 动态获取资源ID
     */
    public static int findResourceId(Context context, String name) {
        return getIdentifier(context, name, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * 动态获取资源ID
     */
    public static int obtainResourceId(Context context, String name) {
        return getIdentifier(context, name, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * 通过反射获取资源数组
     **/
    public static final int[] getResourceArray(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            // field.get(null) reads a static field. A missing class or field, an instance field,
            // or a value that is not an int[] lands in the catch, and null is returned.
            Field field = Class.forName(context.getPackageName() + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).getDeclaredField(name);
            return (int[]) field.get(null);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 通过反射获取资源数值
     **/
    public static final int getResourceInt(Context context, String name) {
        if (context == null) {
            return 0;
        }
        try {
            Field field = Class.forName(context.getPackageName() + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).getDeclaredField(name);
            // The boxed value is unboxed; a null or non-Integer value throws inside the try and
            // gives 0.
            return (int) field.get(null);
        } catch (Throwable e) {
        }
        return 0;
    }
}
