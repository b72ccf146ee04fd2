/*
 * Shows a splash ad in a full-screen activity with no title bar, and closes the activity when the
 * shared SplashManager reports a state change. Callers launch it through start or startWithAdType,
 * which pack the placement, full-screen, preload and ad-type values into the intent. onCreate
 * reads them back and passes them to showSplashWithOptions along with the ad container. Back
 * navigation is blocked because canGoBack returns false.
 */
package com.meltafen.kiyo.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import navigate.gnskchdt.gaonengdrive.R;
import com.brivolix.cote.SplashManager;

import app.ads10.AdEventListener;

import activity.ActivityHelper;


import app.auth3.StringFogDecryptor;

// 开屏广告页面，广告结束后关闭自身
public class SplashActivity extends FragmentActivity {
    /**
     * Set in the constructor from a decoded string, then replaced in onCreate whenever an intent
     * is present; it becomes null if that intent lacks the extra.
     */
    private String adPlacement;
    private boolean fullScreen;
    private boolean preloadEnabled;
    private int adType;

    public SplashActivity() {
        this.adPlacement = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    public static void start(Activity activity, String adPlacement, boolean fullScreen, boolean preloadEnabled) {
        // Ad type 0 is also the default that onCreate uses when the extra is missing.
        startWithAdType(activity, adPlacement, fullScreen, preloadEnabled, 0);
    }

    public static void startWithAdType(Activity activity, String adPlacement, boolean fullScreen,
            boolean preloadEnabled, int adType) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // Each key here pairs with the read at the same position in onCreate; changing one side
        // alone makes that value fall back to its default.
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), adPlacement);
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), fullScreen);
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), preloadEnabled);
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), adType);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed while the ad shows, since canGoBack is false here.
        if (this.canGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Zero enter and exit animations, matching the call made after finish, so the splash
        // appears and leaves without a transition.
        overridePendingTransition(0, 0);
        ActivityHelper.attach(this);
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is
        // WindowManager.LayoutParams.FLAG_FULLSCREEN; the feature must be requested before
        // setContentView or Android throws.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.setContentView(R.layout.activity_qfq_splash_cover);
        // Missing extras give false, false and 0.
        if (this.getIntent() != null) {
            this.adPlacement = this.getIntent()
                    .getStringExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            this.fullScreen = this.getIntent()
                    .getBooleanExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), false);
            this.preloadEnabled = this.getIntent()
                    .getBooleanExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), false);
            this.adType = this.getIntent()
                    .getIntExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), 0);
        }

        ViewGroup splashContainer = this.findViewById(R.id.splash_container);
        splashContainer.setTag(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        // Clearing the container padding lets the ad fill the whole view.
        if (this.fullScreen) {
            splashContainer.setPadding(0, 0, 0, 0);
        }

        // Any state value finishes the activity; result callbacks are ignored.
        SplashManager.getInstance().addListenerAt(0, new AdEventListener() {
            @Override
            public void onResult2(String type, String publisher, String error) {
            }

            @Override
            public void onStateChanged(int state) {
                SplashActivity.this.finish();
                overridePendingTransition(0, 0);
            }
        });
        final String placeTag =
                StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})
                        + this.adPlacement;
        // The fourth argument is true whenever the placement differs from the decoded constant,
        // including a null placement, since equals(null) is false.
        SplashManager.getInstance()
                .showSplashWithOptions(this, splashContainer, this.adPlacement,
                        !StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}).equals(this.adPlacement),
                        this.preloadEnabled, this.adType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; it is consumed by returning true while canGoBack is
        // false, and every other key gets the default handling.
        return keyCode != 4 || this.canGoBack() ? super.onKeyDown(keyCode, keyEvent) : true;
    }

    /**
     * Gate shared by both back paths.
     */
    public boolean canGoBack() {
        return false;
    }

}
