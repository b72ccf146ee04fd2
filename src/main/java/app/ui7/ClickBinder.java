/*
 * Process-wide holder for registered PackageMeta modules and the current SdkConfig. Modules are
 * stored by name and looked up by class name or by name. The two flag queries read the config and
 * answer false until setConfig has been given a non-null value.
 */
package app.ui7;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.mobile.core.config.SdkConfig;

import java.util.HashMap;
import java.util.Map;

import app.meta.PackageMeta;

/**
 * 模块管理类
 */
public class ClickBinder {

    /**
     * Single shared instance; getInstance returns this same object.
     */
    public static final ClickBinder INSTANCE = new ClickBinder();

    /**
     * Keyed by each module's getName(); a second module with the same name replaces the first.
     */
    private final Map<String, PackageMeta> moduleRegistry = new HashMap<>();
    private SdkConfig config;

    public static ClickBinder getInstance() {
        return INSTANCE;
    }

    /**
     * 接口配置
     */
    public void setConfig(SdkConfig config) {
        this.config = config;
    }

    @Nullable
    public <T extends PackageMeta> T getModule(Class<T> tClass) {
        if (tClass == null) { return null; }
        // Looks up by the class's fully qualified name, so this finds a module only if its
        // getName() returns that exact string. The cast is unchecked, so a type mismatch surfaces
        // as ClassCastException at the caller.
        return (T) moduleRegistry.get(tClass.getName());
    }

    public boolean isAdPopupConfirmed() {
        return config == null ? false : config.isAdPopConfirm();
    }

    public void registerModule(PackageMeta module) {
        if (module == null) { return; }
        // Null modules are ignored rather than stored.
        moduleRegistry.put(module.getName(), module);
    }

    public SdkConfig getConfig() {
        return this.config;
    }

    public boolean isAppOpened() {
        return config == null ? false : config.isAppOpen();
    }

    @Nullable
    public <T extends PackageMeta> T getModuleByName(String name) {
        // Null or empty names return null without a map lookup.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return (T) moduleRegistry.get(name);
    }
}
