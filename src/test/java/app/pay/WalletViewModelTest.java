package app.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.account.AccountInfo;
import com.app.ui.UserCenterFragment;
import com.app.usercenter.browser.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletViewModelTest {

    @Test
    public void userCenterShowsCoinsFromTheAccountAnswer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCenterFragment page = UserCenterFragment.newEmptyInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        AccountInfo account = new Gson().fromJson("{\"coin\":120,\"cash\":3.5}", AccountInfo.class);
        WalletViewModel.getInstance().updateAccountInfo(account);   // what the account request hands back
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("120", ((TextView) page.getView().findViewById(R.id.totalBeanTv)).getText().toString());
    }
}
