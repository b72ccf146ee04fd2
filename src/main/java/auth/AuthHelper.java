package auth;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.app.checkin.config.CheckinPopupConfig;
import com.app.net.HttpRequest;
import com.welvanix.ejusowu.LoginManager;

import app.map3.StringResolver;

/**
 * The member sign-in behind WalletViewModel: the sign-in page to open, the page to go on to after it,
 * and the member's check-in state (loginState) as the backend answers it. Without a backend address
 * the request fails and loginState keeps its value.
 */
public class AuthHelper {

    public final MutableLiveData<CheckinPopupConfig> loginState = new MutableLiveData<>();

    private Class<? extends Activity> loginActivity;
    private Class<? extends Activity> redirectActivity;

    /** Asks the backend for the member state when signed in already, else opens the sign-in page. */
    public void login(Activity activity) {
        if (LoginManager.getInstance().isLoginSuccess()) {
            refresh();
        } else {
            startLogin(activity);
        }
    }

    public void logout() {
        LoginManager.getInstance().setState((byte) LoginManager.STATE_IDLE);
        loginState.postValue(null);
    }

    public void startLogin(Activity activity) {
        if (activity == null || loginActivity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, loginActivity));
    }

    /** Opens the sign-in page for a result; with no activity it only asks the backend for the member state. */
    public void startLoginForResult(Activity activity, int req) {
        if (activity == null || loginActivity == null) {
            refresh();
            return;
        }
        activity.startActivityForResult(new Intent(activity, loginActivity), req);
    }

    private void refresh() {
        HttpRequest.newGet(StringResolver.getUserUrl(), null)
                .send(new HttpRequest.JsonCallback<CheckinPopupConfig>(CheckinPopupConfig.class) {
                    @Override
                    public void onData(CheckinPopupConfig data) {
                        if (data != null) {
                            loginState.setValue(data);
                        }
                    }
                });
    }

    public void setLoginActivity(Class<? extends Activity> loginActivity) {
        this.loginActivity = loginActivity;
    }

    public Class<? extends Activity> getLoginActivity() {
        return loginActivity;
    }

    public void setRedirectActivity(Class<? extends Activity> redirectActivity) {
        this.redirectActivity = redirectActivity;
    }

    public Class<? extends Activity> getRedirectActivity() {
        return redirectActivity;
    }
}
