/*
 * Declares one callback that fills a given map from string keys to AppModule subclasses.
 */
package app.registry;

import com.alvania.core.AppModule;

import java.util.Map;

public interface ClassRegistry {
    public void registerClasses(Map<String, Class<? extends AppModule>> classMap);
}
