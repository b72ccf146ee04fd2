/*
 * Starts ANR monitoring for one initializer. startMonitoring lazily creates a handler, publishes
 * it as VerbAnrHandler's static instance and hands it the config. It then resolves and creates the
 * dump directory and launches the system-info collector once per process. Last, it runs the two
 * native init steps in order, throwing IllegalStateException when either returns a nonzero code.
 */
package app.anr;

import android.content.Context;
import android.text.TextUtils;

import com.aegis.verbanr.VerbAnrHandler;

import java.io.File;
import java.io.IOException;

public final class AnrInitializer {

    public static volatile AnrInitializer instance;
    public static final Object lock = new Object();

    public volatile boolean initialized;
    public volatile boolean running;
    /**
     * 当前 VERB 平台实现实例；仅在 {@link #startMonitoring} 内创建。
     */
    public VerbAnrHandler handler;

    /**
     * Takes the instance explicitly; a repeat call reuses the existing handler but overwrites its
     * config and directory, and getCanonicalPath may throw IOException.
     */
    public static void startMonitoring(AnrInitializer self, AnrConfig config) throws IOException {
        // 1) 构造 VERB 处理器，并同步为其静态实例。
        if (self.handler == null) {
            VerbAnrHandler.instance = self.handler = new VerbAnrHandler();
        }
        VerbAnrHandler h = self.handler;
        h.config = config;
        // 2) 解析堆栈落盘目录并确保存在；未配置时使用 cacheDir 下的默认目录。
        Context context = config.context;
        String configuredProcessDir = config.processDir;
        File processDir;
        // A null or empty configured path falls through to the default; a path naming an existing
        // regular file is rejected, while a missing path is accepted and created below.
        if (!TextUtils.isEmpty(configuredProcessDir)) {
            processDir = new File(configuredProcessDir);
            if (processDir.isFile()) {
                throw new IllegalArgumentException(processDir.getCanonicalPath() + " is a file, need a dir.");
            }
        } else {
            processDir = null;
        }
        if (processDir == null) {
            // The default is a tktp_anr folder under the context's cache directory.
            processDir = context != null ? new File(context.getCacheDir(), "tktp_anr") : null;
        }
        if (!processDir.exists()) {
            // 确保目录存在
            //noinspection ResultOfMethodCallIgnored
            processDir.mkdirs();
        }
        h.processDir = processDir;

        // 3) 系统信息头整进程仅采集一次，在后台守护线程中进行。
        Context headerContext = config.context;
        // compareAndSet lets only the first caller in the process start collection; later calls
        // skip it even if that thread failed to start.
        if (StaticHeader.started.compareAndSet(false, true)) {
            Context applicationContext;
            if (headerContext != null) {
                try {
                    applicationContext = headerContext.getApplicationContext();
                } catch (Throwable e) {
                    applicationContext = null;
                }
            } else {
                applicationContext = null;
            }
            // Falls back to the given context when getApplicationContext throws or returns null.
            Context sysInfoContext = applicationContext != null ? applicationContext : headerContext;
            Thread thread = new Thread(new SysInfoCollector(sysInfoContext), "VerbAnr-SysInfo");
            try {
                thread.setDaemon(true);
                // Priority 1 is Thread.MIN_PRIORITY, and as a daemon the thread does not keep the
                // process alive.
                thread.setPriority(1);
                thread.start();
            } catch (Throwable e) {
                StaticHeader.logError("initStaticHeader() >>> start thread failed", e);
                StaticHeader.header = "";
            }
        }

        // 4) 初始化 native 堆栈转储，失败抛 IllegalStateException。
        int code = VerbAnrHandler.initDumpStack(h.processDir.getCanonicalPath(), "");
        // Failing here throws before initVerb, so the listener is never installed without a
        // working dump setup.
        if (code != 0) {
            AnrLogger.logError("VerbAnrHandler", "init() >>> Init dump stack fail: %d", null, code);
            throw new IllegalStateException("Init dump stack fail: " + code);
        }

        // 5) 安装平台 ANR 监听，失败抛 IllegalStateException。
        AnrLogger.info("VerbAnrHandler", "init() >>> start verb anr...");
        code = VerbAnrHandler.initVerb();
        if (code != 0) {
            AnrLogger.logError("VerbAnrHandler", "init() >>> verb anr fail: %s", null, code);
            throw new IllegalStateException("Init verb fail: " + code);
        }
        // stackCollection is only reported in this log line.
        AnrLogger.debug("init() >>> verb anr monitoring started. stackCollection=%s", config.stackCollection ? "ON" : "OFF");
    }
}
