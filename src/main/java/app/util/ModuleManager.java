/*
 * Builds the app's bottom-tab modules from a navigation config and keeps shared tab state in one
 * process-wide instance. initModules first picks a navigation list: one set from outside, or else
 * one resolved from the master config. It then turns each raw tab map into a TabBarItem and
 * creates a module for it through a custom factory, the registered class map or a built-in
 * fallback. It keeps only the valid modules and maps the configured default tab to a position in
 * the kept list. Separately, refreshTemplates merges incoming AdConfig entries with copies stored
 * in preferences on a background task, and findTemplate reads the resulting cache by prefixed key.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalsaria.keqived.himir.AppConfig;
import com.zalsaria.lobe.TabBarItem;
import com.alvania.core.AppModule;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge.ServiceLocator;

import app.web.ReportManager;

import ad.feed.AdSdkStatus;

import app.ui4.PrefsUtil;

import app.resource.ResourceUtils;

import ad.report.JsonUtils;

import app.auth3.StringFogDecryptor;

import ad.config.AdConfig;

import ad.jsbridge.AdUtils;

import ad.registry.AdapterRegistry;

import app.popup.TypeRegistry;

import app.travel.SimpleFragmentProvider;

import app.task.TaskRunner;

/**
 * tab module manager
 */
