package oaid;

import android.app.Application;

/**
 * Asks for the device's OAID (the advertising id of Chinese Android vendors). No vendor OAID
 * service answers here, so the id is "" (none), which the callers send as no OAID.
 */
public class OaidProvider {
    private volatile String oaid = "";

    /** Receives the OAID once it is known ("" when the device has none). */
    public interface Callback {
        void onOaid(String oaid);
    }

    /** The OAID known now ("" until, or unless, one is found). */
    public String getOaid() {
        return oaid;
    }

    /** Looks the OAID up and hands it to the callback. */
    public void requestOaid(Application application, Callback callback) {
        if (callback != null) {
            callback.onOaid(oaid);
        }
    }
}
