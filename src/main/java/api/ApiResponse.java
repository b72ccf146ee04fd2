package api;

/**
 * The backend's answer on the user's payment authorisation (read after returning from the WeChat
 * mini program): the platform it was made on and its status, 1 when authorised.
 */
public class ApiResponse {

    public int platformType;

    public int authStatus;

    public boolean isSuccess() {
        return authStatus == 1;
    }
}
