package com.welvanix.iwi.iyelijab;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The sign-in page. While it is being opened or shown, {@link #isLaunching} is true, so the
 * return-from-background splash does not cover it.
 */
public class LoginActivity extends FragmentActivity {

    public static boolean isLaunching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isLaunching = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        isLaunching = false;
        super.onDestroy();
    }
}
