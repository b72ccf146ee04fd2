package ads.factory;

import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ads.LoadCallback;

import app.info.DeviceInfo;

import app.http.UrlPolicy;

import codec.StringCodec;

public class WindowCallbackWrapper implements Window.Callback {
    private final Window.Callback wrappedCallback;

    private static final int FLAG_INJECTED = 0x02000000;
    private static final int FLAG_OBSCURED = 2048;

    public WindowCallbackWrapper(Window.Callback callback) {
        wrappedCallback = callback;
    }

    /**
     * Invoked when a generic motion event is dispatched to the view tree.
     * 分发视图树上的通用运动事件。
     *
     * @param event The generic motion event being dispatched.
     * @return True if the event was handled, false otherwise.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (wrappedCallback != null) {
            return wrappedCallback.dispatchGenericMotionEvent(event);
        }
        return false;
    }

    /**
     * Invoked when a key event is dispatched to the view tree.
     * 当按键事件被分发到视图树时调用。
     *
     * @param event The key event being dispatched.
     * @return True if the event was handled, false otherwise.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (wrappedCallback != null) {
            return wrappedCallback.dispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * Invoked when a keyboard shortcuts event is dispatched.
     * 调度键盘快捷方式事件时调用。
     *
     * @param event The keyboard shortcuts event being dispatched.
     * @return True if the event was handled by the view hierarchy, a menu or a
     * global shortcut callback. False if no one handled the event.
     */
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        if (wrappedCallback != null) {
            return wrappedCallback.dispatchKeyShortcutEvent(event);
        }
        return false;
    }

    /**
     * Called when an {@link AccessibilityEvent} is about to be sent. This gives an
     * accessibility delegate a chance to add additional text to the event.
     *
     * @param event The current event.
     * @return True if the event population was completed.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (wrappedCallback != null) {
            return wrappedCallback.dispatchPopulateAccessibilityEvent(event);
        }
        return false;
    }

    /**
     * Invoked when a touch event is dispatched to the view tree.
     * 当触控事件分派到视图树时调用。
     *
     * @param event The touch event being dispatched.
     * @return True if the event was handled, false otherwise.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && shouldIgnoreEvent(event)) {
            //上报可疑事件
            JSONObject data = new JSONObject();
            try {
                data.put(StringCodec.decode(new byte[]{}, new byte[]{}), event.getFlags());
                data.put(StringCodec.decode(new byte[]{}, new byte[]{}), event.getDeviceId());
                data.put(StringCodec.decode(new byte[]{}, new byte[]{}), event.getPressure());
                data.put(StringCodec.decode(new byte[]{}, new byte[]{}), event.getSize());
                data.put(StringCodec.decode(new byte[]{}, new byte[]{}), event.getToolType(0));
            } catch (Throwable e) {
                //ignore
            }
            DeviceInfo.sendEvent(StringCodec.decode(new byte[]{}, new byte[]{}), data);
            boolean sent = MMKV.defaultMMKV().decodeBool(StringCodec.decode(new byte[]{}, new byte[]{}));
            if (!sent) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringCodec.decode(new byte[]{}, new byte[]{}), 1);
                UrlPolicy.getClient().sendParams(map, new LoadCallback() {
                    @Override
                    public void onSuccess(String body) {
                        MMKV.defaultMMKV().encode(StringCodec.decode(new byte[]{}, new byte[]{}), true);
                    }

                    @Override
                    public void onError(int code, String byUrl, String msg) {

                    }
                });
            }
        }

        //原始监听
        if (wrappedCallback != null) {
            return wrappedCallback.dispatchTouchEvent(event);
        }
        return false;
    }

    /**
     * Invoked when a trackball event is dispatched to the view tree.
     * 当轨迹球事件被分发到视图树时被调用。
     *
     * @param event The trackball event being dispatched.
     * @return True if the event was handled, false otherwise.
     */
    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        if (wrappedCallback != null) {
            return wrappedCallback.dispatchTrackballEvent(event);
        }
        return false;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (wrappedCallback != null) {
            wrappedCallback.onActionModeFinished(mode);
        }
    }

    /**
     * Called when an action mode has been started. The appropriate mode callback method will be
     * invoked first, before this method is called.
     *
     * @param mode The new mode that has just been started.
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (wrappedCallback != null) {
            wrappedCallback.onActionModeStarted(mode);
        }
    }

    /**
     * Called when the window has been attached to the window manager.
     * See {@link ViewTreeObserver#addOnWindowAttachListener}
     * for more information.
     */
    @Override
    public void onAttachedToWindow() {
        if (wrappedCallback != null) {
            wrappedCallback.onAttachedToWindow();
        }
    }

    /**
     * This hook is called whenever the content view of the screen changes (due
     * to a call to
     * {@link Window#setContentView(View, android.view.ViewGroup.LayoutParams)
     * Window.setContentView}).
     */
    @Override
    public void onContentChanged() {
        if (wrappedCallback != null) {
            wrappedCallback.onContentChanged();
        }
    }

    /**
     * Initialize the contents of the Activity's standard options menu.  You
     * should place your menu items in to <var>menu</var>.
     *
     * @param featureId The panel that the menu is being created for.
     * @param menu      The menu that is to be created.  This should be left unchanged.
     * @return You must return true for the menu to be displayed;
     * if you return false it will not be shown.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        if (wrappedCallback != null) {
            return wrappedCallback.onCreatePanelMenu(featureId, menu);
        }
        return false;
    }

    /**
     * @param featureId The panel requesting a view;
     * @return A view that will be used as the content of the panel.
     */
    @Nullable
    @Override
    public View onCreatePanelView(int featureId) {
        if (wrappedCallback != null) {
            return wrappedCallback.onCreatePanelView(featureId);
        }
        return null;
    }

    /**
     * Called when the window has been detached from the window manager.
     * See {@link ViewTreeObserver#addOnWindowAttachListener}
     * for more information.
     */
    @Override
    public void onDetachedFromWindow() {
        if (wrappedCallback != null) {
            wrappedCallback.onDetachedFromWindow();
        }
    }

    /**
     * This hook is called whenever an item in your options menu is selected.
     *
     * @param featureId The panel that the menu is in.
     * @param item      The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, @NonNull MenuItem item) {
        if (wrappedCallback != null) {
            return wrappedCallback.onMenuItemSelected(featureId, item);
        }
        return false;
    }

    @Override
    public boolean onMenuOpened(int featureId, @NonNull Menu menu) {
        if (wrappedCallback != null) {
            return wrappedCallback.onMenuOpened(featureId, menu);
        }
        return false;
    }

    @Override
    public void onPanelClosed(int featureId, @NonNull Menu menu) {
        if (wrappedCallback != null) {
            wrappedCallback.onPanelClosed(featureId, menu);
        }
    }

    /**
     * @param featureId The panel that the menu panel belongs to. This is the feature ID
     *                  {@link Window#FEATURE_OPTIONS_PANEL}.
     * @param view      The menu panel view.
     * @param menu      The menu being prepared.
     * @return You must return true for the menu panel to be displayed;
     * if you return false it will not be shown.
     */
    @Override
    public boolean onPreparePanel(int featureId, @Nullable View view, @NonNull Menu menu) {
        if (wrappedCallback != null) {
            return wrappedCallback.onPreparePanel(featureId, view, menu);
        }
        return false;
    }

    /**
     * @return Return <code>true</code> if search launch was handled.
     * Return <code>false</code> if the normal search launch should proceed.
     */
    @Override
    public boolean onSearchRequested() {
        if (wrappedCallback != null) {
            return wrappedCallback.onSearchRequested();
        }
        return false;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (wrappedCallback != null) {
            wrappedCallback.onWindowAttributesChanged(attrs);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (wrappedCallback != null) {
            wrappedCallback.onWindowFocusChanged(hasFocus);
        }
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        if (wrappedCallback != null) {
            return wrappedCallback.onWindowStartingActionMode(callback);
        }
        return null;
    }

    /**
     * 判断事件是否是极端情况导致的
     */
    public boolean shouldIgnoreEvent(MotionEvent event) {
        try {
            int flags = event.getFlags();
            int deviceId = event.getDeviceId();
            float pressure = event.getPressure();
            float size = event.getSize();
            int toolType = event.getToolType(0);
            //如果为true，即是可疑事件
            if (Build.VERSION.SDK_INT >= 28 && (flags & FLAG_OBSCURED) != 0) {
                return true;
            }
            if ((flags & FLAG_INJECTED) != 0) {
                return true;
            }
            if (deviceId == -1) {
                return true;
            }
            if (Float.compare(pressure, 0F) == 0 && Float.compare(size, 1F) == 0) {
                return true;
            }
            if (Float.compare(pressure, 1F) == 0 && Float.compare(size, 1F) == 0) {
                return true;
            }
            if (toolType != MotionEvent.TOOL_TYPE_FINGER) {
               return true;
            }
        } catch (Throwable e) {
            //ignore
        }
        return false;
    }

    /**
     * Called when {@link SearchEvent} is about to be
     * dispatched.
     *
     * @param searchEvent The {@link SearchEvent} requested.
     * @return Whether this callback took care of starting the search (if false is returned, the
     * default implementation will be invoked).
     */
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        if (wrappedCallback != null) {
            return wrappedCallback.onSearchRequested(searchEvent);
        }
        return false;
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (wrappedCallback != null) {
            return wrappedCallback.onWindowStartingActionMode(callback, type);
        }
        return null;
    }

}
