package app.performance;

import static org.junit.Assert.assertEquals;

import com.varbto.utils.performance.DevicePerformanceGrader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerformanceMonitorTest {

    private static PerformanceMonitor sampled(float cpu, float memory, int thermal) {
        PerformanceMonitor monitor = new PerformanceMonitor(new DevicePerformanceGrader());
        monitor.monitoring = true; // readings as the running sampler left them
        monitor.cpuUsage = cpu;
        monitor.memoryRatio = memory;
        monitor.thermalStatus = thermal;
        return monitor;
    }

    @Test
    public void loadScoreWeighsCpuMemoryAndHeat() {
        assertEquals(72, sampled(40f, 0.75f, 0).getDynamicScore());
        assertEquals(100, sampled(10f, 0.2f, 0).getDynamicScore());
    }

    @Test
    public void oneBadReadingOrLowMemoryDeviceGivesMinimumScore() {
        assertEquals(30, sampled(10f, 0.2f, 3).getDynamicScore());
        assertEquals(30, sampled(96f, 0.2f, 0).getDynamicScore());

        PerformanceMonitor smallDevice = sampled(10f, 0.2f, 0);
        smallDevice.grader.performanceData = new DevicePerformanceGrader.PerformanceData();
        smallDevice.grader.performanceData.totalMemory = 2L << 30;
        smallDevice.memoryThreshold = 3L << 30;
        assertEquals(30, smallDevice.getDynamicScore());
    }
}
