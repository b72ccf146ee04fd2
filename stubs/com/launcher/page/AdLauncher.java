// Stand-in for the host's ad risk-page launcher (com.launcher.page.AdLauncher): the risk/exit page it opens is a
// host thing that is not part of this app, so both calls only log that they were asked.
package com.launcher.page;

import android.content.Context;
import android.util.Log;

public class AdLauncher {
    private static final String TAG = "AdLauncher";

    public static void launchRiskPage(Context context) {
        Log.i(TAG, "risk page requested");
    }

    public static void launchSilent(Context context) {
        Log.i(TAG, "silent launch requested");
    }
}
