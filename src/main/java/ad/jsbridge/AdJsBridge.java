package ad.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import ads.AdController;
import bridge.WebHost;

/** The browser's ad bridge: a page asks for a video ad of a type (4 bid video, 5 template) and code. */
public class AdJsBridge {
    private final WebHost host;
    private final AdController controller = new AdController();

    public AdJsBridge(WebHost host) {
        this.host = host;
    }

    @JavascriptInterface
    public void showVideoAdWithType(int adType, String adCode, String extra) {
        Activity activity = host.getHostActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> controller.showVideoAd(activity, adType, adCode, extra));
    }
}
