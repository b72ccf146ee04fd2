/*
 * Exposes methods to page JavaScript through @JavascriptInterface, and WebView runs those calls
 * off the main thread. Most calls therefore go through runOnActivity, which posts work to the UI
 * thread of the weakly held activity and drops it once that activity is gone or finishing. Results
 * go back to the page through sendToWeb, which prefers the held fragment's callJs and falls back
 * to JsWebActivity.runJavascript. Replies come from the native input dialog or, in the business
 * flow, from a callback registered with BusinessResultDispatcher that calls notifyBusinessStatus.
 */
package app.bridge4;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalsaria.lobe.TabBarItem;
import com.host.ui.home.BaseHomeActivity;
import com.welvanix.ejusowu.LoginManager;
import com.quararo.home.page.JsWebActivity;
import com.base.web.fragment.BaseFragment;

import java.lang.ref.WeakReference;

import app.business.BusinessResultDispatcher;
import app.dialog.InputDialog;

import ad.report.JsonUtils;

import app.ads11.WeChatHelper;
import app.ads2.AdSdkManager;
import app.auth3.StringFogDecryptor;
import app.util3.ActivityUtils;
import ad.jsbridge.AdUtils;

public class WebJsBridge {

    /**
     * Weak references stop the bridge, which the WebView holds, from keeping the activity or
     * fragment alive, so either can read null later.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;
    /**
     * Holds the latest dialog so the confirm listener can read its text; each doNativeInput call
     * replaces it.
     */
    public InputDialog inputDialog;

    public WebJsBridge(Activity activity) {
        this(activity, null);
    }

    public WebJsBridge(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @JavascriptInterface
    public boolean needInputSupport() {
        int versionCode = AdSdkManager.getInstance().getVersionCode();
        boolean support = false;
        // Needs a version code of 4510 or above and AdUtils.shouldShowAd(); the fragment check
        // after that means a bridge built with the one-argument constructor always answers false.
        if (versionCode >= 4510 && AdUtils.shouldShowAd()) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                support = true;
            }
        }
        return support;
    }

    @JavascriptInterface
    public void doNativeInput(String content, String key) {
        runOnActivity(activity -> showInputDialog(content, key, activity));
    }

    @JavascriptInterface
    public void openWebModuleWithType(int tp, String url, String json) {
        // Type 0 opens an in-app page in JsWebActivity; any other value, negatives included, goes
        // to AdUtils.openNotification with the same arguments.
        if (tp == 0) {
            openWebPage(url, json, JsWebActivity.class);
        } else {
            runOnActivity(activity -> AdUtils.openNotification(tp, url, json, activity));
        }
    }

    @JavascriptInterface
    public void sendOpenBusiness(boolean support, String openBusinessCode, String openAppUrl) {
        StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        String splitText1 = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        String splitText2 = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        String splitText3 = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        String testStr = splitText1 + support + splitText2 + openBusinessCode + splitText3 + openAppUrl;

        if (support) {  /*已支持：直接把结果回传给网页*/
            sendToWeb(JsonUtils.formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), Boolean.TRUE, ""));
        } else {    /*不支持：拉起业务端，并回传结果*/
            runOnActivity(activity -> openBusiness(openAppUrl, activity));
        }
    }

    @JavascriptInterface
    public void openInnerWeb(String url, String json) {
        openWebPage(url, json, JsWebActivity.class);
    }

    @JavascriptInterface
    public void switchTab(String tab) {
        runOnActivity(activity -> {
            // An activity that is not a BaseHomeActivity ignores the tab request without any
            // reply.
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).navigateTo(tab);
            }
        });
    }

    @JavascriptInterface
    public void reloadPage() {
        runOnActivity(activity -> {
            loadConfigUrl(activity);
        });
    }

    // ==================== 工具方法 ====================

    private void showInputDialog(String content, String key, Activity activity) {
        // Each button replies to the page under the given key: the trimmed text on confirm, an
        // empty string on cancel.
        inputDialog = new InputDialog(activity)
                .title(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{})).content(content).editable(true).listener(new InputDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        // Trimming means input made only of spaces is sent back as an empty
                        // string.
                        String contentEdit = inputDialog.getEditText().getText().toString().trim();
                        sendToWeb(JsonUtils.formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), key, contentEdit));
                    }

                    @Override
                    public void onCancel(View view) {
                        sendToWeb(JsonUtils.formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), key, ""));
                    }
                });
        // Blocking outside taps and the back key leaves the two buttons as the only ways to close
        // the dialog.
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.setCancelable(false);
        inputDialog.show();
    }

    private void loadConfigUrl(Activity activity) {
        if (activity instanceof BaseHomeActivity) {
            TabBarItem item = ((BaseHomeActivity) activity).getCurrentPage().getConfig();
            if (item != null) {
                String url = item.getUrl();
                String json = JsonUtils.toJson2(item.getExt());
                // The refresh runs only when the url and the serialized ext are both non-empty and
                // the held fragment is a BaseFragment; every other path ends in the toast below.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(json)) {
                    Fragment fragment = fragmentRef.get();
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).updateConfig(url, json);
                        return;
                    }
                }
            }
        }
        // Reached whenever a check above fails, including a non-home activity or a fragment that
        // is gone.
        Toast.makeText(activity.getApplicationContext(), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
    }

    private void notifyBusinessStatus(boolean success, String position) {
        // Called through the callback that openBusiness registers, and puts the success flag and
        // position into the message for the page.
        sendToWeb(JsonUtils.formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), success, position));
    }

    private void openBusiness(String url, Activity activity) {
        WeChatHelper.openBusinessView(activity, LoginManager.getInstance().getWeChatAppId(activity), url);
        // The callback is set after the business view is opened and is bound to this bridge, so
        // the result reaches the page through this instance's sendToWeb.
        BusinessResultDispatcher.getInstance().setCallback(this::notifyBusinessStatus);
    }

    /**
     * Both callers pass their json argument as title; it is added only when non-empty, while the
     * boolean extra below is always set to true.
     */
    public void openWebPage(final String url, String title, Class clazz) {
        runOnActivity(activity -> {
            Intent it = new Intent(activity, clazz);
            it.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), url);
            if (!TextUtils.isEmpty(title)) {
                it.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), title);
            }
            it.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), true);
            // ActivityUtils.startActivity adds FLAG_ACTIVITY_NEW_TASK only for non-activity
            // contexts, and here the context is always an activity.
            ActivityUtils.startActivity(activity, it);
        });
    }



    /**
     * A live fragment always takes this path; if it is not a BaseFragment, nothing is sent and the
     * activity fallback is not tried.
     */
    public void sendToWeb(String json) {
        if (fragmentRef != null && fragmentRef.get() != null) {
            Fragment fragment = fragmentRef.get();
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).callJs(json);
            }
        } else if (activityRef != null && activityRef.get() instanceof JsWebActivity) {
            ((JsWebActivity) activityRef.get()).runJavascript(json);
        }
    }

    /**
     * Lets runOnActivity pass in an activity it has already checked is present and not finishing.
     */
    public interface ActivityAction {
        void run(@NonNull Activity activity);
    }

    public void runOnActivity(ActivityAction action) {
        Activity activity = activityRef.get();
        // Nothing is posted once the activity has been collected.
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            // Checked again on the UI thread because the activity may start finishing between
            // posting and running.
            if (action != null && !activity.isFinishing()) {
                action.run(activity);
            }
        });
    }

}
