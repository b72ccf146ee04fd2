package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sdk.login.QuickLoginBean;
import com.zalsaria.udoh.kexataf.BaseResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads2.AdSdkManager;

@RunWith(RobolectricTestRunner.class)
public class SdkConfig2Test {

    @After
    public void tearDown() {
        AdSdkManager.getInstance().setSessionInfo(null);
    }

    @Test
    public void configIsTheLoggedInSessionsToken() {
        assertNull(new SdkConfig2().getConfig());

        QuickLoginBean session = new QuickLoginBean();
        BaseResponse.ResExt ext = session.new ResExt();
        ext.setToken("tok-7");
        session.setExt(ext);
        AdSdkManager.getInstance().setSessionInfo(session);

        assertEquals("tok-7", new SdkConfig2().getConfig());
    }
}
