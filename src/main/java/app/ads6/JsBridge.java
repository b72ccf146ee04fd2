/*
 * Dispatches named actions to PageLauncher. The host Activity is held only through a
 * WeakReference, so the bridge does not keep it alive. dispatch checks the action and the
 * activity, then compares the action against a fixed list of names in order. Each branch reads its
 * parameters from args by key, and the ones that yield a value return it through StringCallback.
 * An action that matches no name does nothing. ResultCallback is declared here but dispatch does
 * not use it.
 */
package app.ads6;

import android.app.Activity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.device.DeviceUtils;

import app.launch3.PageLauncher;

import app.util.StringDecoder;

public class JsBridge {

    private WeakReference<Activity> activityRef;

    public JsBridge(Activity activity){
        activityRef = new WeakReference<>(activity);
    }

    public void dispatch(String action, JSONObject args, JsBridge.StringCallback callback){
        if(DeviceUtils.isEmpty(action)){
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This fails once the activity has been collected, as well as when it was never set.
        if(activityRef == null || activityRef.get() == null){
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if(action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            // This branch returns nothing, so callback may be null for it. A missing key makes
            // optString give an empty string rather than null.
            PageLauncher.storeValue(activityRef.get(), args.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), args.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        else if(action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            // In value-returning branches like this, callback is invoked directly and must be
            // non-null.
            callback.onResult(PageLauncher.getStoredValue(activityRef.get(), args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        }
        else if(action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            callback.onResult(PageLauncher.transformUrl(args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        }
        else if(action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            // This branch and the next ignore args and only return a value.
            callback.onResult(PageLauncher.getChannelId());
        }
        else if(action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            callback.onResult(PageLauncher.getModelId());
        }
        else if(action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            PageLauncher.notifyEvent(args.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), args.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        else if(action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            // Opens a page from the live activity using three string parameters read from args.
            PageLauncher.openPage(activityRef.get(), args.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), args.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))); 
        }
    }

    public interface ResultCallback {

        void success();

        void fail();
    }

    public interface StringCallback {

        void onResult(String s);
    }

}
