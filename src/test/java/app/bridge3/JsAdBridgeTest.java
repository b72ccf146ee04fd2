package app.bridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.app.main.WebFragment;
import com.core.webview.ui.WebViewActivity;
import com.zalsaria.lobe.TabBarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsAdBridgeTest {

    private FragmentActivity activity;

    /** The bridge a web tab page (WebFragment) gives its page; its interface name is a hidden string. */
    private JsAdBridge webTabBridge() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment page = WebFragment.newInstance(new TabBarItem());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // the X5 web view stand-in holds the system web view the bridge is added to
        WebView systemView = (WebView) page.getWebView().getChildAt(0);
        return (JsAdBridge) shadowOf(systemView).getJavascriptInterface("");
    }

    @Test
    public void pageOpensAWebModuleInTheAppsWebPage() {
        JsAdBridge bridge = webTabBridge();

        bridge.openWebModuleWithType(1, "https://example.com/rules", "Rules");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("https://example.com/rules", shadowOf(page.getWebViewInstance()).getLastLoadedUrl());
    }

    @Test
    public void finishedPageOpensNothing() {
        JsAdBridge bridge = webTabBridge();
        activity.finish();

        bridge.openWebModuleWithType(1, "https://example.com/rules", "Rules");

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
