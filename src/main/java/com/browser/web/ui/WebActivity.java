package com.browser.web.ui;

import com.core.web.base.WebBaseActivity;

/** The in-app web page that the JS bridge's openInnerWeb opens: the address comes in the extras. */
public class WebActivity extends WebBaseActivity {
}
