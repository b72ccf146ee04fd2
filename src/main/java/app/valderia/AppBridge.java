package app.valderia;

/**
 * Process-wide state of the ad/splash flow, as one number: the splash flow sets its stages (2, 3),
 * an ad that starts resets it to 0.
 */
public class AppBridge {
    private static final AppBridge INSTANCE = new AppBridge();

    private volatile int state;

    private AppBridge() {
    }

    public static AppBridge getInstance() {
        return INSTANCE;
    }

    public void setState(int state) {
        this.state = state;
    }
}
