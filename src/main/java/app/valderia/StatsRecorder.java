package app.valderia;

import android.util.SparseIntArray;

/**
 * Counts ad events by kind for this process.
 */
public final class StatsRecorder {
    private static final StatsRecorder INSTANCE = new StatsRecorder();
    private final SparseIntArray counts = new SparseIntArray();

    private StatsRecorder() {
    }

    public static StatsRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(int kind) {
        counts.put(kind, counts.get(kind) + 1);
    }
}
