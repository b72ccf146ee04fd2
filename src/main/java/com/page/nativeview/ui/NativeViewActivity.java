package com.page.nativeview.ui;

import com.core.web.base.WebBaseActivity;

/** The page WebLauncher.openNativeView opens: the address and its page params come in the extras. */
public class NativeViewActivity extends WebBaseActivity {
}
