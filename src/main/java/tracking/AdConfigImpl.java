package tracking;

/** Tells an EventCallback how sending one event went: any 2xx answer is success. */
public class AdConfigImpl extends UserPropertiesCallback {
    public AdConfigImpl(EventCallback callback) {
        super(callback);
    }
}
