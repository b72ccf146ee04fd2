/*
 * Supplies extra event properties; it is read on each event and overrides earlier layers.
 */
package tracking;

import java.util.Map;

public interface PropertiesProvider {
    Map<String, Object> getProperties();
}
