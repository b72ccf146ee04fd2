package app.config3;

/** App configuration access; for now the time used to stamp requests. */
public class ConfigManager {

    /**
     * Current time in milliseconds for request stamps. The app keeps no server clock offset,
     * so this is the device clock.
     */
    public static long getServerTimeMillis() {
        return System.currentTimeMillis();
    }
}
