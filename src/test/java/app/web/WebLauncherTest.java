package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.app.core.App;
import com.app.ui.UserCenterFragment;
import com.app.usercenter.browser.R;
import com.core.webview.ui.WebViewActivity;
import com.quararo.home.page.JsWebActivity;
import com.zalsaria.uma.molif.WebViewState;
import com.welvanix.ejusowu.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth3.StringFogDecryptor;

@RunWith(RobolectricTestRunner.class)
public class WebLauncherTest {

    @Test
    public void agreementLinkOpensTheWebPageActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        WebLauncher.openWebPage(activity);   // as the privacy page's agreement link does

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void userCenterWithdrawOpensInfoPageInTheAppsWebPageWithChannel() {
        LoginManager.getInstance().getOptions().setChannelAndSource("ch-store", null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCenterFragment page = UserCenterFragment.newEmptyInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        page.getView().findViewById(R.id.withdrawBtn).performClick();

        // the Application's main-process setup (which names its web page class) is skipped here: the plain web page
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        String url = opened.getStringExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        assertTrue(url, url.contains("ch-store"));
    }

    @Test
    public void privacyPageOpensInTheWebPageClassTheApplicationNames() {
        App app = (App) RuntimeEnvironment.getApplication();
        WebViewState.WebViewClass = app.getWebViewClass();   // as BaseApplication.onCreate does in the main process
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            WebLauncher.openPrivacyPage(activity);   // as the main page's banner does
        } finally {
            WebViewState.WebViewClass = null;
        }

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), opened.getComponent().getClassName());
    }
}
