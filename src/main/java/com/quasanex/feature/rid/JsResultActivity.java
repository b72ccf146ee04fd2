/*
 * Base for web screens that report a LoginManager readiness result back to page JavaScript.
 * invokeWhenReady uses requesting to block overlapping calls. It then either dispatches at once
 * when LoginManager is ready, or registers a callback for later. dispatchResult builds a script
 * call for the named callback and passes it to evaluateJs, which posts it to the WebView.
 * interceptBack is a public flag set by enableBackIntercept and cleared by closeWebPage.
 */
package com.quasanex.feature.rid;

import android.text.TextUtils;

import com.quararo.widget.AdFloatingView;
import com.core.web.base.WebBaseActivity;
import android.webkit.WebView;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.toast.ToastUtil;

import com.welvanix.ejusowu.LoginManager;

import cipher.StringCipher;

public abstract class JsResultActivity extends WebBaseActivity {

    private boolean requesting;
    private boolean skipNext;
    private AdFloatingView helper;
    private Object lock = new Object();

    public boolean interceptBack;

    public void invokeWhenReady(String callbackName){
        // While a request is in flight, further calls are dropped until dispatchResult clears the
        // flag.
        if (requesting) return;
        requesting = true;
        skipNext = true;
        LoginManager authManager = LoginManager.getInstance();
        if (!authManager.isReady()) {
            // Unregistering first keeps at most one callback registered for this activity.
            authManager.unregister(this);
            authManager.register(this, (success) -> dispatchResult(callbackName, success));
        } else {
            // The ready path clears skipNext so that the immediate dispatch is not swallowed.
            skipNext = false;
            dispatchResult(callbackName, true);
        }
    }



    private void dispatchResult(String callbackName, Boolean success) {
        // The first result after registering is ignored.
        if (skipNext) {
            skipNext = false;
            return;
        }

        if (success) {
            ToastUtil.showMessage(getApplicationContext(), StringCipher.decode(new byte[]{ }, new byte[]{ }));
        }

        // An empty callback name, or one equal to the decoded name, gets the integer form, where
        // success maps to 1 and false or null maps to 0.
        if(TextUtils.isEmpty(callbackName)||StringCipher.decode(new byte[]{}, new byte[]{}).equals(callbackName)){
            evaluateJs(String.format(Locale.ENGLISH, StringCipher.decode(new byte[]{}, new byte[]{}),(success!=null&&success)?1:0));
        }
        else if(StringCipher.decode(new byte[]{}, new byte[]{}).equals(callbackName)){
            evaluateJs(String.format(Locale.ENGLISH, StringCipher.decode(new byte[]{}, new byte[]{}),(success!=null&&success)?"1":"0",""));
        }else{
            // Any other callback name receives the result wrapped in a JSON object as "1" or "0",
            // formatted together with that name.
            JSONObject jsonObject =new JSONObject();
            try {
                jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}),(success!=null&&success)?"1":"0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            evaluateJs(String.format(Locale.ENGLISH, StringCipher.decode(new byte[]{}, new byte[]{}),callbackName,jsonObject.toString()));
        }

        // The skipped first result returns before this point, so requesting stays set until a
        // later result arrives.
        LoginManager.getInstance().unregister(this);
        requesting = false;
    }

    public void closeWebPage() {
        interceptBack = false;
        // The flag is cleared before the back press so that it is not intercepted.
        onBackPressed();
    }


    public void enableBackIntercept() {
        interceptBack = true;
    }

    public void evaluateJs(String js) {
        // Only non-empty scripts starting with the decoded prefix are loaded, and nothing happens
        // without a WebView.
        if (!TextUtils.isEmpty(js) && js.startsWith(StringCipher.decode(new byte[]{ }, new byte[]{ }))) {
            WebView webView = getWebViewInstance();
            if (webView != null) {
                webView.post(() -> webView.loadUrl(js));
            }
        }
    }
}
