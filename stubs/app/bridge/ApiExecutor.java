// Stand-in for the Alipay SDK's internal executor of web-page bridge commands (copied into app.bridge2.BridgeCommand):
// payment stays unpaid here, so it runs no command.
package app.bridge;

import android.content.Context;

public class ApiExecutor {

    private ApiExecutor() {
    }

    public static ApiExecutor from(Context context) {
        return new ApiExecutor();
    }

    public void invoke(String name, String args) {
    }
}
