/*
 * Manages the app's dynamic launcher shortcuts and the intent they deliver back.
 * createShortcutIntent builds a launch intent carrying a path extra, and addShortcuts and
 * removeShortcuts go through the system ShortcutManager. register stores an incoming intent and a
 * callback in the singleton, so a later handleIntent can pass the intent's action extra to the
 * callback once.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.text.TextUtils;

import java.util.List;

import decoder.StringDecoder;

/**
 * 动态快捷方式帮助类
 */
public class ShortcutHelper {
    private Intent intent;
    private Callback2 callback;
    private static ShortcutHelper instance;

    private ShortcutHelper() {
    }

    /**
     * Lazily created singleton; the lock is taken only while the instance is still null.
     */
    public static ShortcutHelper getInstance() {
        if (instance == null) {
            synchronized (ShortcutHelper.class) {
                if (instance == null) {
                    instance = new ShortcutHelper();
                }
            }
        }
        return instance;
    }

    public void handleIntent() {
        if (intent == null) {
            return;
        }
        // The intent is cleared before the emptiness check, so a second call does nothing even
        // when this one found no action.
        String action = intent.getStringExtra(StringDecoder.decode(new byte[0], new byte[0]));
        StringDecoder.decode(new byte[0], new byte[0]);
        String str = StringDecoder.decode(new byte[0], new byte[0]) + action;
        intent = null;
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // With a null callback the action goes unreported, but the intent has still been consumed.
        if (callback != null) {
            callback.onValue(action);
        }
    }

    public void register(Intent intent, Callback2 callback2) {
        this.intent = intent;
        this.callback = callback2;
    }

    public void addShortcuts(Context context, List<ShortcutInfo> shortcuts) {
        ShortcutManager manager = (ShortcutManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        manager.addDynamicShortcuts(shortcuts);
    }

    /**
     * 创建快捷方式使用的启动Intent
     *
     * @param context         上下文
     * @param fullWebviewPath 放入Intent的附加值
     */
    public Intent createShortcutIntent(Context context, String fullWebviewPath) {
        // Starts from the app's own launcher intent so the shortcut opens the same entry activity;
        // SINGLE_TOP with CLEAR_TOP brings an existing instance forward instead of stacking a new
        // one.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setAction(StringDecoder.decode(new byte[0], new byte[0]));
        intent.addCategory(StringDecoder.decode(new byte[0], new byte[0]));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), fullWebviewPath);
        return intent;
    }

    /**
     * 移除所有动态快捷方式
     *
     * @param context 上下文
     */
    public void removeShortcuts(Context context) {
        ShortcutManager manger = (ShortcutManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        manger.removeAllDynamicShortcuts();
    }

    public boolean hasPendingIntent(){
        // True only while a registered intent is still unhandled and carries a non-empty extra.
        return intent!=null&&!TextUtils.isEmpty(intent.getStringExtra(StringDecoder.decode(new byte[0], new byte[0])));
    }

    public interface Callback2{
        void onValue(String action);
    }
}
