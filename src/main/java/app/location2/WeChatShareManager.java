/*
 * Singleton share helper that replaces any caller-supplied WeChat app ID with the one from
 * ModuleManager's master config, then defers to WeChatShareBase.share.
 */
package app.location2;

import android.content.Context;

import app.auth2.WeChatShareBase;
import app.util.ModuleManager;

public class WeChatShareManager extends WeChatShareBase {
    private static WeChatShareManager instance;

    private WeChatShareManager() {

    }

    public static WeChatShareManager getInstance() {
        if (instance == null) {
            synchronized (WeChatShareManager.class) {
                if (instance == null) {
                    instance = new WeChatShareManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void share(Context context, String s, int type, String title, String description, String imgUrl, String targetUrl) {
        String appID = ModuleManager.getInstance().getMasterConfig().getWeChatAppID();
        super.share(context, appID, type, title, description, imgUrl, targetUrl);
    }

    public void shareMessage(Context context, int contentType, String message) {
        String appID = ModuleManager.getInstance().getMasterConfig().getWeChatAppID();
        // Passes the message as the description, and passes title, image URL and target URL as
        // null.
        super.share(context, appID, contentType, null, message, null, null);
    }
}
