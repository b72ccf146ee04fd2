package app.ads4;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import app.auth3.StringFogDecryptor;

/**
 * 存储空间相关工具类
 */
public class BuildFlags {

    /**
     * 判断外存(sd卡)是否可用
     *
     * @return 外存状态与预期状态一致时返回 true
     */
    public static boolean isExternalStorageAvailable() {
        return Environment.getExternalStorageState().equals(
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})
        );
    }

    /**
     * 获取内存剩余大小
     *
     * @return 返回内存存储空间大小
     */
    public static long getDataAvailableBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取外存剩余大小
     *
     * @return 返回外存存储空间大小，外存不可用时返回 -1
     */
    public static long getExternalAvailableBytes(Context context) {
        long availableBytes = -1;
        if (isExternalStorageAvailable()) {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            availableBytes = availableBlocks * blockSize;
        }
        return availableBytes;
    }

}
