/*
 * Exposes JavaScript-callable methods that open pages from a web view, either in the in-app
 * WebActivity or through AdUtils.openNotification. Each request is posted to the activity's UI
 * thread through runOnActivity, which drops it when the activity is gone or finishing.
 */
package ad.feed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ad.jsbridge.AdUtils;
import cipher.StringDecoder;

import com.browser.web.ui.WebActivity;

import java.lang.ref.WeakReference;

public class WebLauncher {

    /**
     * Weak references keep the bridge from holding the activity alive; once it is collected, every
     * request is silently dropped.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public WebLauncher(Activity activity) {
        this(activity, null);
    }

    public WebLauncher(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * JavaScript bridge methods run off the UI thread, so the launch is posted through
     * runOnActivity rather than done here.
     */
    @JavascriptInterface
    public void openInnerWeb(String url, String title) {
        launchActivity(url, title, WebActivity.class);
    }


    @JavascriptInterface
    public void openWebModuleWithType(int mode, String url, String title) {
        // Mode 0 opens WebActivity; any other mode value is passed unchanged to
        // AdUtils.openNotification together with the activity.
        if (mode == 0) {
            // 内部webview
            launchActivity(url, title, WebActivity.class);
        } else {
            runOnActivity(activity -> AdUtils.openNotification(mode, url,
                    title, activity));
        }
    }

    /**
     * ui线程上下文对象
     */
    public void runOnActivity(ActivityAction action) {
        // The activity is checked twice: here for collection, and again when the posted task runs,
        // because it may have begun finishing in between.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (action != null && !activity.isFinishing()) {
                action.run(activity);
            }
        });
    }

    /**
     * The url extra is always set, the title only when non-empty, plus a third boolean extra that
     * is always true.
     */
    public void launchActivity(String url, String title, Class cls) {
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), url);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), title);
            }
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), true);
            activity.startActivity(intent);
        });
    }

    public interface ActivityAction {
        void run(@NonNull Activity activity);
    }
}
