package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.data.bean.MemberInfo;
import com.sdk.login.QuickLoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads2.AdSdkManager;
import app.json.JsonUtils;
import app.navigation.ServiceLocator;
import dialog.UserCallbacks;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void signedInSessionGivesTheMemberAndLogoutClearsIt() {
        QuickLoginBean session = JsonUtils.parse("{\"status\":0,\"model\":{\"id\":\"u42\",\"newMember\":true,"
                + "\"time\":\"\"},\"ext\":{\"coin\":80}}", QuickLoginBean.class);
        AdSdkManager.getInstance().setSessionInfo(session);
        UserCallbacks users = ServiceLocator.getStorage();

        MemberInfo user = users.getUser();
        assertEquals("u42", user.getId());
        assertEquals(80, user.getCoin());
        assertTrue(user.isNewMember());

        users.logout();
        assertNull(users.getUser());
    }

    @Test
    public void loginWithoutTokenBodyOrServerReportsAnError() throws InterruptedException {
        List<String> errors = new ArrayList<>();
        List<MemberInfo> loaded = new ArrayList<>();
        UserCallbacks.UserResultListener listener = new UserCallbacks.UserResultListener() {
            @Override
            public void onUserLoaded(MemberInfo user, String response) {
                loaded.add(user);
            }

            @Override
            public void onUserError(String reason) {
                errors.add(reason);
            }
        };
        UserCallbacks users = ServiceLocator.getStorage();
        users.logout();

        users.fetchUser("", listener);
        users.requestUser("INVITE1", null, listener);
        assertEquals(2, errors.size());

        users.setLoginListener(listener); // no backend here: the request fails
        for (int i = 0; i < 100 && errors.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, errors.size());
        assertTrue(loaded.isEmpty());
        assertNull(AdSdkManager.getInstance().getSessionInfo());
    }
}
