/*
 * Builds a new VodPlayerWrapper for the given context on every call.
 */
package app.factory;

import android.content.Context;

import app.player.VodPlayerWrapper;

public class ManagerFactory {

    public static VodPlayerWrapper create(Context context) {
        return new VodPlayerWrapper(context);
    }

}
