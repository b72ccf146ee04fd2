/*
 * Copies packaged assets to the file system and reads asset text. copyAssets recurses through
 * asset directories and copies single files in 1 KB chunks, and readAssetText reads a whole asset
 * through the application-wide App.context.
 */
package ads;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.app.core.App;

import codec.StringDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class AssetUtils {

    public static boolean copyAssets(Context context, String assetDir, String destDir) {
        if (TextUtils.isEmpty(assetDir)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        try {
            // list returns nothing for a plain file, so an empty result is treated as a single
            // file to copy rather than a directory.
            String[] files = context.getAssets().list(assetDir);
            if (files == null || files.length <= 0) {
                // 1.说明assetDir是文件,不是文件夹
                // 2.检测文件是否已经拷贝
                File destFile = new File(destDir);
                if (destFile.exists()) {
                    // 如果文件已经拷贝, 不需要做多余的文件操作
                    return true;
                }
                File parentFile = destFile.getParentFile();
                if (!parentFile.exists() && !parentFile.mkdirs()) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
                InputStream in;
                OutputStream out;
                destFile = new File(destDir);
                in = new BufferedInputStream(context.getAssets().open(assetDir));
                out = new BufferedOutputStream(new FileOutputStream(destFile));
                byte[] buf = new byte[1024];
                int readLen;
                // read returns -1 at end of stream; each pass writes only the readLen bytes
                // filled, so a short final chunk is not padded.
                while ((readLen = in.read(buf)) != -1) {
                    out.write(buf, 0, readLen);
                }
                out.flush();
                in.close();
                out.close();
            } else {
                // 如果是目录
                for (String f : files) {
                    // Child results are ignored, so a directory copy returns true even if some
                    // nested copy failed.
                    copyAssets(context, assetDir + File.separator + f, destDir + File.separator + f);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lines are joined without separators, so an asset with lines a and b reads back as "ab"; any
     * failure to open or read returns an empty string.
     */
    public static String readAssetText(String path) {
        StringBuilder result = new StringBuilder();
        AssetManager am = App.context.getAssets();
        try (InputStream inputStream = am.open(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line = null;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return result.toString();
    }
}
