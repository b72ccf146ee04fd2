/*
 * Answers whether a path names an existing file or an openable content URI, reads text assets,
 * copies asset trees to disk and reports file sizes. Asset and content access goes through the
 * global App.instance context, except in copyAssets, which uses the Context it is given. Reading,
 * copying and sizing catch their failures and report false, an empty string or zero instead of
 * throwing.
 */
package app.storage;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.app.core.App;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import app.cipher.StringCipher;

import app.files.FileUtils;

/**
 * Utility class for checking and reading files from assets, files, and content URIs.
 */
public class AssetFiles extends FileUtils {

    /**
     * Checks whether a URI string points to an available content file stream.
     *
     * @param uri URI text
     * @return true when URI can be opened as AssetFileDescriptor
     */
    private static boolean isUriAvailable(String uri) {
        // Only API 29 and above try the URI; older versions always report false. Opening the
        // descriptor and then closing it shows that the URI resolves, and a missing target throws
        // FileNotFoundException, which gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AssetFileDescriptor afd = null;
            try {
                Uri uri1 = Uri.parse(uri);
                afd = App.instance.getContentResolver().openAssetFileDescriptor(uri1, "");
                if (afd == null) {
                    return false;
                }
            } catch (FileNotFoundException e) {
                return false;
            }
            try {
                afd.close();
            } catch (IOException ignored) {
            }
            return true;
        }
        return false;
    }

    /**
     * Reads a full text asset file from application assets.
     *
     * @param assetName asset relative path
     * @return asset content as a string
     */
    public static String readAssetText(final String assetName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager am = App.instance.getAssets();
        try (InputStream is = am.open(assetName);
             InputStreamReader streamReader = new InputStreamReader(is);
             BufferedReader reader = new BufferedReader(streamReader)) {
            String line;
            // readLine strips line terminators, so a file with lines "a" and "b" comes back as
            // "ab".
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return stringBuilder.toString();
    }

    /**
     * Checks whether a path exists as a regular file or URI resource.
     *
     * @param path path or URI text
     * @return true if file or URI resource exists
     */
    public static boolean existsAnywhere(String path) {

        File f = null;
        // A null or empty path returns false before any File is built.
        if (!TextUtils.isEmpty(path)) {
            f = new File(path);
        }

        if (f == null) {
            return false;
        }

        if (f.exists()) {
            return true;
        }

        // Reached only after the plain file test fails, so a content URI string goes to the
        // resolver while ordinary paths are answered from disk.
        return isUriAvailable(path);
    }


    public static boolean isFilePath(final String filePath) {
        return isFile(new File(filePath));
    }

    public static boolean copyAssets(Context context, String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath)) {
            StringCipher.decode(new byte[]{}, new byte[]{});
            StringCipher.decode(new byte[]{}, new byte[]{});
            return false;
        }
        try {
            // list returns the entries under a directory asset and an empty array for a plain
            // file, and that decides between descending and copying. Example: oldPath "fonts"
            // holding "a.ttf" recurses with "fonts/a.ttf" and newPath plus "/a.ttf", and that call
            // finds no entries and copies the bytes.
            String[] fileNames = context.getAssets().list(oldPath);
            if ((fileNames != null ? fileNames.length : 0) > 0) {
                for (String fileName : fileNames) {
                    String newSubPath = oldPath + File.separator + fileName;
                    String newSubOutPath = newPath + File.separator + fileName;
                    copyAssets(context, newSubPath, newSubOutPath);
                }
                // Returns true once every child has been visited; the children's own results are
                // not checked.
                return true;
            } else {
                File writerFile = new File(newPath);
                // An existing target is left untouched and counts as success, so repeated calls
                // never overwrite a file.
                if (writerFile.exists()) {
                    return true;
                }

                File parent = writerFile.getParentFile();
                if(!parent.exists() && ( !parent.mkdirs() )){
                    StringCipher.decode(new byte[]{}, new byte[]{});
                    StringCipher.decode(new byte[]{}, new byte[]{});
                    return false;
                }

                writerFile = new File(newPath);

                InputStream bis = new BufferedInputStream(context.getAssets().open(oldPath));
                OutputStream bos = new BufferedOutputStream(new FileOutputStream(writerFile));
                byte[] buffer = new byte[1024];
                int index = 0;
                // read returns the number of bytes it filled, and only that many are written, so a
                // short final chunk is not padded.
                while ((index = bis.read(buffer)) != -1) {
                    bos.write(buffer, 0, index);
                }
                bos.flush();
                bis.close();
                bos.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
    // 判断文件是否存在

    public static boolean isFile(File file) {

        // Null, missing and directory paths all give false.
        if (file == null || (!file.exists()) || (!file.isFile())) {
            return false;
        }
        return true;
    }


    /**
     * Returns 0 for a missing path, a directory or a SecurityException, so 0 alone does not mean
     * an empty file.
     */
    public static long getFileSize(String path) {
        long size = 0l;
        try {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                size = file.length();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return size;
    }
}
