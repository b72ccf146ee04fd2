/*
 * Records the uptime at first class load and builds a File for a path that includes this process's
 * pid.
 */
package app.anr;

import android.os.SystemClock;

import java.io.File;

public abstract class ProcessTimes {

    public static long startUptime;
    public static final File processFile;

    public static long baseTime;

    static {
        startUptime = SystemClock.uptimeMillis();
        processFile = new File(StringDecoder.decode("L3Byb2Mv") + android.os.Process.myPid() + StringDecoder.decode("L3N0YXQ="));
    }
}
