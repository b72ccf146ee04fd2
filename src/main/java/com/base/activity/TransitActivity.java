package com.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the short-lived pages that stand between two others (the reward pop-ups of
 * com.app.splash.BaseSplashActivity): a plain AppCompat activity; each page sets its own content.
 */
public abstract class TransitActivity extends AppCompatActivity {
}
