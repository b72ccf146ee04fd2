package app.map3;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface HostCallback {

    Activity getCurrentActivity();

    void onEvent(String eventName, int tabPosition);

    Fragment getFragment();
}
