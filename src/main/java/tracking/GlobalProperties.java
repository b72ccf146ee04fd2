/*
 * Shared holder for properties added to every custom event: a fixed map plus an optional provider
 * that is read on each event.
 */
package tracking;

import java.util.HashMap;
import java.util.Map;

public class GlobalProperties {

    public static final GlobalProperties INSTANCE = new GlobalProperties();


    public Map<String, Object> globalProperties = new HashMap<>();
    public PropertiesProvider propertiesProvider;
}
