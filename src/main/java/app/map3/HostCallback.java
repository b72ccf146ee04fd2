package app.map3;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface HostCallback {

    Activity getCurrentActivity();

    default void onEvent(String eventName, int tabPosition) {
        callJsFunction(eventName, tabPosition);
    }

    /** Calls the page's callback with the code (the web hosts' name for onEvent). */
    void callJsFunction(String jsCode, int code);

    Fragment getFragment();
}
