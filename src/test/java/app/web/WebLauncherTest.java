package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.app.ui.UserCenterFragment;
import com.app.usercenter.browser.R;
import com.core.webview.ui.WebViewActivity;
import com.welvanix.ejusowu.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.happiness.AdConfig;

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
    public void userCenterWithdrawOpensInfoPageInBrowserWithChannel() {
        AdConfig options = new AdConfig();
        options.setChannelAndSource("ch-store", null);
        LoginManager.getInstance().setOptions(options);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCenterFragment page = UserCenterFragment.newEmptyInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        page.getView().findViewById(R.id.withdrawBtn).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().contains("ch-store"));
    }
}
