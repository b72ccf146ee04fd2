package app.auth2;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat through the OpenSDK: a web page (title, description, link) when there is a link,
 * else the description as text. {@code type} is the WeChat scene (0 chat, 1 moments). Nothing is sent
 * when WeChat is not installed.
 */
public class WeChatShareBase {

    protected WeChatShareBase() {
    }

    public void share(Context context, String appId, int type, String title, String description,
                      String imgUrl, String targetUrl) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            return;
        }
        api.registerApp(appId);
        WXMediaMessage message;
        if (!TextUtils.isEmpty(targetUrl)) {
            message = new WXMediaMessage(new WXWebpageObject(targetUrl));
            message.title = title;
        } else {
            message = new WXMediaMessage(new WXTextObject(description));
        }
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = type;
        api.sendReq(req);
    }
}
