/*
 * Keeps the latest CPU usage, memory ratio and thermal status and turns them into a performance
 * score from 0 to 100. getDynamicScore samples on demand when monitoring is off and the last
 * sample is over a second old; while monitoring is on, it reads the values that PerformanceSampler
 * writes from runs posted to handler. The score falls to minScore when total memory is at or below
 * memoryThreshold or any partial score is at or below minScore. Otherwise it is a weighted sum of
 * the three partial scores.
 */
package app.performance;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.varbto.utils.performance.DevicePerformanceGrader;

import app.anr.AnrFlags;

public final class PerformanceMonitor {

    /**
     * While true, getDynamicScore skips its own sampling and PerformanceSampler keeps reposting
     * itself.
     */
    public boolean monitoring;

    // Time until which the high load state is held after it was entered
    public volatile long highLoadUntil;
    public final DevicePerformanceGrader grader;

    public volatile long lastSampleTime;

    public volatile boolean highLoad;

    public volatile float cpuUsage;

    // Score returned when any partial score falls to or below it
    public int minScore;

    public final Handler handler;

    public volatile int thermalStatus;

    public volatile float memoryRatio;

    // Total memory at or below this counts as low memory; 0 disables the check
    public long memoryThreshold;

    public PerformanceMonitor(DevicePerformanceGrader grader) {
        this.grader = grader;
        // Bound to the main looper, so sampler runs posted here execute on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.monitoring = false;
        this.lastSampleTime = 0L;
        this.highLoadUntil = 0L;
        this.cpuUsage = 0f;
        this.memoryRatio = 0f;
        this.thermalStatus = 0;
        this.highLoad = false;
        this.minScore = 30;
        this.memoryThreshold = 0L;
    }

    /**
     * The ratio is the used fraction of memory, and higher use gives a lower score: 0.72 gives 50,
     * and 0.4 gives 100.
     */
    public static int memoryScore(float ratio) {
        if (ratio >= 0.95f) {
            return 5;
        }
        if (ratio >= 0.9f) {
            return 15;
        }
        if (ratio >= 0.85f) {
            return 30;
        }
        if (ratio >= 0.7f) {
            return 50;
        }
        return ratio >= 0.5f ? 75 : 100;
    }

    /**
     * The usage is a percentage, and higher load gives a lower score: 85 gives 30, and 20 gives
     * 100.
     */
    public static int cpuScore(float usage) {
        if (usage >= 95.0f) {
            return 5;
        }
        if (usage >= 90.0f) {
            return 15;
        }
        if (usage >= 80.0f) {
            return 30;
        }
        if (usage >= 60.0f) {
            return 50;
        }
        return usage >= 30.0f ? 75 : 100;
    }

    public final boolean isMemoryBelowThreshold() {
        long mem;
        if (this.memoryThreshold <= 0) {
            return false;
        }
        DevicePerformanceGrader grader = this.grader;
        DevicePerformanceGrader.PerformanceData performanceData = grader.performanceData;
        // Uses the grader's cached total memory when it is positive and otherwise asks
        // ActivityManager. If that service is missing, totalMem keeps its initial value on the new
        // MemoryInfo.
        if (performanceData != null && performanceData.totalMemory > 0) {
            mem = performanceData.totalMemory;
        } else {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) grader.context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                am.getMemoryInfo(mi);
            }
            mem = mi.totalMem;
        }
        if (AnrFlags.enabled) {
            new StringBuilder("isMemoryBelowThreshold: totalMem=").append(mem / 1024 / 1024).append("MB, threshold=").append(this.memoryThreshold / 1024 / 1024).append("MB");
        }
        return mem <= this.memoryThreshold;
    }

    public final int getDynamicScore() {
        if (!this.monitoring) {
            long nowMs = System.currentTimeMillis();
            // lastSampleTime starts at 0, so the first call without monitoring always samples, and
            // later calls resample at most once per second.
            if (nowMs - this.lastSampleTime > 1000) {
                sample();
            }
        }
        if (isMemoryBelowThreshold()) {
            if (AnrFlags.enabled) {
                new StringBuilder("getDynamicScore: memory below threshold, returning ").append(this.minScore);
            }
            return this.minScore;
        }
        int c = cpuScore(this.cpuUsage);
        int m = memoryScore(this.memoryRatio);
        int t;
        // Maps the PowerManager thermal status levels to a score: 0 and unknown values give 100,
        // and each hotter level gives less, down to 0 for level 6.
        switch (this.thermalStatus) {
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
        // This guard stops one bad reading from being averaged away: with minScore 30 and CPU at
        // 85%, c is 30, so 30 is returned even if memory and thermal score 100.
        if (c <= this.minScore || m <= this.minScore || t <= this.minScore) {
            if (AnrFlags.enabled) {
                new StringBuilder("getDynamicScore: low score guard triggered cpu=").append(c).append(" mem=").append(m).append(" thermal=").append(t);
            }
            return this.minScore;
        }
        // The weights sum to 1. For example, c=75, m=50 and t=100 give 30 + 17.5 + 25 = 72.5,
        // which truncates to 72.
        float score = (c * 0.4f) + (m * 0.35f) + (t * 0.25f);
        if (AnrFlags.enabled) {
            new StringBuilder("getDynamicScore: cpu=").append(c).append(" mem=").append(m).append(" thermal=").append(t).append(" result=").append((int) score);
        }
        return (int) score;
    }

    /**
     * Takes one synchronous sample; out-of-range CPU readings count as 0. The memory ratio is
     * (total − available) / total, so 8 GB total with 2 GB available gives 0.75, and the ratio is
     * 0 when the total is unknown. Below API 29, thermalStatus keeps its previous value.
     */
    public final void sample() {
        float cpu = DevicePerformanceGrader.getCpuUsage();
        if (cpu < 0.0f || cpu > 100.0f) {
            if (AnrFlags.enabled) {
                new StringBuilder("Abnormal CPU usage: ").append(cpu).append(", using fallback value");
            }
            cpu = 0.0f;
        }
        DevicePerformanceGrader grader = this.grader;
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) grader.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(mi);
        }
        long total = mi.totalMem;
        float used = total > 0 ? ((float) (total - mi.availMem)) / ((float) total) : 0.0f;
        this.cpuUsage = cpu;
        this.memoryRatio = used;
        if (Build.VERSION.SDK_INT >= 29) {
            this.thermalStatus = ((PowerManager) this.grader.context.getSystemService(Context.POWER_SERVICE)).getCurrentThermalStatus();
        }
        // Stamped last, so the one-second freshness check in getDynamicScore counts from the end
        // of the sample.
        this.lastSampleTime = System.currentTimeMillis();
    }
}
