package oaid;

import android.content.Context;

/** One way of reading the device's OAID (the device.oaid providers); null when it has none. */
public interface LibraryMarker {
    String getOaid(Context context);
}
