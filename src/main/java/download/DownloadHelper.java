package download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

/** Downloads a file a web page links to, through the system download manager (into Downloads). */
public class DownloadHelper {
    private static final String TAG = "DownloadHelper";

    /** Queues the download; returns its id, or -1 when there is no valid address or no download manager. */
    public static long downloadFile(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url) || !URLUtil.isNetworkUrl(url)) {
            return -1;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return -1;
        }
        String fileName = URLUtil.guessFileName(url, null, null);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        try {
            return manager.enqueue(request);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot download " + url, e);
            return -1;
        }
    }
}
