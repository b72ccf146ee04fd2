package com.varbto.utils.performance;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The device's performance readings that PerformanceMonitor and PerformanceSampler grade: the CPU load
 * (from /proc/stat, since the last reading), the current CPU clock, and the cached total memory.
 * A reading that can't be had is -1, which the callers treat as out of range.
 */
public class DevicePerformanceGrader {

    private static long lastTotal;
    private static long lastIdle;

    public Context context;
    public PerformanceData performanceData;

    /** What the grader has measured once: the total memory in bytes (0 when unknown). */
    public static class PerformanceData {
        public long totalMemory;
    }

    public interface PerformanceMonitorCallback {
        void onCpuUpdate(float cpuUsage, float cpuFrequency);

        void onMemoryUpdate(float usedRatio);

        void onThermalUpdate(int thermalStatus);
    }

    /** CPU load in percent since the previous call (the first call: since boot); -1 when /proc/stat can't be read. */
    public static synchronized float getCpuUsage() {
        String line = readFirstLine("/proc/stat");
        if (line == null || !line.startsWith("cpu ")) {
            return -1f;
        }
        String[] parts = line.trim().split("\\s+");
        long total = 0;
        long idle = 0;
        try {
            for (int i = 1; i < parts.length; i++) {
                long value = Long.parseLong(parts[i]);
                total += value;
                if (i == 4 || i == 5) {
                    idle += value;
                }
            }
        } catch (NumberFormatException e) {
            return -1f;
        }
        long totalDelta = total - lastTotal;
        long idleDelta = idle - lastIdle;
        lastTotal = total;
        lastIdle = idle;
        if (totalDelta <= 0) {
            return 0f;
        }
        return 100f * (totalDelta - idleDelta) / totalDelta;
    }

    /** The first core's current clock in MHz; -1 when it can't be read. */
    public static float getCpuFrequency() {
        String line = readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
        if (line == null) {
            return -1f;
        }
        try {
            return Long.parseLong(line.trim()) / 1000f;
        } catch (NumberFormatException e) {
            return -1f;
        }
    }

    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
