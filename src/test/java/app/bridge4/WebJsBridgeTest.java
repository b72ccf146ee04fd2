package app.bridge4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.app.main.WebFragment;
import com.quararo.home.page.JsWebActivity;
import com.zalsaria.lobe.TabBarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.InputDialog;

@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {

    private FragmentActivity activity;

    /** The bridge of a web tab page (WebFragment's LocationJsBridge, a WebJsBridge); its name is a hidden string. */
    private WebJsBridge webTabBridge() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment page = WebFragment.newInstance(new TabBarItem());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // the X5 web view stand-in holds the system web view the bridge is added to
        WebView systemView = (WebView) page.getWebView().getChildAt(0);
        return (WebJsBridge) shadowOf(systemView).getJavascriptInterface("");
    }

    @Test
    public void pageOpensAnInnerWebPage() {
        WebJsBridge bridge = webTabBridge();

        bridge.openInnerWeb("https://example.com/help", "Help");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pageAsksForNativeInputAndGetsAnEditableDialogWithItsText() {
        WebJsBridge bridge = webTabBridge();

        bridge.doNativeInput("my draft", "comment");
        shadowOf(Looper.getMainLooper()).idle();

        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("my draft", dialog.getEditText().getText().toString());
        assertTrue(dialog.getEditText().isEnabled());
    }
}
