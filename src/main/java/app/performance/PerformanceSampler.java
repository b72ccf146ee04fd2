/*
 * A self-rescheduling task that, while the monitor's monitoring flag is true, reads CPU usage and
 * frequency, memory ratio and thermal status and writes them into the shared PerformanceMonitor.
 * Each run updates the monitor's highLoad state, forwards the readings to an optional callback,
 * and then posts itself again on the monitor's handler after intervalMs. monitoring must be true
 * before the first post, or the run returns at once without rescheduling. Clearing the flag ends
 * the loop at the next run.
 */
package app.performance;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.varbto.utils.performance.DevicePerformanceGrader;

import app.anr.AnrFlags;

public final class PerformanceSampler implements Runnable {

    public final PerformanceMonitor monitor;

    public final DevicePerformanceGrader.PerformanceMonitorCallback callback;

    /**
     * This is the delay after each run finishes, so the real period is intervalMs plus the time a
     * run takes.
     */
    public final long intervalMs;

    public PerformanceSampler(PerformanceMonitor performanceMonitor, DevicePerformanceGrader.PerformanceMonitorCallback performanceMonitorCallback, long intervalMs) {
        this.monitor = performanceMonitor;
        this.callback = performanceMonitorCallback;
        this.intervalMs = intervalMs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!this.monitor.monitoring) {
            return;
        }
        try {
            float cpu = DevicePerformanceGrader.getCpuUsage();
            // CPU readings outside 0–100 are replaced by 0, as in PerformanceMonitor.sample, so
            // cpuScore never sees them.
            if (cpu < 0.0f || cpu > 100.0f) {
                if (AnrFlags.enabled) {
                    new StringBuilder("Abnormal CPU usage: ").append(cpu).append(", using fallback value");
                }
                cpu = 0.0f;
            }
            float freq = DevicePerformanceGrader.getCpuFrequency();
            DevicePerformanceGrader grader = this.monitor.grader;
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) grader.context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                am.getMemoryInfo(mi);
            }
            long total = mi.totalMem;
            float used = total > 0 ? ((float) (total - mi.availMem)) / ((float) total) : 0.0f;
            PerformanceMonitor monitor = this.monitor;
            monitor.cpuUsage = cpu;
            monitor.memoryRatio = used;
            monitor.lastSampleTime = System.currentTimeMillis();
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 29) {
                PowerManager pm = (PowerManager) this.monitor.grader.context.getSystemService(Context.POWER_SERVICE);
                this.monitor.thermalStatus = pm.getCurrentThermalStatus();
            }
            int c = PerformanceMonitor.cpuScore(this.monitor.cpuUsage);
            int m = PerformanceMonitor.memoryScore(this.monitor.memoryRatio);
            int t;
            switch (this.monitor.thermalStatus) {
                case 1:
                    t = 80;
                    break;
                case 2:
                    t = 50;
                    break;
                case 3:
                    t = 25;
                    break;
                case 4:
                    t = 10;
                    break;
                case 5:
                    t = 5;
                    break;
                case 6:
                    t = 0;
                    break;
                default:
                    t = 100;
                    break;
            }
            PerformanceMonitor monitor2 = this.monitor;
            // High load is decided by the same low-score guard that getDynamicScore uses, with the
            // memory threshold added; the weighted total plays no part. For example, with minScore
            // 30 and a memory ratio of 0.86, m is 30, which counts as high load.
            boolean lowScore = c <= monitor2.minScore || m <= monitor2.minScore || t <= monitor2.minScore || monitor2.isMemoryBelowThreshold();
            PerformanceMonitor monitor3 = this.monitor;
            // Entering the high load state holds it for five seconds
            if (lowScore && !monitor3.highLoad) {
                monitor3.highLoadUntil = System.currentTimeMillis() + 5000;
            } else if (!lowScore) {
                monitor3.highLoadUntil = 0;
            }
            monitor3.highLoad = lowScore;
            PerformanceMonitor monitor4 = this.monitor;
            DevicePerformanceGrader.PerformanceMonitorCallback callback = this.callback;
            // The callback is optional; thermal updates are sent only on API 29 and above, where
            // thermalStatus is actually read.
            if (callback != null) {
                callback.onCpuUpdate(cpu, freq);
                this.callback.onMemoryUpdate(used);
                if (sdk >= 29) {
                    this.callback.onThermalUpdate(monitor4.thermalStatus);
                }
            }
            if (AnrFlags.enabled) {
                new StringBuilder("sample: cpuUsage=").append(monitor4.cpuUsage).append(" memRatio=").append(monitor4.memoryRatio).append(" thermal=").append(monitor4.thermalStatus).append(" dyn(cpu/mem/therm)=").append(c).append("/").append(m).append("/").append(t).append(" dynamicScore=").append(monitor4.getDynamicScore()).append(" high=").append(lowScore);
            }
        } catch (Throwable th) {
            if (AnrFlags.enabled) {
                new StringBuilder("sample error: ").append(th.getMessage());
            }
        } finally {
            // Reschedule while monitoring is active
            PerformanceMonitor monitor5 = this.monitor;
            if (monitor5.monitoring) {
                monitor5.handler.postDelayed(this, this.intervalMs);
            }
        }
    }
}
