package app.anr;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * Collects the device and app description used as the ANR dump header into {@link StaticHeader#header}.
 */
public final class SysInfoCollector implements Runnable {
    private final Context context;

    public SysInfoCollector(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("brand: ").append(Build.BRAND).append('\n');
            sb.append("model: ").append(Build.MODEL).append('\n');
            sb.append("sdk: ").append(Build.VERSION.SDK_INT).append('\n');
            sb.append("release: ").append(Build.VERSION.RELEASE).append('\n');
            sb.append("fingerprint: ").append(Build.FINGERPRINT).append('\n');
            sb.append("abis: ").append(String.join(",", Build.SUPPORTED_ABIS)).append('\n');
            if (context != null) {
                sb.append("package: ").append(context.getPackageName()).append('\n');
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                sb.append("version: ").append(info.versionName).append('\n');
            }
            sb.append("pid: ").append(android.os.Process.myPid()).append('\n');
            StaticHeader.header = sb.toString();
        } catch (Throwable e) {
            StaticHeader.logError("initStaticHeader() >>> collect failed", e);
            StaticHeader.header = "";
        }
    }
}
