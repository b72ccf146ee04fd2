/*
 * Base id source whose getters return the DEFAULT_IMPL marker unless a subclass overrides them.
 */
package tracking;

public abstract class IdProvider {
    public static final String defaultImpl = "DEFAULT_IMPL";

    public String getOaid() {
        return defaultImpl;
    }


    public String getAndroidId() {
        return defaultImpl;
    }
}
