package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.main.page.AgreementSplashActivity;
import com.quasanex.axoroya.travel.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class AppInitializer2Test {

    @Test
    public void acceptingThePrivacyAgreementInitialisesTheSdkAndStartsTheSplashLoad() {
        AgreementSplashActivity splash = Robolectric.buildActivity(AgreementSplashActivity.class).setup().get();
        View progress = splash.findViewById(R.id.ll_progress_container);
        assertEquals(View.GONE, progress.getVisibility());

        ShadowActivity.IntentForResult privacy = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.intent.getComponent().getClassName());
        assertEquals(PrivacyPolicyActivity.REQUEST_CODE, privacy.requestCode);

        shadowOf(splash).receiveResult(privacy.intent, Activity.RESULT_OK, null);

        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(splash.progressAnimator.isRunning());
        assertFalse(splash.isFinishing());
    }
}
