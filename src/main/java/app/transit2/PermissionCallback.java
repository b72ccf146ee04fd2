/*
 * Declares four string keys built by StringCipher when the interface is initialised, and one
 * callback that receives an activity together with a map of string parameters.
 */
package app.transit2;

import android.app.Activity;

import java.util.Map;

public interface PermissionCallback {
    interface StringConstants {

        String keyA = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyB = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyC = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyD = StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    void onResult(Activity activity, Map<String, String> uriParams);
}
