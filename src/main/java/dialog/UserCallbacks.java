package dialog;

import com.app.data.bean.MemberInfo;

import org.json.JSONObject;

/**
 * The user store: signs the user in, fetches and holds the member info, and reports back.
 */
public interface UserCallbacks {

    MemberInfo getUser();

    void setLoginListener(UserResultListener listener);

    void saveCredentials(String token, String uid);

    void requestUser(String inviteCode, JSONObject body, UserResultListener listener);

    void logout();

    void setRefreshListener(RefreshListener listener);

    void fetchUser(String token, UserResultListener listener);

    /** Answers a user request: the member and the raw response, or the error reason. */
    interface UserResultListener {
        void onUserLoaded(MemberInfo user, String response);

        void onUserError(String reason);
    }

    /** Told when new credentials are saved. */
    interface RefreshListener {
        void onRefresh(String token, String uid);
    }
}