public class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();
    private static final String EMPTY = "";
    private List<AppModule> modules = new ArrayList<>();
    private ModuleFactory moduleFactory;
    /**
     * This is a position in modules, not in the raw tab list. It is reset to 0 on every
     * initModules call.
     */
    private int currentIndex = 0;
    /**
     * Set to true once any kept module's item is protruding. initModules never clears it back to
     * false.
     */
    private boolean hasProtrudingModule = false;

    private String navigationJson;
    private final String keyPrefix = StringFogDecryptor.decryptString(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Keys are keyPrefix plus appId, or keyPrefix plus appName when appId is empty. syncTemplates
     * fills it and findTemplate reads it.
     */
    private final HashMap<String, AdConfig> configCache = new HashMap<>();

    private AppConfig.BottomNavigationList navigationList;
    private boolean localNavigationOnly;
    private AppConfig masterConfig;
    private Method reflectMethod;

    private ModuleManager() {
    }

    /**
     * Returns true only when the master control map holds a String under a decoded key, and one of
     * that string's delimited entries equals the current user name from AdUtils exactly. A null
     * map, a non-String value or no match all give false.
     */
    private boolean isChannelAllowed(AppConfig config) {
        Map<String, Object> controlMap = config.getMasterControl();
        if (controlMap != null) {
            Object channelValue = controlMap.get(StringFogDecryptor.decryptString(
                    new byte[]{},
                    new byte[]{}
            ));
            if (channelValue instanceof String) {
                String[] channels = ((String) channelValue).split(StringFogDecryptor.decryptString(
                        new byte[]{},
                        new byte[]{}
                ));
                String currentName = AdUtils.getUserName();
                for (String channel : channels) {
                    if (TextUtils.equals(channel, currentName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    /**
     * create tab module
     */
    private AppModule createModule(TabBarItem config) {
        if (config == null) {
            return null;
        }
        String name = config.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        AppModule module = null;
        if (moduleFactory != null) {
            // The factory's result is only a first candidate. A class found in the registered map
            // below replaces it.
            module = moduleFactory.create(name);
        }
        HashMap<String, Class<? extends AppModule>> moduleClassMap = AppModule.moduleMap;
        // Backup names are tried in order only when the primary name has no class. The first
        // backup name that has one is used. If newInstance throws, the exception is swallowed and
        // the factory's module, possibly null, is kept.
        if (!moduleClassMap.isEmpty()) {
            Class<? extends AppModule> moduleClass = moduleClassMap.get(name);
            if (moduleClass == null && config.getBackupNameList() != null && !config.getBackupNameList().isEmpty()) {
                for (String backupModuleName : config.getBackupNameList()) {
                    moduleClass = AppModule.moduleMap.get(backupModuleName);
                    if (moduleClass != null) {
                        break;
                    }
                }
            }
            if (moduleClass != null) {
                try {
                    module = moduleClass.newInstance();
                } catch (Exception e) {
                }
            }
        }
        // The built-in modules are used only when neither the factory nor the class map produced a
        // module.
        if (module == null) {
            // built-in modules used when nothing else provides one
            if (name.equals(StringFogDecryptor.decryptString(
                    new byte[]{},
                    new byte[]{}
            ))) {
                module = new ReportManager();
            } else if (name.equals(StringFogDecryptor.decryptString(
                    new byte[]{},
                    new byte[]{}
            ))) {
                module = new SimpleFragmentProvider();
            }
        }
        return module;
    }

    /**
     * A positive defaultIndexV2 wins. The legacy defaultIndex is used only when it is positive and
     * V2 is zero or negative, and an out-of-range result falls back to 0. For example,
     * defaultIndex 2 with V2 0 and three items gives 2, while V2 5 with three items gives 0. A
     * null list skips the upper bound check.
     */
    private int resolveDefaultIndex(AppConfig.BottomNavigationList bottomNavigationList) {
        List<Map<String, Object>> rawList = bottomNavigationList.getList();
        int defaultIndex = bottomNavigationList.getDefaultIndex();
        int defaultIndexV2 = bottomNavigationList.getDefaultIndexV2();
        if (defaultIndex > 0 && defaultIndexV2 <= 0) {
            defaultIndexV2 = defaultIndex;
        }
        if (defaultIndexV2 < 0 || (rawList != null && defaultIndexV2 >= rawList.size())) {
            return 0;
        }
        return defaultIndexV2;
    }

    /**
     * Returns null both for an empty JSON string and for any decode or parse failure, so callers
     * treat missing and corrupt data the same way.
     */
    private AppConfig.BottomNavigationList loadLocalNavigation() {
        try {
            if (TextUtils.isEmpty(navigationJson)) {
                return null;
            }
            String decodedJson = ResourceUtils.decodeJson(navigationJson);
            return JsonUtils.fromJson(decodedJson, AppConfig.BottomNavigationList.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void syncTemplates(List templateConfigs, Context context) {
        if (templateConfigs == null || templateConfigs.isEmpty()) {
            return;
        }
        for (AdConfig newConfig : (List<AdConfig>) templateConfigs) {
            String cacheKey = "";
            if (!TextUtils.isEmpty(newConfig.appId)) {
                cacheKey = keyPrefix + newConfig.appId;
            } else if (!TextUtils.isEmpty(newConfig.appName)) {
                cacheKey = keyPrefix + newConfig.appName;
            }
            String existingJson = PrefsUtil.getString(context, cacheKey, EMPTY);
            if (!TextUtils.isEmpty(existingJson)) {
                AdConfig existingConfig = JsonUtils.fromJson(existingJson, AdConfig.class);
                if (existingConfig != null) {
                    // If the new entry has no slot id, or has the stored slot id, it inherits the
                    // stored extraInfo and the stored JSON stays as it is. A different slot id
                    // overwrites the stored copy instead. If the stored JSON parses to null, it is
                    // neither merged nor overwritten.
                    if (TextUtils.isEmpty(newConfig.getSlotId()) || newConfig.getSlotId().equals(existingConfig.getSlotId())) {
                        newConfig.extraInfo = existingConfig.extraInfo;
                    } else {
                        PrefsUtil.putString(context, cacheKey, JsonUtils.toJson2(newConfig));
                    }
                }
            }
            // The new config is cached whether or not it was merged. Preferences are written below
            // only for a key with no stored JSON yet.
            configCache.put(cacheKey, newConfig);
            if (TextUtils.isEmpty(existingJson)) {
                PrefsUtil.putString(context, cacheKey, JsonUtils.toJson2(newConfig));
            }
        }
    }

    public void refreshTemplates(Context context, List<AdConfig> newConfigs) {
        // The task runs off the caller's thread, so findTemplate may see an empty or partly filled
        // cache until it finishes.
        TaskRunner.execute(() -> syncTemplates(newConfigs, context));
    }

    public void setNavigationJson(String json) {
        this.navigationJson = json;
    }

    public AppConfig.BottomNavigationList resolveNavigationList(AppConfig masterConfig) {
        if (masterConfig == null) {
            return null;
        }
        String debugJson = JsonUtils.toJson2(masterConfig);
        // A preset list from AdUtils that has at least one item wins outright.
        AppConfig.BottomNavigationList preset = AdUtils.getSourceNavigationList();
        if (preset == null || preset.getList() == null || preset.getList().isEmpty()) {
            boolean isAdAllowed = AdSdkStatus.isAdAllowed() || isChannelAllowed(masterConfig);
            String stateMessage = StringFogDecryptor.decryptString(
                    new byte[]{},
                    new byte[]{}
            ) + isAdAllowed + "  " + localNavigationOnly;
            AppConfig.BottomNavigationList resultList = null;
            // If ads are allowed, either globally or by channel, and local-only mode is off, the
            // primary list is used, with the local JSON as a fallback. Otherwise the first channel
            // list that names the current user is used, and failing that the verify list.
            if (isAdAllowed && !localNavigationOnly) {
                AppConfig.BottomNavigationList primaryList = masterConfig.getBottomNavigationList();
                if (primaryList != null) {
                    resultList = primaryList;
                } else {
                    resultList = loadLocalNavigation();
                }
            } else {
                String currentName = AdUtils.getUserName();
                List<AppConfig.BottomNavigationList> channelList = masterConfig.getChannelNavigationList();
                if (channelList != null) {
                    for (AppConfig.BottomNavigationList candidate : channelList) {
                        List<String> channels = candidate.getChannel();
                        if (channels != null && channels.contains(currentName)) {
                            resultList = candidate;
                            break;
                        }
                    }
                }
                if (resultList == null) {
                    resultList = masterConfig.getVerifyBottomNavigationList();
                }
            }
            return resultList;
        }
        return preset;
    }

    public void setNavigationList(AppConfig.BottomNavigationList navigationList) {
        this.navigationList = navigationList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public AppConfig getMasterConfig() {
        if (masterConfig == null) {
            // The config is fetched once and then cached. A null result is fetched again on the
            // next call.
            masterConfig = ServiceLocator.getPrimaryService().getConfig();
        }
        return masterConfig;
    }

    public void setLocalNavigationOnly(boolean localNavigationOnly) {
        this.localNavigationOnly = localNavigationOnly;
    }

    public boolean hasProtrudingModule() {
        return hasProtrudingModule;
    }

    public List<AppModule> getModules() {
        return modules;
    }

    public void initModules(Context context) {

        AdapterRegistry adapterRegistry = new AdapterRegistry();
        adapterRegistry.registerClasses(AppModule.moduleMap);

        TypeRegistry typeRegistry = new TypeRegistry();
        typeRegistry.registerClasses(AppModule.moduleMap);

        modules = new ArrayList<>();
        currentIndex = 0;
        // A list given to setNavigationList takes precedence. A resolved list is stored, so later
        // calls reuse it until it is replaced.
        if (navigationList == null) {
            navigationList = resolveNavigationList(getMasterConfig());
        }
        if (navigationList == null) {
            StringFogDecryptor.decryptString(
                    new byte[]{},
                    new byte[]{}
            );
            return;
        }
        String differenceKeyJson = StringFogDecryptor.decryptString(
                new byte[]{},
                new byte[]{}
        ) + JsonUtils.toJson2(navigationList);
        List<Map<String, Object>> tabList = navigationList.getList();
        if (tabList == null || tabList.isEmpty()) {
            return;
        }
        // The default index points into the raw tab list. Because tabs that fail to parse, build
        // or validate are dropped, it is carried over to a module position through the identity of
        // its TabBarItem.
        int targetIndex = resolveDefaultIndex(navigationList);
        int nativeIndex = 0;
        for (int i = 0; i < tabList.size(); i++) {
            String itemJson = JsonUtils.toJson2(tabList.get(i));
            TabBarItem tabItem = JsonUtils.fromJson(itemJson, TabBarItem.class);
            if (targetIndex == i) {
                // identityHashCode of a null item is 0, which the second loop treats as "no
                // default", so currentIndex then stays 0.
                nativeIndex = System.identityHashCode(tabItem);
            }
            if (tabItem == null) {
                continue;
            }
            AppModule tabModule = createModule(tabItem);
            if (tabModule != null) {
                tabModule.init(context, tabItem);
                if (tabModule.isValid()) {
                    if (tabItem.isProtruding()) {
                        hasProtrudingModule = true;
                    }
                    modules.add(tabModule);
                }
            }
        }
        // For example, raw tabs A, B and C with default 2 and B dropped leave modules A and C. C's
        // item matches the stored identity, so currentIndex becomes 1. The match only works if
        // getConfig returns the same object that was passed to init.
        for (int i = 0; i < modules.size(); i++) {
            AppModule tabModule = modules.get(i);
            TabBarItem tabItem = tabModule.getConfig();
            boolean current = nativeIndex != 0 && System.identityHashCode(tabItem) == nativeIndex;
            if (current) {
                currentIndex = i;
            }
            // Only preloadable tabs get a fragment attached now. current tells the module whether
            // it is the default tab.
            if (tabItem.isSupportPreloading()) {
                tabModule.attachFragment(context, current);
            }
        }
    }

    /**
     * slotId takes priority over appName. For a slot id, the text after the first decoded
     * separator at or after index 8 becomes the key suffix. If no separator is found, or the id is
     * shorter than 9 characters, indexOf returns -1 and the whole slot id is used.
     */
    public AdConfig findTemplate(String slotId, String appName) {
        if (configCache.isEmpty()) {
            return null;
        }
        AdConfig foundConfig = null;
        if (!TextUtils.isEmpty(slotId)) {
            int startIdx = slotId.indexOf(StringFogDecryptor.decryptString(
                    new byte[]{},
                    new byte[]{}
            ), 8);
            String simpleSlotId = slotId.substring(startIdx + 1);
            foundConfig = configCache.get(keyPrefix + simpleSlotId);
        } else if (!TextUtils.isEmpty(appName)) {
            foundConfig = configCache.get(keyPrefix + appName);
        }
        return foundConfig;
    }

    public void setModuleFactory(ModuleFactory factory) {
        this.moduleFactory = factory;
    }

    /**
     * custom tab module factory, consulted before the registered module classes
     */
    public interface ModuleFactory {
        AppModule create(String name);
    }
}
