package com.core.webview.ui;

import com.core.web.base.WebBaseActivity;

/** The app's plain web page activity (WebLauncher's pages open here). */
public class WebViewActivity extends WebBaseActivity {
}
