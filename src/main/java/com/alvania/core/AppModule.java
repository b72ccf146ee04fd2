/*
 * Defines what a pluggable app module supplies: its tab configuration and fragment, setup with a
 * context and that configuration, and callbacks for visibility, statistics and selection. Static
 * fields shared by every implementation hold module classes registered by name and a set of
 * strings.
 */
package com.alvania.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zalsaria.lobe.TabBarItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import codec.StringDecoder;

public interface AppModule {

    String QFQ_WEB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String QFQ_MINE = StringDecoder.decode(new byte[]{}, new byte[]{});
    HashMap<String, Class<? extends AppModule>> moduleMap = new HashMap<>();
    Set<String> splashWhiteList = new HashSet<>();

    TabBarItem getConfig();

    Fragment getFragment();

    void init(Context context,TabBarItem config);

    void attachFragment(Context context,boolean visible);

    void statistics(boolean showing);

    void onModuleSelected(Context context,boolean showing,boolean init);

    boolean isValid();

    boolean isShowing();

    int ACTION_SHOW_FRAGMENT = 0;

    int ACTION_OPEN_ACTIVITY = 1;

    /**
     * Blank names and null classes are ignored. Registering the same name twice replaces the
     * earlier class, because the map is a plain HashMap keyed by name with no synchronization.
     */
    static void registerModule(String modName, Class<? extends AppModule> mod){
        if (!TextUtils.isEmpty(modName) &&  mod != null)
            moduleMap.put(modName,mod);
    }
}
